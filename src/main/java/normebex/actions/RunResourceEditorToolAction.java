/*
 * Launches an external resource editor on the current project's .proj file from a workbench
 * action. run checks for the SDK location, then getProjectFiles calls getProject, which takes the
 * project from the first selected resource or, failing that, from the file open in the active
 * editor. The project's location and name are stored in static fields and combined with the SDK
 * path into a command line for a separate process.
 */
package normebex.actions;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.Workbench;

public class RunResourceEditorToolAction implements IWorkbenchWindowActionDelegate
{
	private IWorkbenchWindow window;

	private static String projectLocation = null;
	private static String projectName = null;
	private static String linkitSDKLocation = null;

	/**
	 * Each step that fails logs a message and returns before anything is launched.
	 */
	@Override
	public void run(IAction action)
	{
		Utils.openConsole();
		// When no SDK location is found (null), nothing else runs.
		linkitSDKLocation = Utils.getLinkItSDKLocation();
		if (linkitSDKLocation == null)
		{
			Utils.logout(MessageDes.ERROR_GET_SDK);
			return;
		}
		if (!getProjectFiles())
		{
			Utils.logout("Please select your application project.");
			return;
		}
		try
		{
			Runtime rt = Runtime.getRuntime();
			// Builds the tool path with backslashes, for example C:\SDK becomes
			// C:\SDK\tools\ResEditor\CmdShell.exe.
			String resexe = linkitSDKLocation + "\\tools\\ResEditor\\CmdShell.exe";
			// The project file is named after the project, for example location /C:/ws/app and
			// name app give /C:/ws/app\app.proj.
			String projectfile = projectLocation + "\\" + projectName + ".proj";
			Utils.logout(resexe);
			Utils.logout(projectfile);

			String[] commands = new String[3];
			commands[0] = "\"" + resexe + "\"";
			commands[1] = "load";
			// substring(1) drops the leading slash of the URI path, so /C:/ws/app\app.proj becomes
			// C:/ws/app\app.proj.
			commands[2] = "\"" + projectfile.substring(1) + "\"";
			// exec starts the process and returns at once; the Process is not kept, so the action
			// neither waits for it nor reads its output.
			rt.exec(commands);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Utils.logout(MessageDes.ERROR_LAUNCH_RESEDITOR);
		}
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
		this.window = w;
	}

	/**
	 * Returns false only when no project can be found from the selection or the active editor.
	 */
	private boolean getProjectFiles()
	{
		IProject project = getProject();
		if(project == null){
			return false;
		}
		this.projectLocation = getProjectPath();
		this.projectName = project.getName();
		// The location that run uses comes from the project's location URI path, which replaces
		// the value set two lines above.
		this.projectLocation = project.getLocationURI().getPath();
		Utils.logout("Project path:" + this.projectLocation);
		Utils.logout("Project name:" + this.projectName);
		
		return true;
	}
	/*
	 * find path after project open
	 */
	public String getProjectPath()
	{
		String path = null;
		Platform.getInstanceLocation();
		path = Platform.getLocation().toString();
		Platform.getUserLocation().getURL().getPath();
		return path;
	}

	/**
	 * Tries the first element of the current selection, then the active editor's input adapted to
	 * IFile; returns null if neither gives a project.
	 */
	public static IProject getProject() {
        IProject project = null;
        if (project == null) {
             ISelectionService selectionService =     
             Workbench.getInstance().getActiveWorkbenchWindow().getSelectionService();
  
             ISelection selection = selectionService.getSelection();  
             if (selection instanceof IStructuredSelection) {  
                 Object element = ((IStructuredSelection)selection).getFirstElement();   
                 // Only resources are used here; a selection of any other kind of object falls
                 // through to the editor lookup.
                 if (element instanceof IResource) {  
                     project= ((IResource)element).getProject();   
                 }  
             } 
        } 
        if (project == null){
              IWorkbench wb = PlatformUI.getWorkbench();    
              IWorkbenchWindow wbw = wb.getActiveWorkbenchWindow();    
              IWorkbenchPage page = wbw.getActivePage();    
              IEditorPart editor = page.getActiveEditor();   
             if (editor!=null) {  
                    Object object = editor.getEditorInput().getAdapter(IFile.class);   
                    if(object != null){
                        IFile file = (IFile) object;
                        project= file.getProject();
                    }                       
                }   
	    }       
        return project;
    }

}
