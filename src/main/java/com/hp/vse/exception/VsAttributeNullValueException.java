package com.hp.vse.exception;

/**
 * Thrown when the value of an attribute is read as a number or a boolean while it is null.
 */
public class VsAttributeNullValueException extends Exception {

    private static final long serialVersionUID = -2307465110914360587L;

    /**
     * Constructor.
     */
    public VsAttributeNullValueException() {
        super("The attribute value is null.");
    }

    /**
     * Constructor.
     *
     * @param cause what tells which attribute was null
     */
    public VsAttributeNullValueException(Exception cause) {
        super("The attribute value is null.", cause);
    }
}
