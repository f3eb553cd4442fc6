package com.hp.vse.util;

import com.hp.vse.util.vsenum.VsBasicEnum;

/**
 * The value type of the container attribute HYPERTHREADING_STATE.
 */
public class VsHyperThread_t extends VsBasicEnum {

    static final long serialVersionUID = 2951783366380245921L;

    private VsHyperThread_t(String label) {
        super(label);
    }
}
