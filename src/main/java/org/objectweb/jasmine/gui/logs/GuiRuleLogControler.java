package org.objectweb.jasmine.gui.logs;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.objectweb.jasmine.rules.utils.DBException;

/**
 * Cleans the DB from the rule logs view and stops the polling when the view goes away.
 */
public class GuiRuleLogControler implements GuiRuleLogObserver {

    private GuiRuleLogManager manager;

    private GuiRuleLogView view;

    /**
     * Kept from one opening of the dialog to the next.
     */
    private Filter filter = new Filter();

    public GuiRuleLogControler(GuiRuleLogManager manager, GuiRuleLogView view) {
        this.manager = manager;
        this.view = view;
    }

    public void addListeners() {
        view.getClean().addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent event) {
                DeleteDialog dialog = new DeleteDialog(view.getContent().getShell());
                dialog.setFilter(filter);
                dialog.open();
                if (dialog.isOkEnd()) {
                    try {
                        manager.getComLog().removeLogRules(filter);
                        manager.getComLog().refreshLogRulesDiff();
                    } catch (DBException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        view.getContent().addDisposeListener(new DisposeListener() {

            public void widgetDisposed(DisposeEvent e) {
                manager.getComLog().killTread();
            }
        });
    }

    /**
     * The view redraws itself; the controller has nothing to update.
     */
    public void refresh() {
    }
}
