package com.hp.vse.util.prop;

import com.hp.vse.util.vsenum.VsBasicEnum;

/**
 * Typed names of server settings; the label is the name of the setting.
 */
public class VsServerProperty_t extends VsBasicEnum {

    static final long serialVersionUID = 8016249386551023307L;

    /** The folder for log and dump files; it ends with a separator. */
    public static final VsServerProperty_t APPLICATION_LOG_DIR =
        new VsServerProperty_t("APPLICATION_LOG_DIR");

    /** The name of the HP-UX capacity planning licence bundle. */
    public static final VsServerProperty_t HPUX_CP_LICENSE_BUNDLE =
        new VsServerProperty_t("HPUX_CP_LICENSE_BUNDLE");

    private VsServerProperty_t(String name) {
        super(name);
    }

    /**
     * Returns the value of this setting.
     *
     * @return the value, or null if it is set nowhere
     */
    public String getValue() {
        return VsServerProperty.getInstance().getProperty(toString());
    }
}
