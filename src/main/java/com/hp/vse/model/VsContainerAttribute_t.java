/*
 * Defines the fixed catalogue of container attributes as shared constants, each pairing a lookup
 * name with an optional composition strategy class and a value type. Each constant is built
 * through the protected constructor, which hands name, strategy and type to VsAttribute_t and,
 * when the flag is true, adds the instance to ATTRIBUTES_TO_INITIALIZE. Because static fields are
 * created in textual order during class initialization, the registry set must exist before the
 * first constant, and any field derived from a constant must come after it.
 * getAttributesToInitialize exposes the registered subset to callers as a read-only view.
 */
package com.hp.vse.model;

import com.hp.vse.util.VsDrsAutomationMode_t;
import com.hp.vse.util.VsHyperThread_t;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This class defines the attributes for a VsContainer.
 *
 */
public class VsContainerAttribute_t extends VsAttribute_t
{
   /**
    * Explicit version id for Java serialization; keeping it unchanged keeps this class's
    * serialized form compatible, while changing it makes streams written with the old value fail
    * to deserialize.
    */
   private static final long serialVersionUID = -3322680907325919762L;
   /**
    * Must stay above every constant: static fields initialize in textual order, and each
    * constant's constructor may add to this set. Declared any later, it would still be null when
    * the first constructor with initialize true runs, and class loading would fail with a
    * NullPointerException. CopyOnWriteArraySet iterates in the order elements were added, skips an
    * element equal to one already present, and lets readers iterate while another thread adds.
    */
   private static final Set<VsAttribute_t> ATTRIBUTES_TO_INITIALIZE = new CopyOnWriteArraySet<VsAttribute_t>();
   
   /**
    * Each constant passes its name, a composition strategy class or null, the value type and the
    * initialize flag. CPU_COUNT passes true, so it is the first entry registered in
    * ATTRIBUTES_TO_INITIALIZE; SOCKET_COUNT below passes false and is never registered.
    */
   public static final VsAttribute_t CPU_COUNT = new VsContainerAttribute_t("CPU_Count", null, Integer.class, true);
   public static final VsAttribute_t SOCKET_COUNT = new VsContainerAttribute_t("SOCKET_Count", null, Integer.class, false);
   public static final VsAttribute_t PROC_FAMILY = new VsContainerAttribute_t("PROC_Family", null, String.class, false);
   public static final VsAttribute_t PROC_MODEL = new VsContainerAttribute_t("PROC_Model", null, Integer.class, false);
   public static final VsAttribute_t CPU_SPEED = new VsContainerAttribute_t("CPU_Speed", null, Long.class, true);
   public static final VsAttribute_t ICAP_CPU_COUNT = new VsContainerAttribute_t("ICAP_CPU_Count", null, Integer.class, true);
   public static final VsAttribute_t MEM_SIZE = new VsContainerAttribute_t("Mem_Size", null, Integer.class, true);
   public static final VsAttribute_t CPU_ENTITLEMENT = new VsContainerAttribute_t("ProcessorEntitlement", null, Integer.class,true);
   public static final VsAttribute_t OS_TYPE = new VsContainerAttribute_t("OS_Type", null, String.class, true);
   public static final VsAttribute_t STATUS = new VsContainerAttribute_t("Status", null, String.class, true);
   public static final VsAttribute_t MODEL = new VsContainerAttribute_t("MODEL", null, String.class, true);
   public static final VsAttribute_t SERIAL_NUMBER = new VsContainerAttribute_t("SERIAL_NUMBER", null, String.class, true);
   public static final VsAttribute_t ISDISTRIBUTED = new VsContainerAttribute_t("IsDistrubuted", null, String.class,false);
   public static final VsAttribute_t PARTITION_ID  = new VsContainerAttribute_t("PartitionID", null, String.class, false);
   public static final VsAttribute_t PARTITION_NAME = new VsContainerAttribute_t("PartitionName", null, String.class, false);
   public static final VsAttribute_t ESX_VERSION = new VsContainerAttribute_t("ESXVersion", null, String.class, true);
   public static final VsAttribute_t SERVICEGUARD_VERSION = new VsContainerAttribute_t("SGuardVersion", null, String.class, false);
   public static final VsAttribute_t SIM_VPAR_NAME = new VsContainerAttribute_t("SIMVParName", null, String.class, false);
   public static final VsAttribute_t ENCLOSURE_TYPE_NAME = new VsContainerAttribute_t("enclosureTypeName", null, String.class, false);
   /**
    * Names may contain dots or spaces, as here and in HYPERTHREADING_STATE; this class passes each
    * name string to the superclass whole and never splits or parses it.
    */
   public static final VsAttribute_t INSIGHT_POWER_MANAGER_SUPPORT = new VsContainerAttribute_t("Insight.Power.Manager.Support", null, String.class, false);
   public static final VsAttribute_t IS_CMS = new VsContainerAttribute_t("hp.hpsim.iscms", null, Boolean.class, false);
   public static final VsAttribute_t VCM_DOMAIN_NAME = new VsContainerAttribute_t("VCM_DOMAIN_NAME", null, String.class, false);
   public static final VsAttribute_t SIM_COMPLEX_NAME = new VsContainerAttribute_t("SIMComplexName", null, String.class, false);
   public static final VsAttribute_t CREATOR_SERIAL_NUMBER = new VsContainerAttribute_t("CreatorSerialNumber", null, String.class,false);
   public static final VsAttribute_t UNIQUEIDENTIFIER = new VsContainerAttribute_t("UniqueIdentifier", null, String.class, true);
   public static final VsAttribute_t VIRTUAL_UUID = new VsContainerAttribute_t("UUIDLogical", null, String.class, false);
   public static final VsAttribute_t VIRTUAL_SERIAL_NUMBER = new VsContainerAttribute_t("SerialNumberLogical", null, String.class, true);
   public static final VsAttribute_t VM_NAME = new VsContainerAttribute_t("VMElementName", null, String.class, false);
   public static final VsAttribute_t LS_HOSTNAME = new VsContainerAttribute_t("LSHostName", null, String.class, false);
   public static final VsAttribute_t LS_IPADDRESS = new VsContainerAttribute_t("LSIPAddress", null, String.class, false);
   public static final VsAttribute_t LS_STATE = new VsContainerAttribute_t("LSState", null, String.class, false);
   public static final VsAttribute_t LS_CALLOUT_NAME = new VsContainerAttribute_t("LSCalloutName", null, String.class, false);
   public static final VsAttribute_t LS_CALLOUT_DESC = new VsContainerAttribute_t("LSCalloutDesc", null, String.class, false);
   public static final VsAttribute_t LS_CALLOUT_TYPE = new VsContainerAttribute_t("LSCalloutType", null, String.class, false);
   public static final VsAttribute_t LS_CALLOUT_STATE = new VsContainerAttribute_t("LSCalloutState", null, String.class, true);
   public static final VsAttribute_t LS_POWER_ON  = new VsContainerAttribute_t("LSPowerOn", null, String.class, true);
   public static final VsAttribute_t LS_CALLOUT_LOGICAL_UUID = new VsContainerAttribute_t("LSCalloutLogicalUUID", null, String.class, false);
   public static final VsAttribute_t LS_CALLOUT_LOGICAL_SN = new VsContainerAttribute_t("LSCalloutLogicalSN", null, String.class, false);
   public static final VsAttribute_t LSDT_PROTECTED_STATE = new VsContainerAttribute_t("LSDTProtected", null, String.class, true);
   public static final VsAttribute_t LS_ISMOVABLE = new VsContainerAttribute_t("LSisMovable", null, String.class, false);
   public static final VsAttribute_t LS_ISPRESERVING  = new VsContainerAttribute_t("LSisPreserving", null, String.class, false);
   public static final VsAttribute_t LSDT_DISABLED_STATE = new VsContainerAttribute_t("LSDTDisabled", null, String.class, true);
   public static final VsAttribute_t VCDOMAINAGENTUUID = new VsContainerAttribute_t("vcDomainAgentUUID", null, String.class, true);
   public static final VsAttribute_t VCDOMAINGROUP = new VsContainerAttribute_t("VC_DOMAIN_GROUP", null, String.class, true);
   public static final VsAttribute_t VCDOMAINGROUPID = new VsContainerAttribute_t("VC_DOMAIN_GROUP_ID", null, String.class, true);

   public static final VsAttribute_t HPVM_GUEST_NAME = new VsContainerAttribute_t("HPVM_Guest_Name", null, String.class, true);
   public static final VsAttribute_t HPVM_HOST = new VsContainerAttribute_t("HPVM_Host", null, String.class, true);
   public static final VsAttribute_t HPVM_UUID = new VsContainerAttribute_t("HPVM_UUID", null, String.class, true);
   public static final VsAttribute_t HPVM_RPARID = new VsContainerAttribute_t("HPVM_RPar_ID", null, Integer.class, true);
   public static final VsAttribute_t TIME_OFFSET = new VsContainerAttribute_t("Time_Offset", null, Long.class, true);
   public static final VsAttribute_t LAST_BOOT_TIME = new VsContainerAttribute_t("Last_Boot_Time", null, Long.class, true);
   public static final VsAttribute_t GUEST_VM_WORKLOADS = new VsContainerAttribute_t("Guest_VM_Workloads", null, String.class, true);
   
   /**
    * HYPERTHREADING_STATE and DRS_AUTOMATION_MODE take their value types from com.hp.vse.util
    * instead of a boxed primitive or String, so their values are of those types.
    */
   public static final VsAttribute_t HYPERTHREADING_STATE = new VsContainerAttribute_t("Hyper-Threading State", null, VsHyperThread_t.class, true);
   public static final VsAttribute_t NEXT_NEEDED_DATE = new VsContainerAttribute_t("Next Needed Date", null, Long.class, true);
   public static final VsAttribute_t HPVM_HOST_CPU_AVAILABLE = new VsContainerAttribute_t("HP VM Host CPU Utilization Available", null, Boolean.class, true);

   public static final VsAttribute_t HARD_DISK_COUNT = new VsContainerAttribute_t("Number of Hard Disks", null, Integer.class, false);
   public static final VsAttribute_t TOTAL_DISK_BLOCKS = new VsContainerAttribute_t("Total number of disk blocks", null, Long.class, false);

   public static final VsAttribute_t COMPLEX_NAME = new VsContainerAttribute_t("Complex_Name", null, String.class, true);

   /**
    * TOTAL_CPUS and PRM_TOTAL_CPUS are the only constants here given a composition strategy class,
    * VsAttributeCompositionStrategyIntegerSum; every other constant passes null. Both are Integer
    * typed, consistent with a strategy that sums integers.
    */
   public static final VsAttribute_t TOTAL_CPUS = new VsContainerAttribute_t("TOTAL_CPUS", VsAttributeCompositionStrategyIntegerSum.class, Integer.class, true);
   public static final VsAttribute_t OPERATING_SYSTEM = new VsContainerAttribute_t("OPERATING_SYSTEM", null, Integer.class, true);
   public static final VsAttribute_t OS_VERSION = new VsContainerAttribute_t("OS_VERSION", null, String.class, true);
   public static final VsAttribute_t OS_NAMESTR = new VsContainerAttribute_t("OS_NAMESTR", null, String.class, true);

   public static final VsAttribute_t PRM_ID = new VsContainerAttribute_t("PRM_ID", null, Long.class, true);
   public static final VsAttribute_t PRM_TOTAL_CPUS = new VsContainerAttribute_t("PRM_TOTAL_CPUS", VsAttributeCompositionStrategyIntegerSum.class, Integer.class, true);
   public static final VsAttribute_t RP_NAME = new VsContainerAttribute_t("RP_NAME", null, String.class, true);

   //DRS fragmentation attributes
   public static final VsAttribute_t DRS_FRAG = new VsContainerAttribute_t("DRS Fragmentation status", null, Boolean.class, false);
   public static final VsAttribute_t DRS_HA = new VsContainerAttribute_t("DRS HA failover capacity", null, Integer.class, false);
   /**
    * In this DRS block every attribute passes false except CLUSTER_NAME, which is the only one of
    * them registered for initialization.
    */
   public static final VsAttribute_t CLUSTER_NAME = new VsContainerAttribute_t("Name of cluster", null, String.class, true);
   public static final VsAttribute_t DRS_VMOTION_OVERHEAD = new VsContainerAttribute_t("DRS VMotion Overhead", null, Boolean.class, false);
   public static final VsAttribute_t DRS_AUTOMATION_MODE = new VsContainerAttribute_t("DRS automation mode", null, VsDrsAutomationMode_t.class, false);
   public static final VsAttribute_t DRS_CPU_OVERHEAD = new VsContainerAttribute_t("CPU Overhead for DRS", null, Float.class, false);
   public static final VsAttribute_t DRS_MEM_OVERHEAD = new VsContainerAttribute_t("Memory Overhead for DRS", null, Float.class, false);
   public static final VsAttribute_t FRAG_CPU_OVERHEAD = new VsContainerAttribute_t("CPU Overhead for Fragmentation", null, Float.class, false);
   public static final VsAttribute_t FRAG_MEM_OVERHEAD = new VsContainerAttribute_t("Memory Overhead for Fragmentation", null, Float.class, false);
   
   //Virtual partition attributes
   public static final VsAttribute_t VParName = new VsContainerAttribute_t("VParName", null, String.class, false);
   /**
    * Every virtual partition attribute, from VParName through VParInterfaceVersion, passes false,
    * so none of them is returned by getAttributesToInitialize.
    */
   public static final VsAttribute_t VParVParName = new VsContainerAttribute_t("VParVParName", null, String.class, false);
   public static final VsAttribute_t VParStatus = new VsContainerAttribute_t("VParStatus", null, String.class, false);
   /**
    * VParIsStatic, VParIsAutoboot, VParIsAutoSearch and VParHasCLMandILMInformation use the
    * primitive literal boolean.class. That is a distinct Class object from Boolean.class, which
    * DRS_FRAG and IS_CMS use, and a boxed value's getClass() returns Boolean.class.
    */
   public static final VsAttribute_t VParIsStatic = new VsContainerAttribute_t("VParIsStatic", null, boolean.class, false);
   public static final VsAttribute_t VParIsAutoboot = new VsContainerAttribute_t("VParIsAutoboot", null, boolean.class, false);
   public static final VsAttribute_t VParIsAutoSearch = new VsContainerAttribute_t("VParIsAutoSearch", null, boolean.class, false);
   public static final VsAttribute_t VParKernelPath = new VsContainerAttribute_t("VParKernelPath", null, String.class, false);
   public static final VsAttribute_t VParBootOptions = new VsContainerAttribute_t("VParBootOptions", null, String.class, false);
   public static final VsAttribute_t VParMinimumProcessorCount = new VsContainerAttribute_t("VParMinimumProcessorCount", null, Integer.class, false);
   public static final VsAttribute_t VParMaximumProcessorCount = new VsContainerAttribute_t("VParMaximumProcessorCount", null, Integer.class, false);
   /**
    * Declared as Object.class, so the recorded type places no constraint narrower than Object on
    * the value. The bound and unbound processor sets, the I/O paths, the memory address and amount
    * attributes, and VParInterfaceVersion are declared the same way.
    */
   public static final VsAttribute_t VParProcessorsBoundByUser = new VsContainerAttribute_t("VParProcessorsBoundByUser", null, Object.class, false);
   public static final VsAttribute_t VParProcessorsBoundByMonitor = new VsContainerAttribute_t("VParProcessorsBoundByMonitor", null, Object.class, false);
   public static final VsAttribute_t VParUnboundProcessors = new VsContainerAttribute_t("VParUnboundProcessors", null, Object.class, false);
   public static final VsAttribute_t VParIOPaths = new VsContainerAttribute_t("VParIOPaths", null, Object.class, false);
   public static final VsAttribute_t VParIOBootPath = new VsContainerAttribute_t("VParIOBootPath", null, String.class, false);
   public static final VsAttribute_t VParAlternateIOBootPath = new VsContainerAttribute_t("VParAlternateIOBootPath", null, String.class, false);
   public static final VsAttribute_t VParMemoryAddresses = new VsContainerAttribute_t("VParMemoryAddresses", null, Object.class, false);
   public static final VsAttribute_t VParMemoryAmounts = new VsContainerAttribute_t("VParMemoryAmounts", null, Object.class, false);
   public static final VsAttribute_t VParMemorySize = new VsContainerAttribute_t("VParMemorySize", null, Long.class, false);
   public static final VsAttribute_t VParHasCLMandILMInformation = new VsContainerAttribute_t("VParHasCLMandILMInformation", null, boolean.class, false);
   public static final VsAttribute_t VParILMUserMemoryAddresses = new VsContainerAttribute_t("VParILMUserMemoryAddresses", null, Object.class, false);
   public static final VsAttribute_t VParILMUserMemoryAmounts = new VsContainerAttribute_t("VParILMUserMemoryAmounts", null, Object.class, false);
   public static final VsAttribute_t VParILMMonitorMemoryAddresses = new VsContainerAttribute_t("VParILMMonitorMemoryAddresses", null, Object.class, false);
   public static final VsAttribute_t VParILMMonitorMemoryAmounts = new VsContainerAttribute_t("VParILMMonitorMemoryAmounts", null, Object.class, false);
   public static final VsAttribute_t VParILMTotalMemory = new VsContainerAttribute_t("VParILMTotalMemory", null, Long.class, false);
   public static final VsAttribute_t VParILMGranularity = new VsContainerAttribute_t("VParILMGranularity", null, Long.class, false);
   public static final VsAttribute_t VParCLMUserMemoryAddresses = new VsContainerAttribute_t("VParCLMUserMemoryAddresses", null, Object.class, false);
   public static final VsAttribute_t VParCLMUserMemoryAmounts = new VsContainerAttribute_t("VParCLMUserMemoryAmounts", null, Object.class, false);
   public static final VsAttribute_t VParCLMMonitorMemoryAddresses = new VsContainerAttribute_t("VParCLMMonitorMemoryAddresses", null, Object.class, false);
   public static final VsAttribute_t VParCLMMonitorMemoryAmounts = new VsContainerAttribute_t("VParCLMMonitorMemoryAmounts", null, Object.class, false);
   public static final VsAttribute_t VParCLMTotalMemory = new VsContainerAttribute_t("VParCLMTotalMemory", null, Long.class, false);
   public static final VsAttribute_t VParCLMGranularity = new VsContainerAttribute_t("VParCLMGranularity", null, Long.class, false);
   public static final VsAttribute_t VParInterfaceVersion = new VsContainerAttribute_t("VParInterfaceVersion", null, Object.class, false);
   public static final VsAttribute_t  TASK_STATUS = new VsContainerAttribute_t("TaskStatus", null, Object.class, true );
   public static final VsAttribute_t  SCENARIO_ID = new VsContainerAttribute_t("ScenarioId", null, Long.class, true );
   public static final VsAttribute_t  NETWORK_IO_CAPACITY = new VsContainerAttribute_t("NetworkIOCapacity", null, Float.class, true );
   public static final VsAttribute_t  NETWORK_IO_HIGH_WATER_MARK = new VsContainerAttribute_t("NetworkIOHighWaterMark", null, Float.class, true );
   public static final VsAttribute_t  ILO_FIRMWARE_REVISION = new VsContainerAttribute_t("ILO_FIRMWARE_REVISION", null, Float.class, false );
   public static final VsAttribute_t  DISK_IO_CAPACITY = new VsContainerAttribute_t("DiskIOCapacity", null, Float.class, true );
   public static final VsAttribute_t  DISK_IO_HIGH_WATER_MARK = new VsContainerAttribute_t("DiskIOHighWaterMark", null, Float.class, true );
   /**
    * Object typed like the VPar lists above, but passes true, so it is registered for
    * initialization.
    */
   public static final VsAttribute_t  CN_UTILIZATION_DATA = new VsContainerAttribute_t("ConUtilizationData", null, Object.class, true );
   public static final VsAttribute_t  AGENT_UUID = new VsContainerAttribute_t("agentUUID", null, String.class, false );
   public static final VsAttribute_t  LOCATION = new VsContainerAttribute_t("Location", null, String.class, true );
   public static final VsAttribute_t  FSB_SPEED = new VsContainerAttribute_t("fsbSpeed", null, Integer.class, false );
   public static final VsAttribute_t  LEVEL_2_CACHE = new VsContainerAttribute_t("level2cache", null, Integer.class, false );
   public static final VsAttribute_t  PROCESSOR_STRING = new VsContainerAttribute_t("ProcessorString", null, String.class, false );
   public static final VsAttribute_t  PROCESSOR_FAMILY = new VsContainerAttribute_t("ProcessorFamily", null, String.class, false );
   public static final VsAttribute_t  PROCESSOR_MODEL = new VsContainerAttribute_t("ProcessorModel", null, String.class, false );
   public static final VsAttribute_t  PERF_INDEX = new VsContainerAttribute_t("PerformanceIndex", null, String.class, false );
   public static final VsAttribute_t  PERF_INDEX_DATE = new VsContainerAttribute_t("PerformanceIndexDate", null, Long.class, false );
   /**
    * The name of this attribute is the one copied into EXTENDED_ATTRS below.
    */
   public static final VsAttribute_t  ENC_BAY_NUMBER = new VsContainerAttribute_t("HPSIM.Node.SlotNumber", null, String.class, false );
   public static final VsAttribute_t  OS_DESCRIPTION = new VsContainerAttribute_t("OSDescription", null, String.class, false );

    /**
     * Built from ENC_BAY_NUMBER.getName() during class initialization, so it must stay below
     * ENC_BAY_NUMBER. Placed above it, ENC_BAY_NUMBER would still be null and the call would throw
     * a NullPointerException while the class loads. The array holds exactly one name.
     */
    public static final String[] EXTENDED_ATTRS = {ENC_BAY_NUMBER.getName()} ; 
   /**
    * Long typed like the other time values in this class, such as LAST_BOOT_TIME and
    * PERF_INDEX_DATE. Both profile times pass false, so neither is registered for initialization.
    */
   public static final VsAttribute_t  OS_PROFILE_START_TIME = new VsContainerAttribute_t("OSProfileStartTime", null, Long.class, false );
   public static final VsAttribute_t  OS_PROFILE_END_TIME = new VsContainerAttribute_t("OSProfileEndTime", null, Long.class, false );
   public static final VsAttribute_t  OA_ROLE = new VsContainerAttribute_t("OA_ROLE", null, String.class, false );
   
   /**
    * Protected, so only this package and subclasses can create attributes. Every instance,
    * including one built by a subclass after this class has loaded, goes through the same
    * registration, so the initialize set can grow after class loading.
    */
   protected VsContainerAttribute_t(String name, Class<?> strategy, Class<?> type, boolean initialize)
   {
      // Name, strategy and type are handed to VsAttribute_t. This class adds only the initialize
      // flag, which is not stored and is used once below to decide registration.
      super(name, strategy, type);
      if (initialize)
      {
         // The set compares with VsAttribute_t's equals, so an attribute equal to one already
         // registered is not added a second time.
         ATTRIBUTES_TO_INITIALIZE.add(this);
      }
   }
   
   /**
    * Returns an unmodifiable view, not a copy. Callers cannot add or remove, and any attempt
    * throws UnsupportedOperationException, but registrations made later still appear through a
    * view already handed out. Iteration follows registration order, which here is the declaration
    * order of the constants passing true: CPU_COUNT, then CPU_SPEED, then ICAP_CPU_COUNT, and so
    * on. An iterator works on a snapshot and never throws ConcurrentModificationException.
    */
   public static Collection<VsAttribute_t> getAttributesToInitialize()
   {
      return Collections.unmodifiableSet(ATTRIBUTES_TO_INITIALIZE);
   }
}
