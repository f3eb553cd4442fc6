package com.hp.vse.util.prop;

import com.hp.vse.util.log.VsLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The server's settings, read from the file server.properties beside this class on the class
 * path. A JVM system property of the same name, when set, wins over the file.
 */
public final class VsServerProperty {

    private static final VsLog LOG = VsLog.getInstance(VsServerProperty.class);

    private static final String SETTINGS_FILE = "server.properties";

    private static final VsServerProperty ourInstance = new VsServerProperty();

    private final Properties mySettings = new Properties();

    private VsServerProperty() {
        try (InputStream in = VsServerProperty.class.getResourceAsStream(SETTINGS_FILE)) {
            mySettings.load(in);
        } catch (IOException e) {
            LOG.exception(e);
        }
    }

    /**
     * Returns the server's settings.
     *
     * @return the one instance
     */
    public static VsServerProperty getInstance() {
        return ourInstance;
    }

    /**
     * Returns the value of a setting.
     *
     * @param name the name of the setting
     * @return the system property of that name if set, else the file's value, else null
     */
    public String getProperty(String name) {
        return System.getProperty(name, mySettings.getProperty(name));
    }
}
