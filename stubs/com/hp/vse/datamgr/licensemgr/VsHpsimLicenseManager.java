/*
 * STAND-IN. This stands in for the licence manager of the management server, which asks the
 * server's licence store; that store can't be had here. It refuses every licence.
 */
package com.hp.vse.datamgr.licensemgr;

import com.hp.vse.model.VsContainer;
import com.hp.vse.model.VsLicenseAttribute_t;

/**
 * Stand-in licence manager: no container is licensed for anything.
 */
public class VsHpsimLicenseManager implements VsHpsimLicenseManagerAPIsInter {

    /**
     * Always refuses.
     *
     * @return false
     */
    public boolean isLicensed(VsContainer container, VsLicenseAttribute_t licenseType) {
        return false;
    }
}
