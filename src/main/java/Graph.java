/*
 * Keeps a graph as a list of vertices and a list of edges whose endpoints are references into the
 * vertex list, with counts V and M kept matched to the list sizes by every add and remove.
 * readGraph splits Graph[{edges}, {vertices}] text by brace depth, parses vertices before edges so
 * that 1-based edge numbers resolve, and applies each element's options to the item just added.
 * saveGraph writes the same form back.
 */
import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Graph {
	/**
	 * Edges hold Vertex references, not positions, so removing a vertex shifts positions without
	 * breaking the remaining edges.
	 */
	public Vector vertices;
	public Vector edges;
	/**
	 * Edge and vertex counts; add and remove calls index by them, so they must stay equal to
	 * edges.size() and vertices.size().
	 */
	public int M;
	public int V;
	public boolean directed;
	
	/**
	 * Drawing bounds start at plus or minus 2 and are only widened by parsed vertex coordinates;
	 * readGraph does not reset them.
	 */
	public float maxX = 2;
	public float maxY = 2;
	public float minX = -2;
	public float minY = -2;
	
	
	public Graph()
	{
		vertices = new Vector();
		edges = new Vector();
		M=0;
		V=0;
		directed = false;
	}
	
		public void addVertex(float x, float y)
		{
			// Because V equals the size, inserting at V appends, and the new vertex's position is
			// V before the increment.
			vertices.add(V,new Vertex(x, y));
			V++;
		}
		
		public void addEdge(int v1, int v2)
		{
			// Indices of V or more are ignored without error; the same pair may be added more than
			// once, and v1 may equal v2.
			if(v1<V && v2<V)
				{
					if(vertices.elementAt(v1)!=null && vertices.elementAt(v2)!=null)
					{
						Edge to_add = new Edge((Vertex)vertices.elementAt(v1),(Vertex)vertices.elementAt(v2));
						edges.add(M, to_add);
						M++;
					}
				}
		}
		
		public void deleteEdge(int edgeNum)
		{
			// -1 is taken as no edge and does nothing.
			if(edgeNum !=-1)
			{
			edges.remove(edgeNum);
			M--;
			}
		}
		
		public void deleteVertex(int vertNum)
		{
			Vertex temp = (Vertex)vertices.remove(vertNum);
			for(int i = 0; i<M;i++)
			{
				Edge tempo = (Edge)edges.elementAt(i);
				if(tempo.v1.equals(temp) || tempo.v2.equals(temp))
				{
					edges.remove(i);
					M--;
					// Steps back so the edge shifted into slot i is checked too; deleting b from
					// [a-b, b-c, c-d] removes the first two and keeps c-d.
					i--;
				}
					
			}
			V--;
		}
		
		/**
		 * Expects "Graph[{edges}, {vertices}]", optionally ending with EdgeDirection -> On; the
		 * current graph is cleared once the file is read, and kept when it cannot be read.
		 */
		public void readGraph(File file)
		{
			String inString="";
			
			// Counts the '{' at index 6, right after "Graph[", which the scan below skips by
			// starting at 7.
			int braceCount =1;
			String edgeText="";
			String vertexText="";
			int cutoff=0;
			
			try
			{
				FileReader temp = new FileReader(file);
				int nextc;
		
			while ((nextc = temp.read()) != -1)
				inString +=  (char)nextc;
			temp.close();
			}
			catch (IOException e)
			{
				System.out.println(e);
				return;
			}
			vertices.clear();
			edges.clear();
			M=0;
			V=0;
			directed = false;
			
			// find the brace that closes the edge list
			for(int i=7;i<inString.length();i++)
			{
				
				char now = inString.charAt(i);
				if(now =='{')
					braceCount++;
				if(now=='}')
					braceCount--;
				if (braceCount==0)
					{
						cutoff = i;
						break;
					}
			}
			// For "Graph[{{{1, 2}}}, {{{0, 0}}, {{1, 1}}}]" the close is at 15, edgeText is "{{{1, 2}}"
			// and vertexText is ", {{{0, 0}}, {{1, 1}}". Text at depth zero, such as a trailing
			// EdgeDirection, is skipped.
			edgeText = inString.substring(6,cutoff);
			vertexText = inString.substring(cutoff+1,inString.length()-2);
			// Vertices go first because parseEdge looks up vertices by number.
			vertexParser(vertexText);
			edgeParser(edgeText);
			// The marker must be the very last characters of the text, in one of these spacings.
			if(inString.endsWith("EdgeDirection -> On]")||inString.endsWith("EdgeDirection->On]")||inString.endsWith("EdgeDirection-> On]")||inString.endsWith("EdgeDirection -> On]"))
					directed = true;
			

		}
		
		/**
		 * Walks the vertex section by brace depth: characters at depth 2 or more are gathered, and
		 * when a '}' brings the depth back to 1, the gathered text is one element for parseVertex;
		 * text at depths 0 and 1 is dropped. For ", {{{0, 0}}, {{1, 1}}" it passes "{{0, 0}" and
		 * then "{{1, 1}", and the outer closing brace of each element is never kept.
		 */
		private void vertexParser (String subString)
		{
			int braceCount = 0;
			int end =0;
			String sub="";
			
			for(int i=0;i<subString.length();i++)
			{
				char now = subString.charAt(i);
				if(now =='{')
					braceCount++;
				else if(now=='}')
					{
						braceCount--;
						// Marks that a close was seen, so only a '}' returning to depth 1 ends an
						// element, not the opening '{'.
						end =1;
					}
				if (braceCount==1)
				{
					if(end==1)
					{
						parseVertex(sub);
						end =0;
					}
					sub="";
				}
				else if (braceCount>1)
				{
					sub=sub+now;
				}
			}
		}
		
		private void parseVertex(String subString)
		{
			String temp="";
			// The first two comma tokens give x and y, and the rest are options; an option's text
			// ends at its first comma, so a label containing a comma is cut there.
			StringTokenizer next = new StringTokenizer(subString,",");
			String token = next.nextToken();
			for(int i =0;i<token.length();i++)
			{
				char now = token.charAt(i);
				// Keeps digits, '.' and '-', dropping braces and spaces, so "{{1.5" gives 1.5.
				if(now<='9'&&now>='0'||now=='.'||now=='-')
					temp = temp+now;
			}
			float a =  Float.parseFloat(temp);
			if(a > maxX)
				maxX = a;
			if(a < minX)
				minX =a ;
			temp="";
			token = next.nextToken();
			for(int i =0;i<token.length();i++)
			{
				char now = token.charAt(i);
				if(now<='9'&&now>='0'||now=='.'||now=='-')
					temp = temp+now;
			}
			// y is stored negated: " -2}" yields 2.0, and saveGraph negates it again.
			float b =  -Float.parseFloat(temp);
			if(b > maxY)
				maxY = b;
			if(b < minY)
				minY =b ;
			temp="";
			addVertex(a ,b);
			// Each remaining token is matched against the known options in order and applied to
			// the vertex just added at V-1; unmatched tokens are skipped.
			while(next.hasMoreTokens())
			{
				
				String now = next.nextToken();
				int where = now.lastIndexOf("VertexWeight -> ");
				int start=0;
				
				if(where !=-1)
				{
					// 16 is the length of "VertexWeight -> "; a value that is not a number gives
					// weight 0.
					start=where+16;
					Vertex temp_ol = (Vertex)vertices.elementAt(V-1);
					try
					{  
						temp_ol.weight = Float.parseFloat(now.substring(start)); //where the weight number starts
					}
					catch(Exception e)
					{  
						temp_ol.weight = 0;   
					}
					continue;
				}
				where = now.lastIndexOf("VertexLabel -> ");
				if(where !=-1)
				{
					start=where+15;
					Vertex temp_ol = (Vertex) vertices.elementAt(V-1);
					temp_ol.label = now.substring(start);
					continue;
				}
				where = now.lastIndexOf("VertexStyle -> Disc[Large]");
				if(where !=-1)
				{
					Vertex temp_ol = (Vertex)vertices.elementAt(V-1);
					temp_ol.style = "Large";
					continue;
				}
				where = now.lastIndexOf("VertexColor -> RGBColor[");
				if(where !=-1)
				{
					
					// The color spans three tokens, e.g. " VertexColor -> RGBColor[0.5", " 0.2", "
					// 1.0]", read as red, green and blue fractions. Any failure, including a
					// component outside 0 to 1 that Color rejects, leaves the color unchanged.
					try
					{
						start=where+24;
						float r = Float.parseFloat(now.substring(start));
						float g = Float.parseFloat(next.nextToken());
						String foo = next.nextToken(); //this one has the bracket on the end!
						float bu = Float.parseFloat(foo.substring(0,foo.length()-1));
						Vertex temp_ol = (Vertex)vertices.elementAt(V-1);
						temp_ol.color = new Color(r,g,bu);
					}catch(Exception e){}
					continue;
				}
			}
			
		}
		
		/**
		 * Splits the edge section into elements the same way vertexParser does, handing each to
		 * parseEdge.
		 */
		private void edgeParser(String subString)
		{
			int braceCount = 0;
			int end =0;
			String sub="";
			
			for(int i=0;i<subString.length();i++)
			{
				char now = subString.charAt(i);
				if(now =='{')
					braceCount++;
				else if(now=='}') {
					end =1;
					braceCount--;}
				if (braceCount==1)
				{
					if(end==1)
					{
						end=0;
						parseEdge(sub);
					}
					sub="";
				}
				else if (braceCount>1)
				{
					sub=sub+now;
				}
			}
		}
		
		/**
		 * Reads two 1-based vertex numbers from the first two comma tokens, adds the edge between
		 * them, then applies the options to the last edge at M-1.
		 */
		private void parseEdge(String subString)
		{
			
			String temp="";
			StringTokenizer next = new StringTokenizer(subString,",");
			String now = next.nextToken();
			for(int i =0;i<now.length();i++)
			{
				char character = now.charAt(i);
				// Only digits are kept, so "{{1" gives 1, which becomes index 0.
				if(character<='9'&&character>='0')
					temp = temp+character;
			}
			int edge1=Integer.parseInt(temp);
			edge1--;
			temp="";
			now = next.nextToken();
			for(int i =0;i<now.length();i++)
			{
				char character = now.charAt(i);
				if(character<='9'&&character>='0')
					temp = temp+character;
			}
			int edge2=Integer.parseInt(temp);
			edge2--;
			temp="";
			addEdge(edge1,edge2);
			while(next.hasMoreTokens())
			{
				int where;
				int start;
				now = next.nextToken();
				where = now.lastIndexOf("EdgeColor -> ");
				if(where !=-1)
				{
					start=where+13;
					// A color is either RGBColor with three fractions, handled as for vertices, or
					// one of ten names compared ignoring case; any other name leaves the current
					// color.
					if(now.startsWith("RGBColor[", start))
					{
					try
					{
						start=start+9;
						float r = Float.parseFloat(now.substring(start));
						float g = Float.parseFloat(next.nextToken());
						String foo = next.nextToken(); //this one has the bracket on the end!
						float bu = Float.parseFloat(foo.substring(0,foo.length()-1));
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color = new Color(r,g,bu);
					}catch(Exception e){}
					}
					else if(now.substring(start).equalsIgnoreCase("Red"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.red;
					}	
					else if(now.substring(start).equalsIgnoreCase("White"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.white;
					}	
					else if(now.substring(start).equalsIgnoreCase("blue"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.blue;
					}
					else if(now.substring(start).equalsIgnoreCase("cyan"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.cyan;
					}
					else if(now.substring(start).equalsIgnoreCase("gray"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.gray;
					}
					else if(now.substring(start).equalsIgnoreCase("green"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.green;
					}
					else if(now.substring(start).equalsIgnoreCase("magenta"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.magenta;
					}
					else if(now.substring(start).equalsIgnoreCase("orange"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.orange;
					}
					else if(now.substring(start).equalsIgnoreCase("pink"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.pink;
					}
					else if(now.substring(start).equalsIgnoreCase("yellow"))
					{
						Edge temp_ol = (Edge)edges.elementAt(M-1);
						temp_ol.color= Color.yellow;
					}
					continue;
				}
				where = now.lastIndexOf("EdgeLabel -> ");
				if(where !=-1)
				{
					start=where+13;
					Edge temp_ol = (Edge)edges.elementAt(M-1);
					temp_ol.label = now.substring(start);
					continue ;
				}
				where = now.lastIndexOf("EdgeWeight -> ");
				if(where !=-1)
				{
					start=where+14;
					Edge temp_ol = (Edge)edges.elementAt(M-1);
					try
					{  
						temp_ol.weight = Float.parseFloat(now.substring(start)); //where the weight number starts
					}
					catch(Exception e)
					{  
						temp_ol.weight = 0;   
					}
					continue;
				}
				where = now.lastIndexOf("EdgeStyle -> ");
				if(where !=-1)
				{
					// Style text after the arrow is stored as is, so any style name, such as
					// "Fat", is accepted.
					start=where+13;
					Edge temp_ol = (Edge)edges.elementAt(M-1);
					temp_ol.style = now.substring(start);
					continue;
				}
						
			}

		}
				
		public float getX(int vertNum)
		{
			Vertex ol = (Vertex)vertices.elementAt(vertNum);
			return ol.x;
		}
		
		
		public float getY(int vertNum)
		{
			Vertex ol = (Vertex)vertices.elementAt(vertNum);
			return ol.y;
		}
		
		/**
		 * Endpoint coordinates as stored, with y already negated from the file's value.
		 */
		public float getX1(int edgeNum)
		{
			Edge ol = (Edge)edges.elementAt(edgeNum);
			return ol.v1.x;
		}
		
		public float getX2(int edgeNum)
		{
			Edge ol = (Edge)edges.elementAt(edgeNum);
			return ol.v2.x;
		}
		
		public float getY1(int edgeNum)
		{
			Edge ol = (Edge)edges.elementAt(edgeNum);
			return ol.v1.y;
		}
		
		public float getY2(int edgeNum)
		{
			Edge ol = (Edge)edges.elementAt(edgeNum);
			return ol.v2.y;
		}
		
		public Color getVertexColor(int vertNum)
		{
			Vertex ol = (Vertex)vertices.elementAt(vertNum);
			return ol.color;
		}
		
		public Color getEdgeColor(int edgeNum)
		{
			return ((Edge)edges.elementAt(edgeNum)).color;
		
		}
		
		public String getEdgeLabel(int edgeNum)
		{
			return ((Edge)edges.elementAt(edgeNum)).label;
		
		}
		
		/**
		 * Looks for an edge between the two vertices in either direction, ignoring the directed
		 * flag. If several match, the last one in the list is changed; if none match, nothing
		 * happens.
		 */
		public void setEdgeColor(int v1, int v2, Color temp)
		{
			int spot = -1;
			Vertex a = (Vertex)vertices.elementAt(v1);
			Vertex b = (Vertex)vertices.elementAt(v2);
			
			for(int i = 0; i<M;i++)
			{
				Edge tempo = (Edge)edges.elementAt(i);
				if(tempo.v1.equals(a)&&tempo.v2.equals(b))
				{
					spot = i;
				}
				if(tempo.v1.equals(b)&&tempo.v2.equals(a))
				{
					spot = i;
				}
			}
			
			if(spot!=-1)
			{
				Edge c = (Edge)edges.elementAt(spot); 
				c.color = temp;
			}	
		
		}
		
		public void setEdgeLabel(int v1, int v2, String temp)
		{
			int spot = -1;
			Vertex a = (Vertex)vertices.elementAt(v1);
			Vertex b = (Vertex)vertices.elementAt(v2);
			
			for(int i = 0; i<M;i++)
			{
				Edge tempo = (Edge)edges.elementAt(i);
				if(tempo.v1.equals(a)&&tempo.v2.equals(b))
				{
					spot = i;
				}
				if(tempo.v1.equals(b)&&tempo.v2.equals(a))
				{
					spot = i;
				}
			}
			
			if(spot!=-1)
			{
				Edge c = (Edge)edges.elementAt(spot); 
				c.label= temp;
			}	
		
		}
		
		/**
		 * Builds the whole file in one string and writes it at once; black, empty labels, zero
		 * weights and "Normal" style are omitted, so reading back relies on defaults. Returns
		 * false when the file cannot be written.
		 */
		public boolean saveGraph(File file)
		{
			String headOut= "Graph[{";
			try
			{
				FileOutputStream temp = new FileOutputStream(file);
				
		
				for(int i=0;i<M;i++)
				{
					Edge ol = (Edge)edges.elementAt(i);
					// List positions are turned back into the file's 1-based numbers.
					int v1 = vertices.indexOf(ol.v1)+1;
					int v2 = vertices.indexOf(ol.v2)+1;
					// Components become fractions of 255, so (255, 128, 0) is written as 1.0,
					// 0.5019608, 0.0.
					float r=(ol.color.getRed()/255.0f);
					float g=(ol.color.getGreen()/255.0f);
					float b=(ol.color.getBlue()/255.0f);
					String styled="";
					String weighted="";
					String labeled="";
					String colored = ""; 
					if(ol.color.equals(Color.black))
						colored = "";
					else
						colored = ", EdgeColor -> RGBColor["+r+", "+g+", "+b+"]";
					if(ol.label.equals(""))
						labeled = "";
					else
						labeled= ", EdgeLabel -> "+ol.label;
					if(ol.weight==0.0)
						weighted= "";
					else
						weighted= ", EdgeWeight -> "+ol.weight;
					if(ol.style.equals("Normal"))
						styled = "";
					else
						styled = ", EdgeStyle -> "+ol.style;
					
					
					// Undirected edges are written with the lower number first, so an edge from
					// vertex 3 to vertex 1 becomes {1, 3}.
					if(v2<v1 && directed==false)
					{
						int temp_ol = 0;
						temp_ol = v1;
						v1 = v2;
						v2 = temp_ol;
					}
				if(i>0)
					headOut = headOut+",\n\t{{"+v1+", "+v2+"}"+colored+labeled+weighted+styled+"}";
				else
					headOut= headOut+"{{"+v1+", "+v2+"}"+colored+labeled+weighted+styled+"}";
				}
				
				// Closes the edge list and opens the vertex list; readGraph's depth count finds
				// this boundary.
				headOut = headOut+"},\r\t{";
				
				for(int i=0;i<V;i++)
				{
					Vertex ol = (Vertex)vertices.elementAt(i);
					float r=(ol.color.getRed()/255.0f);
					float g=(ol.color.getGreen()/255.0f);
					float b=(ol.color.getBlue()/255.0f);
					String styled="";
					String weighted="";
					String labeled="";
					String colored = ""; 
					if(ol.color.equals(Color.black))
						colored = "";
					else
						colored = ", VertexColor -> RGBColor["+r+", "+g+", "+b+"]";
					if(ol.weight==0)
						weighted= "";
					else
						weighted= ", VertexWeight -> "+ol.weight;
					// Any style other than "Normal" is written as Disc[Large], the only vertex
					// style readGraph recognizes.
					if(ol.style.equals("Normal"))
						styled = "";
					else
						styled = ", VertexStyle -> Disc[Large]";
					if(ol.label.equals(""))
							labeled = "";
						else
							labeled= ", VertexLabel -> "+ol.label;
					if(i>0)
						headOut = headOut+",\n\t{{"+ol.x+", "+-ol.y+"}"+colored+weighted+styled+labeled+"}";
					else
						headOut = headOut+"{{"+ol.x+", "+-ol.y+"}"+colored+weighted+styled+labeled+"}";
				}
				
				// The directed marker is written last, where readGraph looks for it.
				if(directed !=true)
					headOut = headOut+"}]";
				else
					headOut = headOut+"}, EdgeDirection -> On]";
				
				// FileOutputStream has replaced any previous contents; the bytes use the
				// platform's default charset.
				temp.write(headOut.getBytes());
				temp.close();
				
			}catch (IOException e)
			{
				System.out.println(e);
				return false;
			}
			return true;
		}	
}
