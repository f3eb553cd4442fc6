package com.hp.vse.model;

import com.hp.vse.util.vsenum.VsBasicEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Set of container kinds. Each constant registers itself by name in allTypes and joins the
 * category collections picked by its CollectionType, so every membership test below depends only
 * on the constructor arguments.
 */
public class VsContainer_t extends VsBasicEnum {
   private final static String CONTAINER_TYPE_PREFIX = "ContainerType.";

   public static final String CONTAINER_RESOURCES = "com.hp.vse.model.ContainerResource";
    
   private final String myName;
   /**
    * Must stay declared above the constants. Static fields initialize in source order, and the
    * constructor writes into this map and the collections below. If they were declared after the
    * constants, they would still be null and class initialization would fail with a
    * NullPointerException.
    */
   private static HashMap<String,VsContainer_t> allTypes = new HashMap<String,VsContainer_t>();
   
   /**
    * Keep this value stable so previously serialized instances still deserialize.
    */
   static final long serialVersionUID = -7031346738725126931L;
   
   //--------------------------------------------------------------------------
   //                Private Constructors
   //--------------------------------------------------------------------------
   public enum CollectionType {
      /**
       * Decides which category collections a constant joins; see the constructor switch.
       */
      NONE, RPAR, HPVM_HOST, HPVM_GUEST, GROUP, VMM_HOST, VMM_GUEST, GENERIC_VMHOST, GENERIC_VMGUEST
   };
   public static final Collection<VsContainer_t> RPAR_COLLECTION = new ArrayList<VsContainer_t>();
   public static final Collection<VsContainer_t> VMHOST_COLLECTION = new ArrayList<VsContainer_t>();
   public static final Collection<VsContainer_t> VMGUEST_COLLECTION = new ArrayList<VsContainer_t>();
   public static final Collection<VsContainer_t> GROUP_COLLECTION = new ArrayList<VsContainer_t>();
   public static final Collection<VsContainer_t> VMM_MANAGED_TYPES = new ArrayList<VsContainer_t>();
   public static final Collection<VsContainer_t> VMM_VMHOST_COLLECTION = new ArrayList<VsContainer_t>();
   public static final Collection<VsContainer_t> VMM_VMGUEST_COLLECTION = new ArrayList<VsContainer_t>();
   /**
    * Holds the HPVM and VMM host and guest types. The generic VMHOST and VMGUEST count as VM host
    * and guest but are not in this collection.
    */
   public static final Collection<VsContainer_t> VM_KNOWNTYPE_COLLECTION = new ArrayList<VsContainer_t>();

   private VsContainer_t (String name, CollectionType type) {
      super(name);
      // With assertions disabled, a null type reaches the switch and throws NullPointerException
      // there instead.
      assert(type != null) : "Internal Error: type cannot be null.";
      myName = name;
      // A later constant with the same name would replace an earlier one here, and getType would
      // then return only the later one.
      allTypes.put(name, this);

      // One case can add to several collections. For example, VMESXHOST joins VMHOST_COLLECTION,
      // VMM_VMHOST_COLLECTION, VM_KNOWNTYPE_COLLECTION and VMM_MANAGED_TYPES.
      switch (type) {
      case NONE:                                      break;
      case RPAR:         RPAR_COLLECTION.add(this);   break;
      case HPVM_HOST:    VMHOST_COLLECTION.add(this);
                         VM_KNOWNTYPE_COLLECTION.add(this);                         
                                                      break;
      case HPVM_GUEST:   VMGUEST_COLLECTION.add(this);
                         VM_KNOWNTYPE_COLLECTION.add(this);
                                                      break;
      case GENERIC_VMGUEST:
                         VMGUEST_COLLECTION.add(this);
                                                      break;
      case GENERIC_VMHOST:
                         VMHOST_COLLECTION.add(this);
                                                      break;
      case GROUP:        GROUP_COLLECTION.add(this);  break;
      case VMM_HOST:     VMHOST_COLLECTION.add(this);
                         VMM_VMHOST_COLLECTION.add(this);
                         VM_KNOWNTYPE_COLLECTION.add(this);
                         VMM_MANAGED_TYPES.add(this);
                                                      break;
      case VMM_GUEST:    VMGUEST_COLLECTION.add(this);
                         VMM_VMGUEST_COLLECTION.add(this);
                         VM_KNOWNTYPE_COLLECTION.add(this);
                         VMM_MANAGED_TYPES.add(this);
                                                      break;
      // Only reached by a CollectionType value that has no case. With assertions off, such a
      // constant is still registered by name but joins no collection.
      default:           assert(false) : "Internal Error: This container type is not recognized : " + type;
      }
   }

   public static final VsContainer_t GENERIC = new VsContainer_t("GENERIC", CollectionType.NONE);
   public static final VsContainer_t COMPLEX = new VsContainer_t("COMPLEX", CollectionType.NONE);
   public static final VsContainer_t ENCLOSURE = new VsContainer_t("ENCLOSURE", CollectionType.NONE);
   public static final VsContainer_t RACK = new VsContainer_t("RACK", CollectionType.NONE);
   public static final VsContainer_t BLADE = new VsContainer_t("BLADE",CollectionType.NONE);
   public static final VsContainer_t STORAGE = new VsContainer_t("STORAGE", CollectionType.NONE);   
   public static final VsContainer_t PROLIANT = new VsContainer_t("HPPROLIANT", CollectionType.NONE);
   public static final VsContainer_t NPAR = new VsContainer_t("NPAR", CollectionType.NONE);
   public static final VsContainer_t VPARMON = new VsContainer_t("VPARMONITOR", CollectionType.NONE);
   public static final VsContainer_t VPAR = new VsContainer_t("VPAR", CollectionType.NONE);
   public static final VsContainer_t APPLICATION = new VsContainer_t("APPLICATION", CollectionType.NONE);
   public static final VsContainer_t PSET = new VsContainer_t("PSET", CollectionType.RPAR);
   public static final VsContainer_t FSS = new VsContainer_t("FSS", CollectionType.RPAR);
   public static final VsContainer_t OVPA = new VsContainer_t("OVPA", CollectionType.RPAR);
   /**
    * Registered under the name "HPVM", not "HPVMGUEST"; getType maps the latter explicitly.
    */
   public static final VsContainer_t HPVMGUEST = new VsContainer_t("HPVM", CollectionType.HPVM_GUEST);
   public static final VsContainer_t HPVMHOST = new VsContainer_t("HPVMHOST", CollectionType.HPVM_HOST);
   public static final VsContainer_t VMESXGUEST = new VsContainer_t("VMWARE_ESX_VMGUEST", CollectionType.VMM_GUEST);
   public static final VsContainer_t VMESXHOST  = new VsContainer_t("VMWARE_ESX_VMHOST", CollectionType.VMM_HOST);
   public static final VsContainer_t VMESX4HOST  = new VsContainer_t("VMWARE_ESX4_VMHOST", CollectionType.VMM_HOST);
   public static final VsContainer_t VMGSXGUEST = new VsContainer_t("VMWARE_GSX_VMGUEST", CollectionType.VMM_GUEST);
   public static final VsContainer_t VMGSXHOST  = new VsContainer_t("VMWARE_GSX_VMHOST", CollectionType.VMM_HOST);
   public static final VsContainer_t VMGUEST = new VsContainer_t("VMGUEST", CollectionType.GENERIC_VMGUEST);
   public static final VsContainer_t VMHOST  = new VsContainer_t("VMHOST", CollectionType.GENERIC_VMHOST);
   public static final VsContainer_t MSVSGUEST = new VsContainer_t("MSVS_VMGUEST", CollectionType.VMM_GUEST);
   public static final VsContainer_t MSVSHOST  = new VsContainer_t("MSVS_VMHOST", CollectionType.VMM_HOST);
   public static final VsContainer_t MSHYPERV_HOST = new VsContainer_t("MICROSOFT_HYPERV_VMHOST", CollectionType.VMM_HOST);
   public static final VsContainer_t MSHYPERV_GUEST = new VsContainer_t("MICROSOFT_HYPERV_VMGUEST", CollectionType.VMM_GUEST);
   public static final VsContainer_t XENGUEST  = new VsContainer_t("XEN_VMGUEST", CollectionType.VMM_GUEST);
   public static final VsContainer_t XENHOST  = new VsContainer_t("XEN_VMHOST", CollectionType.VMM_HOST);
   public static final VsContainer_t CITRIX_XEN_GUEST  = new VsContainer_t("CITRIX_XENSOURCE_VMGUEST", CollectionType.VMM_GUEST);
   public static final VsContainer_t CITRIX_XEN_HOST  = new VsContainer_t("CITRIX_XENSOURCE_VMHOST", CollectionType.VMM_HOST);
   /**
    * Names may contain spaces; toString(Locale) turns them into underscores for the resource key.
    */
   public static final VsContainer_t VMESXCLUSTER = new VsContainer_t("VMWARE CLUSTER", CollectionType.NONE);
   public static final VsContainer_t VMESXCLUSTER2 = new VsContainer_t("VMWARECLUSTER", CollectionType.NONE);
   public static final VsContainer_t VMESXRESOURCEPOOL = new VsContainer_t("VMWARERESOURCEPOOL", CollectionType.NONE);
   public static final VsContainer_t VMWARE_FOLDER = new VsContainer_t("VMWAREFOLDER", CollectionType.NONE);
   public static final VsContainer_t VMWARE_DATACENTER = new VsContainer_t("VMWAREDATACENTER", CollectionType.NONE);
   public static final VsContainer_t MSCS = new VsContainer_t("MSCS", CollectionType.NONE);
   public static final VsContainer_t CLUSTER = new VsContainer_t("CLUSTER", CollectionType.NONE);
   public static final VsContainer_t SG = new VsContainer_t("HP SERVICEGUARD", CollectionType.NONE);
   public static final VsContainer_t SGMEMBER = new VsContainer_t("HPSGCMEMBER", CollectionType.NONE);
   public static final VsContainer_t SRD = new VsContainer_t("SRD", CollectionType.NONE);
   public static final VsContainer_t SRDMEMBER = new VsContainer_t("SRDMEMBER", CollectionType.NONE);
   public static final VsContainer_t SRDCONTAINER = new VsContainer_t("SRDCONTAINER", CollectionType.NONE);
   public static final VsContainer_t TRU = new VsContainer_t("TRU", CollectionType.NONE);
   public static final VsContainer_t TRUMEMBER = new VsContainer_t("TRUMEMBER", CollectionType.NONE);
   public static final VsContainer_t VCM_WORKLOAD = new VsContainer_t("MONITOR", CollectionType.RPAR);
   public static final VsContainer_t GROUP = new VsContainer_t("GROUP", CollectionType.GROUP);
   public static final VsContainer_t LOGICAL_SERVER = new VsContainer_t("LOGICALSERVER", CollectionType.NONE);
   public static final VsContainer_t LSU_LOGICAL_SERVER = new VsContainer_t("IO_LOGICAL_SERVER", CollectionType.NONE);
   public static final VsContainer_t ICAP = new VsContainer_t("ICAP", CollectionType.NONE);
   public static final VsContainer_t GICAP = new VsContainer_t("GICAP", CollectionType.NONE);
   public static final VsContainer_t SERVER = new VsContainer_t("SERVER", CollectionType.NONE);
   public static final VsContainer_t UNSUPPORTED_SERVER = new VsContainer_t("UNSUPPORTED_SERVER", CollectionType.NONE);
   public static final VsContainer_t GWLM_POLICY = new VsContainer_t("GWLM_POLICY", CollectionType.RPAR);
   public static final VsContainer_t MRG = new VsContainer_t("MRG",CollectionType.NONE);
   public static final VsContainer_t WINDOWS_CONTAINER = new VsContainer_t("WINDOWS_CONTAINER",CollectionType.NONE);
   public static final VsContainer_t PRMRESPAR = new VsContainer_t("PRMRESPAR", CollectionType.NONE);
   public static final VsContainer_t VCDOMAIN = new VsContainer_t("VCDOMAIN", CollectionType.NONE);
   public static final VsContainer_t VMAN_VCDOMAINGROUP = new VsContainer_t("VMAN_VCDOMAINGROUP", CollectionType.NONE);
   /**
    * Mixed-case name, so getType finds it only on an exact-case match, because the fallback lookup
    * upper-cases the input.
    */
   public static final VsContainer_t UNKNOWN = new VsContainer_t("Unknown", CollectionType.NONE);
   public static final VsContainer_t UNMANAGED = new VsContainer_t("Unmanaged", CollectionType.NONE);
   public static final VsContainer_t HPINTEGRITY = new VsContainer_t("HPINTEGRITY", CollectionType.NONE);
   public static final VsContainer_t HP9000 = new VsContainer_t("HP9000", CollectionType.NONE);
   public static final VsContainer_t VMDRSCLUSTERVMHOST = new  VsContainer_t("DRS_CLUSTER_MEMBER_VM_HOST", CollectionType.VMM_HOST);
   public static final VsContainer_t VMESXDRSCLUSTER = new VsContainer_t("VMWARE_DRS_CLUSTER", CollectionType.NONE);
   public static final VsContainer_t VMDRSCLUSTERVMGUEST = new VsContainer_t("DRS_CLUSTER_MEMBER_VM_GUEST", CollectionType.VMM_GUEST);
   public static final VsContainer_t CELL_BLADE = new VsContainer_t("CELLBLADE",CollectionType.NONE);
   public static final VsContainer_t SUPERDOME_2 = new VsContainer_t("SUPERDOME2",CollectionType.NONE);

   //--------------------------------------------------------------------------
   //                Public Interface
   //--------------------------------------------------------------------------
   
   
   public String getName() {
      return myName;
   }
   
   
   /**
    * Attempts to translate the parameter string into a container type.
    * "HPVMGUEST" (in any case) maps to HPVMGUEST. Otherwise the string is
    * tried as is and, if that returns no hit, in upper case.
    * If all attempts fail to find a match, then null is returned.
    */
   public static VsContainer_t getType(String name) {
      // Examples: "hpvmguest" gives HPVMGUEST; "hpvm" misses as is, then hits as "HPVM"; "unknown"
      // misses both as is and as "UNKNOWN", giving null.
      if (null == name) {return null;}
      if(name.toUpperCase().equals("HPVMGUEST")){
    	  return HPVMGUEST;
      }
      // Exact lookup comes first so that mixed-case names such as "Unknown" and "Unmanaged" can
      // still match.
      VsContainer_t type = allTypes.get(name);
      if (type != null) {
         return type;
      }
         return allTypes.get(name.toUpperCase());
   }
   
   
   public static boolean isRpar(VsContainer_t type) {
      return RPAR_COLLECTION.contains(type);
   }
   
   
   public static boolean isRpar(Collection<VsContainer_t> types) {
      // Copies into a new list so retainAll leaves the caller's collection untouched. Returns true
      // if any element is an RPAR type and false for an empty collection. A null collection throws
      // NullPointerException from addAll.
      Collection<VsContainer_t> set = new ArrayList<VsContainer_t>();
      set.addAll(types);
      set.retainAll(RPAR_COLLECTION);
      return !set.isEmpty();
   }

   
   public static VsContainer_t [] getAll() {
      // Order follows the HashMap and is unspecified; each call returns a new array.
      return allTypes.values().toArray(new VsContainer_t [0]);
   }
   
   
   /**
    * Extract and return a display string localized for the specified
    * <code>Locale</code>, or just the enum name if a suitable String cannot
    * be found for the specified Locale.<br>
    * 
    * @param locale the specified <code>Locale</code>
    * @return the localized display string
    */
   public String toString(Locale locale)
   {
      try {
         ResourceBundle bundle = ResourceBundle.getBundle(CONTAINER_RESOURCES, locale);
         // Example: "VMWARE CLUSTER" is looked up as the key "ContainerType.VMWARE_CLUSTER".
         String spacelessName = getName().replace(' ', '_'); //spaces are not allowed in java properties files. Replacing by _ in those strings.
         String localizedDescription = bundle.getString(CONTAINER_TYPE_PREFIX + spacelessName);
         return localizedDescription;
      }
      catch (MissingResourceException ex)
      {
         // Reached both when the bundle is missing and when the key is missing.
         return toString();
      }
   }

    /**
    * Tells if the parameter container type is any flavor of VM host.
    * 
    * @param type specified container type
    */
   public static boolean isVmHost(VsContainer_t type) {
      return VMHOST_COLLECTION.contains(type);
   }


   /**
    * Tells if the parameter Collection of types includes any flavor of VM host.
    * 
    * @param types specified container types
    */
   public static boolean isVmHost(Collection<VsContainer_t> types) {
      // Same copy-and-retain pattern as isRpar: true if any element is a VM host, false for an
      // empty collection. isVmGuest and isGroup work the same way.
      Collection<VsContainer_t> set = new ArrayList<VsContainer_t>();
      set.addAll(types);
      set.retainAll(VMHOST_COLLECTION);
      return !set.isEmpty();
   }


   /**
    * Tells if the parameter container type is any flavor of VM guest.
    * 
    * @param type specified container type
    */
   public static boolean isVmGuest(VsContainer_t type) {
      return VMGUEST_COLLECTION.contains(type);
   }


   /**
    * Tells if the parameter Collection of types includes any flavor of VM guest.
    * 
    * @param types specified container types
    */
   public static boolean isVmGuest(Collection<VsContainer_t> types) {
      Collection<VsContainer_t> set = new ArrayList<VsContainer_t>();
      set.addAll(types);
      set.retainAll(VMGUEST_COLLECTION);
      return !set.isEmpty();
   }


   /**
    * Tells whether the specified container type is one of VM flavors that is
    * supported by VM management.
    */
   public static boolean isVMMManagedVmHost(VsContainer_t type){
      // Only VMM host types count. HPVMHOST and the generic VMHOST are VM hosts, but they return
      // false here.
      return VMM_VMHOST_COLLECTION.contains(type);
   }


   /**
    * Tells whether the specified container type is one of VM flavors that is
    * supported by VM management.
    */
   public static boolean isVMMManagedVmGuest(VsContainer_t type){
      return VMM_VMGUEST_COLLECTION.contains(type);
   }
   
   
   /**
    * Tells if the parameter container type is a physical one. 
    * 
    * @param type specified container type
    * @return boolean indicating whether this is a physical type or not
    */
   public static boolean isPhysical(VsContainer_t type) {
      // Wraps the single type so the collection rule applies. isPhysical(SERVER) and
      // isPhysical(VMESXHOST) are true; isPhysical(NPAR) is false.
      ArrayList<VsContainer_t> types = new ArrayList<VsContainer_t>();
      types.add(type);
      return isPhysical(types);
   }
   

   /**
    * Tells whether the parameter Collection of types is physical: it includes a
    * VM host or server type, and no VM guest or vPar type.
    * 
    * @param types specified container types
    * @return boolean indicating whether this is a physical type or not
    */
   public static boolean isPhysical(Collection<VsContainer_t> types) {
      // Physical requires at least one VM host or SERVER, and no VM guest or VPAR. Examples:
      // [SERVER, VMHOST] is true, [SERVER, HPVMGUEST] is false, and an empty collection is false.
      if (   !(    isVmHost(types) 
                || types.contains(SERVER))
           || isVmGuest(types)
           || types.contains(VPAR)) {
         return false;
      }

      return true;
   }


   /**
    * Tells whether the specified container type is one of the group types.
    */
   public static boolean isGroup(VsContainer_t type) {
      return GROUP_COLLECTION.contains(type);
   }


   public static boolean isGroup(Collection<VsContainer_t> types) {
      Collection<VsContainer_t> set = new ArrayList<VsContainer_t>();
      set.addAll(types);
      set.retainAll(GROUP_COLLECTION);
      return !set.isEmpty();
   }


   /**
    * Tell whether the specified container types include a DRS cluster.
    */
   public static boolean isDRSCluster(Collection<VsContainer_t> types){
      // Matches only VMESXDRSCLUSTER; VMESXCLUSTER and VMESXCLUSTER2 do not count.
      if(types.contains(VMESXDRSCLUSTER)){
         return true;
      }else{
         return false;
      }
   }

   /*
    * Tells whether the specified container types include a DRS cluster VMhost type.
    * */
   public static boolean isDRSVMHost(Collection<VsContainer_t> types){
	  if(types.contains(VMDRSCLUSTERVMHOST))
		  return true;
	  else
		  return false;
   }
   
   /*
    * Tells whether the specified container types include a DRS cluster VMGuest type.
    * */
   public static boolean isDRSVMGuest(Collection<VsContainer_t> types){
	  if(types.contains(VMDRSCLUSTERVMGUEST))
		  return true;
	  else
		  return false;
   }
}
