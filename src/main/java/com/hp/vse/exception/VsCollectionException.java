package com.hp.vse.exception;

/**
 * Thrown when a utilization collection failed or did not complete in time.
 */
public class VsCollectionException extends Exception {

    private static final long serialVersionUID = 4705911862113279410L;

    /**
     * Constructor.
     *
     * @param code the code of the failure
     */
    public VsCollectionException(int code) {
        super("Utilization collection failed with code " + code + ".");
    }
}
