package com.hp.vse.model;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Used to compare localized strings.
 * 
 */
public class VsStringComparator implements Comparator<String> {

    // ************************************************************************
    // IVAR'S
    // ************************************************************************
    /**
     * Collator.
     */
    private Collator myColl;

    // ************************************************************************
    // CONSTRUCTOR
    // ************************************************************************
    /**
     * Constructor for this class.
     * 
     * @param locale
     *            for use in comparing strings
     */
    public VsStringComparator(Locale locale) {
        myColl = Collator.getInstance(locale);
        // Without decomposition, a precomposed accented letter and its base-letter-plus-accent
        // form can compare as different.
        myColl.setDecomposition(Collator.NO_DECOMPOSITION);
        // With IDENTICAL strength, compare returns 0 only when the strings do not differ even in
        // case or accents, so a sorted set using this comparator will not merge such strings.
        myColl.setStrength(Collator.IDENTICAL);
    }

    // ************************************************************************
    // BUSINESS METHODS: Comparator
    // ************************************************************************
    /**
     * Compares the two specified strings.
     * 
     * @param str1
     *            - one of the strings to compare
     * @param str2
     *            - other string to compare
     * @return a positive, negative or zero number indicating relative
     *         collation order
     */
    public int compare(String str1, String str2) {
        return myColl.compare(str1, str2);
    }
}
