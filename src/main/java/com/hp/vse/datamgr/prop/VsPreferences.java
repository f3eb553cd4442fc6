package com.hp.vse.datamgr.prop;

import com.hp.vse.util.prop.VsServerProperty;

/**
 * The preferences of the management server, read from the server's settings.
 */
public class VsPreferences {

    /**
     * Returns the value of a preference.
     *
     * @param name the name of the preference
     * @return its value, or null if it is not set
     */
    public String getProperty(String name) {
        return VsServerProperty.getInstance().getProperty(name);
    }
}
