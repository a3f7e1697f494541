/*
 * Shows a window for an edge's label, weight, style and color, and on OK copies the entries into a
 * fresh Edge that is passed to the panel's setEdgeOptions. One actionPerformed serves all four
 * buttons and tells them apart by their text. The style radio buttons write into that Edge as they
 * are clicked, while label, color and weight are read only when OK is pressed. OK and Cancel both
 * dispose the hidden frame given as owner, which also closes this dialog.
 */
import java.awt.Color;
import java.awt.Container;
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

public class EdgeModDialog extends JDialog implements ActionListener
{
	drawPanel temp;
	JTextField labelField;
	JTextField weightField;
	Edge edgeToReturn;
	JColorChooser pickColor = new JColorChooser(Color.black);
	JRadioButton normalButton;
	JRadioButton fatButton;
	
	public EdgeModDialog (drawPanel temp)
	{
		super (new JFrame(), "Set Edge Options");
		AbstractButton cancel = new JButton("Cancel");
		cancel.addActionListener(this);
		 
		normalButton = new JRadioButton("Normal", true);
		normalButton.addActionListener(this);
		fatButton=  new JRadioButton("Fat", false);
		fatButton.addActionListener(this);
		
		ButtonGroup group = new ButtonGroup();
		group.add(normalButton);
		group.add(fatButton);
		
		Container littlePanel;
		Container bigPanel;
		littlePanel = new JPanel();
		bigPanel = new JPanel();
		
		// Carrier for the chosen options only; its endpoints are two new vertices at (0, 0).
		edgeToReturn = new Edge(new Vertex(0,0),new Vertex(0,0));
		edgeToReturn.style = "Normal";
		
		AbstractButton ok = new JButton("OK");
		labelField = new JTextField(15);
		weightField = new JTextField(15);
		
		JLabel labelCaption = new JLabel("Edge Label:");
		JLabel weightCaption = new JLabel("Edge Weight:");
		ok.addActionListener(this);
		this.getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		this.getContentPane().add(bigPanel);
		this.getContentPane().add(littlePanel);
		// Four rows of two are filled row by row: the left column puts each caption above its text
		// field, and the right column holds the style caption and its two buttons.
		bigPanel.setLayout(new GridLayout(4,2));
		bigPanel.add(labelCaption);
		
		bigPanel.add(new JLabel("Choose a Style:"));
		bigPanel.add(labelField);
		bigPanel.add(normalButton);
		
		bigPanel.add(weightCaption);
		bigPanel.add(fatButton);
		bigPanel.add(weightField);
		
		littlePanel.add(new JLabel("Choose a Color:"));
		littlePanel.add(pickColor);
		littlePanel.add(ok);
		littlePanel.add(cancel);
			
		this.setVisible(true);
		this.setSize(450,580);
		this.temp = temp;
		
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Every listener registered here is a button, and the dispatch below depends on the exact
		// texts "OK", "Cancel", "Normal" and "Fat".
		AbstractButton button = (AbstractButton)(e.getSource());
		
		if(button.getText().equals("OK"))
		{
			String  s = weightField.getText();
			// Text such as "abc" gives weight 0 and "2.5" gives 2.5.
			if(s.equals("")) //make sure something is entered
				s="0.0";
			edgeToReturn.label = labelField.getText();
			edgeToReturn.color = pickColor.getColor();
			
			try //make sure something entered is a number
			{  
			   edgeToReturn.weight = Float.parseFloat(s);   
			}  
			catch(Exception o)  
			{  
			edgeToReturn.weight = 0;   
			}			
			getOwner().dispose();
			
			
			temp.setEdgeOptions(edgeToReturn);
		}
		else if(button.getText().equals("Cancel"))
		{
			getOwner().dispose();
		}
		else if(button.getText().equals("Normal"))
		{
			edgeToReturn.style = "Normal";
		}
		else if(button.getText().equals("Fat"))
		{
			edgeToReturn.style = "Fat";
		}
	}
}
