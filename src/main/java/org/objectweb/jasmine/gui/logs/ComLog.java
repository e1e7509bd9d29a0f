/*
 * Connects the GUI log view to a remote log service found through JNDI. connection must run first,
 * because it stores the remote stub in a static field that every instance then uses. A caller then
 * sets the manager, and the display, before init; init loads every message into the manager and
 * starts a ComLogThread that keeps calling refreshLogRulesDiff on the display thread.
 * removeLogRules turns a Filter into remote deletions, either by date range or by level.
 */
package org.objectweb.jasmine.gui.logs;

import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.swt.widgets.Display;
import org.objectweb.jasmine.gui.guiLogRulesObjects.GuiLogRules;
import org.objectweb.jasmine.rules.logs.LogInterfaceRemote;
import org.objectweb.jasmine.rules.utils.DBException;

/**
 * communicates with the remote log service
 * 
 */
public class ComLog {

    private GuiRuleLogManager manager;

    /**
     * Set only by connection and shared by all instances; until it is set, every remote call here
     * throws NullPointerException.
     */
    private static LogInterfaceRemote logRemote;

    private ComLogThread clt;

    private Display display;

    /**
     * Constant names are sent as-is through toString as the level strings of
     * deleteMessageWithLevel.
     */
    private enum Level {
        INFO, WARN, ALERT, ACTION
    }

    public GuiRuleLogManager getManager() {
        return manager;
    }

    public void setManager(GuiRuleLogManager manager) {
        this.manager = manager;
    }

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public void init() {
        try {
            // Appends to the manager's current list rather than replacing it; any exception is
            // printed and swallowed, and then no polling thread is started.
            manager.getLogs().addAll(getLogRules());
            manager.update();
            clt = new ComLogThread(this);
            clt.start();
            // Set after start; the thread's own default is also 1000 ms, so the first pass sleeps
            // one second either way.
            clt.setTiming(1000);

        } catch (DBException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * look up the remote log service at the given url
     */
    public static void connection(String url) throws NamingException, Exception {

        // JVM-wide system properties, so they also affect any other InitialContext created later
        // in the same process.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY,
            "org.objectweb.carol.jndi.spi.JRMPContextWrapperFactory");
        System.setProperty(Context.PROVIDER_URL, url);
        Context initialContext;

        initialContext = new InitialContext();
        // JNDI name combines a fixed prefix with the fully qualified name of the remote interface
        // and an @Remote suffix.
        logRemote = (LogInterfaceRemote) initialContext.lookup("org.objectweb.jasmine.rules.logs.LogInterface_"
            + LogInterfaceRemote.class.getName() + "@Remote");
    }

    /**
     * fetch all log messages and update the manager when they differ
     */
    public void refreshLogRulesDiff() throws DBException {
        List<GuiLogRules> tmp = logRemote.findAllMessage();
        // Relies on the manager's equals to compare it with the fetched list; only when they
        // differ is the whole list replaced and the view updated, avoiding a redraw on every poll.
        if (!manager.equals(tmp)) {
            manager.setLogs(tmp);
            manager.update();
        }

    }

    /**
     * get all log messages
     */
    public List<GuiLogRules> getLogRules() throws DBException {
        return logRemote.findAllMessage();
    }

    /**
     * set sleep time of the thread in milliseconds
     * 
     * @param timing
     */
    public void setTiming(int timing) {
        // Before init, or after init failed, there is no thread and the call does nothing.
        if (clt != null) {
            clt.setTiming(timing);
        }
    }

    /**
     * stop the thread
     */
    public void killTread() {
        if (clt != null) {
            clt.stopIt();
        }
    }
    
    public void removeLogRules(Filter filter) throws DBException{
        // Date range takes precedence: when it is on, the level checkboxes are ignored. Otherwise
        // each checked level costs one remote call, and with none checked nothing is deleted.
        if(filter.isDate()){
            logRemote.deleteMessageBetweenDates(filter.getBegin(), filter.getEnd());
        }
        else{
            if(filter.isInfo()){
                logRemote.deleteMessageWithLevel(Level.INFO.toString());
            }
            if(filter.isWarn()){
                logRemote.deleteMessageWithLevel(Level.WARN.toString());
            }
            if(filter.isAlert()){
                logRemote.deleteMessageWithLevel(Level.ALERT.toString());
            }
            if(filter.isAction()){
                logRemote.deleteMessageWithLevel(Level.ACTION.toString());
            }            
        }
    }
}
