package com.hp.vse.model;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * License attribute type, extending VsAttribute_t.
 */
public class VsLicenseAttribute_t extends VsAttribute_t
{

   
      /** 
     * Mandatory when using Serializable Interface to ensure cross-version compatibility
     */
    static final long serialVersionUID = -4292858833284809897L;
   // -------------  Fields -------- //
   /** All license attribute types created so far **/
   public static final Collection<VsAttribute_t> LICENSE =
      new CopyOnWriteArrayList<VsAttribute_t>();
   /** Description of this license **/
   private String myDescription;
   /**
   *
   * GWLM key
   */
   private static final String GWLM = "HP Global Workload Manager Agent";
   /**
    * Each *_KEY is the attribute name given to the base constructor; the matching display string
    * stays private and is reachable only through getDescription().
    */
   static final String GWLM_KEY = "GWLM";
   /**
   *
   * VMAN key
   */
   private static final String VMAN = "HP Virtualization Manager";
   static final String VMAN_KEY = "VMAN";
   /**
   *
   * CAPAD key
   */
   private static final String CAPAD = "HP Capacity Advisor";
   static final String CAPAD_KEY = "CAPAD";
   /**
    * SUITE key
    */
   private static final String SUITE = "HP VSE Suite";
   static final String SUITE_KEY = "SUITE";
   /**
    *
    * VM_MANAGEMENT key
    */
   private static final String VM_MANAGEMENT = "Virtual Machine Management";
   static final String VM_MANAGEMENT_KEY = "VM_MANAGEMENT";
   /**
    *
    * VCE_MANAGER key
    */
   private static final String VCE_MANAGER = "Virtual Connect Enterprise Manager";
   static final String VCE_MANAGER_KEY = "VCE_MANAGER";
   /**
    * IP_MANAGER key
    */
   private static final String IP_MANAGER = "Insight Power Manager";
   static final String IP_MANAGER_KEY = "IP_MANAGER";
   /**
    * License version names.
    */
   public static final String trialVer="Trial";
   /**
    * These version names are plain strings and are not tied to any license attribute in this
    * class.
    */
   public static final String permanentVer="Permanent";
  
   
   /**
    * VSE SUITE Entitlement
    */
   public static final VsLicenseAttribute_t VSE_SUITE_LICENSE =
      new VsLicenseAttribute_t(SUITE_KEY, SUITE);
   /**
    *
    * Virtualization Manager Entitlement
    */
   public static final VsLicenseAttribute_t VCM_LICENSE =
      new VsLicenseAttribute_t(VMAN_KEY, VMAN);
   /**
    *
    * Capacity Advisor Entitlement
    */
   public static final VsLicenseAttribute_t CP_LICENSE =
      new VsLicenseAttribute_t(CAPAD_KEY, CAPAD);
   /**
    *
    * Global Workload Manager Entitlement
    */
   public static final VsLicenseAttribute_t GWLM_LICENSE =
      new VsLicenseAttribute_t(GWLM_KEY, GWLM);
   /**
    *
    * VM Management Entitlement
    */
   public static final VsLicenseAttribute_t VMM_LICENSE =
      new VsLicenseAttribute_t(VM_MANAGEMENT_KEY, VM_MANAGEMENT);
   /**
    *
    * VCE Manager Entitlement
    */
   public static final VsLicenseAttribute_t VCEM_LICENSE =
      new VsLicenseAttribute_t(VCE_MANAGER_KEY, VCE_MANAGER);
   /**
    *
    * IP Manager Entitlement
    */
   public static final VsLicenseAttribute_t IPM_LICENSE =
      new VsLicenseAttribute_t(IP_MANAGER_KEY, IP_MANAGER);
   
   /**
    * Constructor for this class; registers the new type in LICENSE.
    * @param name - for this attribute type
    * @param description - for this attribute type
    */
   public VsLicenseAttribute_t(String name, String description) {
      // Every license type passes null and VsLicense.class to the base constructor, so only name
      // and description tell license types apart.
      super(name, null, VsLicense.class);
      myDescription = description;
     
      // LICENSE is declared above the static license constants, so it already exists when their
      // constructors run; moved below them, class initialization would hit a null list. Each
      // construction appends, even for a repeated name, so the list keeps duplicates.
      LICENSE.add(this);
   }

   /**
    * Answer the description for this attribute.
    * @return the description for this attribute
    */
   public String getDescription() {
      return myDescription;
   }
   

}
