package zenvaRel.views;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.objectweb.jasmine.gui.monitoring.GenericDatas;
import org.objectweb.jasmine.gui.monitoring.GenericProbe;

/**
 * The view of a generic monitoring probe, filled with sample values.
 */
public class ViewMonitorGeneric extends ViewPart {
	/**
	 * The ID of the view as specified by the extension.
	 */
	public static final String ID = "JASMINe.editor.viewMonitorGeneric";

	/**
	 * The constructor.
	 */
	public ViewMonitorGeneric() {
	}

	/**
	 * This is a callback that creates the control of this view
	 * within the workbench.
	 * @param parent the parent composite of the probe
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Fixed sample data, not read from any source; the view is built before the values are
		// added.
		GenericDatas pdo = new GenericDatas();
		GenericProbe gp = new GenericProbe(pdo);
		gp.create(parent);
		pdo.setName("genric");
		pdo.addValue("aaa", 12, null);
		pdo.addValue("ccc", 14, null);
		// Entries with category "cat1" share a category; the others pass null.
		pdo.addValue("bbb", 13, "cat1");
		pdo.addValue("ddd", 15, "cat1");
		pdo.addValue("eee", 14, null);
		
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}
}
