package com.hp.vse.util;

import com.hp.vse.util.vsenum.VsBasicEnum;

import java.util.Locale;

/**
 * The operating system platforms, labelled in upper case.
 */
public class VsPlatformId_t extends VsBasicEnum {

    static final long serialVersionUID = -1553826318620479125L;

    /** HP-UX. */
    public static final VsPlatformId_t HPUX;

    /** Linux. */
    public static final VsPlatformId_t LINUX;

    /** Windows. */
    public static final VsPlatformId_t WINDOWS;

    /** OpenVMS. */
    public static final VsPlatformId_t OPEN_VMS;

    /** Solaris. */
    public static final VsPlatformId_t SOLARIS;

    /** AIX. */
    public static final VsPlatformId_t AIX;

    /** Any other or unknown platform. */
    public static final VsPlatformId_t DEFAULT;

    static {
        // The ordinal map is created before the constants, so that getInstance finds them.
        createOrdinalMap(VsPlatformId_t.class);
        HPUX = new VsPlatformId_t("HPUX");
        LINUX = new VsPlatformId_t("LINUX");
        WINDOWS = new VsPlatformId_t("WINDOWS");
        OPEN_VMS = new VsPlatformId_t("OPENVMS");
        SOLARIS = new VsPlatformId_t("SOLARIS");
        AIX = new VsPlatformId_t("AIX");
        DEFAULT = new VsPlatformId_t("DEFAULT");
    }

    private VsPlatformId_t(String label) {
        super(label);
    }

    /**
     * Returns the platform whose label equals the given name, ignoring case.
     *
     * @param osName the name of the operating system
     * @return the platform, or DEFAULT for null or an unknown name
     */
    public static VsPlatformId_t getInstance(String osName) {
        if (osName == null) {
            return DEFAULT;
        }
        try {
            return (VsPlatformId_t) getByClassAndLabel(VsPlatformId_t.class,
                osName.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            return DEFAULT;
        }
    }
}
