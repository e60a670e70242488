/*
 * Builds the starting layout by docking the console view under the editor area, which keeps the
 * top 70% of the height.
 */
package normebex.actions;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

//this class is used to implement perspective
public class Perspective implements IPerspectiveFactory {
	 public void createInitialLayout(IPageLayout layout) {
	        ConsoleFactory cf=new ConsoleFactory();
	        layout.addView("org.eclipse.ui.console.ConsoleView",
	        IPageLayout.BOTTOM, 0.7f,layout.getEditorArea()); 
	        // Opens a console through ConsoleFactory once the view is placed.
	        cf.openConsole();
	    }
}
