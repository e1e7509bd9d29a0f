package zenvaRel.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.objectweb.jasmine.gui.logs.ComLog;
import org.objectweb.jasmine.gui.logs.GuiRuleLogControler;
import org.objectweb.jasmine.gui.logs.GuiRuleLogManager;
import org.objectweb.jasmine.gui.logs.GuiRuleLogView;

/**
 * The view for the rule Logs
 */
public class ViewRuleLogs extends ViewPart {
	/**
	 * The ID of the view as specified by the extension.
	 */
	public static final String ID = "JASMINe.editor.viewRuleLogs";

	/**
	 * The constructor.
	 */
	public ViewRuleLogs() {
	}

	/**
	 * This is a callback that creates the control of this view
	 * within the workbench.
	 * @param parent the parent composite of the logs
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Observers and the display are wired before cl.init, so it starts with the manager and
		// display already set.
		try {
			ComLog cl = new ComLog();
			GuiRuleLogManager manager = new GuiRuleLogManager(cl);
			GuiRuleLogView view = new GuiRuleLogView(manager);
			GuiRuleLogControler controler = new GuiRuleLogControler(manager,view);
			manager.addObs(view);
			manager.addObs(controler);
			cl.setManager(manager);
			cl.setDisplay(parent.getDisplay());
			Composite composite = new Composite(parent,SWT.NONE);
			view.createContent(composite);
			view.refresh();
			controler.addListeners();
			cl.init();
		}
		catch (Exception e) {
			// On failure the trace is printed and the view is left empty or partly built.
			e.printStackTrace();
		}
		
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}
}
