import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import normebex.actions.SettingDialog;

/**
 * Does the host's part: where Eclipse and the Project Settings action would, it creates the
 * display and a shell and opens the settings dialog for an SDK folder, a project folder and a
 * project name.
 */
public class SettingDialogExample
{
	public static void main(String[] args)
	{
		Display display = new Display();
		Shell shell = new Shell(display);
		// The arguments are, in order, the SDK folder, the project folder and the project name.
		// Fewer than three throws ArrayIndexOutOfBoundsException.
		int result = new SettingDialog(shell, args[0], args[1], args[2]).open();
		display.dispose();
		System.out.println(result);
	}
}
