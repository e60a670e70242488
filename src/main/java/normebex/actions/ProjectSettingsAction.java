/*
 * Checks that a project is selected and that the SDK folder is set, logging to the opened console
 * and stopping at the first failure, then opens the settings dialog over the workbench window's
 * shell.
 */
package normebex.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Workbench action that opens SettingDialog for the selected project.
 */
public class ProjectSettingsAction implements IWorkbenchWindowActionDelegate
{
	private IWorkbenchWindow window;

	@Override
	public void run(IAction action)
	{
		Utils.openConsole();
		IProject project = RunResourceEditorToolAction.getProject();
		if (project == null)
		{
			Utils.logout(MessageDes.WARNNING_SELECTION_PROJECT);
			return;
		}
		String sdkLocation = Utils.getLinkItSDKLocation();
		if (sdkLocation == null)
		{
			Utils.logout(MessageDes.ERROR_GET_SDK);
			return;
		}
		new SettingDialog(window.getShell(), sdkLocation, project.getLocation().toString(), project.getName()).open();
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
		// Kept for run, which needs the window's shell as the dialog's parent.
		this.window = w;
	}
}
