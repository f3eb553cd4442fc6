package com.hp.vse.model;

import com.hp.vse.util.ArrayCopy;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

/**
 * This manages types of common relationships that exist in a set of
 * relationships or within an environment. Besides the predefined HP SIM
 * relationship types, user defined relationship types can be added.
 * 
 * 
 */
public class VsRelationshipTypeMap {
	/**
	 * Keys are description strings; Hashtable locks each call, and the public methods also
	 * synchronize on this object.
	 */
	private Map<String, VsRelationshipType> relationshipTypeMap = new Hashtable<String, VsRelationshipType>();
	/**
	 * Created lazily by getInstance() and then kept for the life of the class.
	 */
	private static VsRelationshipTypeMap ourRelationshipTypeMap;

	/**
	 * HP SIM relationship types.
	 */
	private static final String[] RELATIONSHIPS = {
			VsNodeRelationship.NODE_TO_COMPLEX,
			VsNodeRelationship.VPAR_GUEST_TO_VPAR_HOST,
			VsNodeRelationship.HPVMGUEST_TO_HPVMHOST,
			VsNodeRelationship.VMGUEST_TO_VMHOST,
			VsNodeRelationship.VMGUEST_TO_RESOURCE_POOL,
			VsNodeRelationship.VMGUEST_TO_CLUSTER,
			VsNodeRelationship.VMGUEST_TO_FOLDER,
			VsNodeRelationship.VMHOST_TO_CLUSTER,
			VsNodeRelationship.VMHOST_TO_DATACENTER,
			VsNodeRelationship.VMHOST_TO_FOLDER,
			VsNodeRelationship.RESOURCE_POOL_TO_RESOURCE_POOL,
			VsNodeRelationship.RESOURCE_POOL_TO_CLUSTER,
			VsNodeRelationship.RESOURCE_POOL_TO_HOST, 
			VsNodeRelationship.FOLDER_TO_DATACENTER,
			VsNodeRelationship.FOLDER_TO_FOLDER,
			VsNodeRelationship.CLUSTER_TO_FOLDER,
			VsNodeRelationship.CLUSTER_TO_DATACENTER,
			VsNodeRelationship.DATACENTER_TO_FOLDER,
			VsNodeRelationship.NODE_TO_CLUSTER, 
			VsNodeRelationship.SERVER_TO_ENCLOSURE, 
			VsNodeRelationship.LOGICALSERVER_TO_SERVER,
			VsNodeRelationship.ENCLOSURE_TO_VCDOMAIN, 
			VsNodeRelationship.MANAGEMENT_PROCESSOR_TO_SERVER_ILO,
			VsNodeRelationship.MANAGEMENT_PROCESSOR_TO_ENCLOSURE, 
			VsNodeRelationship.MANAGED_BY, 
			VsNodeRelationship.CELL_BLADE_TO_NPAR };

	/**
	 * Older, smaller list of relationship types.
	 */
	private static final String[] RELATIONSHIPS_OLD = {
			VsNodeRelationship.NODE_TO_COMPLEX,
			VsNodeRelationship.VPAR_GUEST_TO_VPAR_HOST,
			VsNodeRelationship.HPVMGUEST_TO_HPVMHOST,
			VsNodeRelationship.VMGUEST_TO_VMHOST,
			VsNodeRelationship.NODE_TO_CLUSTER,
			VsNodeRelationship.SERVER_TO_ENCLOSURE,
			VsNodeRelationship.ENCLOSURE_TO_VCDOMAIN, };

	/**
	 * Constructor.
	 * 
	 */
	private VsRelationshipTypeMap() {
		super();
		initialize();
	}

	/**
	 * Initialize the map of relationship types.
	 */
	private void initialize() {
		int i;
		// Each of the 26 HP SIM names becomes both the key and the type's constructor argument.
		for (i = 0; i < RELATIONSHIPS.length; i++) {
			VsRelationshipType type = new VsRelationshipType(RELATIONSHIPS[i]);
			relationshipTypeMap.put(RELATIONSHIPS[i], type);
		}
		// Now workload verbs
		VsRelationshipType type = new VsRelationshipType(
                VsNodeRelationship.OTHER_WORKLOAD_IN_HOST);
		// The workload verbs are keyed by the type's own description rather than the raw constant.
		relationshipTypeMap.put(type.getDescription(), type);
		type = new VsRelationshipType(
                VsNodeRelationship.DEFAULT_WORKLOAD_IN_HOST);
		relationshipTypeMap.put(type.getDescription(), type);
		type = new VsRelationshipType(
                VsNodeRelationship.SUBOS_WORKLOAD_IN_HOST);
		relationshipTypeMap.put(type.getDescription(), type);
		type = new VsRelationshipType(VsNodeRelationship.VM_IN_PMAN);
		relationshipTypeMap.put(type.getDescription(), type);
		type = new VsRelationshipType(VsNodeRelationship.NPAR_IN_COMPLEX);
		relationshipTypeMap.put(type.getDescription(), type);
	}

	/**
	 * Answers the singleton instance of this class.
	 * 
	 * @return VsRelationshipTypeMap
	 */
	public static synchronized VsRelationshipTypeMap getInstance() {
		// The method is synchronized, so concurrent first calls still create only one instance.
		if (ourRelationshipTypeMap == null) {
			ourRelationshipTypeMap = new VsRelationshipTypeMap();
		}
		return ourRelationshipTypeMap;
	}

	/**
	 * Creates a new VsRelationship type and adds it to the type map. If the
	 * description already exists in the map, this new entry will replace the
	 * existing one.
	 * 
	 * @param description
	 *            designating the type of treatment on relationships
	 */
	public synchronized void add(String description) {
		// The asserts apply only when assertions are enabled. An existing key is replaced, so
		// types handed out earlier by get() remain the old instances.
		assert description != null : "The relationship description must not be null.";
		assert description.length() > 0 : "The relationship description must not be an empty string.";
		VsRelationshipType type = new VsRelationshipType(description);
		relationshipTypeMap.put(description, type);
	}

	/**
	 * Gets the VsRelationshipType information for any specified description.
	 * Null if doesn't exist.
	 * 
	 * @return VsRelationshipType or null if description not found
	 */
	public synchronized VsRelationshipType get(String description) {
		VsRelationshipType type = relationshipTypeMap.get(description);
		return type;
	}

	/**
	 * Answers an unmodifiable collection of relationship types available in
	 * this map.
	 * 
	 * @return unmodifiable collection of VsRelationshipTypes
	 */
	public synchronized Collection<VsRelationshipType> getTypes() {
		Collection<VsRelationshipType> types = relationshipTypeMap.values();
		// This is a read-only view of the live map, so later add() calls show up in it.
		return Collections.unmodifiableCollection(types);
	}

	/**
	 * Answers a copy of the array of HP SIM relationship type names.
	 * 
	 * @return copy of the relationship type names
	 */
	public synchronized String[] getHpsimRelationshipTypes() {
		String result[] = new String[RELATIONSHIPS.length];
		// A copy is returned so callers cannot reorder or overwrite the shared array.
		System.arraycopy(RELATIONSHIPS, 0, result, 0, RELATIONSHIPS.length);
		return result;
	}

	/**
	 * Answers a copy of the relationship type names.
	 * 
	 * @return copy of the relationship type names
	 */
	public static String[] getRelationships() {
		return ArrayCopy.string(RELATIONSHIPS);
	}

	/**
	 * All 7 old names also appear in the 26-entry RELATIONSHIPS list.
	 */
	public static String[] getOldRelationships() {
		return ArrayCopy.string(RELATIONSHIPS_OLD);
	}
}
