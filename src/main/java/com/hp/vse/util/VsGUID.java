package com.hp.vse.util;

import java.util.UUID;

/**
 * Makes globally unique identifiers.
 */
public final class VsGUID {

    private VsGUID() {
    }

    /**
     * Returns a new unique identifier.
     *
     * @return the identifier as a string
     */
    public static String getGUID() {
        return UUID.randomUUID().toString();
    }
}
