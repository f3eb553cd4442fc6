package com.hp.vse.model;

import com.hp.vse.datamgr.VsGlobalObjFactory;
import com.hp.vse.exception.VsHpsimLicenseException;
import com.hp.vse.util.VsGUID;
import com.hp.vse.util.VsPlatformId_t;
import com.hp.vse.util.log.VsLog;
import com.hp.vse.util.prop.VsServerCachedProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents a server/instance.
 */
public class VsContainer
  implements Cloneable, VsObject
{
  public static final float INVALID_PERFORMANCE_INDEX = -1.0f;
  public static final long  INVALID_PERFORMANCE_INDEX_DATE = -1;

  private static final VsLog LOG = VsLog.getInstance(VsContainer.class);

  private VsContainerAttributeSet myAttributeSet = new VsContainerAttributeSet();

  private VsContainerID myID;
  private String myGUID;
  private boolean generatedGUID = false;
  
  private boolean myIsCapModified = false;
  private boolean myIsEnabled = true; // whether or not it's enabled in VC terms

  /**
   * This is a synchronized set because merge() clears and refills it while other threads may read
   * it. clone() builds a new one so copies never share it.
   */
  private Set<VsContainer_t> myTypes = Collections.synchronizedSet( new HashSet<VsContainer_t>() );
  private Set<String> myIpAddresses = new HashSet<String>();

  /**
   * isBCSNode() needs SERVER plus at least one of these types.
   */
  private static final List<VsContainer_t> bcsSubTypes = Arrays.asList( 
      VsContainer_t.HP9000, VsContainer_t.HPINTEGRITY, VsContainer_t.VPAR, 
      VsContainer_t.NPAR, VsContainer_t.HPVMHOST, VsContainer_t.HPVMGUEST );

  /** VM guest types that cannot be used to host any other workloads.
   */
  private static final Set<VsContainer_t> VM_TYPES_THAT_CANNOT_HOST_WORKLOADS = new HashSet<VsContainer_t>( 
      Arrays.asList( 
          VsContainer_t.VMESXGUEST, 
          VsContainer_t.VMGSXGUEST,
          VsContainer_t.MSVSGUEST,
          VsContainer_t.MSHYPERV_GUEST,
          VsContainer_t.XENGUEST,
          VsContainer_t.CITRIX_XEN_GUEST ) );

  private static final List<VsPlatformId_t> supportedOSList = Arrays.asList(
      VsPlatformId_t.HPUX, VsPlatformId_t.LINUX, VsPlatformId_t.WINDOWS,
      VsPlatformId_t.OPEN_VMS);

  private static final List<VsPlatformId_t> thirdpartyOSList = Arrays.asList(
      VsPlatformId_t.SOLARIS, VsPlatformId_t.AIX);

  public static final int SG_UNCOLLECTED = 1;
  public static final int SG_SUPPORTED = 2;
  public static final int SG_NOT_SUPPORTED = 3;
  private boolean myIsSshValid = true;
  private int supportsSg = SG_UNCOLLECTED;
  private String srdPageUrl = "";
  private boolean myCMS;
  private GregorianCalendar lastHwmCollection ;
  
  private static final Collection<VsContainer_t> ourLeafContainerTypes;
  static {
    Collection<VsContainer_t> tmpLeafContainerTypes = new ArrayList<VsContainer_t>();
    tmpLeafContainerTypes.add(VsContainer_t.NPAR);
    tmpLeafContainerTypes.add(VsContainer_t.SERVER);
    tmpLeafContainerTypes.add(VsContainer_t.VPAR);
    tmpLeafContainerTypes.add(VsContainer_t.HPVMGUEST);
    tmpLeafContainerTypes.add(VsContainer_t.PSET);
    tmpLeafContainerTypes.add(VsContainer_t.OVPA);
    tmpLeafContainerTypes.add(VsContainer_t.HPVMHOST);
    tmpLeafContainerTypes.add(VsContainer_t.FSS);
    tmpLeafContainerTypes.add(VsContainer_t.VCM_WORKLOAD);
    ourLeafContainerTypes = Collections.unmodifiableCollection( tmpLeafContainerTypes );    
  }

  /**
   * Every container built through this constructor gets a generated GUID and is flagged as such.
   * The GUID-taking constructor does not chain here, so it does not generate one first and then
   * overwrite it.
   */
  private VsContainer(String name) {
    myID = new VsContainerID(name);
    useGeneratedGUID();
    myAttributeSet.initialize();
  }

  /**
   * A range of possible constructors for this class, only requiring the paramenters
   * that are really needed.
   * @param name
   * @param type
   */
  public VsContainer(String name, VsContainer_t type)
  {
    this(name);
    if (type != null) {
      myTypes.add(type);
    }
  }

  public VsContainer(String name, Collection<VsContainer_t> types)
  {
    this(name);
    if (types != null) {
      myTypes.addAll(types);
    }
  }

  /**
   * The GUID is set after the types. A null or blank guid falls back to a generated one.
   */
  public VsContainer(String name, String guid, Collection<VsContainer_t> types)
  {
    myID = new VsContainerID(name);
    myAttributeSet.initialize();
    
    if (types != null) {
      myTypes.addAll(types);
    }
    setGUID(guid);
  }

  public VsContainer(String name, String guid, VsContainer_t type)
  {
    this(name, guid, toCollection(type));
  }

  private static Collection<VsContainer_t> toCollection(VsContainer_t type) {
    Collection<VsContainer_t> types = new ArrayList<VsContainer_t>(1);
    types.add(type);
    return types;
  }

  public Collection<VsContainer_t> getTypes()
  {
    return myTypes;
  }

  /**
   * @return True if VsContainer_t is of the supplied type
   */
  public boolean isA(VsContainer_t type)
  {
    return myTypes.contains(type);
  }

  /**
   * Return true if any of the supplied types match one of the existing types.
   */
  public boolean isOneOf(Collection<VsContainer_t> types) {
    // The copy keeps retainAll from changing the caller's collection. An empty collection, or one
    // with no type in common, gives false.
    Collection<VsContainer_t> set = new ArrayList<VsContainer_t>();
    set.addAll(types);
    set.retainAll(myTypes);  
    return !set.isEmpty();
  }

  public void addType(VsContainer_t type)
  {
    if (type != null) {
      myTypes.add(type);
    }
  }

  public void rmType(VsContainer_t type)
  {
    myTypes.remove(type);
  }

  public void addAllTypes(final Collection<VsContainer_t> types)
  {
    myTypes.addAll(types);
  }

  public String getId() {
    return myID.getName();
  }

  protected void setName(String hostName)
  {
    myID.setName(hostName);
  }

  public String getName() {
    return myID.getName();
  }

  public VsHostname getNameObject() {
    return myID.getNameObject();
  }
  
  /**
   * @param hostName
   */
  public void setHostname(String hostName) {
    myID.setHostname(hostName);
  }

  /**
   * @return the original host name for VCM workloads, FSS and PSET containers,
   *         otherwise myID.getHostname
   */
  public String getHostname()
  {
    // For these three types this returns the original host name. Use getSysHostname() for the ID's
    // host name regardless of type.
    if (isA(VsContainer_t.VCM_WORKLOAD) || isA(VsContainer_t.FSS) || isA(VsContainer_t.PSET)){
      return myID.getHostnameObject().getOriginalName();
    }else {
      return myID.getHostname();
    }
  }

  public VsHostname getHostnameObject() {
    return myID.getHostnameObject();
  }
  
  /**
   * Returns the host name of the container ID regardless of the container type.
   * @return
   */
  public String getSysHostname() {
    return myID.getHostname();
  }

  private void setGUID(String guid) {
    // Whitespace-only counts as missing. Setting a supplied GUID never clears generatedGUID, so
    // after a merge the flag reflects this container's history, not the other's.
    if ( guid == null || guid.trim().equals( "" ) ) {
      useGeneratedGUID();
    }
    else {
      myGUID = guid;
    }
  }

  private void useGeneratedGUID() {
    myGUID = VsGUID.getGUID();
    generatedGUID = true;
  }

  public String getGUID()
  {
    return myGUID;
  }
  
  public boolean hasGeneratedGUID() {
    return generatedGUID;
  }

  public String getUniqueIdentifier() {
    VsAttribute attr = myAttributeSet.getAttribute(VsContainerAttribute_t.UNIQUEIDENTIFIER);
    // A missing attribute yields "" rather than null.
    if (null == attr) {
      return "";
    }
    return attr.getAsString("");
  }
  
  public VsInet getAddress()
  {
    return myID.getIPAddress();
  }

  public void setAddress(final VsInet address)
  {
    myID.setIPAddress(address);
  }

  public boolean isEnabled() {
    return myIsEnabled;
  }
  public void setIsEnabled(boolean enabled) {
    this.myIsEnabled = enabled;
  }
    
  /**
   * @param s  The list of IP addresses associated with this container
   */
  public void setIpAddresses(Set<String> s) {
    // The set is stored as given, not copied. After merge() both containers hold the same set.
    myIpAddresses = s;
  }
    
  public Set<String> getIpAddresses() {
    return myIpAddresses;
  }
  
  public String getVMUUID() {
    // Non-guests always get null here.
    if ( isA( VsContainer_t.HPVMGUEST ) ) {
      VsAttribute attribute = getAttribute( VsContainerAttribute_t.HPVM_UUID );
      return attribute.getAsString();
    }
    else {
      return null;
    }
  }

  public String getVMHost() {
    if ( isA( VsContainer_t.HPVMGUEST ) ) {
      VsAttribute attribute = getAttribute( VsContainerAttribute_t.HPVM_HOST );
      return attribute.getAsString();
    }
    else {
      return null;
    }
  }

  public VsContainerAttributeSet getAttributeSet() {
    return myAttributeSet;
  }

  public void setAttributeSet(VsContainerAttributeSet set) {
    myAttributeSet = set;
  }

  public VsAttribute getAttribute(VsAttribute_t key) {
    return myAttributeSet.getAttribute(key);
  }

  /**
   * @return True if container is of one of the pre-defined ourLeafContainerTypes types
   */
  public boolean isLeafWorkloadCapable()
  {
    return isOneOf( ourLeafContainerTypes );
  }
  
  /**
   * Collects the attributes that have a composition strategy.
   */
  public VsCompositeAttributeSet getUtilization()  {
    VsCompositeAttributeSet attributeSet = new VsCompositeAttributeSet();
    for ( VsAttribute attribute : myAttributeSet.getAttributeList() ) {
      // Only attributes whose category defines a composition strategy are included.
      if ( attribute.getCategory().getCompositionStrategy() != null ) {
        attributeSet.put( attribute );
      }
    }
    return attributeSet;
  }

  public boolean isLicensedFor(VsLicenseAttribute_t licenseType)
  {
    LOG.enter();
    //If we aren't supposed to be licensing this, then
    // we will assume it's licensed so the state will
    // not be reported
    boolean result = false;
    // For BCS licensing, only servers will be licensed.
    if (!isLicenseable()) {
      LOG.debug("VsContainer.isLicensedFor() returning true due to subtype: " + getName() );
      LOG.exit();
      return true;
    }
    try{
      // A license-manager exception leaves the result false.
      result = VsGlobalObjFactory.getLicenseManager().isLicensed(this, licenseType);
    } catch (VsHpsimLicenseException e){
      LOG.log("Caught exception from license manager: " + e.getLocalizedMessage() );
    }
    LOG.debug("VsContainer.isLicensedFor() returning result: " + result );
    LOG.exit();
    return result;
  }

  public boolean isLicenseable ()
  {
    // Only SERVER containers in HPSIM mode are licensed, and never vPar monitors or logical
    // servers.
    return      isA (VsContainer_t.SERVER) 
             && VsServerCachedProperties.isHpsim () 
             && !isA(VsContainer_t.VPARMON) 
             && !isA(VsContainer_t.LOGICAL_SERVER);
  }

  /**
   * @param isModified  The flag indicating that the cap file has been modified.
   */
  public void setIsCapModified(boolean isModified){
    myIsCapModified = isModified;
  }
  
  public boolean isCapModified() {
    return myIsCapModified;
  }
  
  public void setIsSshValid(boolean isSshValid) {
    myIsSshValid = isSshValid;
  }

  public boolean isSshValid()
  {
    return myIsSshValid;
  }

  /**
   * Assume the values of the container that is passed in.
   * @param cont The cont to copy from.
   */
  public void assume(VsContainer cont) {
    merge(cont);
  }

  public boolean merge(VsContainer cont) {
    // Merging with itself returns false. Any other merge returns true, even when nothing differed.
    // A null argument fails at getClass().
    if (this == cont) {
      return false;
    }

    // The runtime classes must match exactly. A subclass is rejected.
    if (getClass() != cont.getClass()) {
      throw new ClassCastException();
    }

    /*
     * Copy over the contents
     */
    synchronized (this) {
      setAddress(cont.getAddress()); // TODO: Need to detect if this is modified, and set the modified flag.
      setIpAddresses(cont.getIpAddresses()); // TODO: Need to detect if this is modified, and set the modified flag.
      setName(cont.getName());
      // For VCM workloads, FSS and PSET, cont.getHostname() yields the original name, not the ID's
      // host name.
      setHostname(cont.getHostname()); // TODO: Need to detect if this is modified, and set the modified flag.
      setGUID(cont.getGUID());
      setIsSshValid(cont.isSshValid());
      setIsCMS(cont.isCMS());
      setIsEnabled(cont.isEnabled());
      
      VsMutableAttributeSet thisSet = new VsMutableAttributeSet (getAttributeSet ());
      thisSet.add(cont.getAttributeSet());

      // Type checks here and at the SRD step use this container's old types, because the types are
      // copied last.
      if ( isA( VsContainer_t.VCDOMAIN ) ) {
        // These two are put unconditionally, so for VC domains the other container's values win,
        // even null or empty ones.
        thisSet.put( cont.getAttribute( VsContainerAttribute_t.VCDOMAINGROUP ) );
        thisSet.put( cont.getAttribute( VsContainerAttribute_t.VCDOMAINGROUPID ) );
      }
      
      // drop VIRTUAL_SERIAL_NUMBER when the other container has none
      VsAttribute currentLogSN = thisSet.getAttribute(VsContainerAttribute_t.VIRTUAL_SERIAL_NUMBER);
      
      // The serial number is cleared only when this side has a non-empty one and the other side
      // has none or an empty one.
      if (currentLogSN != null && ! "".equals(currentLogSN.getAsString(""))){
        VsAttribute newLogSN = cont.getAttribute(VsContainerAttribute_t.VIRTUAL_SERIAL_NUMBER);
        if (newLogSN == null || "".equals(newLogSN.getAsString(""))){
          thisSet.getMap().remove(VsContainerAttribute_t.VIRTUAL_SERIAL_NUMBER);
        }
      }

      // drop VIRTUAL_UUID when the other container has none
      VsAttribute currentLogUUID = thisSet.getAttribute(VsContainerAttribute_t.VIRTUAL_UUID);

      // Same rule as the serial number: a non-empty UUID here is dropped when the other side lacks
      // one.
      if (currentLogUUID != null && ! "".equals(currentLogUUID.getAsString(""))){
        VsAttribute newLogUUID = cont.getAttribute(VsContainerAttribute_t.VIRTUAL_UUID);
        if (newLogUUID == null || "".equals(newLogUUID.getAsString(""))){
          thisSet.getMap().remove(VsContainerAttribute_t.VIRTUAL_UUID);
        }
      }      
      Collection<VsContainer_t> typeList = cont.getTypes();
      // An empty type set on the other side leaves this container's types untouched.
      if (typeList.size() > 0) {
        // Both SRD flags must be read before the clear below, which empties the live type set.
        boolean isSrdContainer = isA(VsContainer_t.SRDCONTAINER);
        boolean otherIsSrdContainer = cont.isA(VsContainer_t.SRDCONTAINER);
        // This is the live myTypes set, so it is modified in place, under the set's own lock,
        // which its readers take too.
        Collection<VsContainer_t> oldTypeList = getTypes();
        synchronized (oldTypeList) {
          oldTypeList.clear();
          oldTypeList.addAll(typeList);
          // if new one has no srd type and old one has, keep srd type.
          if (isSrdContainer && (!otherIsSrdContainer)){
            oldTypeList.add(VsContainer_t.SRDCONTAINER);          
          }
        }
      }
    }

    return true;
  }

  /**
   * Containers are equal when their GUIDs are equal.
   */
  @Override
  public boolean equals(final Object obj) {
    // Equality and hashCode depend only on the GUID. Since merge() can replace the GUID, a
    // container should not be merged while stored in a hash-based collection.
    boolean result = false; // assume not equal

    // If the other object is not null and is of the same type
    //   then compare the parts.

    if ((obj != null) && (obj instanceof VsContainer)) {
      VsContainer specifiedObject = (VsContainer) obj;

      // Compare Instance Name
      result = myGUID.equals(specifiedObject.getGUID());
    }

    return result;
  }

  /**
   * Returns a copy of the VsContainer with its own ID, attribute set and type set.
   * @return A copy of the object.
   */
  @Override
  public Object clone()
  {
    // If cloning fails, this same instance is returned, not a copy.
    VsContainer copy = this;

    synchronized (this) {
      try {
        copy = (VsContainer) super.clone();
        copy.myID = (VsContainerID) myID.clone();
        copy.myAttributeSet = (VsContainerAttributeSet)myAttributeSet.clone ();
        // The ID, attributes and types are copied. The IP address set and the last HWM collection
        // time are still shared with the original.
        copy.myTypes = Collections.synchronizedSet( new HashSet<VsContainer_t>() );
        copy.myTypes.addAll(myTypes);
      }
      catch (CloneNotSupportedException e) {
        LOG.exception( e );
      }
    }
    return copy;
  }

  @Override
  public int hashCode() {
    return myGUID.hashCode();
  }

  public String dump()
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "[\n Container attributes for " );
    buf.append( myID.getName() );
    buf.append( getAttributeSet().dump() );
    buf.append( "\n]" );
    return buf.toString();
  }

  /**
   * Return true if the container is a server with OS installed and is part of supportedOSList.
   * vPar monitors and logical servers never have an OS.
   * @return
   */
  public boolean hasOS() {
    // vPar monitors and logical servers are excluded before the SERVER check because they may also
    // carry the SERVER type.
    if (isA(VsContainer_t.VPARMON)) {
      return false;
    }
    if (isA(VsContainer_t.LOGICAL_SERVER)){
      return false;
    }
    
    if (isA(VsContainer_t.SERVER)) {
      return supportedOSList.contains(getOSType());
    }
    return false;
  }

  public boolean canCollectUtilization() {
    // In SMH mode, HPVM guests need only be enabled and addressed. All others also need a
    // supported OS.
    if (VsServerCachedProperties.isSmh() && isA(VsContainer_t.HPVMGUEST)) {
      return isEnabled() && getAddress() != null;
    }
    return isEnabled() && hasOS() && getAddress() != null;
  }

  /**
   * Workload capable containers are non VM guest, non VM host, non windows/linux/OpenVMS,
   * non third party OS containers that can collect utilization.
   * @return
   */
  public boolean canHostWorkload(){
      // Windows, Linux and OpenVMS count as supported OSes for utilization, yet they are excluded
      // from hosting workloads here.
      return !isOneOf(VM_TYPES_THAT_CANNOT_HOST_WORKLOADS) 
          && canCollectUtilization() 
          && !is3rdPartyOS() 
          && !isWindows() 
          && !isLinux()
          && !isOpenVms()
          && !VsContainer_t.isVmHost(getTypes());
  }
  
  public void removeType( VsContainer_t type ) {
    myTypes.remove( type );
  }

  /**
   * whether the OS is windows.
   *
   * @return whether the OS is windows.
   */
  public boolean isWindows() {
    return isOs( VsPlatformId_t.WINDOWS.toString() );
  }

  /**
   * whether the OS is linux.
   *
   * @return whether the OS is linux.
   */
  public boolean isLinux() {
    return isOs( VsPlatformId_t.LINUX.toString() );
  }

  /**
   * whether the OS is OpenVms.
   *
   * @return whether the OS is OpenVms.
   */
  public boolean isOpenVms() {
    return isOs(VsPlatformId_t.OPEN_VMS.toString());
  }
  
  /**
   * Whether the OS type attribute matches the given OS name, ignoring case.
   *
   * @param hpsimOsName - the platform name to compare with.
   * @return whether the OS is the given OS.
   */
  private boolean isOs( String hpsimOsName ) {
    VsAttribute attr = myAttributeSet.getAttribute( VsContainerAttribute_t.OS_TYPE );
    String os = ( attr != null ) ? attr.getAsString() : null;
    if( null == os ) {
      return false;
    }
    // The comparison ignores case against the platform enum's string form. A missing OS_TYPE
    // attribute or a null OS string gives false.
    return os.equalsIgnoreCase(hpsimOsName);
  }
  
  public boolean is3rdPartyOS() {
    return thirdpartyOSList.contains(getOSType());
  }

  public int getSupportsSg(){
    return supportsSg;
  }

  public void setSupportsSg(int supportsSg){
    this.supportsSg = supportsSg;
  }
  
  public VsPlatformId_t getOSType() {
    VsPlatformId_t osType;
    VsAttribute attr = myAttributeSet.getAttribute(VsContainerAttribute_t.OS_TYPE);
    String osname;
    if (attr != null) {
      osname = attr.getAsString();
    } else {
      osname = null;
    }
    // A missing OS_TYPE attribute passes null to getInstance.
    osType = VsPlatformId_t.getInstance(osname);
    return osType;
  }
  /**
   * @param srdPageUrl
   */
  public synchronized void addSRDType(String srdPageUrl){
      // Synchronized on this, the same lock merge() holds while it replaces the type set.
      this.addType(VsContainer_t.SRDCONTAINER);
      this.srdPageUrl = srdPageUrl;
  }
    
  public synchronized void removeSRDType(){
      this.removeType(VsContainer_t.SRDCONTAINER);
      this.srdPageUrl = "";
  }
    
  public synchronized String getSRDPageURL(){
      return srdPageUrl;
  }
  
  public boolean isBCSNode() {
    LOG.visit();
    return (isA(VsContainer_t.SERVER) && isOneOf(bcsSubTypes));
  }

  public boolean isCMS() {
    return myCMS;
  }

  public void setIsCMS( boolean flag ) {
    myCMS = flag;
  }

  public GregorianCalendar getLastHwmCollection() {
    return lastHwmCollection;
  }
    
  public void setLastHwmCollection( GregorianCalendar lastHwmCollection ) {
    this.lastHwmCollection = lastHwmCollection;
  }

  /**
   * A container with the SRDCONTAINER type is managed by gWLM.
   * @return
   */
  public boolean isManagedByGwlm(){
    return isA(VsContainer_t.SRDCONTAINER);
  }

  
  /**
   * @return serial number, or null if there is none
   */
  public String getSerialNumber ()
  {
    VsAttribute attr = getAttribute(VsContainerAttribute_t.SERIAL_NUMBER);
    //return null by default 
    if (attr != null) {
      return attr.getAsString ();
    }  
    return null; 
  }
  
  /**
   * BCS nodes are licensed by container name, other systems by serial number.
   * @return
   */
  public String getLicenseID(){
    // The serial number may be null, so non-BCS containers can have a null license ID.
    String licenseID;
    if (isBCSNode()){
      licenseID = getName();
    }else{
      licenseID = getSerialNumber();
    }
    return licenseID;
  }
}
