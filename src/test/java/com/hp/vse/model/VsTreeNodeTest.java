/*
 * Builds small trees of container and workload nodes and checks how a root rolls up utilization
 * and how the tree reports its shape. Leaves are workloads marked ready through the ready helper.
 * The root's CPU is expected to be the average of its children's values and its disk to be their
 * sum, computed branch by branch. Other tests cover which nodes count as utilization leaves,
 * refusal of cycles on add, collection of potential hosts and leaves, cloning, equivalence by
 * name, and locale-aware sorting.
 */
package com.hp.vse.model;

import static com.hp.vse.model.TestModels.containerNode;
import static com.hp.vse.model.TestModels.server;
import static com.hp.vse.model.TestModels.workload;
import static com.hp.vse.model.TestModels.workloadNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.vse.exception.VsCollectionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The tree and the roll-up of utilization.
 */
public class VsTreeNodeTest {

    /**
     * Marks data ready so that a leaf built from this workload counts in the roll-up instead of
     * failing as the unready leaf below does.
     */
    private static VsWorkload ready(VsWorkload workload) {
        workload.setDataReady(true);
        return workload;
    }

    /**
     * CPU is compared as a float with no tolerance and DISK as an int, so the roll-up must give
     * these exact figures.
     */
    private static void assertRollUp(VsTreeNode root, float cpu, int disk) throws Exception {
        VsCompositeAttributeSet utilization = root.getUtilization();
        assertEquals(cpu, utilization.getAttribute(VsWorkloadAttribute_t.CPU).getAsFloat(), 0.0f);
        assertEquals(disk, utilization.getAttribute(VsWorkloadAttribute_t.DISK).getAsInt());
    }

    @Test
    public void utilizationRollsUpFromReadyLeaves() throws Exception {
        VsContainer host = server("host1", "HPUX");
        VsTreeNode root = containerNode(host);
        workloadNode(root, host, ready(workload(1L, "host1.a", 20.0f, 5)));
        workloadNode(root, host, ready(workload(2L, "host1.b", 40.0f, 7)));
        // CPU 20 and 40 average to 30, while disk 5 and 7 add to 12.
        assertRollUp(root, 30.0f, 12);
    }

    @Test
    public void branchesRollUpOneByOne() throws Exception {
        VsContainer host = server("host1", "HPUX");
        VsTreeNode root = containerNode(host);
        VsContainer npar = new VsContainer("npar1", VsContainer_t.NPAR);
        VsTreeNode branch = containerNode(npar);
        root.add(branch);
        workloadNode(branch, npar, ready(workload(1L, "a", 10.0f, 1)));
        workloadNode(branch, npar, ready(workload(2L, "b", 30.0f, 2)));
        workloadNode(root, host, ready(workload(3L, "c", 80.0f, 4)));
        // The branch rolls up first to CPU 20 and disk 3, and the root then counts it as one child
        // beside leaf c: CPU (20 + 80) / 2 = 50 and disk 3 + 4 = 7. Averaging all three leaves
        // together would give 40 instead.
        assertRollUp(root, 50.0f, 7);
    }

    @Test
    public void leafNotReadyThrowsAndBranchSkipsIt() throws Exception {
        VsContainer host = server("host1", "HPUX");
        VsTreeNode root = containerNode(host);
        workloadNode(root, host, ready(workload(1L, "a", 20.0f, 5)));
        VsWorkload late = workload(2L, "b", 90.0f, 9);
        VsTreeNode lateNode = workloadNode(root, host, late);
        // The end time is set about 50 ms ahead and data is never marked ready, so when that time
        // passes getUtilization throws the exception the workload records.
        late.setCollectionEndTime(System.currentTimeMillis() + 50);
        try {
            lateNode.getUtilization();
            fail("a leaf whose data is not ready by the end time must throw");
        } catch (VsCollectionException e) {
            assertSame(e, late.getException());
        }

        // The root leaves out the failed leaf, so only leaf a's CPU 20 and disk 5 remain.
        assertRollUp(root, 20.0f, 5);
    }

    @Test
    public void utilizationLeafIncludesPartitionParents() {
        VsContainer host = server("host1", "HPUX");
        VsTreeNode root = containerNode(host);
        assertTrue(root.isUtilizationLeaf());
        // An NPAR child stops the root from being a utilization leaf, but adding a PSET child
        // makes it one again, and a VM host with an HPVM guest child also counts as a leaf.
        root.add(containerNode(new VsContainer("npar", VsContainer_t.NPAR)));
        assertFalse(root.isUtilizationLeaf());
        root.add(containerNode(new VsContainer("pset", VsContainer_t.PSET)));
        assertTrue(root.isUtilizationLeaf());
        VsTreeNode vmHost = containerNode(new VsContainer("vmhost", VsContainer_t.HPVMHOST));
        vmHost.add(containerNode(new VsContainer("guest", VsContainer_t.HPVMGUEST)));
        assertTrue(vmHost.isUtilizationLeaf());
    }

    @Test
    public void addRefusesAnAncestor() {
        VsTreeNode root = containerNode(server("root", null));
        VsTreeNode child = containerNode(server("child", null));
        root.add(child);
        for (VsTreeNode ancestor : Arrays.asList(root, child)) {
            try {
                // Both the direct parent and the node itself are refused with a message naming the
                // refused node, and the failed add leaves the parent link unchanged.
                child.add(ancestor);
                fail("an ancestor must be refused");
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(ancestor.getName()));
            }
        }
        assertSame(root, child.getParent());
    }

    @Test
    public void hostsAndLeavesAreCollected() {
        VsContainer host = server("host1", "HPUX");
        VsTreeNode root = containerNode(host);
        VsContainer monitor = new VsContainer("mon", VsContainer_t.VPAR);
        monitor.addType(VsContainer_t.VPARMON);
        VsTreeNode monitorNode = containerNode(monitor);
        root.add(monitorNode);
        VsTreeNode vpar = containerNode(new VsContainer("vpar", VsContainer_t.VPAR));
        monitorNode.add(vpar);
        VsContainer vmHost = server("vmhost", "HPUX");
        vmHost.addType(VsContainer_t.HPVMHOST);
        VsTreeNode vmHostNode = containerNode(vmHost);
        root.add(vmHostNode);
        VsTreeNode app = workloadNode(root, host, workload(1L, "app", 1.0f, 1));

        // Potential hosts are gathered into the list passed in: the root and the vPar under the
        // monitor, while the monitor and the VM host are left out. Leaves come back in depth-first
        // order: vpar, the childless VM host node, then the workload app.
        assertEquals(Arrays.asList(root, vpar),
            root.getPotentialWorkloadHosts(new ArrayList<VsTreeNode>()));
        assertEquals(Arrays.asList(vpar, vmHostNode, app), new ArrayList<VsTreeNode>(root.getLeafNodes()));
    }

    @Test
    public void cloneAndEquivalence() {
        VsContainer host = server("host1", "HPUX");
        VsTreeNode node = containerNode(host);
        VsTreeNode copy = node.clone();
        assertTrue(node.isEquivalent(copy));
        assertEquals(node.getID(), copy.getID());
        assertNotSame(node.getContainer(), copy.getContainer());
        assertEquals(node.getContainer(), copy.getContainer());

        // Equivalence compares names only: the same name with another OS type matches, while a
        // different name, a workload association and null do not.
        VsTreeNode sameNames = containerNode(server("host1", "Linux"));
        assertTrue(node.isEquivalent(sameNames));
        assertFalse(node.isEquivalent(containerNode(server("host2", "HPUX"))));
        assertFalse(node.isEquivalent(new VsWorkloadAssociation(host, new VsWorkload())));
        assertFalse(node.isEquivalent((VsTreeNode) null));
        // equals also accepts a plain string and compares it with the node's name.
        assertTrue(node.equals("host1"));
    }

    @Test
    public void comparatorSortsByName() {
        List<VsTreeNode> nodes = new ArrayList<VsTreeNode>();
        for (String name : Arrays.asList("b", "C", "a")) {
            nodes.add(containerNode(server(name, null)));
        }
        // With an English locale the comparison ignores case, so C sorts after b; plain String
        // ordering would put C before a.
        Collections.sort(nodes, new VsTreeNodeComparator(Locale.ENGLISH));
        assertEquals("a", nodes.get(0).getName());
        assertEquals("b", nodes.get(1).getName());
        assertEquals("C", nodes.get(2).getName());
    }
}
