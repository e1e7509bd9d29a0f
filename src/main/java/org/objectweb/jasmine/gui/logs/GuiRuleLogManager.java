package org.objectweb.jasmine.gui.logs;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.jasmine.gui.guiLogRulesObjects.GuiLogRules;

/**
 * Holds the log messages shown by the rule logs view and tells its observers when they change.
 */
public class GuiRuleLogManager {

    private ComLog comLog;

    private List<GuiLogRules> logs = new ArrayList<GuiLogRules>();

    private List<GuiRuleLogObserver> observers = new ArrayList<GuiRuleLogObserver>();

    public GuiRuleLogManager(ComLog comLog) {
        this.comLog = comLog;
    }

    public ComLog getComLog() {
        return comLog;
    }

    public List<GuiLogRules> getLogs() {
        return logs;
    }

    public void setLogs(List<GuiLogRules> logs) {
        this.logs = logs;
    }

    public void addObs(GuiRuleLogObserver observer) {
        observers.add(observer);
    }

    /**
     * tell every observer to refresh
     */
    public void update() {
        for (GuiRuleLogObserver observer : observers) {
            observer.refresh();
        }
    }

    /**
     * true when the logs equal the given list
     */
    @Override
    public boolean equals(Object o) {
        return logs.equals(o);
    }

    @Override
    public int hashCode() {
        return logs.hashCode();
    }
}
