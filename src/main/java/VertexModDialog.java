/*
 * Dialog that collects label, weight, style and colour and hands them to the panel as one Vertex.
 * The constructor builds and shows the window at once. The radio buttons update the pending style
 * immediately, while label, weight and colour are read only when OK is pressed. OK parses the
 * weight, falls back to zero on bad text, disposes the owner, then calls setVertexOptions.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class VertexModDialog extends JDialog implements ActionListener {
	drawPanel temp;
	JTextField label, weight;
	Vertex vertexToReturn;
	JColorChooser pickColor = new JColorChooser(Color.black);
	JRadioButton normalButton, largeButton;

	public VertexModDialog(drawPanel temp) {
		// A fresh JFrame is the owner, so getOwner().dispose() later also disposes this dialog,
		// which that frame owns.
		super(new JFrame(), "Set Vertex Options");

		JPanel p2, p3;

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);

		normalButton = new JRadioButton("Normal", true);
		normalButton.addActionListener(this);
		largeButton = new JRadioButton("Large", false);
		largeButton.addActionListener(this);

		ButtonGroup vertexGroup = new ButtonGroup();
		vertexGroup.add(normalButton);
		vertexGroup.add(largeButton);

		p2 = new JPanel();
		p3 = new JPanel();

		// Only the option fields of this Vertex matter; its coordinates stay 0,0.
		vertexToReturn = new Vertex(0, 0);
		vertexToReturn.style = "Normal";
		JButton okButton = new JButton("OK");
		label = new JTextField(15);
		weight = new JTextField(15);
		JLabel l1 = new JLabel("Vertex Label:");
		JLabel w2 = new JLabel("Vertex Weight:");

		okButton.addActionListener(this);

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(p3);
		getContentPane().add(p2);


		// GridLayout fills row by row: headings, then label field beside Normal, weight heading
		// beside Large, and weight field with an empty cell.
		p3.setLayout(new GridLayout(4, 2));
		p3.add(l1);
		p3.add(new JLabel("Choose a Style:"));
		p3.add(label);
		p3.add(normalButton);
		p3.add(w2);
		p3.add(largeButton);
		p3.add(weight);

		p2.add(new JLabel("Choose a Color:"));
		p2.add(pickColor);
		p2.add(okButton);
		p2.add(cancelButton);


		this.setVisible(true);
		this.setSize(450, 580);
		this.temp = temp;
	}

	public void actionPerformed(ActionEvent ev) {
		AbstractButton j = (AbstractButton) ev.getSource();

		if (j.getText().equals("OK")) {
			String weightString = weight.getText();
			// An empty field counts as weight 0.0.
			if (weightString.equals(""))
				weightString = "0.0";
			vertexToReturn.label = label.getText();
			vertexToReturn.color = pickColor.getColor();
			try {
				// Unparseable text such as "abc" throws, and the weight becomes 0.
				vertexToReturn.weight = Float.parseFloat(weightString);
			} catch (Exception e) {
				vertexToReturn.weight = 0.0f;
			}
			getOwner().dispose();
			temp.setVertexOptions(vertexToReturn);
		} else if (j.getText().equals("Cancel")) {
			getOwner().dispose();
		} else if (j.getText().equals("Normal")) {
			vertexToReturn.style = "Normal";
		} else if (j.getText().equals("Large")) {
			vertexToReturn.style = "Large";
		}

	}
}
