/*
 * Covers VsTreeNodeCache, which finds each tree node under several keys: the node itself, its ID,
 * names, a lower-cased hostname and workload IDs. Before each test a new cache is filled with a
 * server node and one workload node under it, so each test may change the cache freely. Removing
 * or replacing a node must drop only that node's keys and keep the keys another node still holds.
 */
package com.hp.vse.model;

import static com.hp.vse.model.TestModels.server;
import static com.hp.vse.model.TestModels.workload;
import static com.hp.vse.model.TestModels.workloadNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The tree node cache.
 */
public class VsTreeNodeCacheTest {

    private VsTreeNodeCache myCache;
    private VsTreeNode myServerNode;
    private VsTreeNode myWorkloadNode;

    /**
     * The server node pairs host1 with a whole-OS workload of ID 10, and the workload node holds
     * workload 11, named host1.web. Both are added, so all their keys are registered.
     */
    @Before
    public void fillCache() {
        VsContainer host = server("host1", "HPUX");
        host.setHostname("Host1.Example");
        VsWorkload whole = new VsWorkload(10L,
            new VsWorkloadDescriptor("vcm-xxx", VsContainer_t.SERVER, VsWorkload_t.WHOLE_OS));
        whole.setHostname("host1");
        myServerNode = new VsTreeNode(new VsAssociation(host, whole));
        myWorkloadNode = workloadNode(myServerNode, host, workload(11L, "host1.web", 1.0f, 1));
        myCache = new VsTreeNodeCache();
        myCache.addTreeNode(myServerNode);
        myCache.addTreeNode(myWorkloadNode);
    }

    @Test
    public void nodesAreFoundByEveryAlias() {
        assertEquals(2, myCache.size());
        assertSame(myServerNode, myCache.getTreeNode(myServerNode));
        assertSame(myServerNode, myCache.getTreeNode(myServerNode.getID()));
        assertSame(myServerNode, myCache.getTreeNode("host1"));
        assertSame(myServerNode, myCache.getTreeNode("host1.example"));
        // A VsHostname in another case and with a leading blank still finds the server node.
        assertSame(myServerNode, myCache.getTreeNode(new VsHostname(" HOST1.example")));
        assertSame(myServerNode, myCache.getTreeNode(Long.valueOf(10L)));
        assertSame(myWorkloadNode, myCache.getTreeNode(Long.valueOf(11L)));
        assertSame(myWorkloadNode, myCache.getTreeNode("host1.web"));
        // A name that no node holds gives null.
        assertNull(myCache.getTreeNode("nothing"));
    }

    @Test
    public void removingAWorkloadNodeKeepsItsHostsAliases() {
        // Removing by name drops the workload node and its ID, while host1 and its hostname still
        // lead to the server node.
        myCache.removeTreeNode("host1.web");
        assertEquals(1, myCache.size());
        assertNull(myCache.getTreeNode(Long.valueOf(11L)));
        assertSame(myServerNode, myCache.getTreeNode("host1"));
        assertSame(myServerNode, myCache.getTreeNode("host1.example"));
        assertTrue(myCache.getTreeNodesForName("host1.web").isEmpty());
        assertEquals(Arrays.asList(myServerNode), myCache.getTreeNodesForName("host1"));
    }

    @Test
    public void replaceRebuildsTheAliases() {
        myWorkloadNode.setUserObject(new VsWorkloadAssociation(myServerNode.getContainer(),
            workload(12L, "host1.web", 1.0f, 1)));
        // Replacement registers the new workload ID 12 and keeps a single entry under the name.
        myCache.replaceTreeNode(myWorkloadNode);
        assertEquals(2, myCache.size());
        assertSame(myWorkloadNode, myCache.getTreeNode(Long.valueOf(12L)));
        assertEquals(1, myCache.getTreeNodesForName("host1.web").size());
    }

    @Test
    public void removingANodeLeavesTheAliasesOthersOwn() {
        // Two nodes now share the name host1.web, and removing one must leave the name pointing at
        // the other.
        VsTreeNode sameName = workloadNode(myServerNode, myServerNode.getContainer(),
            workload(13L, "host1.web", 1.0f, 1));
        myCache.addTreeNode(sameName);
        myCache.removeTreeNode(myWorkloadNode);
        assertSame(sameName, myCache.getTreeNode("host1.web"));

        VsContainer pset = new VsContainer("p", VsContainer_t.PSET);
        pset.setHostname("Pset.Example");
        VsTreeNode psetNode = TestModels.containerNode(pset);
        myCache.addTreeNode(psetNode);
        // The clone is given a new hostname. After replacement the new hostname finds it and the
        // old one finds nothing.
        VsTreeNode renamed = psetNode.clone();
        renamed.getContainer().setHostname("other.example");
        myCache.replaceTreeNode(renamed);
        assertSame(renamed, myCache.getTreeNode("other.example"));
        assertNull(myCache.getTreeNode(new VsHostname("pset.example")));
    }

    @Test
    public void nodesAreFoundByNameAndParent() {
        VsTreeNode otherParent = TestModels.containerNode(server("host2", null));
        VsTreeNode sameName = workloadNode(otherParent, otherParent.getContainer(),
            workload(13L, "host1.web", 1.0f, 1));
        myCache.addTreeNode(sameName);
        // Adding the same node a second time counts once, so the size is 3 and the name lists two
        // nodes.
        myCache.addTreeNode(sameName);
        assertEquals(3, myCache.size());
        assertEquals(2, myCache.getTreeNodesForName("host1.web").size());
        // A name plus a parent name picks between nodes of the same name, and a name paired with
        // the wrong parent gives null.
        assertSame(sameName, myCache.getTreeNodeByNameAndParent("host1.web", "host2"));
        assertSame(myWorkloadNode, myCache.getTreeNodeByNameAndParent("host1.web", "host1"));
        assertNull(myCache.getTreeNodeByNameAndParent("host1", "host2"));

        // clear resets the size, the key lookups and the list of names.
        myCache.clear();
        assertEquals(0, myCache.size());
        assertNull(myCache.getTreeNode("host1"));
        assertTrue(myCache.getAllTreeNodeNames().isEmpty());
    }
}
