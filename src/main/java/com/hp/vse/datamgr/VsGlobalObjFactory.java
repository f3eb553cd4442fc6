package com.hp.vse.datamgr;

import com.hp.vse.datamgr.licensemgr.VsHpsimLicenseManager;
import com.hp.vse.datamgr.licensemgr.VsHpsimLicenseManagerAPIsInter;

/**
 * Hands out the objects that the whole server shares.
 */
public final class VsGlobalObjFactory {

    private static VsHpsimLicenseManagerAPIsInter ourLicenseManager;

    private VsGlobalObjFactory() {
    }

    /**
     * Returns the licence manager, made on the first call.
     *
     * @return the licence manager
     */
    public static synchronized VsHpsimLicenseManagerAPIsInter getLicenseManager() {
        if (ourLicenseManager == null) {
            ourLicenseManager = new VsHpsimLicenseManager();
        }
        return ourLicenseManager;
    }
}
