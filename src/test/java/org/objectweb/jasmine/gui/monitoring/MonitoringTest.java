/*
 * Checks that probe data reaches SWT tables. Values added to a generic probe after its view is
 * created still show. Parsed probe messages select the last probe and update its numeric view,
 * even when the parsing runs on another thread.
 */
package org.objectweb.jasmine.gui.monitoring;

import static org.junit.Assert.*;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;
import org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing.ActiveProbes;
import org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing.ActiveProbes_Probe;
import org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing.JMSConnection;

/**
 * The generic probe's sample values, and probe messages reaching the last probe and its view.
 */
public class MonitoringTest {

    Shell shell = new Shell(Display.getDefault());

    @Test
    public void genericProbeShowsValuesAddedAfterCreate() {
        GenericDatas datas = new GenericDatas();
        new GenericProbe(datas).create(shell);
        datas.setName("genric");
        datas.addValue("aaa", 12, null);
        datas.addValue("bbb", 13, "cat1");
        // The table is the shell's second child, and column 2 holds the category, so row 1 shows
        // cat1.
        Table table = (Table) shell.getChildren()[1];
        assertEquals(2, table.getItemCount());
        assertEquals("cat1", table.getItem(1).getText(2));
        shell.dispose();
    }

    @Test
    public void secondProbeBecomesLastAndValuesReachItsView() throws Exception {
        JMSConnection.parse("10.0.0.9;heap;12");
        ActiveProbes_Probe heap = ActiveProbes.getLastProbe();
        JMSConnection.parse("10.0.0.9;threads;30");
        JMSConnection.parse("10.0.0.9;heap;13");
        // A new value for the existing heap probe does not replace threads as the last probe.
        ActiveProbes_Probe threads = ActiveProbes.getLastProbe();
        assertEquals("threads", threads.type);
        assertNotSame(heap, threads);

        NumericProbe view = new NumericProbe((NumericDatas) threads.data, threads.ip, threads.type);
        threads.probe = view;
        view.create(shell);
        // Parses on another thread, and the table is updated through the display, so the loop
        // below pumps events until a second row appears or 5 s pass.
        Thread sender = new Thread(() -> JMSConnection.parse("10.0.0.9;threads;31"));
        sender.start();
        sender.join();
        Table table = (Table) shell.getChildren()[0];
        long end = System.currentTimeMillis() + 5000;
        while (table.getItemCount() < 2 && System.currentTimeMillis() < end) {
            Display.getDefault().readAndDispatch();
        }
        // The value 31 is shown as a double.
        assertEquals("31.0", table.getItem(1).getText(1));
        shell.dispose();
    }
}
