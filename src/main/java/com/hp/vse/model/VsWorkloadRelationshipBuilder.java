package com.hp.vse.model;

public class VsWorkloadRelationshipBuilder
{
	/**
	 * The external part of the message thrown by an assertion if the container is null.
	 */
	static final String CONTAINER_NULL_MESSAGE = "The container must not be null.";
	
	/**
	 * The external part of the message thrown by an assertion if the workload is null.
	 */
    static final String WORKLOAD_NULL_MESSAGE = "The workload must not be null.";
    
    /**
     * There is no reason to construct one of these objects.
     */
	VsWorkloadRelationshipBuilder()
	{
		
	}
	
	public static VsRelationship createWorkloadRelationship(VsWorkload workload, VsContainer container)
	{
		assert (workload != null) : VsWorkloadRelationshipBuilder.WORKLOAD_NULL_MESSAGE;
		assert (container != null) : VsWorkloadRelationshipBuilder.CONTAINER_NULL_MESSAGE;
		
		VsRelationshipTypeMap map = VsRelationshipTypeMap.getInstance();
		
		VsRelationshipType type;
		// isDefault is tested before isOtherWorkload, so a workload for which both are true gets
		// the default relationship. Every remaining workload is treated as sub-OS.
		if (workload.isDefault()){
			type = map.get(VsNodeRelationship.DEFAULT_WORKLOAD_IN_HOST);
		} else if (workload.isOtherWorkload()){
			type = map.get(VsNodeRelationship.OTHER_WORKLOAD_IN_HOST);
		}
		else {
			type = map.get(VsNodeRelationship.SUBOS_WORKLOAD_IN_HOST);
		}
		
		VsRelationship relationship = new VsContainerToWorkloadRelationship(
	        		workload, container,
					type
				);
		
		return relationship;
	}
}
