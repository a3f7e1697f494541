/*
 * Main window of a Swing graph editor: it places a drawPanel in the centre and builds File,
 * Vertex, Edge and Graph menus around it. Every menu item, radio items included, routes to the
 * single actionPerformed, which picks the action by comparing the item's visible text. Tool items
 * only hand a mode string to the panel through setStatus, and display items flip the panel's show
 * flags. File and option items open choosers or dialogs that work on the same panel. The panel is
 * the only shared state, and the frame never edits the graph itself.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

public class GraphEditor extends JFrame implements ActionListener {
	/**
	 * The one canvas every menu action forwards to; it is created in the constructor before any
	 * menu listener exists.
	 */
	drawPanel drawTo; 
	/**
	 * These are kept as fields, yet actionPerformed identifies them by text alone. Vertex items
	 * share one ButtonGroup and edge items another, and none starts selected because no
	 * setSelected call is made.
	 */
	JRadioButtonMenuItem vertexWeightItem, vertexLabelItem, vertexNumberItem, edgeWeightItem, edgeLabelItem, vertexBlankItem, edgeBlankItem;

	public static void main(String args[]) {

		// Size and visibility are set after construction, so the menus already exist when the
		// window first appears.
		GraphEditor frame1 = new GraphEditor();
		frame1.setTitle("Combinatorica Graph Editor");
		frame1.setSize(400, 400);
		frame1.setVisible(true);
	}

	public GraphEditor() {
		drawTo = new drawPanel();
		this.getContentPane().add(drawTo, BorderLayout.CENTER);
		// Closing the window ends the process; otherwise JFrame's default close operation would
		// only hide the frame and leave the JVM running.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				System.exit(0);
			}
		});

		JMenuBar menuBar;
		JMenu fileMenu, graphMenu, vertexMenu, edgeMenu;
		JMenuItem menuItem;
		// Two separate groups make each display choice exclusive only within its own menu, so
		// picking a vertex option never deselects an edge option.
		ButtonGroup vertexGroup = new ButtonGroup(), edgeGroup = new ButtonGroup();

		menuBar = new JMenuBar();
		this.setJMenuBar(menuBar);

		fileMenu = new JMenu("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		vertexMenu = new JMenu("Vertex");
		vertexMenu.setMnemonic(KeyEvent.VK_V);
		edgeMenu = new JMenu("Edge");
		edgeMenu.setMnemonic(KeyEvent.VK_E);
		graphMenu = new JMenu("Graph");
		graphMenu.setMnemonic(KeyEvent.VK_G);

		menuBar.add(fileMenu);
		menuBar.add(vertexMenu);
		menuBar.add(edgeMenu);
		menuBar.add(graphMenu);


		// Each item's label doubles as its command: actionPerformed matches on exact text, so
		// renaming a label here needs the same string changed there.
		menuItem = new JMenuItem("Save...");
		menuItem.setMnemonic(KeyEvent.VK_S);
		menuItem.addActionListener(this);
		fileMenu.add(menuItem);

		menuItem = new JMenuItem("Open...");
		menuItem.setMnemonic(KeyEvent.VK_O);
		menuItem.addActionListener(this);
		fileMenu.add(menuItem);
		menuItem = new JMenuItem("New Graph");

		menuItem.setMnemonic(KeyEvent.VK_N);
		menuItem.addActionListener(this);
		fileMenu.add(menuItem);

		menuItem = new JMenuItem("New Directed Graph");
		menuItem.setMnemonic(KeyEvent.VK_D);
		menuItem.addActionListener(this);
		fileMenu.add(menuItem);
		menuItem = new JMenuItem("Exit");
		menuItem.setMnemonic(KeyEvent.VK_X);
		menuItem.addActionListener(this);
		// The separator is added before Exit, so Exit sits alone at the bottom of the File menu.
		fileMenu.addSeparator();
		fileMenu.add(menuItem);

		// Items are appended to three menus in interleaved order, and each menu lists its own
		// items in call order. For example, Vertex reads Add Vertex, Move Vertex, Delete Vertex,
		// Set Vertex Options...
		menuItem = new JMenuItem("Add Vertex");
		menuItem.setMnemonic(KeyEvent.VK_A);
		menuItem.addActionListener(this);
		vertexMenu.add(menuItem);
		menuItem = new JMenuItem("Add Edge");
		menuItem.setMnemonic(KeyEvent.VK_D);
		menuItem.addActionListener(this);
		edgeMenu.add(menuItem);
		menuItem = new JMenuItem("Add Self Loop");
		menuItem.setMnemonic(KeyEvent.VK_S);
		menuItem.addActionListener(this);
		edgeMenu.add(menuItem);

		menuItem = new JMenuItem("Move Vertex");
		menuItem.setMnemonic(KeyEvent.VK_M);
		menuItem.addActionListener(this);
		vertexMenu.add(menuItem);
		menuItem = new JMenuItem("Delete Edge");
		menuItem.setMnemonic(KeyEvent.VK_E);
		menuItem.addActionListener(this);
		edgeMenu.add(menuItem);
		menuItem = new JMenuItem("Delete Vertex");
		menuItem.setMnemonic(KeyEvent.VK_V);
		menuItem.addActionListener(this);
		vertexMenu.add(menuItem);

		menuItem = new JMenuItem("Make Undirected");
		menuItem.setMnemonic(KeyEvent.VK_U);
		menuItem.addActionListener(this);
		graphMenu.add(menuItem);
		menuItem = new JMenuItem("Make Directed");
		menuItem.setMnemonic(KeyEvent.VK_D);
		menuItem.addActionListener(this);
		graphMenu.add(menuItem);

		menuItem = new JMenuItem("Set Edge Options...");
		menuItem.setMnemonic(KeyEvent.VK_O);
		menuItem.addActionListener(this);
		edgeMenu.add(menuItem);
		menuItem = new JMenuItem("Set Vertex Options...");
		menuItem.setMnemonic(KeyEvent.VK_O);
		menuItem.addActionListener(this);
		vertexMenu.add(menuItem);
		// These separators come after the options items and divide the commands from the radio
		// display choices added below.
		vertexMenu.addSeparator();
		edgeMenu.addSeparator();
		vertexWeightItem = new JRadioButtonMenuItem("Show Vertex Weights");
		vertexWeightItem.setMnemonic(KeyEvent.VK_W);
		vertexWeightItem.addActionListener(this);
		vertexGroup.add(vertexWeightItem);
		vertexMenu.add(vertexWeightItem);
		vertexLabelItem = new JRadioButtonMenuItem("Show Vertex Labels");
		vertexLabelItem.setMnemonic(KeyEvent.VK_L);
		vertexLabelItem.addActionListener(this);
		vertexGroup.add(vertexLabelItem);
		vertexMenu.add(vertexLabelItem);

		vertexNumberItem = new JRadioButtonMenuItem("Show Vertex Numbers");
		vertexNumberItem.setMnemonic(KeyEvent.VK_N);
		vertexNumberItem.addActionListener(this);
		vertexGroup.add(vertexNumberItem);
		vertexMenu.add(vertexNumberItem);

		vertexBlankItem = new JRadioButtonMenuItem("Show Nothing");
		vertexBlankItem.setMnemonic(KeyEvent.VK_O);
		vertexBlankItem.addActionListener(this);
		vertexGroup.add(vertexBlankItem);
		vertexMenu.add(vertexBlankItem);

		edgeWeightItem = new JRadioButtonMenuItem("Show Edge Weights");
		edgeWeightItem.setMnemonic(KeyEvent.VK_W);
		edgeWeightItem.addActionListener(this);
		edgeGroup.add(edgeWeightItem);
		edgeMenu.add(edgeWeightItem);

		edgeLabelItem = new JRadioButtonMenuItem("Show Edge Labels");
		edgeLabelItem.setMnemonic(KeyEvent.VK_L);
		edgeLabelItem.addActionListener(this);
		edgeGroup.add(edgeLabelItem);
		edgeMenu.add(edgeLabelItem);

		// trailing space tells this item apart from the vertex "Show Nothing" in actionPerformed
		edgeBlankItem = new JRadioButtonMenuItem("Show Nothing ");
		edgeBlankItem.setMnemonic(KeyEvent.VK_O);
		edgeBlankItem.addActionListener(this);
		edgeGroup.add(edgeBlankItem);
		edgeMenu.add(edgeBlankItem);

	}



	public void actionPerformed(ActionEvent ev) {
		// The cast holds because this listener is registered only on JMenuItem and
		// JRadioButtonMenuItem instances.
		JMenuItem source = (JMenuItem) (ev.getSource());

		// This is a chain of exact string comparisons: the first matching label wins, and a label
		// with no branch does nothing.
		if (source.getText().equals("Exit")) {
			System.exit(0);
		} else if (source.getText().equals("Save...")) {

			JFileChooser fc = new JFileChooser();
			// Only APPROVE_OPTION leads to a save; cancelling or closing the chooser leaves
			// everything unchanged.
			int returnVal = fc.showSaveDialog(this);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				// saveFile signals failure by returning false, which is turned into an error
				// dialog naming the file.
				if (!drawTo.saveFile(file))
					JOptionPane.showMessageDialog(this, "Could not save " + file, "Save", JOptionPane.ERROR_MESSAGE);
			}

		} else if (source.getText().equals("Open...")) {

			JFileChooser fc = new JFileChooser();
			int returnVal = fc.showOpenDialog(this);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				// Unlike Save, no dialog follows here; whatever happens to the opened file is up
				// to the panel.
				drawTo.openFile(file);
			}
		} else if (source.getText().equals("Add Vertex")) {
			// Editing tools only change the panel's status string; no graph change happens in this
			// handler.
			drawTo.setStatus("addvertex");
		} else if (source.getText().equals("Add Edge")) {
			drawTo.setStatus("addedge");

		} else if (source.getText().equals("Move Vertex")) {
			drawTo.setStatus("movevertex");
		} else if (source.getText().equals("Delete Edge")) {
			drawTo.setStatus("deleteedge");
		} else if (source.getText().equals("Delete Vertex")) {
			drawTo.setStatus("deletevertex");
		} else if (source.getText().equals("Show Vertex Numbers")) {
			// All three vertex flags are set every time, so exactly one is on, matching the single
			// selected radio item.
			drawTo.setShowVertexLabels(false);
			drawTo.setShowVertexNumbers(true);
			drawTo.setShowVertexWeights(false);
		} else if (source.getText().equals("Show Vertex Labels")) {
			drawTo.setShowVertexLabels(true);
			drawTo.setShowVertexNumbers(false);
			drawTo.setShowVertexWeights(false);

		} else if (source.getText().equals("Show Vertex Weights")) {
			drawTo.setShowVertexLabels(false);
			drawTo.setShowVertexNumbers(false);
			drawTo.setShowVertexWeights(true);
		} else if (source.getText().equals("Show Edge Labels")) {
			// Edge display has only two flags, labels and weights; the edge Show Nothing branch
			// turns both off.
			drawTo.setShowEdgeLabels(true);
			drawTo.setShowEdgeWeights(false);
		} else if (source.getText().equals("Show Edge Weights")) {
			drawTo.setShowEdgeLabels(false);
			drawTo.setShowEdgeWeights(true);
		} else if (source.getText().equals("Set Edge Options...")) {

			new EdgeModDialog(drawTo);
		} else if (source.getText().equals("Set Vertex Options...")) {

			// The dialog reference is dropped at once. VertexModDialog shows itself from its
			// constructor and later passes its settings to drawTo.
			new VertexModDialog(drawTo);
		} else if (source.getText().equals("New Graph")) {
			drawTo.clearGraph();

		} else if (source.getText().equals("New Directed Graph")) 	{
			// clearGraph runs first, and makeDirected then applies to the emptied graph.
			drawTo.clearGraph();
			drawTo.makeDirected();
		}
		else if (source.getText().equals("Make Undirected")) 	
			drawTo.makeUndirected();
		else if (source.getText().equals("Make Directed")) 	
			drawTo.makeDirected();

		else if (source.getText().equals("Add Self Loop")) {
			drawTo.setStatus("addselfloop");
		} else if (source.getText().equals("Show Nothing")) {
			// All three vertex flags go off, so vertices show no text.
			drawTo.setShowVertexLabels(false);
			drawTo.setShowVertexNumbers(false);
			drawTo.setShowVertexWeights(false);

		} else if (source.getText().equals("Show Nothing ")) {
			drawTo.setShowEdgeLabels(false);
			drawTo.setShowEdgeWeights(false);
		}

	}

	/**
	 * Strips the package prefix. In "java.lang.String" the last dot is at index 9, which gives
	 * "String". A name with no dot gives -1 + 1 = 0 and is returned whole.
	 */
	protected String getClassName(Object o) {
		String classString = o.getClass().getName();
		int dotIndex = classString.lastIndexOf(".");
		return classString.substring(dotIndex + 1);
	}
}
