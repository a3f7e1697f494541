/*
 * Links two vertices and carries display options, starting black, unlabeled, zero-weight and in
 * "Normal" style.
 */
import java.awt.Color;

class Edge {
	
	public Vertex v1;
	public Vertex v2;
	public String style;
	public String label;
	public float weight;
	public Color color;
	public Edge(Vertex first, Vertex second)
	{
		v1 = first;
		v2 = second;
		weight = 0;
		style = "Normal";
		color = Color.black;
		label ="";
	}
}
