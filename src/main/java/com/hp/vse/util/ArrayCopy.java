package com.hp.vse.util;

/**
 * Copies arrays, so that callers cannot change an array that a class keeps.
 */
public final class ArrayCopy {

    private ArrayCopy() {
    }

    /**
     * Returns a copy of the given array.
     *
     * @param array the array to copy
     * @return the copy
     */
    public static String[] string(String[] array) {
        return array.clone();
    }
}
