package com.hp.vse.model;

/**
 * Container type names used by the gWLM data model.
 */
public class GWLMContainerTypes {

    /**
     * These are plain strings, not enum constants, so compare container types with equals, never
     * with ==.
     */
    public static final String PSET = "pset";
    public static final String OS = "os";
    public static final String VPAR = "vpar";
    public static final String COMPLEX = "complex";
    public static final String NPAR = "npar";
    public static final String FSS = "fss";
    public static final String HPVM = "hpvm";

    /**
     * Indicates an hpvm container that is running on a host.
     */
    public static final String HPVMHOST = "hpvmhost";

    public static final String MRG = "mrg";

}
