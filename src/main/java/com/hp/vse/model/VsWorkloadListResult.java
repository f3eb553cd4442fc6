package com.hp.vse.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Used to return errors if there was a problem while
 * performing a batch workload operation on a set of
 * workloads, as well as returning the workloads being
 * operated upon.
 * 
 *
 */
public class VsWorkloadListResult {
	/**
	 * Keyed by workload name in insertion order. Adding a second workload with the same name
	 * replaces the first but keeps its original position, so the list holds one entry per name.
	 */
	private final Map<String, VsWorkload> workloadMap = new LinkedHashMap<String, VsWorkload>();
	private final List<Throwable> exceptionList = new ArrayList<Throwable>();
	
	/**
	 * Add a workload to the workload list.
	 * 
	 *
	 * @param workload the workload to add.
	 */
    public void addWorkload(VsWorkload workload) {
            workloadMap.put(workload.getName(),workload);    	
    }

    /**
     * Add an entire collection of workloads to the workload list.
     * 
     *
     * @param workloadList the list of workloads to add.
     */
    public void addAllWorkloads(Collection<VsWorkload> workloadList) {
            for (VsWorkload wkld : workloadList) {
            	workloadMap.put(wkld.getName(), wkld);
            }
   }

    /**
     * Add an exception thrown while performing a batch workload
     * operation.
     * 
     *
     * @param throwable the throwable to add.
     */
    public void addThrowable(Throwable throwable) {
            exceptionList.add(throwable);
    }

    /**
     * Get the list of workloads for which an operation was
     * attempted.
     * 
     *
     * @return the workload list.
     */
    public List<VsWorkload> getWorkloadList() {
    	// Returns a fresh copy, so callers cannot change the stored workloads through it.
    	// getExceptionList, by contrast, returns the live list.
    	return new ArrayList<VsWorkload>(workloadMap.values());
    }

    /**
     * Get the list of Throwables that was generated
     * during the performance of a batch workload
     * operation.
     * 
     *
     * @return the exception list
     */
    public List<Throwable> getExceptionList() {
    	return exceptionList;
    }		
}
