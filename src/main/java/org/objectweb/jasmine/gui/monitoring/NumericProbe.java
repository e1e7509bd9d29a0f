/*
 * Shows one NumericDatas in a time/value table whose tooltip names the probe's type and ip. create
 * builds the table and fills it once. refresh may be called from any thread and schedules a refill
 * on the table's display thread. Each fill rebuilds all rows from the fresh list that getRows
 * builds, then scrolls to the last row so the newest value stays in view.
 */
package org.objectweb.jasmine.gui.monitoring;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Shows the values of a numeric probe in a table (time, value).
 */
public class NumericProbe {

    private NumericDatas datas;

    private String ip;

    private String type;

    private Table table;

    public NumericProbe(NumericDatas datas, String ip, String type) {
        this.datas = datas;
        this.ip = ip;
        this.type = type;
    }

    public void create(Composite parent) {
        table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION);
        table.setHeaderVisible(true);
        table.setToolTipText(type + " " + ip);
        for (String title : new String[] { "time", "value" }) {
            TableColumn column = new TableColumn(table, SWT.NONE);
            column.setText(title);
            column.setWidth(250);
        }
        fill();
    }

    /**
     * Can be called from any thread: the table is refilled in the display's thread.
     */
    public void refresh() {
        // Before create the table is null, and after disposal it is gone, so in either case the
        // call does nothing.
        if (table != null && !table.isDisposed()) {
            table.getDisplay().asyncExec(new Runnable() {

                public void run() {
                    // The table is checked again inside the runnable, because it can be disposed
                    // between scheduling and running.
                    if (!table.isDisposed()) {
                        fill();
                    }
                }
            });
        }
    }

    private void fill() {
        table.removeAll();
        for (String[] row : datas.getRows()) {
            new TableItem(table, SWT.NONE).setText(row);
        }
        // With n rows the top index becomes n-1, so 10 rows give index 9 and the latest value is
        // shown at the top.
        table.setTopIndex(table.getItemCount() - 1);
    }
}
