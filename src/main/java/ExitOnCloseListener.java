/*
 * Ends the whole process with status zero whenever a listened window starts closing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseListener extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
