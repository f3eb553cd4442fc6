/*
 * Defines the fixed set of workload attribute constants and keeps a registry of them in WORKLOAD.
 * Each constant is built in the static block through the protected constructor. The constructor
 * passes a name, a composition strategy class and a value type to VsAttribute_t, then appends the
 * new instance to WORKLOAD. Because WORKLOAD is declared above the static block, its initializer
 * runs first. The list therefore holds the constants in the order the block creates them, followed
 * by any instance a subclass or package class creates later.
 */
package com.hp.vse.model;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every constant below is created as an instance of this class, whatever its declared field type,
 * so each one passes through the registering constructor.
 */
public class VsWorkloadAttribute_t extends VsAttribute_t
{
    /**
     * A list of all workload attributes.
     */
    public static final Collection<VsAttribute_t> WORKLOAD = new CopyOnWriteArrayList<VsAttribute_t>();

    /**
     * Java serialization compares this value when reading objects back; changing it makes
     * previously serialized forms of this class fail to deserialize.
     */
    static final long serialVersionUID = 3894102936264203450L;

    /**
     * These fields are blank finals: Java requires the static block to assign each exactly once,
     * so dropping or repeating an assignment there is a compile error.
     */
    public static final VsAttribute_t WL_APPLICATION_NAME;
    public static final VsAttribute_t CPU;
    public static final VsAttribute_t CPU_POWER;

    public static final VsAttribute_t MAX_CPU_POWER;

    public static final VsAttribute_t MIN_CPU_POWER;

    public static final VsAttribute_t MEM;
    public static final VsAttribute_t LAN;
    public static final VsAttribute_t LAN_RW;
    public static final VsAttribute_t MAX_LAN_RW;
    public static final VsAttribute_t LAN_LIST;
    public static final VsAttribute_t DISK;
    public static final VsAttribute_t DISK_RW;
    public static final VsAttribute_t MAX_DISK_RW;
    public static final VsAttribute_t DISK_LIST;
    public static final VsAttribute_t WORKLOAD_NAME;

    public static final VsAttribute_t TIME_STAMP;

    public static final VsAttribute_t RP_APP_NAME;
    public static final VsAttribute_t RP_USER_NAME;
    public static final VsAttribute_t WL_EXECUTABLE_NAME;
    public static final VsAttribute_t WL_USER_NAME;
    public static final VsAttribute_t WL_SCRIPT_NAME;
    public static final VsAttribute_t WL_GROUP_NAME;

    public static final VsAttribute_t OBSERVED_CPU_GROWTH;
    public static final VsAttribute_t OBSERVED_MEM_GROWTH;
    public static final VsAttribute_t CPU_MULTIPLIER;
    public static final VsAttribute_t MEM_MULTIPLIER;
    public static final VsAttribute_t CPU_PLATFORM;
    public static final VsAttribute_t MEM_PLATFORM;

    public static final VsAttribute_t CPU_BENCHMARK;
    
    public static final VsAttribute_t CPU_SPEED;
    

    public static final VsAttribute_t CPU_NUM_UTIL;

    public static final VsAttribute_t MEM_UTIL;

    public static final VsAttribute_t UTILIZATION_STATUS;
    
    public static final VsAttribute_t INTERVAL_WIDTH;
    
    public static final VsAttribute_t DATA_SOURCE;
    
    public static final VsAttribute_t WL_UTILIZATION_DATA;

    /**
     * These four are declared as VsWorkloadAttribute_t while the rest are declared as
     * VsAttribute_t; the objects are the same kind, and only the static type callers see differs.
     */
    public static final VsWorkloadAttribute_t CP_PROFILE_REF_ID;

    public static final VsWorkloadAttribute_t CP_PROFILE_REF_NAME;

    public static final VsWorkloadAttribute_t CP_PROFILE_OFFSET_DAYS;

    public static final VsWorkloadAttribute_t CP_PROFILE_OFFSET_HOURS;

    public static final VsAttribute_t CP_WORKLOAD_TYPE;
    
    public static final VsAttribute_t CP_VMHOST_OTHER;

    public static final VsAttribute_t CPU_VIRTUAL_OVERHEAD;
    
    public static final VsAttribute_t NET_UTIL;
    
    public static final VsAttribute_t DISK_UTIL;
    
    public static final VsAttribute_t NET_MULTIPLIER;
    
    public static final VsAttribute_t DISK_MULTIPLIER;

    /**
     * Runs once when the class is initialized, after WORKLOAD's initializer because Java runs
     * static initializers in textual order; if WORKLOAD were moved below this block, the first
     * constructor call would add to a null field.
     */
    static
    {
        // Application names and the LAN and disk lists use the Last strategy class, the CPU and
        // memory measures use FloatAverage, and the LAN and disk counters use IntegerSum. The
        // third argument stays null up to WL_GROUP_NAME.
        WL_APPLICATION_NAME = new VsWorkloadAttribute_t(
            "workloadApps",
            VsAttributeCompositionStrategyLast.class,
            null
        );

        CPU = new VsWorkloadAttribute_t(
            "CPU",
            VsAttributeCompositionStrategyFloatAverage.class,
            null
        );

        CPU_POWER = new VsWorkloadAttribute_t(
            "CPU_POWER",
            VsAttributeCompositionStrategyFloatAverage.class,
            null
        );

        MAX_CPU_POWER = new VsWorkloadAttribute_t(
            "MAX_CPU_POWER",
            VsAttributeCompositionStrategyFloatAverage.class,
            null
        );

        MIN_CPU_POWER = new VsWorkloadAttribute_t(
            "MIN_CPU_POWER",
            VsAttributeCompositionStrategyFloatAverage.class,
            null
        );

        MEM = new VsWorkloadAttribute_t(
            "Mem",
            VsAttributeCompositionStrategyFloatAverage.class,
            null
        );

        // The four LAN attributes and the four disk attributes follow the same pattern: the plain,
        // read/write and max-read/write counters take IntegerSum, and the list attribute takes
        // Last.
        LAN = new VsWorkloadAttribute_t(
            "Lan",
            VsAttributeCompositionStrategyIntegerSum.class,
            null
        );

        LAN_RW = new VsWorkloadAttribute_t(
            "Lan_rw",
            VsAttributeCompositionStrategyIntegerSum.class,
            null
        );

        MAX_LAN_RW = new VsWorkloadAttribute_t(
            "Max_lan_rw",
            VsAttributeCompositionStrategyIntegerSum.class,
            null
        );

        LAN_LIST = new VsWorkloadAttribute_t(
            "Lan_list",
            VsAttributeCompositionStrategyLast.class,
            null
        );

        DISK = new VsWorkloadAttribute_t(
            "Disk",
            VsAttributeCompositionStrategyIntegerSum.class,
            null
        );

        DISK_RW = new VsWorkloadAttribute_t(
            "Disk_rw",
            VsAttributeCompositionStrategyIntegerSum.class,
            null
        );

        MAX_DISK_RW = new VsWorkloadAttribute_t(
            "Max_disk_rw",
            VsAttributeCompositionStrategyIntegerSum.class,
            null
        );

        DISK_LIST = new VsWorkloadAttribute_t(
            "Disk_list",
            VsAttributeCompositionStrategyLast.class,
            null
        );

        // WORKLOAD_NAME through WL_GROUP_NAME pass null for both the strategy class and the value
        // type. Each one is still added to WORKLOAD by the constructor.
        WORKLOAD_NAME = new VsWorkloadAttribute_t(
            "WORKLOAD_NAME",
            null,
            null
        );

        TIME_STAMP = new VsWorkloadAttribute_t(
            "TIME_STAMP",
            null,
            null
        );

        RP_APP_NAME = new VsWorkloadAttribute_t(
            "RP_APP_NAME",
            null,
            null
        );

        RP_USER_NAME = new VsWorkloadAttribute_t(
            "RP_USER_NAME",
            null,
            null
        );

        WL_EXECUTABLE_NAME = new VsWorkloadAttribute_t(
            "WL_EXECUTABLE_NAME",
            null,
            null
        );

        WL_USER_NAME = new VsWorkloadAttribute_t(
            "WL_USER_NAME",
            null,
            null
        );

        WL_SCRIPT_NAME = new VsWorkloadAttribute_t(
            "WL_SCRIPT_NAME",
            null,
            null
        );

        WL_GROUP_NAME = new VsWorkloadAttribute_t(
            "WL_GROUP_NAME",
            null,
            null
        );

        // From here on, a value type is passed. In every constant that names FloatAverage from
        // this point on, Float.class is the type.
        OBSERVED_CPU_GROWTH = new VsWorkloadAttribute_t(
            "Observed_CPU_Multiplier",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );

        OBSERVED_MEM_GROWTH = new VsWorkloadAttribute_t(
            "Observed_Memory_Multiplier",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );

        CPU_MULTIPLIER = new VsWorkloadAttribute_t(
            "CPU_Multiplier",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );

        MEM_MULTIPLIER = new VsWorkloadAttribute_t(
            "Memory_Multiplier",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );

        CPU_PLATFORM = new VsWorkloadAttribute_t(
            "CPU_Platform",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );

        MEM_PLATFORM = new VsWorkloadAttribute_t(
            "Memory_Platform",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );

        // CPU_BENCHMARK is the only String-typed attribute in this group, and it is given no
        // strategy class, unlike the Float attributes around it.
        CPU_BENCHMARK = new VsWorkloadAttribute_t(
            "CPUBenchmark",
            null,
            String.class
        );
        
        CPU_SPEED = new VsWorkloadAttribute_t(
            "CPUSpeed",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );

        // CPU_NUM_UTIL and MEM_UTIL follow the same FloatAverage plus Float.class pairing as
        // CPU_SPEED.
        CPU_NUM_UTIL = new VsWorkloadAttribute_t(
            "CPUNumUtil",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );


        MEM_UTIL = new VsWorkloadAttribute_t(
            "MemoryUtil",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );
        
        
        // UTILIZATION_STATUS, INTERVAL_WIDTH and DATA_SOURCE return to null strategy and null
        // type, like the name attributes above.
        UTILIZATION_STATUS = new VsWorkloadAttribute_t(
            "UtilStatus",
            null,
            null
        );

        INTERVAL_WIDTH = new VsWorkloadAttribute_t(
            "Interval_Width",
            null,
            null
        );

        DATA_SOURCE = new VsWorkloadAttribute_t(
            "Data_Source",
            null,
            null
        );
        
        // Object.class is the widest type given here, and no strategy class is set.
        WL_UTILIZATION_DATA = new VsWorkloadAttribute_t(
            "UtilizationData",
            null,
            Object.class
        );

        // The profile reference attributes carry Long, String and Integer types and no strategy
        // class. These are the instances stored in the four VsWorkloadAttribute_t-typed fields.
        CP_PROFILE_REF_ID = new VsWorkloadAttribute_t(
            "CpProfileReferenceID",
            null,
            Long.class
        );

        CP_PROFILE_REF_NAME = new VsWorkloadAttribute_t(
            "CpProfileReferenceName",
            null,
            String.class
        );
        
        CP_PROFILE_OFFSET_DAYS = new VsWorkloadAttribute_t(
            "CpProfileOffsetDays",
            null,
            Integer.class
        );
        
        CP_PROFILE_OFFSET_HOURS = new VsWorkloadAttribute_t(
            "CpProfileOffsetHours",
            null,
            Integer.class
        );
        
        // The value type here is the model class VsWorkload_t rather than a boxed primitive or
        // String.
        CP_WORKLOAD_TYPE = new VsWorkloadAttribute_t(
            "CpWorkloadType",
            null,
            VsWorkload_t.class
        );
        
        // CP_VMHOST_OTHER is typed Boolean with no strategy class.
        CP_VMHOST_OTHER = new VsWorkloadAttribute_t(
            "CpVmHostOther",
            null,
            Boolean.class
        );
        
        
        // The remaining five attributes all use FloatAverage with Float.class, matching the
        // earlier utilization and multiplier attributes.
        CPU_VIRTUAL_OVERHEAD = new VsWorkloadAttribute_t(
            "CpuVirtualOverhead",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );
        
        NET_UTIL = new VsWorkloadAttribute_t(
            "NetworkUtil",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );
        
        DISK_UTIL = new VsWorkloadAttribute_t(
            "DiskUtil",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );
        
        NET_MULTIPLIER = new VsWorkloadAttribute_t(
            "Net_Multiplier",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );
        
        DISK_MULTIPLIER = new VsWorkloadAttribute_t(
            "Disk_Multiplier",
            VsAttributeCompositionStrategyFloatAverage.class,
            Float.class
        );

    }

    /**
     * Protected, so only this class, its subclasses and classes in this package can create
     * attributes; each such creation also grows WORKLOAD.
     */
    protected VsWorkloadAttribute_t(
        String name,
        Class <?> strategy,
        Class <?> type
    )
    {
        // Java requires the superclass constructor to run first, so the superclass has set name,
        // strategy and type before the instance is put into the shared list.
        super(name, strategy, type);
        // WORKLOAD has no duplicate check, so a second attribute with an existing name is appended
        // as a separate entry. CopyOnWriteArrayList copies its array on each add, so an iterator
        // obtained earlier keeps its snapshot and does not throw ConcurrentModificationException.
        WORKLOAD.add(this);
    }
}
