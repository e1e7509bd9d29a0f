/*
 * Holds the choices made in a delete dialog as plain fields: four level flags, a flag that chooses
 * deletion by dates, and a begin and an end date. Callers read and write the fields through
 * getters and setters.
 */
package org.objectweb.jasmine.gui.logs;

import java.util.Date;

/**
 * What the Clean DB dialog deletes: the checked levels, or the messages between begin and end
 * when date is set.
 */
public class Filter {

    private boolean info;

    private boolean warn;

    private boolean alert;

    private boolean action;

    private boolean date;

    /**
     * Both dates start at the moment the Filter is created and have no setter, so a caller can
     * change them only in place, through the Date returned by getBegin or getEnd.
     */
    private Date begin = new Date();

    private Date end = new Date();

    public boolean isInfo() {
        return info;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }

    public boolean isWarn() {
        return warn;
    }

    public void setWarn(boolean warn) {
        this.warn = warn;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public boolean isAction() {
        return action;
    }

    public void setAction(boolean action) {
        this.action = action;
    }

    public boolean isDate() {
        return date;
    }

    public void setDate(boolean date) {
        this.date = date;
    }

    public Date getBegin() {
        return begin;
    }

    public Date getEnd() {
        return end;
    }
}
