package com.hp.vse.datamgr.licensemgr;

import com.hp.vse.exception.VsHpsimLicenseException;
import com.hp.vse.model.VsContainer;
import com.hp.vse.model.VsLicenseAttribute_t;

/**
 * The interface through which the model asks the licence manager.
 */
public interface VsHpsimLicenseManagerAPIsInter {

    /**
     * The licences, one for each licence that VsLicenseAttribute_t defines.
     */
    public enum VSELicenseType {
        /** The suite licence (VSE_SUITE_LICENSE). */
        SUITE,
        /** The virtualization manager licence (VCM_LICENSE). */
        VMAN,
        /** The capacity planning licence (CP_LICENSE). */
        CAPAD,
        /** The workload manager licence (GWLM_LICENSE). */
        GWLM,
        /** The VM management licence (VMM_LICENSE). */
        VM_MANAGEMENT,
        /** The Virtual Connect manager licence (VCEM_LICENSE). */
        VCE_MANAGER,
        /** The power manager licence (IPM_LICENSE). */
        IP_MANAGER
    }

    /**
     * Tells whether the container holds the given licence.
     *
     * @param container the container
     * @param licenseType the licence
     * @return true if the container is licensed
     * @throws VsHpsimLicenseException if the licence manager cannot answer
     */
    public boolean isLicensed(VsContainer container, VsLicenseAttribute_t licenseType)
        throws VsHpsimLicenseException;
}
