/*
 * Attaches itself to a GenericDatas when constructed, so every later setName or addValue on those
 * datas calls refresh here. create lays out a name label above a three-column table and fills both
 * once. Until create has run, refresh returns at once, because the table is still null. After
 * that, each refresh redraws the label and rebuilds every table row from the datas.
 */
package org.objectweb.jasmine.gui.monitoring;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Shows the name and the values of a generic probe (name, value, category); values added after
 * create are shown too.
 */
public class GenericProbe {

    private GenericDatas datas;

    private Label name;

    private Table table;

    public GenericProbe(GenericDatas datas) {
        this.datas = datas;
        // The datas hold a single probe field, so this view replaces any view that was attached
        // before.
        datas.setProbe(this);
    }

    public void create(Composite parent) {
        parent.setLayout(new GridLayout());
        name = new Label(parent, SWT.NONE);
        name.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION);
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        table.setHeaderVisible(true);
        for (String title : new String[] { "name", "value", "category" }) {
            TableColumn column = new TableColumn(table, SWT.NONE);
            column.setText(title);
            column.setWidth(150);
        }
        refresh();
    }

    public void refresh() {
        if (table == null) {
            return;
        }
        // A null name is shown as empty text rather than passed to the label.
        name.setText(datas.getName() == null ? "" : datas.getName());
        table.removeAll();
        for (String[] row : datas.getValues()) {
            // Each stored row is already a three-string array matching the three columns, so it
            // fills one item directly.
            new TableItem(table, SWT.NONE).setText(row);
        }
    }
}
