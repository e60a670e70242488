/*
 * Gives a JFace viewer each element's label and icon from Samples' getName and getImage; any other
 * element type throws ClassCastException.
 */
package normebex.actions;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class ListLabelProvider extends LabelProvider {  
    
    public String getText(Object element) {  
         Samples one = (Samples) element;  
         return one.getName();  
    }  
      
    public Image getImage(Object element) {  
         Samples one = (Samples) element;  
         return one.getImage();  
    }  
}
