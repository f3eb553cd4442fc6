package com.hp.vse.model;

import com.hp.vse.datamgr.licensemgr.VsHpsimLicenseManagerAPIsInter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a thin entity that represents the "G-SKU" or Global Stock keeping
 * unit, which is the fundamental unit for a particular license.
 * 
 */
public class VsLicensee {
	String name;
	String serialNumber;
	protected VsLicensee parent;
	boolean iss;
	/**
	 * One info per license type; putLicense replaces any earlier entry for the same type.
	 */
	HashMap<VsHpsimLicenseManagerAPIsInter.VSELicenseType, VsLicenseInfo> licenseInfoMap = new HashMap<VsHpsimLicenseManagerAPIsInter.VSELicenseType, VsLicenseInfo>();

	/**
	 * Constructor.
	 * 
	 * 
	 * @param name
	 *            This is the common parent name to this license object, if
	 *            any... not including, of course the name of the actual
	 *            object itself.
	 * @param serialNumber
	 *            A serial number for this license object, if any.
	 */
	public VsLicensee(String name, String serialNumber, boolean isISS) {
		super();
		this.name = name;
		this.serialNumber = serialNumber;
		this.iss = isISS;
	}

	public VsLicensee(VsContainer container) {
		// VPAR and NPAR containers pass a null serial; iss is true whenever the container is not a
		// BCS node.
		this(container.getName(),
				container.isA(VsContainer_t.VPAR)
						|| container.isA(VsContainer_t.NPAR) ? null : container
						.getSerialNumber(), !container.isBCSNode());
	}

	/**
	 * Copy constructor; the license information is copied into new
	 * collections.
	 */
	public VsLicensee(VsLicensee licensee) {
		this.iss = licensee.iss;
		this.name = licensee.name;
		this.parent = licensee.parent;
		this.serialNumber = licensee.serialNumber;
		for (Map.Entry<VsHpsimLicenseManagerAPIsInter.VSELicenseType, VsLicenseInfo> entry : licensee.licenseInfoMap
				.entrySet()) {
			// Each info is copied, so changing a flag on the copy does not affect the source; the
			// parent reference is shared.
			this.licenseInfoMap.put(entry.getKey(), new VsLicenseInfo(entry
					.getValue()));
		}
	}

	public Collection<VsLicenseInfo> getLicenseInfo() {
		return Collections.unmodifiableCollection(licenseInfoMap.values());
	}

	public VsLicensee getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getLicenseKey() {
		// A non-null serial number takes priority over the name as the key.
		if (serialNumber != null) {
			return serialNumber;
		} else {
			return name;
		}
	}

	/**
	 * This checks both what license this object itself has, as well as
	 * whether it shares a license with some other object
	 * 
	 * @param type
	 * @return true if licensed for the given type
	 */
	public boolean isLicensed(VsHpsimLicenseManagerAPIsInter.VSELicenseType type) {
		// When a parent is set, this object's own map is ignored and the answer comes from the
		// parent chain.
		if (parent != null) {
			return parent.isLicensed(type);
		} else {
			VsLicenseInfo info = licenseInfoMap.get(type);
			if (info != null) {
				return info.isLicensed();
			} else {
				// A type that was never put counts as unlicensed.
				return false;
			}
		}

	}

	public boolean isIss() {
		return iss;
	}

	/**
	 * Adds license information, such as type and whether it is licensed. The
	 * assumption is only one of these exists for a particular type.
	 * 
	 * @param type
	 */
	public void putLicense(VsHpsimLicenseManagerAPIsInter.VSELicenseType type, Boolean isLicensed) {
		VsLicenseInfo info = new VsLicenseInfo(type);
		// isLicensed is unboxed here, so a null Boolean throws NullPointerException.
		info.setLicensed(isLicensed);
		licenseInfoMap.put(type, info);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the name is hashed, matching equals(); licensees with the same name but different
		// serials or licenses collapse into one entry in a set or map.
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		VsLicensee other = (VsLicensee) obj;
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	/**
	 * Sets the parent licensee whose licenses this object shares.
	 * 
	 * @param parent
	 */
	public void setParent(VsLicensee parent) {
		this.parent = parent;

	}
}
