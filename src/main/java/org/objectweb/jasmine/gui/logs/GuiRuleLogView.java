/*
 * Builds a bordered table with Date, Level and Message columns inside a parent composite, with a
 * Clean DB push button below it. Each observer refresh refills the table from the manager's log
 * list. createContent must run before refresh, because refresh uses the table that createContent
 * creates. Another class can attach the clean action through getClean, and getContent returns the
 * parent itself.
 */
package org.objectweb.jasmine.gui.logs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.objectweb.jasmine.gui.guiLogRulesObjects.GuiLogRules;

/**
 * Shows the log messages of the manager in a table, with a button to clean the DB.
 */
public class GuiRuleLogView implements GuiRuleLogObserver {

    private GuiRuleLogManager manager;

    private Composite content;

    private Table table;

    private Button clean;

    public GuiRuleLogView(GuiRuleLogManager manager) {
        this.manager = manager;
    }

    public Composite getContent() {
        return content;
    }

    public Button getClean() {
        return clean;
    }

    public void createContent(Composite parent) {
        // The parent itself is kept rather than a child composite, and its layout is replaced by a
        // one-column GridLayout, so the table and the button stack vertically.
        content = parent;
        parent.setLayout(new GridLayout());
        table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION);
        // The table fills and grabs space both ways, so it takes all the room the button leaves.
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        table.setHeaderVisible(true);
        for (String title : new String[] { "Date", "Level", "Message" }) {
            TableColumn column = new TableColumn(table, SWT.NONE);
            column.setText(title);
            column.setWidth(200);
        }
        clean = new Button(parent, SWT.PUSH);
        clean.setText("Clean DB");
    }

    public void refresh() {
        // All rows are dropped and rebuilt, one TableItem per log, and String.valueOf turns a null
        // date into the text null.
        table.removeAll();
        for (GuiLogRules log : manager.getLogs()) {
            TableItem item = new TableItem(table, SWT.NONE);
            item.setText(new String[] { String.valueOf(log.getDate()), log.getLevel(), log.getMessage() });
        }
    }
}
