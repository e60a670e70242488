/*
 * Finds or creates the console named normebex, keeps one message stream to it in the static field
 * that Utils.logout writes to, and shows it in the console view. A second call reuses the same
 * console and stream.
 */
package normebex.actions;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleFactory;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Opens the plug-in's console. Once it is open, Utils writes its lines to the console's stream.
 */
public class ConsoleFactory implements IConsoleFactory
{
	private static final String CONSOLE_NAME = "normebex";
	static MessageConsoleStream stream = null;

	@Override
	public void openConsole()
	{
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		MessageConsole console = null;
		for (IConsole one : manager.getConsoles())
		{
			if (CONSOLE_NAME.equals(one.getName()) && one instanceof MessageConsole)
			{
				console = (MessageConsole) one;
			}
		}
		if (console == null)
		{
			console = new MessageConsole(CONSOLE_NAME, null);
			manager.addConsoles(new IConsole[] { console });
		}
		// The stream is replaced when it is unset or belongs to a different console, so lines
		// always reach the console being shown.
		if (stream == null || stream.getConsole() != console)
		{
			stream = console.newMessageStream();
		}
		manager.showConsoleView(console);
	}
}
