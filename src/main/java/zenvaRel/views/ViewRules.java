package zenvaRel.views;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.objectweb.jasmine.gui.rules.RulesView;

/**
 * The view of the rules
 */
public class ViewRules extends ViewPart {
	/**
	 * The ID of the view as specified by the extension.
	 */
	public static final String ID = "JASMINe.editor.viewRules";

	/**
	 * The constructor.
	 */
	public ViewRules() {
	}

	/**
	 * This is a callback that creates the control of this view
	 * within the workbench.
	 * @param parent the parent composite of the rules
	 */
	@Override
	public void createPartControl(Composite parent) {
		// All content comes from RulesView; this part only gives it the parent composite.
		RulesView rv = new RulesView();
		rv.createContent(parent);
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}
}
