package com.hp.vse.util;

import com.hp.vse.util.vsenum.VsBasicEnum;

/**
 * The value type of the container attribute DRS_AUTOMATION_MODE.
 */
public class VsDrsAutomationMode_t extends VsBasicEnum {

    static final long serialVersionUID = -7769208712381552604L;

    private VsDrsAutomationMode_t(String label) {
        super(label);
    }
}
