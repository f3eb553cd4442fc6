package com.hp.vse.model;

import com.hp.vse.datamgr.licensemgr.VsHpsimLicenseManagerAPIsInter;

/**
 * This contains information about a particular license type, such
 * as whether the entity is actually licensed. As such, this is more
 * than just a string representing an entitlement (the partner
 * naming has changed to Entitlements but the HPSIM capabilities
 * have not, so both Entitlements and Licenses appear in naming)
 * 
 *
 */
public class VsLicenseInfo {
	VsHpsimLicenseManagerAPIsInter.VSELicenseType type;
	/**
	 * Defaults to false, so a newly created info reads as unlicensed until setLicensed(true) is
	 * called.
	 */
	boolean licensed;

	public VsLicenseInfo(VsHpsimLicenseManagerAPIsInter.VSELicenseType type) {
		super();
		this.type = type;
	}

	/**
	 * Copy constructor.
	 * 
	 * @param info
	 */
	public VsLicenseInfo(VsLicenseInfo info) {
		// The copy shares the type reference but holds its own flag, so setLicensed on the copy
		// leaves the original unchanged.
		type = info.type;
		licensed = info.licensed;
	}

	public void setLicensed(boolean licensed) {
		this.licensed = licensed;
	}

	public boolean isLicensed() {
		return licensed;
	}

	public VsHpsimLicenseManagerAPIsInter.VSELicenseType getType() {
		return type;
	}

}
