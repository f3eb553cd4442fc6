package com.hp.vse.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * 
 * Describes a workload: its name, hostnames, description, container types,
 * workload type and descriptive attributes.
 * 
 */
public class VsWorkloadDescriptor implements Cloneable
{	
	/**
	 * The manifest file containing localized resources for the workload descriptor.
	 */
	public static final String WORKLOAD_DESCRIPTOR_RESOURCE = "com.hp.vse.model.WorkloadDescriptor";
	
	/**
	 * The bundle of default language resources
	 * (this is used by the default constructor, which does not allow localization).
	 */
	private static ResourceBundle bundle_en = ResourceBundle.getBundle(WORKLOAD_DESCRIPTOR_RESOURCE, new Locale("en"));
	
	/**
	 * The standard value of the workload description when it has not yet been set.
	 */
	public static final String DEFAULT_DESCRIPTION = "";
	
	/**
	 * The standard value of the workload or workload.hostname when it has not yet been set.
	 */
	public static final String EMPTY_VALUE = ""; 
	
	/**
	 * The standard value of the workload hostname object when it has not yet been set.
	 */
	public static final VsHostname EMPTY_HOSTNAME = new VsHostname(EMPTY_VALUE); 
	
	/**
	 * The character separating the hostname from the workload name in the full workload name.
	 */
	public static final String NAME_SEPARATOR = "."; 	
	
	/**
	 * When a name generation attempt results in a name that is already used,
	 * the counter used to attempt a new name begins at this index,
	 * and news suffixes are numerically increment from this base.
	 */
	public static final int INITIAL_SUFFIX_COUNTER = 2;
	
	/**
	 * The workload description used for "OTHER" workloads by default (regardless of containing OS).
	 */
	public static final String OTHER_DESCRIPTION = bundle_en.getString("OTHER_DESCRIPTION");
			
	/**
	 * The workload description used for NON_OS "OTHER" workloads by default.
	 */
	public static final String NONVM_DESCRIPTION = bundle_en.getString("NONVM_DESCRIPTION");

	/**
	 * The default workload description for those workloads for which the user
	 * does not declare a description.
	 */
	public static final String DEFAULT_WORKLOAD_DESCRIPTION 
		= bundle_en.getString("DEFAULT_WORKLOAD_DESCRIPTION");
	
	/**
	 * The only access we give the workload hostname to make sure that it
	 * an empty hostname is represented in one standard way.
	 */
	VsHostname myHostname = new VsHostname(EMPTY_VALUE);

	/**
	 * The Active Directory hostname associated with this workload.
	 */
	VsHostname myAdHostname = new VsHostname(EMPTY_VALUE);
	
	/**
	 * The only access we give the workload hostname to make sure that it
	 * an empty hostname is represented in one standard way.
	 */
	VsHostname myMgrHostname = new VsHostname(EMPTY_VALUE);
	
	/**
	 * The complete name of the workload.
	 */
    String myFullName;

	/**
	 * The workload description.
	 */
	String myDescription = DEFAULT_DESCRIPTION;
	
	/**
	 * The list of container types to which this workload belongs.
	 * The container can belong to multiple types.
	 */
	Set<VsContainer_t> myContainerTypeList = new HashSet<VsContainer_t>();
	
	/**
	 * Flag that signals the type of workload this workload is.
	 * <br/>
	 * The different values of the workload type are:
	 * <ul>
     * <li>{@link VsWorkload_t#WHOLE_OS VsWorkloadType.WHOLE_OS}:
     * 	You are managing the host, i.e. the entire OS and all
        processes running.
     * <li>{@link VsWorkload_t#VM_GUEST VsWorkloadType.VM_GUEST}:
        You are managing a VM guest.
	 * </ul>
	 *
	 */
	VsWorkload_t myWorkloadType;
	
	/**
	 * URL for SRD page for the Enterprise Manager.
	 */
	String mySRDPageURL = "";

	/**
	 * Helper flag for determining whether this workload is actively
	 * deployed.
	 */
	boolean isDeployed;
	
	/**
	 * Optional location for accessing HTML content for a Mainframe report.
	 */
	String myReportPageURL;

	/**
	 * The workload UUID, if any.
	 */
	String myUUID;
	
	/**
	 * Our internal allocation of workload attributes.
	 */
	Collection<VsAttribute> myDescriptorList = new ArrayList<VsAttribute>();
	
	/**
	 * Transient flag used to capply a capacity planning workload.
	 * This flag will not be persisted.
	 */
	boolean myIsCapWL;
			
	/**
	 * Transient flag used to mark a CAWL as an IMPORT workload.
	 * This flag will not be persisted.
	 */
	boolean myIsCapWLwithImportBaseline;

	/**
	 * The unlikely event that the host we are working with
	 * is an "OTHER" host.
	 */
	private boolean myVmHostOther;
    
	/**
	 * The name of the cluster to which this workload belongs, or "" if this is not a clustered workload.
	 */
	private String assignedCluster = EMPTY_VALUE;
	
	/**
	 * The name of the service guard package to which this workload belongs,
	 * or "" if this is not a clustered workload.
	 */
    
    private String associatedPackage = EMPTY_VALUE;
    

    /**
     * 
     * Flag which specifies whether the virtual workload represents an AppVoDaemon and hence has hosted applications with it or not.
     * The default value is false.
     * 
     */
    private boolean wkldHasAdApps = false;

	/**
	 * Defaults to false and only setIgnoreAppVersions changes it. isEquivalent does not compare
	 * it.
	 */
	private boolean wkldIgnoresAppVersions = false;
	/**
	 * VCENTER SCOPE ONLY 
	 * List of the names nodes in a Service Guard package for virtual workloads.  
	 * They are used in the construction of the vExclusion conditions used with virtual workloads.
	 * E.g., "Host.somepackage.node_1*" "Host.somepackage.node_2*" ....
	 */
	Set<String> clusterNodes = new HashSet<String>();
	/**
	 * VCENTER SCOPE ONLY 
	 * List of the fullnames of workloads on nodes in a Service Guard package for virtual workloads.
	 * They are used in the contruction of vExclusion conditions used with physical workloads.(server workloads) 
	 */
	Set<String> clusterNodesFullname = new HashSet<String>();
	
	/**
	 * The nativeID longstring from vCenter available in class S-Compartment, with
	 * attribute name SCompartment.CMG.NATIVE_ID.
	 */
	String myCompartmentNativeID = "";
	
	/**
	 * The compartments type field of class S-Compartment, with
	 * attribute name SCompartment.CMG.COMPARTMENT_TYPE.
	 */
	String compartmentType = "";
	
	/**
	 * Constructs an instance with the given container name, the
	 * VCM_WORKLOAD container type and the NORMAL workload type.
	 *
	 * @param name
	 *           The container name.
	 *
	 *           The container name is a container name required.
	 */
	public VsWorkloadDescriptor(String name)
	{
		// Gives a single-name descriptor the VCM_WORKLOAD container type and the NORMAL workload
		// type.
		this(name,VsContainer_t.VCM_WORKLOAD,VsWorkload_t.NORMAL);
	}

	/**
	 * Builds a descriptor with one container type. The name is kept as given unless it is one of
	 * the placeholder names that setFullName expands.
	 */
	public VsWorkloadDescriptor(String name, VsContainer_t containerType, VsWorkload_t workloadType) {
		// These checks run only with assertions enabled. Without them, a null name throws
		// NullPointerException later, when setFullName calls equals on it.
		assert (name != null) : "One must provide a workload name.";
		assert (name.length() > 0) :
            "One must provide a workload name with some data.";

		myIsCapWL = false;
		myIsCapWLwithImportBaseline = false;
				
		// This is a HashSet, so adding a type twice leaves one entry, and a null containerType is
		// stored as a null element.
		myContainerTypeList.add(containerType);
		myWorkloadType	= workloadType;
		myFullName = name;
		
		// Must run after myFullName is assigned, because setFullName reads it. The hostname is
		// still empty here, so the placeholders map to themselves: "vcm-xxx" stays "vcm-xxx" and
		// "OTHER" stays "OTHER" until setHostname supplies a host.
		setFullName();
	}
	
	/**
	 * @param name
	 * @param containerTypeList
	 * @param workloadType
	 */
	public VsWorkloadDescriptor(String name, Collection<VsContainer_t> containerTypeList,
			VsWorkload_t workloadType) {
		assert (name != null) : "One must provide a workload name.";
		assert (name.length() > 0) :
            "One must provide a workload name with some data.";
		assert (containerTypeList != null) :
			"One must provide a non-null container type list.";
		assert (workloadType != null) :
			"One must provide a non-null workload type.";
		
		myIsCapWL = false;

		// Copies the elements, so later changes to the caller's collection do not reach this
		// descriptor, and duplicates collapse in the set.
		myContainerTypeList.addAll(containerTypeList);
		myWorkloadType	= workloadType;
		myFullName = name;
		
		setFullName();		
	}

    /**
     * Sets the full workload name.
     *
     * @param name
     *           The full workload name.
     * <br/>The full workload name is optional.
     */
    public void setName(String name)
    {
        // Re-runs the placeholder expansion against the current hostname. For example, with
        // hostname "h1" and workload type OTHER, setName("OTHER") stores "h1.OTHER", and
        // setName("vcm-xxx") stores "h1".
        setFullName(name);
    }

	/**
	 * Given a possibly null string, convert it to the appropriate VsHostname
	 * object which will be used to store the hostname.
	 *
	 * @param hostname
	 */
	public void setHostname(String hostname)
	{
		// A null string becomes an empty hostname rather than null, so getHostname and hasHost can
		// call methods on the stored object.
		VsHostname newHostname;
		if (hostname != null)
		{
			newHostname = new VsHostname(hostname);
		}
		else
		{
			newHostname = new VsHostname(EMPTY_VALUE);
		}
		setHostname(newHostname);
	}

	/**
	 * Sets the hostname object for this workload.
	 *
	 * @param hostname
	 */
	public void setHostname(VsHostname hostname)
	{
		// Only a non-null hostname re-derives the full name. A null argument clears the hostname
		// to empty but keeps the current full name.
		if (hostname != null)
		{
			myHostname = hostname;
			setFullName();
		}
		else
		{
			myHostname = new VsHostname(EMPTY_VALUE);
		}
		
		// The manager hostname follows the workload hostname only while it still equals
		// EMPTY_HOSTNAME. Once copied, both fields refer to the same object, and later calls leave
		// the manager hostname alone.
		if (myMgrHostname.equals(EMPTY_HOSTNAME)) {
			myMgrHostname = myHostname;
		}
	}

	/**
	 * Given a possibly null string, convert it to the appropriate VsHostname
	 * object which will be used to store the Active Directory hostname.
	 *
	 * @param hostname
	 */
	public void setAdHostname(String hostname)
	{
		VsHostname newHostname;
		if (hostname != null)
		{
			newHostname = new VsHostname(hostname);
		}
		else
		{
			newHostname = new VsHostname(EMPTY_VALUE);
		}
		setAdHostname(newHostname);
	}
	
	/**
	 * Sets the Active Directory hostname object for this workload.
	 *
	 * @param hostname
	 */
	public void setAdHostname(VsHostname hostname)
	{
		// Unlike setHostname, this changes neither the full name nor the manager hostname.
		if (hostname != null)
		{
			myAdHostname = hostname;
		}
		else
		{
			myAdHostname = new VsHostname(EMPTY_VALUE);
		}		
	}
	/**
	 * @param description the workload description
	 */
	public void setDescription(String description)
	{
		// Null is stored as DEFAULT_DESCRIPTION, so getDescription(Locale) and isEquivalent can
		// call equals on the description without a null check.
		myDescription = description;
		if (myDescription == null) {
			myDescription = DEFAULT_DESCRIPTION;
		}
	}

    /**
	 * Adds descriptor attribute information string name/value pairs to the list of attributes.
	 *
	 *
	 * @param type the type of attribute to add
	 * @param value the numeric value, or value to display when there is no numeric value
	 * @param altValue a string containing an alternate value
	 */
	public void addAttribute(VsAttribute_t type, String value,
			String altValue)
	{
		// Attributes are appended with no duplicate check. Adding a WL_APPLICATION_NAME attribute
		// also turns on the apps flag, which replaceAppIds clears again.
		VsMutableAttribute attribute = new VsMutableAttribute(type);
		attribute.setValue(value);
		attribute.setAltValue(altValue);

		myDescriptorList.add(attribute);
		if (VsWorkloadAttribute_t.WL_APPLICATION_NAME == type){
			setWkldHasAdApps(true);
		}
	}

	public String getFullName()
	{
		return myFullName;
	}
	
    /**
     * Whether the workload has applications or not.
     * @return true if AO application is present on this workload else, false.
     */
	public boolean hasApps() {
		return getWkldHasAdApps();
	}
	
	/**
     * Returns the list of AO application Ids installed on workload.
     * @return the application ids, or null if there are none.
     */	
	public String[] getAppIds() {
		// Returns null rather than an empty array when no WL_APPLICATION_NAME attribute exists, so
		// callers must check for null. The ids come back in the order the attributes were added.
		String [] returnAppIds = null;
		Collection<String> myAppIds = new ArrayList<String>();
		
		for ( VsAttribute attribute : myDescriptorList) {
			VsAttribute_t attributeType = attribute.getCategory();
			if (attributeType.equals(VsWorkloadAttribute_t.WL_APPLICATION_NAME) ){
				myAppIds.add(attribute.getAsString());
			}
		}
		if (myAppIds.size() != 0) {
			returnAppIds = myAppIds.toArray(new String[myAppIds.size()]);
		}
		return returnAppIds;
	}
	
	/**
	 * 
     * Replaces the list of AO application Ids, as requested by clients where applications need to be managed on the workload.
     *  The assumption is that the list of AO Apps need to be on this workload is finalized by the client, and the previous list
     *  needs to be updated to reflect this change.
     *  
     * @param newAppIds set of AO application ids to be managed/unmanaged on the workload.
     *
	*/
	public void replaceAppIds(String[] newAppIds) {
		
		// Removal goes through the iterator, because removing from myDescriptorList inside a
		// for-each loop would throw ConcurrentModificationException.
		Iterator <VsAttribute> iter = myDescriptorList.iterator();
		while (iter.hasNext()){
			VsAttribute attribute = iter.next();
			VsAttribute_t attributeType = attribute.getCategory();
			if (attributeType.equals(VsWorkloadAttribute_t.WL_APPLICATION_NAME) ){
				// clear the previously registered AppIds
				
				iter.remove();
			}
		}
		// The flag is cleared before re-adding, so it ends up true only if addAttribute adds at
		// least one new id. A null or empty newAppIds leaves it false.
		setWkldHasAdApps(false);
		
		if (newAppIds != null) {
			// add the new incoming list.
			for (String newAppId : newAppIds){
				addAttribute(VsWorkloadAttribute_t.WL_APPLICATION_NAME, newAppId, "");
			}
		}
		
	}    

	/**
	 * Returns the live set, not a copy. Changes made by the caller alter this descriptor's
	 * container types.
	 */
	public Collection<VsContainer_t> getContainerTypeList()
	{
		return myContainerTypeList;
	}
	
	/**
	 * @return The workload hostname string
	 */
	public String getHostname()
	{
		return myHostname.toString();
	}

	/**
	 * @return The Active Directory hostname string
	 */
	public String getAdHostname()
	{
		return myAdHostname.toString();
	}

	/**
	 * @return The hostname object for the workload.
	 */
	public VsHostname getHostnameObject()
	{
		return myHostname;
	}

	/**
	 * @return The workload manager hostname string
	 */
	public String getMgrHostname()
	{
		return myMgrHostname.toString();
	}

	/**
	 * @return The manager hostname object for the workload.
	 */
	public VsHostname getMgrHostnameObject()
	{
		return myMgrHostname;
	}
	
	/**
	 * Sets the workload manager hostname for this workload.
	 *
	 * @param hostname
	 */
	public void setMgrHostname(VsHostname hostname)
	{
		// A null argument falls back to the current workload hostname object, not to an empty
		// hostname.
		if (hostname != null)
		{
			myMgrHostname = hostname;
		}
		else
		{
			myMgrHostname = myHostname;
		}
	}

	public String getContainer()
	{
		return myFullName;
	}
	
	public String getDescription()
	{
		return myDescription;
	}
	
	public String getDescription(Locale locale)
	{
		// Only the three built-in descriptions are translated. They are recognised by comparing
		// against the English bundle values, so a description the user entered is returned
		// unchanged. ResourceBundle throws MissingResourceException when the bundle or a key
		// cannot be found.
		ResourceBundle bundle = ResourceBundle.getBundle(WORKLOAD_DESCRIPTOR_RESOURCE, locale);
		String retVal;
		if (myDescription.equals(OTHER_DESCRIPTION))
		{
			retVal = bundle.getString("OTHER_DESCRIPTION");
		}
		else if (myDescription.equals(NONVM_DESCRIPTION))
		{
			retVal = bundle.getString("NONVM_DESCRIPTION");
		}
		else if (myDescription.equals(DEFAULT_WORKLOAD_DESCRIPTION))
		{
			retVal = bundle.getString("DEFAULT_WORKLOAD_DESCRIPTION");
		}
		else
		{
			retVal = myDescription;
		}
		return retVal;
	}
	
	/**
	 * Returns a collection of VsAttributes which describe this workload.
	 * Users should use the addAttribute method to add to it.
	 * <br/>
	 * <b>ATTENTION</b>: This collection is unmodifiable.
	 * 
	 *
	 * @return an unmodifiable view of the descriptor attributes.
	 */	
	public Collection<VsAttribute> getDescriptorList()
	{
		// This read-only view is backed by the live list, so attributes added later through
		// addAttribute show up in it.
		return Collections.unmodifiableCollection(myDescriptorList);
	}
	
	/**
	 * @return the SRDPageURL
	 */
	public String getSRDPageURL() {
		return mySRDPageURL;
	}
	
	/**
	 * @param pageURL the SRDPageURL to set
	 */
	public void setSRDPageURL(String pageURL) {
		mySRDPageURL = pageURL;
	}
	/**
	 * @return the Mainframe report information URL
	 */
	public String getReportPageURL() {
		return myReportPageURL;
	}
	/**
	 * @param reportPageURL the MainFrame report page URL
	 */
	public void setReportPageURL(String reportPageURL) {
		myReportPageURL = reportPageURL;
	}
	
	public VsWorkload_t getWorkloadType()
	{
		return myWorkloadType;
	}
	
	public void setWorkloadType(VsWorkload_t myWorkloadType) {
		this.myWorkloadType = myWorkloadType;
	}

	private void setFullName(String name) {
		myFullName = name;
		setFullName();
	}
	
	/**
	 * Expands only the placeholder names. With hostname "h1", "vcm-xxx" becomes "h1", and "OTHER"
	 * on an OTHER-type workload becomes "h1.OTHER". Any other name is left as is. With no
	 * hostname, the current full name serves as the base.
	 */
	private void setFullName() {
		// The name to use when creating a full workload name.
		String nameToUse;
		if (myHostname != null && myHostname.length() > 0)
		{
			nameToUse = myHostname.toString();
		}
		else
		{
			nameToUse = myFullName;
		}
		
		// The "OTHER" rename also requires the workload type to be OTHER.
		if (myFullName.equals(VsWorkload_t.DEFAULT_NAME)) 
		{
			myFullName = buildDefaultName(nameToUse);
		} 
		else if (myFullName.equals(VsWorkload_t.OTHER_NAME) 
				&& getWorkloadType().equals(VsWorkload_t.OTHER)) 
		{
			myFullName = buildOtherName(nameToUse, false);
		}
	}
	
	/**
	 * Indicates whether the workload object has a valid hostname.
	 *
	 * @return True if the container has a hostname, false otherwise.
	 */
	public boolean hasHost()
	{
		// An empty hostname, including one set from null, counts as having no host.
		return (myHostname.length() > 0);
	}

	/**
	 * Clones a workload descriptor.
	 *
	 * @return a cloned object
	 */
	@Override
	public Object clone ()
	{
		VsWorkloadDescriptor clone=this;

		try
		{
			// super.clone copies fields shallowly, so the mutable collections are replaced below.
			// Attributes are cloned one by one. The container-type and node sets become new sets
			// holding the same elements. Hostname objects stay shared with the original.
			clone = (VsWorkloadDescriptor) super.clone();
			clone.myDescriptorList = new ArrayList<VsAttribute>(myDescriptorList.size()); 
			for (VsAttribute attribute : myDescriptorList) 
			{
				clone.myDescriptorList.add((VsAttribute) attribute.clone());
			}
			clone.myContainerTypeList = new HashSet<VsContainer_t>(myContainerTypeList.size());
			clone.myContainerTypeList.addAll(myContainerTypeList);
			
			clone.clusterNodes = new HashSet<String>(clusterNodes);
			clone.clusterNodesFullname = new HashSet<String>(clusterNodesFullname);
		}
		catch (CloneNotSupportedException ex)
		{
			//Should not happen.
		}

		return clone;
	}

	   /**
     * A helper method which takes a hostname and transforms it into the 
     * workload name which will be used to represent the OTHER workload.<br/>
     * <br/>
     * The method does not check for collisions (for example, only
     * one non-OS other workload can exist in a host) so that existence
     * checking is the responsibility of other parties.
     * 
     *
     * @param hostName
     *            A non-null non-empty host name string.
     * @param isVMHostOther
     *            Whether the host is an "OTHER" VM host (not used). 
     * 
     * @return The "other" workload name, which will serve as the full
     * 		workload name for the other workload.
     * @see #buildDefaultName(String)
     */
	public static String buildOtherName(String hostName, boolean isVMHostOther)
	{
		// Trims the hostname first. A host already named "OTHER" is returned unchanged, so the
		// result is never "OTHER.OTHER". For example, " h1 " gives "h1.OTHER".
		assert (hostName != null) : 
		    "One must provide a hostname when generating the other workload name.";
		
		hostName = hostName.trim();
		
		assert (hostName.length() > 0) : 
		    "One must provide a nonempty hostname string when generating the other workload name.";
		
		String otherName;
		// The comparison is case-sensitive, so "other" still yields "other.OTHER".
		if (hostName.equals(VsWorkload_t.OTHER_NAME)) 
		{
			otherName = hostName;
		}
		else
		{
			StringBuffer buffer = new StringBuffer(hostName);
			buffer.append(NAME_SEPARATOR);
			buffer.append(VsWorkload_t.OTHER_NAME);
			otherName = buffer.toString();
		}
		
		return otherName;
	}
	
    /**
     * Builds the OTHER workload name followed by the given suffix.
     * @param hostName
     * @param isVMHostOther
     * @param suffix
     * @return
     */
	
	public static String buildOtherName(String hostName, boolean isVMHostOther, String suffix)
	{
		// Appends the suffix after the OTHER name. For example, hostname "h1" with suffix "2"
		// gives "h1.OTHER.2".
		String otherValue = buildOtherName(hostName, isVMHostOther);
		assert (suffix != null && suffix.length() > 0);
		
		return otherValue + NAME_SEPARATOR + suffix;
	}
	
	/**
     * A helper method which takes a hostname and transforms it into a
     * default workload container name
     * (that is, the workload container name which will be used if
     * no other workload container name is specified.<br/>
     * <br/>
     * The method does not check for collisions (for example, only
     * one non-OS other workload can exist in a host) so that existence
     * checking is the responsibility of other parties.
     * 
     *
     * @param hostName
     * 			the host name or workloadcontainer IP address to use.
     * 
     * @return The default workload name, which will serve as the full
     * 		workload name for the default workload.
     * @see #buildOtherName(String, boolean)
     */
	public static String buildDefaultName(String hostName)
	{
		// The default name is just the trimmed hostname, so " h1 " gives "h1". With assertions
		// off, a null hostname throws NullPointerException at trim.
		assert (hostName != null) : 
		    "One must provide a hostname when generating the default workload name.";
		
		hostName = hostName.trim();
		
		assert (hostName.length() > 0) : 
		    "One must provide a nonempty hostname string when generating the default workload name.";
		
		return hostName;
	}
	
	
	/**
     * Builds the default workload name followed by the given suffix.
     * @param hostName
     * @param suffix
     * @return
     */
	public static String buildDefaultName(String hostName, String suffix)
	{
		// For example, hostname "h1" with suffix "2" gives "h1.2".
		String defaultValue = buildDefaultName(hostName);
		assert (suffix != null && suffix.length() > 0);
		
		return defaultValue + NAME_SEPARATOR + suffix;
	}
	
	/**
	 * @return The workload UUID identification string if any.
	 */
	public String getUUID()
	{
		return myUUID;
	}
	
	/**
	 * @param uuid The workload UUID identification string if any.
	 */
	public void setUUID(String uuid)
	{
		myUUID = uuid;
	}

    
    /**
     * Returns true if this workload is managed by a third party workload manager component.Returns false otherwise.
     * @return boolean indicating whether workload is managed by a third party workload manager component.
     */
    public boolean isManagedByGwlm(){
    	// Decided only by a non-empty SRD page URL. Setting the URL to null or "" makes this
    	// false.
    	return (mySRDPageURL != null && !mySRDPageURL.equals(""));
	}
    
	/**
	 * Set whether we think this should be treated like a capacity
	 * planning workload.
	 *
	 * @param isCapWL true if this is a hint that the workload
	 * will not be used in firm entitlement.
	 *
	 */
	public void setIsCapWL(boolean isCapWL) {
		myIsCapWL = isCapWL;
	}
	
	/**
	 * Returns true if this is a capacity advisor workload object.
	 * This is not a guarantee that the workload is not used for
	 * entitlement, it is just a hint.
	 *
	 * @return true if this is a capacity advisor workload.
	 */
	public boolean isCapWL() {
		return myIsCapWL;
	}

	/**
	 * Set whether we think this is an import baseline.
	 * 
	 * Note: This is transient and is not persisted.
	 *
	 * @param isImport True if this is the baseline to be imported.
	 */
	public void setIsImportBaseline(boolean isImport) {
		myIsCapWLwithImportBaseline = isImport;
	}
	
	/**
	 * Returns true if this is a workload to be imported as a baseline.
	 * 
	 * @return True if this is the baseline workload to import.
	 */
	public boolean isImportBaseline() {
		return myIsCapWLwithImportBaseline;
	}
	
	/**
	 * Add the given container type to the workload type list.
	 * A workload can be of multiple types.
	 *
	 * @param containerType a non-null containerType.
	 *
	 */
	public void addContainerType(VsContainer_t containerType) {
		assert (containerType != null) : "Must add a valid container type to list.";
		
		myContainerTypeList.add(containerType);
	}

	/**
	 * Add the given container type collection to the workload type list.
	 *
	 * @param containerTypeCollection a non-null containerType collection.
	 */
	public void addContainerType(Collection<VsContainer_t> containerTypeCollection) {
		assert (containerTypeCollection != null) : "Must add a valid container type list.";
		
		myContainerTypeList.addAll(containerTypeCollection);
	}

	/**
	 * Whether this workload is of the given container type.
	 *
	 * @param type
	 * @return
	 */
	public boolean containerTypeIsA(VsContainer_t type) {
		return myContainerTypeList.contains(type);
	}
	
	public boolean containerTypeIsOneOf(Collection<VsContainer_t> types)
	{
		// Intersects a copy of the argument with this descriptor's types, leaving both unchanged.
		// An empty argument gives false, and a null one throws NullPointerException in addAll.
		Collection<VsContainer_t> set = new ArrayList<VsContainer_t>();
		set.addAll(types);
		set.retainAll(myContainerTypeList);
		return (!set.isEmpty());
	}
	
	/**
	 * Whether this workload descriptor is equivalent to the given
	 * workload descriptor. This is different from true equality
	 * in that it asks if these descriptors are describing the
	 * same container.
	 * 
	 *
	 * @param otherDescriptor the workload descriptor to compare to.
	 *
	 * @return true if these workload descriptors are similar.
	 */
	public boolean isEquivalent(VsWorkloadDescriptor otherDescriptor) {
		// Fields are compared in order, stopping at the first mismatch. Hostname, AD hostname,
		// URLs, capacity flags and node sets are not compared directly.
		boolean result = true;
		
		if (otherDescriptor == null) {
			result = false;
		} else {
			// Both objects have valid references.
			
			if (otherDescriptor == this) {
				// Turns out they are exactly the same object.
				result = true;
			} else if (! myFullName.equals(otherDescriptor.myFullName)) {
				result = false;
			} else if (! myDescription.equals(otherDescriptor.myDescription)) {
				result = false;
			} else if (! myMgrHostname.equals(otherDescriptor.myMgrHostname)) {
				result = false;
			} else if (! isEquivalentContainerTypeList(otherDescriptor.myContainerTypeList)) {
				result = false;
			} else if (! myWorkloadType.equals(otherDescriptor.myWorkloadType)) {
				result = false;
			} else if (myUUID == null && otherDescriptor.myUUID != null
					|| myUUID != null && otherDescriptor.myUUID == null) {
				result = false;
			} else if (myUUID != null && otherDescriptor.myUUID != null
					&& ! myUUID.equals(otherDescriptor.myUUID)) {
				result = false;
			} else if (this.isManagedByGwlm() != otherDescriptor.isManagedByGwlm()) {
				result = false;
			} else if (this.isDeployed() != otherDescriptor.isDeployed()) {
				result = false;
			} else if (! myDescriptorList.equals(otherDescriptor.myDescriptorList)){
				// List equality depends on order. When it fails, the order-insensitive check
				// decides instead.
				result = this.isDescriptorListEquivalent(otherDescriptor.myDescriptorList);
			}
			if (!result) {
				return result;
			}
			// Cluster membership is checked even when every field above matched. When both
			// workloads are clustered, their cluster and package names must also match.
			if (isClusterWkld() != otherDescriptor.isClusterWkld()) {
					 return false;
			}
			if (isClusterWkld()) {
				if (! otherDescriptor.isClusterWkld()) return false;
				if (!getCluster().equals(otherDescriptor.getCluster())) { return false; }
				if (!getPackage().equals(otherDescriptor.getPackage())) { return false; }
			}
		}

		return result;
	}
	
	
	/**
	 * Remove the given container type from the workload type list.
	 *
	 * @param type
	 */
	public void removeType(VsContainer_t type) {
		myContainerTypeList.remove(type);
	}

	/**
	 * In the unlikely event that the host we are working with
	 * is an "OTHER" host.
	 * @return the boolean
	 */
	public boolean isVMHostOther() {
		return myVmHostOther;
	}

	/**
	 * Sets the boolean
	 * @param isVmHostOther the boolean to set
	 */
	public void setIsVmHostOTHER(boolean isVmHostOther) {
		myVmHostOther = isVmHostOther;
	}
	
    
	/**Sets the cluster and package for the workload and assumes this is a
	 * clustered workload.
	 *
	 * @param cluster Name of the cluster to make this workload a member of.
	 * @param pkg The name of the package this workload is responsible for.
	 *
	 */
	public void setClusterAndPackage(String cluster, String pkg) {
		// default values for new arguments.
		if (cluster == null) {
			// Null becomes empty, so getCluster and getPackage never return null here. The
			// both-or-neither rule is enforced only with assertions on, but isClusterWkld requires
			// both names anyway.
			cluster = EMPTY_VALUE;
		}
		if (pkg == null) {
			pkg = EMPTY_VALUE;
		}
		
		// ensure that both cluster and package are filled in or that neither
		// is filled in.
		assert (
				(EMPTY_VALUE.equals(cluster) && EMPTY_VALUE.equals(pkg))
				|| (!EMPTY_VALUE.equals(cluster) && !EMPTY_VALUE.equals(pkg)) 
				): "Cluster("+cluster+") and Package("+pkg+") must both be empty or neither is empty.";
		
		
		assignedCluster = cluster;
		associatedPackage = pkg;
	}
	
	/**
	 * Indicates whether this is a clustered workload.
	 *
	 * @return True if this workload is associated to a cluster.
	 */
	public boolean isClusterWkld() {
		// Both names must be non-empty. A cluster name without a package name, or the reverse,
		// counts as not clustered.
		boolean hasCluster = assignedCluster != null && assignedCluster.length() > 0;
		boolean hasPackage = associatedPackage != null && associatedPackage.length() > 0;
		
		return (hasCluster && hasPackage);
	}
	
	/**
	 * The name of the cluster to which this workload belongs.
	 * @return "" in the case that this workload is not currently joined to a cluster.
	 */
	public String getCluster() {
		return assignedCluster;
	}
	
	/**
	 * The name of the package associated to this clustered workload.
	 * @return "" in the case that this workload is not clustered.
	 */
	public String getPackage() {
		return associatedPackage;
	}
	
	public boolean isNonOS() {
		// Throws NullPointerException if setWorkloadType was given null.
		return myWorkloadType.equals(VsWorkload_t.NON_OS);
	}
	
	/**
	 * If the container represents an Advisor Environment Application Dameon and hence hosts applications or not
	 * @param hasAdApps
	 */
	public void setWkldHasAdApps(boolean hasAdApps){
		wkldHasAdApps = hasAdApps;
	}

	/**
	 * Whether the container represents an Advisor Environment Application Daemon and hence hosts applications.
	 * @return
	 */
	public boolean getWkldHasAdApps(){
		return wkldHasAdApps;
	}

    /**
     * Indicates whether workload compatibility checks using application versions should be bypassed.
     * @param ignoreAppVersions true if application version checks should be bypassed.
     */
	public void setIgnoreAppVersions(boolean ignoreAppVersions){
		wkldIgnoresAppVersions = ignoreAppVersions;
	}
	
    /**
     * Indicates whether workload compatibility checks using application versions should be bypassed.
     * @return true if application version checks should be bypassed.
     */

	public boolean getIgnoreAppVersions(){
		return wkldIgnoresAppVersions;
	}	

	/**
	 * @param nodeList the list of virtual workloads with the same
	 * Service Guard package.
	 */
	public void setSGNodes(Collection<String> nodeList) {
		assert (nodeList != null);
		// Copies into the existing set instead of keeping the caller's collection, so getSGNodes
		// keeps returning the same live set, and duplicates collapse.
		clusterNodes.clear();
		clusterNodes.addAll(nodeList);
	}
	
	/**
	 * @return the list of virtual workloads with the same
	 * Service Guard package.
	 */
	public Collection<String> getSGNodes() {
		return clusterNodes;
	}   

	/**
	 * @param nodeList the list of workloads with the same
	 * Service Guard package.
	 */
	public void setSGNodesFullname(Collection<String> nodeList) {
		assert (nodeList != null);
		clusterNodesFullname.clear();
		clusterNodesFullname.addAll(nodeList);
	}
	
	/**
	 * @return the list of workloads with the same
	 * Service Guard package.
	 */
	public Collection<String> getSGNodesFullname() {
		return clusterNodesFullname;
	}  
	
	public boolean isDescriptorListEquivalent(Collection<VsAttribute> other){
		boolean result = true;
		
		// Sizes must match. Then each attribute here must equal some attribute in other. Matches
		// are not consumed, so a repeated attribute can match the same element twice. Two empty
		// lists are equivalent.
		if (myDescriptorList.size() != other.size()) {
			return false;
		}
    		
		for (VsAttribute attribute : myDescriptorList) {
			result = false;
			for (VsAttribute otherAttribute : other) {
				if (attribute.equals(otherAttribute)) {
				    result = true;
				    break; 
				}
			}
			if (result == false) { break; } 
		}
		
		return result;
	}
	
	/**
     * Check for equality or equivalence of container types. This method serves to highlight the fact that Workload 
     * entities retrieved from vMan & WkldCntr entities retrieved from vAdvisor should be treated as having equal
     * container type. This is true because they represent the same Entity in the CMG.
     * @param other
     * @return  true if equal or vman equivalent type, else false.
     */
	public boolean isEquivalentContainerTypeList(Set<VsContainer_t> other) {
	    // True when both sides contain VCM_WORKLOAD, or both contain the same type from the vMan
	    // equivalence list. Other shared types do not count, and two empty sets give false.
	    boolean result = false;
	    // This is sufficient since officially, a workload can have only one container type. Although 
	    // container audit data has been found to contain 2 (VCM_HOST + VCM_WORKLOAD || VCM_CONTAINER + VCM_WORKLOAD);
	    
	    if (myContainerTypeList.contains(VsContainer_t.VCM_WORKLOAD)
	            && other.contains(VsContainer_t.VCM_WORKLOAD)) {
	        result = true;

	    } else {
	        // Handles the case or cases where the container types differ for the vman and vadvisor objects.
	        Collection<VsContainer_t> containerTypes = 
	                VsVcmGwlmContainerTypeMap.getVmanEquivalentTypes();

	        for (VsContainer_t containerType : containerTypes) {
	            if (myContainerTypeList.contains(containerType)
	                    && other.contains(containerType)) {
	                result = true;
	                break;
	            }
	        }
	    }

	    return result;
	}
	
	public boolean isDeployed() {
		return isDeployed;
	}
	
	public void setDeployed(boolean deployed) {
		isDeployed = deployed;
	}


	/**
	 * 
	 * @return The compartmentNativeID for this workload (compartmentType + compartmentNativeID),
	 * or empty string if not set.
	 */
	public String getCompartmentNativeID(){
		String type = getCompartmentType();
		String id = myCompartmentNativeID;
		// Both parts must be non-empty. For example, type "VM" and id "42" give "VM_42". If either
		// part is missing, the result is "".
		if (type == null || id == null || type.length() < 1 || id.length() < 1) {
			return "";
		}
		return type + "_" + id;
	}

	/**
	 * 
	 * @param compartmentNativeID A non-unique ID for this workload, usually defined by the container manager class.
	 */
	public void setCompartmentNativeID(String compartmentNativeID) {
		myCompartmentNativeID = compartmentNativeID;
	}

	/**
	 * 
	 * @return The compartment type, in upper case, or empty string if not set.
	 */
	public String getCompartmentType() {
		return compartmentType;
	}
	
	/**
	 * 
	 * @param compartmentType The compartment type; stored in upper case.
	 */
	public void setCompartmentType(String compartmentType) {
		if (compartmentType != null) {
			// Stored upper-cased using the default locale, so the prefix built by
			// getCompartmentNativeID is always upper case.
			this.compartmentType = compartmentType.toUpperCase();
		} else {
			this.compartmentType = "";
		}
	}
	
}
