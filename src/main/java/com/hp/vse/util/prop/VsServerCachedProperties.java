package com.hp.vse.util.prop;

/**
 * Settings that are read once: the server's mode, from the setting SERVER_MODE.
 */
public final class VsServerCachedProperties {

    private static final String SERVER_MODE =
        VsServerProperty.getInstance().getProperty("SERVER_MODE");

    private VsServerCachedProperties() {
    }

    /**
     * Tells whether the server runs in HPSIM mode.
     *
     * @return true when SERVER_MODE is HPSIM
     */
    public static boolean isHpsim() {
        return "HPSIM".equals(SERVER_MODE);
    }

    /**
     * Tells whether the server runs in SMH mode.
     *
     * @return true when SERVER_MODE is SMH
     */
    public static boolean isSmh() {
        return "SMH".equals(SERVER_MODE);
    }
}
