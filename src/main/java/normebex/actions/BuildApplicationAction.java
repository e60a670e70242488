package normebex.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Workbench action that builds the selected project on a buildAppThread.
 */
public class BuildApplicationAction implements IWorkbenchWindowActionDelegate
{
	@Override
	public void run(IAction action)
	{
		// The console opens first so that the thread's lines reach it rather than standard output.
		Utils.openConsole();
		// buildAppThread reports a missing project itself.
		new buildAppThread(RunResourceEditorToolAction.getProject(), action, this).start();
	}

	/**
	 * The line goes to the console, or to standard output while no console stream exists.
	 */
	public void outputlog(String line)
	{
		Utils.logout(line);
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection)
	{
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void init(IWorkbenchWindow w)
	{
	}
}
