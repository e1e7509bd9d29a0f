package zenvaRel.views;

import zenvaRel.JOnAS;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The view of the browser
 * A browser in the eclipse editor that takes the selected JOnAS as input (the url of the JOnAS admin)
 */
public class ViewBrowser extends ViewPart {
	/**
	 * The ID of the view as specified by the extension.
	 */
	public static final String ID = "JASMINe.editor.viewBrowser";

	/**
	 * The constructor.
	 */
	public ViewBrowser() {
	}

	/**
	 * This is a callback that creates the control of this view
	 * within the workbench.
	 * @param parent the parent composite of the browser
	 */
	@Override
	public void createPartControl(Composite parent) {
		
		//the browser
		Browser browser = null;
	    
		// SWTError means no native browser is available; browser stays null and the rest of the
		// method is skipped.
		try {
		    browser = new Browser(parent, SWT.NONE);
		} 	
		catch (SWTError e) {
			MessageDialog.openError(
					parent.getShell(),
					"Error",
					"The Browser widget throws an SWTError if it fails to\n" +
					"instantiate properly. Application code should catch\n" +
					"this SWTError and disable any feature requiring the\n" +
					"Browser widget.\n" +
					"Platform requirements for the SWT Browser widget are available\n" +
					"from the SWT FAQ website."+
					"See : http://www.eclipse.org/swt/faq.php#whatisbrowser");
		}
		
		// update the browser with the most recently selected JOnAS
		ISelection selection = getSite().getPage().getWorkbenchWindow().getSelectionService().getSelection();

		if (browser != null) {	
			if (selection != null && !selection.isEmpty() ) { // check if the selection is a JOnAS
				if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).getFirstElement() instanceof JOnAS) {				
					JOnAS jonas =  (JOnAS)((IStructuredSelection) selection).getFirstElement();
					// Both a host and its IP are needed to build the address.
					if (jonas.getJasminehost() != null && jonas.getJasminehost().getIp() != null ) {// we need a JOnAS and a host
						String ip = jonas.getJasminehost().getIp();
						browser.setUrl("http://" + ip + ":9000/jonasAdmin");// initial url
					}
					else {
						MessageDialog.openError(
								parent.getShell(),
								"Error",
								"JOnAS with no JasmineHost");
					}
				}
				else {										
					MessageDialog.openError(
							parent.getShell(),
							"Error",
							"Select a JOnAS");
				}
				
			}
			else {
				MessageDialog.openError(
						parent.getShell(),
						"Error",
						"Select a JOnAS");
			}
		}	
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}
}
