import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Drives the editor that main opens: its menu items, mouse events on its drawPanel, and its dialogs.
 */
public class GraphEditorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	// Each test runs on the event thread, as the editor's own handlers do.
	@Rule
	public TestRule onEventThread = (base, description) -> new Statement() {
		public void evaluate() throws Throwable {
			Throwable[] failure = new Throwable[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					base.evaluate();
				} catch (Throwable t) {
					failure[0] = t;
				}
			});
			if (failure[0] != null)
				throw failure[0];
		}
	};
	GraphEditor editor;
	drawPanel panel;

	@Before
	public void start() {
		GraphEditor.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof GraphEditor && f.isShowing())
				editor = (GraphEditor) f;
		panel = editor.drawTo;
	}

	@After
	public void close() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	void choose(String text) {
		for (int m = 0; m < editor.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = editor.getJMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && menu.getItem(i).getText().equals(text)) {
					menu.getItem(i).doClick();
					return;
				}
		}
		fail("no menu item " + text);
	}

	void mouse(int id, int x, int y) {
		panel.dispatchEvent(new MouseEvent(panel, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	void click(int... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			mouse(MouseEvent.MOUSE_PRESSED, xy[i], xy[i + 1]);
			mouse(MouseEvent.MOUSE_RELEASED, xy[i], xy[i + 1]);
		}
	}

	Graph graph() {
		return panel.graph;
	}

	Edge edge(int i) {
		return (Edge) graph().edges.elementAt(i);
	}

	Vertex vertex(int i) {
		return (Vertex) graph().vertices.elementAt(i);
	}

	/** Three vertices at (60, 60), (160, 60) and (60, 160), and the edges 1-2 and 1-3. */
	void triangleOfTwoEdges() {
		choose("Add Vertex");
		click(60, 60, 160, 60, 60, 160);
		choose("Add Edge");
		click(60, 60, 160, 60, 60, 60, 60, 160);
	}

	BufferedImage painted() {
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		return image;
	}

	int[] pixels() {
		BufferedImage image = painted();
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	<T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/** Chooses the menu item, then approves its modal file chooser with the file. */
	void chooseFile(String item, File file) {
		Timer approve = new Timer(50, null);
		approve.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				JFileChooser fc = w.isShowing() ? find(w, JFileChooser.class, null) : null;
				if (fc != null) {
					approve.stop();
					fc.setSelectedFile(file);
					fc.approveSelection();
				}
			}
		});
		approve.start();
		choose(item);
	}

	@Test
	public void addVertexAddsOneVertexPerClickWhereClicked() {
		choose("Add Vertex");
		click(60, 60, 160, 90);
		assertEquals(2, graph().V);
		assertEquals(Color.black.getRGB(), painted().getRGB(160, 90));
		assertEquals(Color.white.getRGB(), painted().getRGB(110, 75));
	}

	@Test
	public void addEdgeJoinsTwoClickedVerticesAndIgnoresMisses() {
		choose("Add Vertex");
		click(60, 60, 160, 60);
		choose("Add Edge");
		click(60, 60, 300, 300, 160, 60);
		assertEquals(1, graph().M);
		assertSame(vertex(0), edge(0).v1);
		assertSame(vertex(1), edge(0).v2);
		choose("Add Edge");
		click(300, 300, 300, 300);
		assertEquals(1, graph().M);
	}

	@Test
	public void selfLoopJoinsTheClickedVertexToItself() {
		choose("Add Vertex");
		click(60, 60);
		choose("Add Self Loop");
		click(60, 60);
		assertEquals(1, graph().M);
		assertSame(vertex(0), edge(0).v1);
		assertSame(vertex(0), edge(0).v2);
	}

	@Test
	public void moveVertexFollowsTheDragAndStaysWhereReleased() {
		triangleOfTwoEdges();
		choose("Move Vertex");
		mouse(MouseEvent.MOUSE_PRESSED, 160, 60);
		mouse(MouseEvent.MOUSE_DRAGGED, 200, 120);
		mouse(MouseEvent.MOUSE_RELEASED, 220, 150);
		mouse(MouseEvent.MOUSE_DRAGGED, 250, 250);
		assertEquals(Color.black.getRGB(), painted().getRGB(220, 150));
		assertEquals(Color.white.getRGB(), painted().getRGB(160, 60));
		assertSame(vertex(1), edge(0).v2);
	}

	@Test
	public void deleteVertexTakesAllItsEdges() {
		triangleOfTwoEdges();
		choose("Add Self Loop");
		click(160, 60);
		choose("Delete Vertex");
		click(300, 300, 60, 60);
		assertEquals(2, graph().V);
		assertEquals(1, graph().M);
		assertSame(vertex(0), edge(0).v1);
		assertSame(vertex(0), edge(0).v2);
	}

	@Test
	public void deleteEdgeTakesTheEdgeBetweenTwoClickedVerticesInEitherOrder() {
		triangleOfTwoEdges();
		choose("Delete Edge");
		click(160, 60, 60, 160);
		assertEquals(2, graph().M);
		click(60, 160, 60, 60);
		assertEquals(1, graph().M);
		assertSame(vertex(1), edge(0).v2);
	}

	@Test
	public void vertexOptionsGoToEachClickedVertex() {
		triangleOfTwoEdges();
		vertex(1).weight = 7;
		choose("Set Vertex Options...");
		VertexModDialog dialog = showing(VertexModDialog.class);
		dialog.label.setText("hub");
		dialog.weight.setText("");
		dialog.pickColor.setColor(Color.red);
		dialog.largeButton.doClick();
		find(dialog, AbstractButton.class, "OK").doClick();
		assertFalse(dialog.isShowing());
		click(60, 60, 160, 60);
		for (int i = 0; i < 2; i++) {
			assertEquals("hub", vertex(i).label);
			assertEquals(0f, vertex(i).weight, 0);
			assertEquals(Color.red, vertex(i).color);
			assertEquals("Large", vertex(i).style);
		}
		assertEquals("", vertex(2).label);
	}

	@Test
	public void edgeOptionsGoToTheEdgeBetweenTheClickedEnds() {
		triangleOfTwoEdges();
		choose("Set Edge Options...");
		EdgeModDialog dialog = showing(EdgeModDialog.class);
		dialog.labelField.setText("road");
		dialog.weightField.setText("2.5");
		dialog.pickColor.setColor(Color.blue);
		dialog.fatButton.doClick();
		find(dialog, AbstractButton.class, "OK").doClick();
		click(60, 160, 60, 60);
		assertEquals("road", edge(1).label);
		assertEquals(2.5f, edge(1).weight, 0);
		assertEquals(Color.blue, edge(1).color);
		assertEquals("Fat", edge(1).style);
		assertEquals("", edge(0).label);
		assertEquals("Normal", edge(0).style);
	}

	@Test
	public void showChoicesChangeWhatIsPainted() {
		triangleOfTwoEdges();
		vertex(0).label = "hub";
		vertex(0).weight = 4;
		edge(0).label = "road";
		edge(0).weight = 9;
		int[] nothing = pixels();
		String[] choices = { "Show Vertex Numbers", "Show Vertex Labels", "Show Vertex Weights", "Show Nothing",
				"Show Edge Labels", "Show Edge Weights", "Show Nothing " };
		int[][] shown = new int[choices.length][];
		for (int i = 0; i < choices.length; i++) {
			choose(choices[i]);
			shown[i] = pixels();
		}
		int[][] different = { nothing, shown[0], shown[1], shown[2], shown[4], shown[5] };
		for (int a = 0; a < different.length; a++)
			for (int b = a + 1; b < different.length; b++)
				assertFalse(a + " " + b, Arrays.equals(different[a], different[b]));
		assertArrayEquals(nothing, shown[3]);
		assertArrayEquals(nothing, shown[6]);
	}

	@Test
	public void makeDirectedAddsArrowheadsAndMakeUndirectedTakesThemAway() {
		triangleOfTwoEdges();
		int[] undirected = pixels();
		choose("Make Directed");
		assertTrue(graph().directed);
		assertFalse(Arrays.equals(undirected, pixels()));
		choose("Make Undirected");
		assertFalse(graph().directed);
		assertArrayEquals(undirected, pixels());
	}

	@Test
	public void newGraphsAreEmptyAndNewDirectedGraphIsDirected() {
		triangleOfTwoEdges();
		choose("Make Directed");
		choose("New Graph");
		assertEquals(0, graph().V);
		assertEquals(0, graph().M);
		assertFalse(graph().directed);
		triangleOfTwoEdges();
		choose("New Directed Graph");
		assertEquals(0, graph().V);
		assertEquals(0, graph().M);
		assertTrue(graph().directed);
	}

	@Test
	public void saveThenOpenGivesBackTheSameGraph() throws Exception {
		triangleOfTwoEdges();
		vertex(0).label = "hub";
		vertex(0).color = new Color(255, 0, 51);
		edge(0).weight = 1.5f;
		edge(0).color = new Color(0, 128, 204);
		edge(0).style = "Fat";
		choose("Make Directed");
		File saved = folder.newFile("saved.txt"), again = folder.newFile("again.txt");
		chooseFile("Save...", saved);
		choose("New Graph");
		chooseFile("Open...", saved);
		assertEquals(3, graph().V);
		assertEquals(2, graph().M);
		assertTrue(graph().directed);
		assertEquals(new Color(255, 0, 51), vertex(0).color);
		assertEquals(new Color(0, 128, 204), edge(0).color);
		chooseFile("Save...", again);
		assertEquals(new String(Files.readAllBytes(saved.toPath())), new String(Files.readAllBytes(again.toPath())));
		// A file that cannot be written is reported, not passed over in silence.
		String[] reported = new String[1];
		Timer dismiss = new Timer(50, null);
		dismiss.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, null) : null;
				if (pane != null) {
					reported[0] = (String) pane.getMessage();
					pane.setValue(JOptionPane.OK_OPTION);
				}
			}
		});
		dismiss.start();
		File unwritable = new File(folder.getRoot(), "missing/saved.txt");
		chooseFile("Save...", unwritable);
		dismiss.stop();
		assertEquals("Could not save " + unwritable, reported[0]);
	}
}
