/*
 * Carries one rules-engine log message (date, level and message) as a serializable value. Equality
 * and hash code both use all three fields, so two instances with the same date, level and message
 * are equal and hash alike. Any field may be null, since Objects.equals and Objects.hash accept
 * null.
 */
package org.objectweb.jasmine.gui.guiLogRulesObjects;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * One log message of the rules engine, as the log front sends it.
 */
public class GuiLogRules implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date date;

    private String level;

    private String message;

    public GuiLogRules(Date date, String level, String message) {
        this.date = date;
        this.level = level;
        this.message = message;
    }

    public Date getDate() {
        return date;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false, while a subclass instance
        // passes this test.
        if (!(o instanceof GuiLogRules)) {
            return false;
        }
        GuiLogRules other = (GuiLogRules) o;
        return Objects.equals(date, other.date) && Objects.equals(level, other.level)
            && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, level, message);
    }
}
