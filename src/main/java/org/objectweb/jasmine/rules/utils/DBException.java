package org.objectweb.jasmine.rules.utils;

/**
 * Thrown by the log service when its store cannot be read or changed.
 */
public class DBException extends Exception {

    private static final long serialVersionUID = 1L;

    public DBException(String message) {
        super(message);
    }
}
