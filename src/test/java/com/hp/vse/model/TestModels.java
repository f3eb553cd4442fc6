package com.hp.vse.model;

/**
 * Builds the containers, workloads and tree nodes that the tests share.
 */
final class TestModels {

    private TestModels() {
    }

    /** Sets the value of an attribute that a set made mutable. */
    static void set(VsAttribute attribute, Object value) {
        ((VsMutableAttribute) attribute).setValue(value);
    }

    /** A server with the given OS_TYPE (none when null). */
    static VsContainer server(String name, String osType) {
        VsContainer server = new VsContainer(name, VsContainer_t.SERVER);
        set(server.getAttribute(VsContainerAttribute_t.OS_TYPE), osType);
        return server;
    }

    /** A workload of the given ID and name with CPU and Disk values. */
    static VsWorkload workload(long id, String name, float cpu, int disk) {
        VsWorkload workload = new VsWorkload(id, new VsWorkloadDescriptor(name));
        set(workload.getAttribute(VsWorkloadAttribute_t.CPU), cpu);
        set(workload.getAttribute(VsWorkloadAttribute_t.DISK), disk);
        return workload;
    }

    /** The node of a container with its whole-OS workload. */
    static VsTreeNode containerNode(VsContainer container) {
        return new VsTreeNode(new VsAssociation(container, new VsWorkload()));
    }

    /** A node of a workload on the given host, added under the parent. */
    static VsTreeNode workloadNode(VsTreeNode parent, VsContainer host, VsWorkload workload) {
        VsTreeNode node = new VsTreeNode(new VsWorkloadAssociation(host, workload));
        parent.add(node);
        return node;
    }
}
