/*
 * Fills a bordered, vertically scrolling list inside the parent with every rule string that
 * ComRules fetches from the rules service, so ComRules must be connected before this runs.
 */
package org.objectweb.jasmine.gui.rules;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * Lists the rules of the rules service.
 */
public class RulesView {

    public void createContent(Composite parent) {
        List list = new List(parent, SWT.BORDER | SWT.V_SCROLL);
        for (String rule : ComRules.getRules()) {
            list.add(rule);
        }
    }
}
