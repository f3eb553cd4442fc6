package com.hp.vse.exception;

/**
 * Thrown by the licence manager when it cannot answer a licence question.
 */
public class VsHpsimLicenseException extends Exception {

    private static final long serialVersionUID = -5197423606248373105L;

    /**
     * Constructor.
     *
     * @param message what went wrong
     */
    public VsHpsimLicenseException(String message) {
        super(message);
    }
}
