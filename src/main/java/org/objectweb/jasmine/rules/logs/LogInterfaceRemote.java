package org.objectweb.jasmine.rules.logs;

import java.util.Date;
import java.util.List;

import org.objectweb.jasmine.gui.guiLogRulesObjects.GuiLogRules;
import org.objectweb.jasmine.rules.utils.DBException;

/**
 * Remote view of the log service of the log front.
 */
public interface LogInterfaceRemote {

    List<GuiLogRules> findAllMessage() throws DBException;

    /**
     * delete the messages dated from begin to end, both included
     */
    void deleteMessageBetweenDates(Date begin, Date end) throws DBException;

    void deleteMessageWithLevel(String level) throws DBException;
}
