package zenvaRel.views;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing.ActiveProbes;
import org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing.ActiveProbes_Probe;
import org.objectweb.jasmine.gui.monitoring.NumericDatas;
import org.objectweb.jasmine.gui.monitoring.NumericProbe;

/**
 * The view of the numeric monitoring
 * It shows the numeric data (NumericDatas) of the last active probe
 */
public class ViewMonitorNumeric extends ViewPart {
	/**
	 * The ID of the view as specified by the extension.
	 */
	public static final String ID = "JASMINe.editor.viewMonitorNumeric";

	/**
	 * The constructor.
	 */
	public ViewMonitorNumeric() {
	}

	/**
	 * This is a callback that creates the control of this view
	 * within the workbench.
	 * @param parent the parent composite of the probe
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Null when no probe has been opened, in which case the view closes itself.
		ActiveProbes_Probe app = ActiveProbes.getLastProbe();   // the last opened probe
		if (app != null) {
			// The cast requires the last probe to carry NumericDatas.
			NumericDatas cd = (NumericDatas)app.data;          
			NumericProbe cp = new NumericProbe(cd,app.ip,app.type);  // create the corresponding view
			// Linking the view to the probe object lets the probe reach its display.
			app.probe = cp;         // attach the view to the active probe object
			cp.create(parent);        // create the probe
			setPartName(app.type + " " +app.ip);
		}
		else {                    // the view is open but has no probe to use, so we close the view
			// There is no probe to show, so only this view is hidden, once its creation is over;
			// hiding it disposes the part.
			parent.getDisplay().asyncExec(() -> getViewSite().getPage().hideView(this));
		}
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}
	
}
