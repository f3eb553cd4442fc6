package com.hp.vse.model;

import com.hp.vse.util.vsenum.VsBasicEnum;

public class VsWorkload_t extends VsBasicEnum
{
    /**
     * Fixed so that serialized instances stay compatible while this value is unchanged.
     */
    static final long serialVersionUID = 4467535294869425154L;

    /**
     * Name to which VM_GUEST is always set.
     */
    public static final String 
    	VM_GUEST_NAME = "vmguest";
    
    /**
     * Name to which OTHER is always set.
     */
    public static final String 
		OTHER_NAME = "OTHER";
    
    /**
     * Name to which NONVM is always set.
     */
    public static final String 
    	NONVM_NAME = "OTHER";
    
    /**
     * Name to which WHOLE_OS is always set.
     */
    public static final String
    	DEFAULT_NAME = "vcm-xxx";
    
    /**
     * Name to which NORMAL is always set.
     */
    public static final String 
		NORMAL_NAME = "normal";
    
    /**
     * Name to which NON_OS is always set.
     */
    public static final String 
		NON_OS_NAME = "non-os";
	
    /** 
     * This is the workload type for an normal workload, i.e. the entire OS and all
		processes running.
     */
    public static final VsWorkload_t WHOLE_OS;

    /** 
     * This is a catchall for processes or disk or memory that are not getting
		attributed to any other workload.
     */

    public static final VsWorkload_t OTHER;
    
    /**
     * Workload name for a VM guest workload object.
     */
    public static final VsWorkload_t VM_GUEST;
    
    /**
     * Workload name for a single application workload object.
     */
    public static final VsWorkload_t NORMAL;
    
    /**
     * Workload name for a non-OS application workload object.
     */
    public static final VsWorkload_t NON_OS;

    static
    {
        // The ordinal map is created before the enum instances are constructed.
        createOrdinalMap(VsWorkload_t.class);
        // WHOLE_OS carries the label "vcm-xxx", the same placeholder that VsWorkloadDescriptor
        // expands into the hostname.
        WHOLE_OS = new VsWorkload_t(DEFAULT_NAME);
        OTHER = new VsWorkload_t(OTHER_NAME);
        VM_GUEST = new VsWorkload_t(VM_GUEST_NAME);
        NORMAL = new VsWorkload_t(NORMAL_NAME);
        NON_OS = new VsWorkload_t(NON_OS_NAME);
    }

    /**
     * Private, so only the five constants above are ever created.
     */
    private VsWorkload_t(String name)
    {
        super(name);
    }

    /**
     * return VsWorkload_t that has the input label
     * @param label
     * @return
     */
    public static VsWorkload_t getByLabel(String label)
    {
    	VsWorkload_t workloadType; 
    	
    	try{
    		// Any RuntimeException from the lookup yields NORMAL instead of propagating, so
    		// callers cannot tell an unrecognised label from "normal".
    		workloadType = (VsWorkload_t) VsBasicEnum.getByClassAndLabel(VsWorkload_t.class, label);
    	}
    	catch (RuntimeException e){
    		// a fallback default.
    		workloadType = VsWorkload_t.NORMAL; 
    	}
    	 
    	return workloadType;
    }
}
