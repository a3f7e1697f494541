/*
 * A plain mutable point in float coordinates that also carries a weight, a style name, a label and
 * a colour.
 */
import java.awt.Color;

class Vertex {
	public float x;
	public float y;
	public float weight;
	public String style;
	public String label;
	public Color color;

	public Vertex(float px, float py) {
		x = px;
		y = py;
		weight = 0.0F;
		style = "Normal";
		color = Color.black;
		label = "";
	}
}
