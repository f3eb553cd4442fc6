package com.hp.vse.model;

import java.util.Collection;

/**
 * UNSET_SRD_PAGE_URL is the empty string and means both "not yet initialized" and "no SRD page",
 * so callers cannot tell these cases apart. Compare with equals(), because a freshly built empty
 * string need not be this same instance. Licensing is checked against VsLicenseAttribute_t
 * constants such as VsLicenseAttribute_t.GWLM_LICENSE.
 */
public interface VsObject {

    /**
     * Constant used by getSRDPageURL to indicate that no SRD page is defined for
     * the particular execution.
     */
    public static final String UNSET_SRD_PAGE_URL = "";

    /**
     * Answers the GUID for this object.
     * @return the GUID for this object
     */
    public String getGUID();

    /**
     * Answers the name for this object
     */
    public String getName();

    /**
     * Answers the hostname for this object.
     * @return the name for the hostname for this object
     */
    public String getHostname();

    /**
     * Sets the hostname for this object.
     * @param hostname for this object
     */
    public void setHostname(String hostname);

    /**
     * True if the receiver conforms to the specified type.
     * @param type the type to conform to
     */
    public boolean isA(VsContainer_t type);

    /**
     * True if the receiver conforms to any of the specified types.
     * @param types the types to conform to
     */
    public boolean isOneOf(Collection<VsContainer_t> types);

    /**
     * True if the receiver is licensed for the specified license.
     * @param license check
     */
    public boolean isLicensedFor(VsLicenseAttribute_t license);

    /**
     * Gets an attribute.
     * @param key the attribute we want
     */
    public VsAttribute getAttribute(VsAttribute_t key);
    
    /**
     * Answers whether this object has an attached GWLM policy.
     * @return true if this object is being managed by GWLM
     */
    public boolean isManagedByGwlm();

    /**
     * Returns the URL (address) for this object's page in the System Resource 
     * Display, either an internal (to VSE) link or an external link.
     * 
     * This method should return UNSET_SRD_PAGE_URL (ie, the empty string) 
     * when the SRD page URL is not yet initialized.
     * 
     * Objects that do not have associated SRD Pages should also return 
     * UNSET_SRD_PAGE_URL.
     * 
     * @return The URL or VsObject.UNSET_SRD_PAGE_URL.
     */
    public String getSRDPageURL();
}
