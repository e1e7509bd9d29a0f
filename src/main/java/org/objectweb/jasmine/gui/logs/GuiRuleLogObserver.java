package org.objectweb.jasmine.gui.logs;

/**
 * Told by the GuiRuleLogManager when its logs have changed.
 */
public interface GuiRuleLogObserver {

    void refresh();
}
