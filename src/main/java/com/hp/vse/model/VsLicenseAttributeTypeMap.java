package com.hp.vse.model;

import com.hp.vse.util.VsPlatformId_t;
import com.hp.vse.util.prop.VsServerProperty;
import com.hp.vse.util.prop.VsServerProperty_t;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Used to create a map of bundle name keys and its corresponding
 * attribute type
 */
public final class VsLicenseAttributeTypeMap {
	// we need to add the bundle names in order to test
	// against the attribute value written in the agent
	public static final VsServerProperty SERVER_PROPERTY = VsServerProperty.getInstance();

	/**
	 * HP SIM bundle names
	 */
	public static final String HPUX_CP_LICENSE_BUNDLE = VsServerProperty_t.HPUX_CP_LICENSE_BUNDLE
			.getValue();

	/**
	 * Must stay below SERVER_PROPERTY. Static fields initialize in textual order, so moving these
	 * above it would call getProperty() on a null reference during class loading.
	 */
	public static final String LINUX_CP_LICENSE_BUNDLE = SERVER_PROPERTY
			.getProperty("LINUX_CP_LICENSE_BUNDLE");

	public static final String WIN_CP_LICENSE_BUNDLE = SERVER_PROPERTY
			.getProperty("WIN_CP_LICENSE_BUNDLE");
	

	public static final String HPUX_GWLM_LICENSE_BUNDLE = SERVER_PROPERTY
			.getProperty("HPUX_GWLM_LICENSE_BUNDLE");

	public static final String VSE_SUITE_LICENSE_BUNDLE = SERVER_PROPERTY
    		.getProperty("HPUX_VSE_SUITE_LICENSE_BUNDLE");

	public static final String LINUX_GWLM_LICENSE_BUNDLE = SERVER_PROPERTY
			.getProperty("LINUX_GWLM_LICENSE_BUNDLE");

	public static final String HPUX_VCM_LICENSE_BUNDLE = SERVER_PROPERTY
			.getProperty("HPUX_VCM_LICENSE_BUNDLE");

	public static final String LINUX_VCM_LICENSE_BUNDLE = SERVER_PROPERTY
			.getProperty("LINUX_VCM_LICENSE_BUNDLE");

	public static final String WIN_VCM_LICENSE_BUNDLE = SERVER_PROPERTY
			.getProperty("WIN_VCM_LICENSE_BUNDLE");




	/**
	 * a map containing the bundle name <code>(String)</code> key and the
	 * corresponding license attribute type
	 */
	private static final Map<String, VsLicenseAttribute_t> myAttributeTypeMap = new HashMap<String, VsLicenseAttribute_t>();

	/**
	 * Collection of all supported linux bundles
	 */
	public static final Collection<String> LINUX_BUNDLES = new ArrayList<String>(
			3);

	/**
	 * Collection of all supported HPUX bundles
	 */
	public static final Collection<String> HPUX_BUNDLES = new ArrayList<String>(
			4);
	
	/**
	 * Collection of all supported Windows bundles
	 */
	public static final Collection<String> WINDOWS_BUNDLES = new ArrayList<String>(
	2);
	

	/**
	 * Holds a product to bundle name map for each OS:
	 * <p>
	 * OS ->license_type -> bundle_name
	 */
	private static final Map<VsPlatformId_t, Map<VsLicenseAttribute_t, String>> myBundleOSProdMap = new HashMap<VsPlatformId_t, Map<VsLicenseAttribute_t, String>>();
	
	static {
		// Keys are bundle-name strings read from properties. If two properties hold the same name,
		// the later put wins and the earlier type is lost for lookups.
		myAttributeTypeMap.put(HPUX_CP_LICENSE_BUNDLE,
				VsLicenseAttribute_t.CP_LICENSE);
		// The list capacities are only sizing hints. The contents come from these add calls.
		HPUX_BUNDLES.add(HPUX_CP_LICENSE_BUNDLE);

		myAttributeTypeMap.put(LINUX_CP_LICENSE_BUNDLE,
				VsLicenseAttribute_t.CP_LICENSE);
		LINUX_BUNDLES.add(LINUX_CP_LICENSE_BUNDLE);
		myAttributeTypeMap.put(WIN_CP_LICENSE_BUNDLE,
				VsLicenseAttribute_t.CP_LICENSE);
		WINDOWS_BUNDLES.add(WIN_CP_LICENSE_BUNDLE);
		
		myAttributeTypeMap.put(HPUX_GWLM_LICENSE_BUNDLE,
				VsLicenseAttribute_t.GWLM_LICENSE);
		HPUX_BUNDLES.add(HPUX_GWLM_LICENSE_BUNDLE);

		myAttributeTypeMap.put(LINUX_GWLM_LICENSE_BUNDLE,
				VsLicenseAttribute_t.GWLM_LICENSE);
		LINUX_BUNDLES.add(LINUX_GWLM_LICENSE_BUNDLE);

		myAttributeTypeMap.put(HPUX_VCM_LICENSE_BUNDLE,
				VsLicenseAttribute_t.VCM_LICENSE);
		HPUX_BUNDLES.add(HPUX_VCM_LICENSE_BUNDLE);

		myAttributeTypeMap.put(LINUX_VCM_LICENSE_BUNDLE,
				VsLicenseAttribute_t.VCM_LICENSE);
		LINUX_BUNDLES.add(LINUX_VCM_LICENSE_BUNDLE);
		
		myAttributeTypeMap.put(WIN_VCM_LICENSE_BUNDLE,
				VsLicenseAttribute_t.VCM_LICENSE);
		WINDOWS_BUNDLES.add(WIN_VCM_LICENSE_BUNDLE);
	
	
		// The suite bundle is registered for HPUX only.
		myAttributeTypeMap.put(VSE_SUITE_LICENSE_BUNDLE,
				VsLicenseAttribute_t.VSE_SUITE_LICENSE);
		HPUX_BUNDLES.add(VSE_SUITE_LICENSE_BUNDLE);

		// create a bundle to OS/Prod map
		Map<VsLicenseAttribute_t, String> productMap = new HashMap<VsLicenseAttribute_t, String>();
		// In the per-platform maps, HPUX has all four types, Linux has no suite entry, and Windows
		// has only CP and VCM. getBundleNameForOSAndProd() returns null for pairs left out.
		productMap.put(VsLicenseAttribute_t.CP_LICENSE, HPUX_CP_LICENSE_BUNDLE);
		productMap
				.put(VsLicenseAttribute_t.VCM_LICENSE, HPUX_VCM_LICENSE_BUNDLE);
		productMap.put(VsLicenseAttribute_t.GWLM_LICENSE,
				HPUX_GWLM_LICENSE_BUNDLE);
		productMap.put(VsLicenseAttribute_t.VSE_SUITE_LICENSE, VSE_SUITE_LICENSE_BUNDLE);
		myBundleOSProdMap.put(VsPlatformId_t.HPUX, productMap);

		productMap = new HashMap<VsLicenseAttribute_t, String>();
		productMap.put(VsLicenseAttribute_t.CP_LICENSE,
				LINUX_CP_LICENSE_BUNDLE);
		productMap.put(VsLicenseAttribute_t.VCM_LICENSE,
				LINUX_VCM_LICENSE_BUNDLE);
		productMap.put(VsLicenseAttribute_t.GWLM_LICENSE,
				LINUX_GWLM_LICENSE_BUNDLE);
		myBundleOSProdMap.put(VsPlatformId_t.LINUX, productMap);
		

		productMap = new HashMap<VsLicenseAttribute_t, String>();
		productMap.put(VsLicenseAttribute_t.CP_LICENSE,
				WIN_CP_LICENSE_BUNDLE);
		productMap.put(VsLicenseAttribute_t.VCM_LICENSE,
				WIN_VCM_LICENSE_BUNDLE);
		myBundleOSProdMap.put(VsPlatformId_t.WINDOWS, productMap);

	}

	// ------------------------------------------------------------------------
	/**
	 * Tests if the <code>bundle</code> is a bundle for HPUX
	 *
	 * @param bundleName
	 *            The product bundle name attributed to the HP SIM attribute
	 *            vse_license.
	 * @return <code>true</code> if the bundleName is one of the HPUX bundles.
	 */
	public static boolean isHpuxLTU(String bundleName) {
		return (HPUX_BUNDLES.contains(bundleName));
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Tests if the <code>bundle</code> is a bundle for Windows
	 *
	 * @param bundleName
	 *            The product bundle name attributed to the HP SIM attribute
	 *            vse_license.
	 * @return <code>true</code> if the bundleName is one of the Windows bundles.
	 */
	public static boolean isWindowsLTU(String bundleName) {
		return (WINDOWS_BUNDLES.contains(bundleName));
	}

	// ------------------------------------------------------------------------
	/**
	 * Tests if the <code>bundle</code> is a bundle for Linux
	 *
	 * @param bundleName The product bundle name attributed to the HP SIM attribute vse_license.
	 * @return <code>true</code> if the bundleName is one of the Linux bundles.
	 */
	public static boolean isLinuxLTU(String bundleName) {
		return (LINUX_BUNDLES.contains(bundleName));
	}

	public static boolean isGwlmLTU(String bundleName) {
		// These equals-based checks need a non-null bundleName. The list-based checks above use
		// contains() instead.
		return (bundleName.equals(HPUX_GWLM_LICENSE_BUNDLE) || bundleName
				.equals(LINUX_GWLM_LICENSE_BUNDLE));
	}

	public static boolean isWinLinVmanLTU(String bundleName) {
		return (bundleName.equals(WIN_VCM_LICENSE_BUNDLE) || 
				bundleName.equals(LINUX_VCM_LICENSE_BUNDLE));
	}
	
	public static boolean isWinLinCapadLTU(String bundleName) {
		return (bundleName.equals(WIN_CP_LICENSE_BUNDLE) || 
				bundleName.equals(LINUX_CP_LICENSE_BUNDLE));
	}

	// ------------------------------------------------------------------------
	/**
	 * Convenience method to translate the bundle name into the VsPlatformId_t
	 * type <p> Returns <code>VsPlatformId_t.LINUX</code> iff the bundleName
	 * is a bundle for Linux <p> Returns
	 * <code>VsPlatformId_t.HPUX</code> iff the bundleName is a bundle
	 * for HPUX <p> Returns <code>VsPlatformId_t.WINDOWS</code> iff the
	 * bundleName is a bundle for Windows <p> Returns
	 * <code>VsPlatformId_t.DEFAULT</code> otherwise
	 *
	 * @param bundleName
	 *            The product bundle name attributed to the HP SIM attribute
	 *            vse_license.
	 * @return the VsPlatformId_t equivalent of the bundle name
	 */
	public static VsPlatformId_t getPlatform(String bundleName) {
		// Checked in the order Linux, HPUX, Windows. A name listed for several platforms takes the
		// first match.
		if (isLinuxLTU(bundleName)) {
			return VsPlatformId_t.LINUX;
		} else if (isHpuxLTU(bundleName)) {
			return VsPlatformId_t.HPUX;
		} else if (isWindowsLTU(bundleName)) {
			return VsPlatformId_t.WINDOWS;
		}
		return VsPlatformId_t.DEFAULT;
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the corresponding attribute type for a particular bundle name.
	 *
	 * @param bundleName
	 *            the HP SIM single product bundle name.
	 * @return NULL if it is not a supported product id.
	 */
	public static VsLicenseAttribute_t getAttributeType(String bundleName) {
		// Returns null for unknown names. VsLicense then falls back to the VCM type.
		return (myAttributeTypeMap.get(bundleName));
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the corresponding bundle name for a particular OS (or platform) and
	 * product type combination as per HP SIM
	 *
	 * @param os
	 *            The platform to search for
	 * @param type
	 *            The product for which we need a bundle
	 * @return the matching bundle instance, or <code>null</code> if a
	 *         match was not found
	 */
	public static String getBundleNameForOSAndProd(VsPlatformId_t os,
			VsLicenseAttribute_t type) {
		String result = null;
		Map<VsLicenseAttribute_t, String> productMap = myBundleOSProdMap
				.get(os);
		if (productMap != null) {
			result = productMap.get(type);
		}
		return (result);
	}

	// ------------------------------------------------------------------------
	/**
	 * Get any (first) bundle that supports the specified product type across
	 * all platforms (use this method with caution)
	 *
	 * @param type
	 *            The product for which a bundle name is requested
	 * @return A matching bundle name or <code>null</code> if a match was not
	 *         found
	 */
	public static String getAnyBundleNameForProd(VsLicenseAttribute_t type) {
		String result = null;

		// HashMap iteration order is unspecified. When one type has several bundles (VCM has
		// three), which one is returned is not fixed.
		for (Map.Entry<String, VsLicenseAttribute_t> entry : myAttributeTypeMap
				.entrySet()) {
			String bundleName = entry.getKey();
			VsLicenseAttribute_t licType = entry.getValue();

			if (licType == type) {
				result = bundleName;
				break;
			}
		}

		return (result);
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the license types valid for a specific OS
	 *
	 * @param os
	 *            The OS to find license types for
	 * @return The list of license types for the specified OS
	 */
	public static Collection<VsLicenseAttribute_t> getLicenseTypesForOS(
			VsPlatformId_t os) {
		Collection<VsLicenseAttribute_t> result = null;
		Map<VsLicenseAttribute_t, String> productMap = myBundleOSProdMap
				.get(os);
		if (productMap != null) {
			// The key set is a view of the internal map. Callers must treat it as read-only, since
			// removing a key would drop that bundle from later lookups.
			result = productMap.keySet();
		} else {
			// Unknown platforms, including DEFAULT, get an empty immutable list, so callers can
			// iterate without a null check.
			result = Collections.emptyList();
		}
		return (result);
	}

	/**
	 * Private constructor to prevent instantiation
	 */
	private VsLicenseAttributeTypeMap() {
	}

}
