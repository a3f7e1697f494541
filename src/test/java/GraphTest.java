import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void colorsComeBackWholeFromTheFile() throws Exception {
		Graph graph = new Graph();
		graph.addVertex(1, -1);
		graph.addVertex(2, 0);
		graph.addVertex(0, 0);
		graph.addEdge(2, 1);
		((Vertex) graph.vertices.elementAt(0)).color = new Color(255, 0, 51);
		((Edge) graph.edges.elementAt(0)).color = new Color(0, 128, 204);
		File file = folder.newFile();
		graph.saveGraph(file);
		Graph read = new Graph();
		read.readGraph(file);
		assertEquals(new Color(255, 0, 51), read.getVertexColor(0));
		assertEquals(new Color(0, 128, 204), read.getEdgeColor(0));

		Files.write(file.toPath(), ("Graph[{{{1, 2}, EdgeColor -> RGBColor[1, 0, 0]}}, "
				+ "{{{0, 0}, VertexColor -> RGBColor[0, 1, 0]}, {{1, 1}}}]").getBytes());
		read.readGraph(file);
		assertEquals(Color.red, read.getEdgeColor(0));
		assertEquals(Color.green, read.getVertexColor(0));
	}
}
