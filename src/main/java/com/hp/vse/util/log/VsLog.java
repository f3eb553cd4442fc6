package com.hp.vse.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes a class's log messages through java.util.logging, to the logger named after the class.
 */
public final class VsLog {

    private final Logger myLogger;

    private VsLog(Class<?> loggedClass) {
        myLogger = Logger.getLogger(loggedClass.getName());
    }

    /**
     * Returns the log of the given class.
     *
     * @param loggedClass the class that logs
     * @return its log
     */
    public static VsLog getInstance(Class<?> loggedClass) {
        return new VsLog(loggedClass);
    }

    /**
     * Logs the entry into a method, at FINER.
     */
    public void enter() {
        myLogger.finer("enter");
    }

    /**
     * Logs the exit from a method, at FINER.
     */
    public void exit() {
        myLogger.finer("exit");
    }

    /**
     * Logs a call of a short method, at FINER.
     */
    public void visit() {
        myLogger.finer("visit");
    }

    /**
     * Logs a message at FINE.
     *
     * @param message the message
     */
    public void log(String message) {
        myLogger.fine(message);
    }

    /**
     * Logs a message at FINEST.
     *
     * @param message the message
     */
    public void debug(String message) {
        myLogger.finest(message);
    }

    /**
     * Logs a throwable at WARNING.
     *
     * @param throwable the throwable
     */
    public void exception(Throwable throwable) {
        myLogger.log(Level.WARNING, throwable.toString(), throwable);
    }
}
