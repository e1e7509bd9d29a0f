/*
 * Drives the connection window, the log rules view, the delete dialog and the rules list through
 * SWT on the default display. It runs against fronts started once from connection.properties.
 * Widgets are found by type in depth-first order and clicked by sending selection events, so each
 * assertion depends on the order in which the views create their controls. Background updates
 * arrive through the display's queue, so waitFor pumps events while polling. Each test gets a new
 * shell, which is disposed afterwards.
 */
package org.objectweb.jasmine.gui;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.objectweb.jasmine.gui.loginAdressPort.ConnectionManager;
import org.objectweb.jasmine.gui.loginAdressPort.ConnectionManagerView;
import org.objectweb.jasmine.gui.logs.ComLog;
import org.objectweb.jasmine.gui.logs.DeleteDialog;
import org.objectweb.jasmine.gui.logs.Filter;
import org.objectweb.jasmine.gui.logs.GuiRuleLogControler;
import org.objectweb.jasmine.gui.logs.GuiRuleLogManager;
import org.objectweb.jasmine.gui.logs.GuiRuleLogView;
import org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing.ActiveProbes;
import org.objectweb.jasmine.gui.rules.RulesView;
import org.objectweb.jasmine.stubs.Fronts;

import zenvaRel.presentation.ZenvaRelEditorAdvisor;

/**
 * The connection window, the three fronts and the rule logs, against the stand-in fronts started
 * on the ports of the settings file.
 */
public class FrontsTest {

    static Display display = Display.getDefault();

    Shell shell = new Shell(display);

    @BeforeClass
    public static void startFronts() throws Exception {
        Properties settings = new Properties();
        // Read from the working directory, not through the plugin's base URL as loadSettings does.
        try (InputStream in = new FileInputStream("connection.properties")) {
            settings.load(in);
        }
        Fronts.start(settings);
    }

    @After
    public void closeShell() {
        shell.dispose();
    }

    /**
     * Depth-first in child order: a control is listed before its own descendants, so index 0 is
     * the first matching control in the first branch.
     */
    static <T extends Control> List<T> find(Composite parent, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Control c : parent.getChildren()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Composite) {
                found.addAll(find((Composite) c, type));
            }
        }
        return found;
    }

    static void click(Button button) {
        // Calls the selection listeners directly, with no real click.
        button.notifyListeners(SWT.Selection, new Event());
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5000 ms. Each round dispatches every pending event, so asyncExec'd view
        // updates run, then sleeps 50 ms; the final assertion fails the test on timeout.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            while (display.readAndDispatch()) {
            }
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void settingsFileFillsTheWindowAndEachFrontConnects() throws Exception {
        // Fills ConnectionManager from the settings before the view is built, so refresh shows
        // them in the text fields.
        ZenvaRelEditorAdvisor.Application.loadSettings();
        ConnectionManagerView view = new ConnectionManagerView(ConnectionManagerView.RCP);
        view.createContants(shell);
        view.createControler();
        view.refresh();
        List<Text> texts = find(shell, Text.class);
        // Fields 0, 1 and 9 must show these values from the settings file.
        assertEquals("localhost", texts.get(0).getText());
        assertEquals("1099", texts.get(1).getText());
        assertEquals("1101", texts.get(9).getText());

        List<Button> buttons = find(shell, Button.class);
        List<Label> labels = find(shell, Label.class);
        // Buttons come in pairs per front with connect first, so 2 * front clicks connect on
        // fronts 0, 1 and 2; their status labels are 1, 9 and 13.
        for (int front = 0; front < 3; front++) {
            click(buttons.get(2 * front));
        }
        assertEquals(ConnectionManager.CONNECTED, labels.get(1).getText());
        assertEquals(ConnectionManager.CONNECTED, labels.get(9).getText());
        assertEquals(ConnectionManager.CONNECTED, labels.get(13).getText());
        // After connecting, a probe must arrive within the waitFor timeout.
        waitFor(() -> ActiveProbes.getLastProbe() != null);

        // The second button of front 0 disconnects it.
        click(buttons.get(0 + 1));
        assertEquals(ConnectionManager.DISCONNECTED, labels.get(1).getText());
        // A non-numeric port in field 5 makes the next connect on front 0 fail, and a numeric port
        // is written back after. Port 1 in field 7 does the same for the front of button 2.
        texts.get(5).setText("port");
        click(buttons.get(0));
        assertEquals(ConnectionManager.CONNECTION_FAILED, labels.get(1).getText());
        texts.get(5).setText("1098");
        texts.get(7).setText("1");
        click(buttons.get(2));
        assertEquals(ConnectionManager.CONNECTION_FAILED, labels.get(9).getText());
        texts.get(7).setText("1100");
    }

    @Test
    public void ruleLogsFollowTheLogFrontAndCleanDbDeletes() throws Exception {
        // Points the log front at port 1101 and connects before any log is added.
        ConnectionManager.setLogFrontIp("localhost");
        ConnectionManager.setLogFrontPort("1101");
        ConnectionManager.connectLog();
        Fronts.addLog("INFO", "started");
        Fronts.addLog("WARN", "slow");
        Fronts.addRule("rule one");

        ComLog cl = new ComLog();
        GuiRuleLogManager manager = new GuiRuleLogManager(cl);
        GuiRuleLogView view = new GuiRuleLogView(manager);
        GuiRuleLogControler controler = new GuiRuleLogControler(manager, view);
        // The view and the controller both observe the manager, and ComLog feeds it on the given
        // display; cl.init then loads the two logs already on the front.
        manager.addObs(view);
        manager.addObs(controler);
        cl.setManager(manager);
        cl.setDisplay(display);
        view.createContent(new Composite(shell, SWT.NONE));
        view.refresh();
        controler.addListeners();
        cl.init();
        Table table = find(shell, Table.class).get(0);
        assertEquals(2, table.getItemCount());
        // Rows keep the order in which the logs were added, and column 1 holds the level.
        assertEquals("WARN", table.getItem(1).getText(1));

        Fronts.addLog("ALERT", "down");
        // The new log is not loaded synchronously; it has to reach the table within waitFor's 5 s.
        waitFor(() -> table.getItemCount() == 3);

        Filter filter = new Filter();
        // With only warn set, removeLogRules deletes the WARN entry, and refreshLogRulesDiff
        // brings the table down to two rows with ALERT second.
        filter.setWarn(true);
        cl.removeLogRules(filter);
        cl.refreshLogRulesDiff();
        assertEquals(2, table.getItemCount());
        assertEquals("ALERT", table.getItem(1).getText(1));

        RulesView rules = new RulesView();
        rules.createContent(shell);
        // The rules view lists the rule added to the front at the start.
        assertEquals("rule one", find(shell, org.eclipse.swt.widgets.List.class).get(0).getItem(0));
    }

    @Test
    public void cleanDbDialogGoesOnWhenADateFieldIsClearedToTypeAnother() {
        Filter filter = new Filter();
        DeleteDialog dialog = new DeleteDialog(shell);
        dialog.setFilter(filter);
        // Queued before open, so it runs inside the dialog's own event loop. At that point the
        // dialog shell is the only child of shell; field 2 is cleared and refilled, and button 5
        // ends the dialog.
        display.asyncExec(() -> {
            Shell open = shell.getShells()[0];
            Text year = find(open, Text.class).get(2);
            year.setText("");
            year.setText("2020");
            click(find(open, Button.class).get(5));
        });
        dialog.open();
        assertTrue(dialog.isOkEnd());
        // Date.getYear counts from 1900, so 2020 reads as 120.
        assertEquals(2020 - 1900, filter.getBegin().getYear());
    }

    @Test
    public void cleanDbRulesAndUnchangedPoll() throws Exception {
        // Connects ComLog directly by RMI URL to the log front on port 1101.
        ComLog.connection("rmi://localhost:1101");
        Fronts.addLog("ACTION", "restart");
        ComLog cl = new ComLog();
        int[] redraws = { 0 };
        GuiRuleLogManager manager = new GuiRuleLogManager(cl);
        manager.addObs(() -> redraws[0]++);
        cl.setManager(manager);
        // Two refreshes with no change between them must redraw once: the second finds no
        // difference and notifies no observer.
        cl.refreshLogRulesDiff();
        cl.refreshLogRulesDiff();
        assertEquals(1, redraws[0]);
        int all = manager.getLogs().size();

        Filter filter = new Filter();
        // An empty filter removes nothing.
        cl.removeLogRules(filter);
        assertEquals(all, cl.getLogRules().size());

        // Action entries dated within the first second of 1970 match none, so the count stays;
        // widening the end to now removes every entry.
        filter.setAction(true);
        filter.setDate(true);
        filter.getBegin().setTime(0);
        filter.getEnd().setTime(1000);
        cl.removeLogRules(filter);
        assertEquals(all, cl.getLogRules().size());

        filter.getEnd().setTime(System.currentTimeMillis());
        cl.removeLogRules(filter);
        assertEquals(0, cl.getLogRules().size());
    }
}
