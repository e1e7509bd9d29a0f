/*
 * Polls the log service in a loop. Each pass runs ComLog.refreshLogRulesDiff on the SWT UI thread
 * and then sleeps timing milliseconds. The loop ends only after stopIt clears actif, at the end of
 * the current pass.
 */
package org.objectweb.jasmine.gui.logs;

import org.objectweb.jasmine.rules.utils.DBException;

/**
 * run refresh of logs after a sleep time
 *
 */
public class ComLogThread extends Thread {

    private boolean actif;

    private ComLog comLog;

    private int timing = 1000;

    public ComLogThread(ComLog comLog) {
        actif = true;
        this.comLog = comLog;
    }

    @Override
    public void run() {
        while (actif) {

            // With no display set, the pass skips the refresh but still sleeps, so setting a
            // display later starts refreshes on the next pass.
            if (comLog.getDisplay() != null) {

                // syncExec blocks this thread until the UI thread has run the refresh, so manager
                // updates happen on the UI thread and passes never overlap.
                comLog.getDisplay().syncExec(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            comLog.refreshLogRulesDiff();
                        } catch (DBException e) {
                            e.printStackTrace();
                        }
                    }

                });

            }

            try {
                sleep(timing);
            } catch (InterruptedException e) {
                // An interrupt is only printed and the loop goes on; stopIt is what ends it.
                e.printStackTrace();
            }
        }
    }

    /**
     * stop the thread
     */
    public void stopIt() {
        actif = false;
    }

    public int getTiming() {
        return timing;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }
}
