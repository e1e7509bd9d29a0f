/*
 * Modal dialog that edits a Filter for deleting logs: four level checkboxes, a date-range toggle,
 * and begin and end date fields. setFilter must be called before open with a filter whose begin
 * and end Dates are non-null, since createContents reads them at once. Each widget writes into
 * that Filter as soon as it changes, so after open returns the caller reads the edited filter and
 * checks isOkEnd to see whether Clean DB was pressed.
 */
package org.objectweb.jasmine.gui.logs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DeleteDialog extends Dialog {

    private Filter filter = null;

    /**
     * Every date field made by number, kept so the date toggle can enable or disable all twelve
     * together.
     */
    private List<Text> texts;

    /**
     * Becomes true only through the Clean DB button; closing the window from its title bar leaves
     * the last value, which is false on a new dialog.
     */
    private boolean okEnd;

    public DeleteDialog(Shell parent) {
        this(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
    }

    public DeleteDialog(Shell parent, int style) {
        super(parent, style);
        setText("Clean DB");
        texts = new ArrayList<Text>();
    }

    public void setFilter(Filter filtre) {
        this.filter = filtre;
    }

    public Filter getFilter() {
        return this.filter;
    }
    
    public boolean isOkEnd(){
        return okEnd;
    }

    /**
     * Runs the event loop until the shell is disposed, then returns null; results come back
     * through getFilter and isOkEnd.
     */
    public String open() {
        Shell shell = new Shell(getParent(), getStyle());
        shell.setText(getText());
        createContents(shell);
        shell.pack();
        shell.open();
        Display display = getParent().getDisplay();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        return null;
    }

    private void createContents(final Shell shell) {

        // Create all controls and set the listeners

        GridLayout gl = new GridLayout();
        gl.numColumns = 1;
        shell.setLayout(gl);

        Label ruleTitle = new Label(shell, SWT.NULL);
        ruleTitle.setText("Choose what you want to clean");

        new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR);

        final Button info = new Button(shell, SWT.CHECK);
        info.setText("INFO");
        // Checkboxes start from the filter and write back on every toggle, so Cancel does not undo
        // changes already made to the filter object.
        info.setSelection(this.filter.isInfo());
        info.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                filter.setInfo(((Button) e.getSource()).getSelection());

            }
        });

        final Button warn = new Button(shell, SWT.CHECK);
        warn.setText("WARN");
        warn.setSelection(this.filter.isWarn());
        warn.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                filter.setWarn(((Button) e.getSource()).getSelection());
            }
        });

        final Button alert = new Button(shell, SWT.CHECK);
        alert.setText("ALERT");
        alert.setSelection(this.filter.isAlert());
        alert.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                filter.setAlert(((Button) e.getSource()).getSelection());
            }
        });

        final Button action = new Button(shell, SWT.CHECK);
        action.setSelection(this.filter.isAction());
        action.setText("ACTION");
        action.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                filter.setAction(((Button) e.getSource()).getSelection());
            }
        });

        new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR);

        final Button date = new Button(shell, SWT.CHECK);
        date.setSelection(filter.isDate());
        date.setText("Use begin/end date");
        date.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Date fields are enabled only while the date range is in use.
                filter.setDate(((Button) e.getSource()).getSelection());
                for (Text t : texts)
                    t.setEnabled(filter.isDate());
            }
        });

        Label beginl = new Label(shell, SWT.NULL);
        beginl.setText("Begin");
        Composite c = new Composite(shell, SWT.NULL);
        GridLayout gl2 = new GridLayout();
        // Twelve columns hold six Text and Label pairs, one per number call below, so the whole
        // date and time fits on one row.
        gl2.numColumns = 12;
        c.setLayout(gl2);
        // Each edit is parsed at once and written into the begin Date. java.util.Date is lenient,
        // so an out-of-range value rolls over into the next field; a field that holds no number,
        // as while it is cleared to type a new value, leaves the Date as it is.
        number(c, "/", filter.getBegin().getDate()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                // Per the comment above, typing 32 for the day in a 31-day month moves the Date to
                // the first of the next month.
                filter.getBegin().setDate(value(e, filter.getBegin().getDate()));

            }
        });
        // Date months are zero-based and shown as stored, so the first month appears and is typed
        // as 0.
        number(c, "/", this.filter.getBegin().getMonth()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getBegin().setMonth(value(e, filter.getBegin().getMonth()));

            }
        });

        // the year is shown in full, Date stores it relative to 1900
        number(c, ":", 1900 + this.filter.getBegin().getYear()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getBegin().setYear(value(e, 1900 + filter.getBegin().getYear()) - 1900);

            }
        });
        // Hours are on the 24-hour scale, from 0 to 23.
        number(c, "h", this.filter.getBegin().getHours()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {

                filter.getBegin().setHours(value(e, filter.getBegin().getHours()));

            }
        });
        number(c, "m", this.filter.getBegin().getMinutes()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getBegin().setMinutes(value(e, filter.getBegin().getMinutes()));

            }
        });
        number(c, "s", this.filter.getBegin().getSeconds()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getBegin().setSeconds(value(e, filter.getBegin().getSeconds()));

            }
        });

        Label endl = new Label(shell, SWT.NULL);
        endl.setText("End");

        Composite c2 = new Composite(shell, SWT.NULL);
        GridLayout gl3 = new GridLayout();
        gl3.numColumns = 12;
        c2.setLayout(gl3);
        // End fields follow the same rules as the begin fields above, writing into the end Date.
        number(c2, "/", this.filter.getEnd().getDate()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getEnd().setDate(value(e, filter.getEnd().getDate()));
            }
        });
        number(c2, "/", this.filter.getEnd().getMonth()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getEnd().setMonth(value(e, filter.getEnd().getMonth()));

            }
        });
        number(c2, ":", 1900 + this.filter.getEnd().getYear()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                // The typed full year has 1900 subtracted before it is stored, matching the offset
                // added when the field is filled.
                filter.getEnd().setYear(value(e, 1900 + filter.getEnd().getYear()) - 1900);

            }
        });
        number(c2, "h", this.filter.getEnd().getHours()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getEnd().setHours(value(e, filter.getEnd().getHours()));

            }
        });
        number(c2, "m", this.filter.getEnd().getMinutes()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getEnd().setMinutes(value(e, filter.getEnd().getMinutes()));
            }
        });
        number(c2, "s", this.filter.getEnd().getSeconds()).addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                filter.getEnd().setSeconds(value(e, filter.getEnd().getSeconds()));

            }
        });

        // Fields start disabled when the filter does not use a date range.
        if (!filter.isDate()) {
            for (Text t : texts)
                t.setEnabled(filter.isDate());
        }

        new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR);

        Composite c3 = new Composite(shell, SWT.NULL);
        GridLayout gl4 = new GridLayout();
        gl4.numColumns = 2;
        c3.setLayout(gl4);

        final Button ok = new Button(c3, SWT.PUSH);
        ok.setText("Clean DB");
        final Button cancel = new Button(c3, SWT.PUSH);
        cancel.setText("Cancel");

        ok.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent event) {
                // Closing disposes the shell, which ends the loop in open; okEnd is set within
                // this handler, before open returns.
                shell.close();
                okEnd = true;

            }
        });

        cancel.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent event) {
                shell.close();
                okEnd = false;

            }
        });

    }

    /**
     * Adds a Text preset to current, followed by a Label with the separator text, registers the
     * Text in texts and returns it so the caller can attach a listener.
     */
    private Text number(Composite parent, String name, int current) {
        Text number = new Text(parent, SWT.BORDER);
        number.setText(Integer.toString(current));
        texts.add(number);
        Label label = new Label(parent, SWT.NULL);
        label.setText(name);

        return number;
    }

    /**
     * The number in the field of the event, or current when the field holds none.
     */
    private static int value(ModifyEvent e, int current) {
        try {
            // Leading or trailing spaces, or any other non-digit text, raise NumberFormatException
            // and keep current; a negative number such as -1 is accepted and passed on to the
            // lenient Date.
            return Integer.valueOf(((Text) e.getSource()).getText());
        } catch (NumberFormatException ex) {
            return current;
        }
    }

}
