/*
 * Defines the verb strings that name node-to-node relationships and a value class that ties one
 * verb to a source node name and a target node name. The three strings are set once in the
 * constructor and never changed. getName joins them into one key, while equals and hashCode
 * compare the same three fields, so instances can serve as keys in hash-based collections.
 * VsRelationshipTypeMap uses many of these constants as keys for its predefined relationship
 * types.
 */
package com.hp.vse.model;

/**
 * Node Relationship Container
 * 
 */

public class VsNodeRelationship {
    /**
     * Parent transassociation relation.
     */
    public static final String PARENT = "parent";
    /**
     * Children transassociation relation.
     */
    public static final String CHILD = "child";

    /**
     * Generic Verbs
     */
    public static final String NPAR_IN_COMPLEX = "nparInComplex";
    /**
     * Of this group, only NPAR_IN_COMPLEX and VM_IN_PMAN are registered by
     * VsRelationshipTypeMap.initialize; the others reach that map only through its add method.
     */
    public static final String VPAR_IN_VPARMON = "vparInVparMon";
    public static final String RPAR_IN_OS = "rparInOs";
    public static final String VM_IN_PMAN = "vmInPman";
    public static final String SERVER_IN_ENCLOSURE = "serverInEnclosure";
    public static final String ILO_IN_SERVER = "iloInServer";
    public static final String NODEGROUP_MEMBER = "nodegroupMember";
    // Workload Basis Verbs (WorkloadType_in_VmHost)
    public static final String SUBOS_WORKLOAD_IN_HOST = "subOSWorkloadInHost";
    /**
     * These two and SUBOS_WORKLOAD_IN_HOST are registered by VsRelationshipTypeMap.initialize,
     * keyed by the string value.
     */
    public static final String DEFAULT_WORKLOAD_IN_HOST = "defaultWorkloadInHost";
    public static final String OTHER_WORKLOAD_IN_HOST = "otherWorkloadInHost";

    /**
     * None of these In... verbs appear in VsRelationshipTypeMap's built-in lists.
     */
    public static final String IN_SERVER = "InServer";
    public static final String IN_VMHOST = "InVMHost";
    public static final String IN_RACK = "InRack";
    public static final String IN_CLUSTER = "InCluster";
    public static final String IN_ENCLOSURE = "InEncl";
    public static final String IN_VPAR_HOST = "InVPARHost";
    public static final String IN_HPVM_HOST = "InHPVMHost";
    public static final String IN_COMPLEX = "InComplex";
    public static final String IN_CONTAINER = "InCont";

    /**
     * ENCLOSURE_TO_RACK is not in VsRelationshipTypeMap's lists, but
     * MANAGEMENT_PROCESSOR_TO_ENCLOSURE is in its full list.
     */
    public static final String ENCLOSURE_TO_RACK = "EnclosureToRack";
    public static final String MANAGEMENT_PROCESSOR_TO_ENCLOSURE =
        "MgmtProcToEnclosure";
    public static final String MANAGEMENT_PROCESSOR_TO_SERVER_IA =
        "MgmtProcToServer_Ia";
    public static final String MANAGEMENT_PROCESSOR_TO_SERVER_RIB =
        "MgmtProcToServer_Rib";
    public static final String MANAGEMENT_PROCESSOR_TO_SERVER_ILO =
        "MgmtProcToServer_Ilo";
    public static final String SERVER_TO_ENCLOSURE = "ServerToEnclosure";
    public static final String NODE_TO_CLUSTER = "NodeToCluster";

    public static final String MANAGEMENT_PROCESSOR_TO_SERVER_RCC =
        "MgmtProcToServer_Rcc";
    public static final String DESKTOP_TO_ENCLOSURE = "DesktopToEnclosure";
    public static final String VPAR_GUEST_TO_VPAR_HOST = "vParGuestTovParHost";
    public static final String HPVMGUEST_TO_HPVMHOST = "HPVMGuestToHPVMHost";
    public static final String NODE_TO_COMPLEX = "NodeToComplex";
    public static final String MANAGEMENT_PROCESSOR_TO_SERVER_IPF =
        "MgmtProcToServer_IPF";
    public static final String MANAGEMENT_PROCESSOR_TO_SERVER_PA =
        "MgmtProcToServer_PA";
    public static final String MANAGEMENT_PROCESSOR_TO_SERVER_COMPLEX =
        "MgmtProcToServer_Complex";

    public static final String VMGUEST_TO_VMHOST = "VMGuestToVMHost";
    public static final String RESOURCE_POOL_TO_HOST = "ResourcePoolToHost";
    public static final String VMGUEST_TO_RESOURCE_POOL =
        "VMGuestToResourcePool";
    public static final String RESOURCE_POOL_TO_RESOURCE_POOL =
        "ResourcePoolToResourcePool";
    public static final String RESOURCE_POOL_TO_CLUSTER =
        "ResourcePoolToCluster";
    public static final String VMHOST_TO_CLUSTER = "VMHostToCluster";
    public static final String VMGUEST_TO_CLUSTER = "VMGuestToCluster";

    public static final String FOLDER_TO_FOLDER = "FolderToFolder";
    public static final String FOLDER_TO_DATACENTER = "FolderToDatacenter";
    public static final String VMHOST_TO_DATACENTER = "VMHostToDatacenter";
    public static final String CLUSTER_TO_DATACENTER = "ClusterToDatacenter";

    public static final String DATACENTER_TO_FOLDER = "DatacenterToFolder";
    /**
     * The string value is "HostToFolder", not "VMHostToFolder", so any lookup keyed by this verb
     * must use that exact text.
     */
    public static final String VMHOST_TO_FOLDER = "HostToFolder";
    public static final String CLUSTER_TO_FOLDER = "ClusterToFolder";
    public static final String VMGUEST_TO_FOLDER = "VMGuestToFolder";
    public static final String SWITCH_TO_ENCLOSURE = "SwitchToEnclosure";
    public static final String LOGICALSERVER_TO_SERVER = "LogicalServerToServer";
    public static final String ENCLOSURE_TO_VCDOMAIN = "EnclosureToVCDomain";
    public static final String VMAN_VCDOMAIN_TO_VCDGROUP = "VmanVCDomainToVCDGroup";
    public static final String SWITCH_TO_VCDOMAIN = "SwitchToVCDomain";

    /**
     * These two are the last entries of VsRelationshipTypeMap's full relationship list.
     */
    public static final String MANAGED_BY = "ManagedBy";
    public static final String CELL_BLADE_TO_NPAR = "CellBladeToNPar";

    /**
     * Separator.
     */
    public static final String SEPARATOR = ":";

    /**
     * Source node.
     */
    private String mySourceNode;

    /**
     * Target node.
     */
    private String myTargetNode;

    /**
     * Relationship type.
     */
    private String myRelationship;

    /**
     * Constructor
     * 
     * @param sourceNode
     *            object
     * @param targetNode
     *            object
     * @param relationship
     *            object
     */
    public VsNodeRelationship(String sourceNode, String targetNode,
                              String relationship) {
        // None of the three arguments is checked for null. A null source makes getName throw
        // NullPointerException, and a null field makes equals and hashCode throw. A null
        // relationship also makes isParent throw.
        mySourceNode = sourceNode;
        myTargetNode = targetNode;
        myRelationship = relationship;
    }

    /**
     * Returns the relationship, used to find out what this relationship is,
     * e.g. whether it is a parent relationship.
     * 
     * @return relationship
     */
    public String getRelationship() {
        return myRelationship;
    }

    /**
     * Returns the source node.
     * 
     * @return source node
     */
    public String getSourceNode() {
        return mySourceNode;
    }

    /**
     * Returns the target node.
     * 
     * @return target node
     */
    public String getTargetNode() {
        return myTargetNode;
    }

    public boolean isParent() {
        // The match is exact and case-sensitive, so "Parent" or the CHILD verb both give false.
        return myRelationship.equals(PARENT);
    }

    /**
     * Returns the name of the relationship which can be used to identify this.
     * source + target + relationship-name, separated by SEPARATOR
     * 
     * @return name
     */
    public String getName() {
        // For example, source "a", target "b" and relationship "parent" give "a:b:parent". The
        // order is always source, target, then relationship.
        StringBuffer name = new StringBuffer(mySourceNode);
        name.append(SEPARATOR);
        name.append(myTargetNode);
        name.append(SEPARATOR);
        name.append(myRelationship);
        return name.toString();
    }

    /**
     * Compares two objects for equality
     * 
     * @param obj
     *            source node
     * @return <code>true</code> source node and target node and relationship
     *         are equal<br>
     *         <code>false</code> otherwise
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            // Comparing getClass means that a subclass instance never equals a plain
            // VsNodeRelationship, even when its three fields match.
            if (getClass() == obj.getClass()) {
                VsNodeRelationship rel = (VsNodeRelationship) obj;
                // All three strings must be equal, and they are compared in this order. A mismatch
                // at any level leaves result false.
                if (mySourceNode.equals(rel.mySourceNode)) {
                    if (myTargetNode.equals(rel.myTargetNode)) {
                        if (myRelationship.equals(rel.myRelationship)) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the Java hash code.
     * 
     * @return hash code
     */
    @Override
    public int hashCode() {
        // The seed 17 and multiplier 37 fold in the same three fields that equals compares, so
        // equal objects always hash alike. Swapping source and target usually changes the hash,
        // matching equals, which treats them as different.
        int result = 17;
        result = 37 * result + mySourceNode.hashCode();
        result = 37 * result + myTargetNode.hashCode();
        result = 37 * result + myRelationship.hashCode();
        return result;
    }
}
