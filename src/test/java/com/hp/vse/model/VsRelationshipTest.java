/*
 * Covers relationship types, the registry of relationship verbs, and relationships between
 * containers and workloads. VsWorkloadRelationshipBuilder picks the verb from the workload type,
 * and VsRelationshipTypeMap is one shared registry returned by getInstance. Relationships compare
 * by their two ends and the description of their type, whichever relationship class holds them.
 * The registry is shared, so a verb added here stays registered on that instance.
 */
package com.hp.vse.model;

import static com.hp.vse.model.TestModels.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Relationship types and relationships.
 */
public class VsRelationshipTest {

    /**
     * Wraps a workload named w, of the given type, on a SERVER container and links it through the
     * builder to a new server named host1.
     */
    private static VsRelationship relationshipOf(VsWorkload_t type) {
        VsWorkload workload = new VsWorkload(new VsWorkloadDescriptor("w", VsContainer_t.SERVER, type));
        return VsWorkloadRelationshipBuilder.createWorkloadRelationship(workload, server("host1", null));
    }

    @Test
    public void workloadRelationshipLinksHostAndWorkload() {
        VsRelationship relationship = relationshipOf(VsWorkload_t.NORMAL);
        // The text form gives the verb, then the parent, then the child. A container-to-workload
        // relationship has a workload child and no container child.
        assertEquals("subOSWorkloadInHost host1 (parent) -> w (child)", relationship.toString());
        assertTrue(relationship.isContainerToWorkload());
        assertEquals("w", relationship.getWorkloadChild().getName());
        assertNull(relationship.getContainerChild());
        VsRelationshipSet set = new VsRelationshipSet();
        set.add(relationship);
        assertTrue(set.contains(relationship));
    }

    @Test
    public void builderPicksTheVerbByWorkloadType() {
        // Whole-OS and VM guest workloads share the default verb and OTHER gets its own, while
        // NORMAL gets subOSWorkloadInHost as seen above.
        assertEquals(VsNodeRelationship.DEFAULT_WORKLOAD_IN_HOST,
            relationshipOf(VsWorkload_t.WHOLE_OS).getType().getDescription());
        assertEquals(VsNodeRelationship.DEFAULT_WORKLOAD_IN_HOST,
            relationshipOf(VsWorkload_t.VM_GUEST).getType().getDescription());
        assertEquals(VsNodeRelationship.OTHER_WORKLOAD_IN_HOST,
            relationshipOf(VsWorkload_t.OTHER).getType().getDescription());
    }

    @Test
    public void typeMapHoldsTheServerTypesAndWorkloadVerbs() {
        VsRelationshipTypeMap map = VsRelationshipTypeMap.getInstance();
        assertSame(map, VsRelationshipTypeMap.getInstance());
        String[] hpsim = map.getHpsimRelationshipTypes();
        // There are 26 HP SIM relationship types, the 7 old ones are all among them, and
        // getRelationships returns the same list.
        assertEquals(26, hpsim.length);
        assertArrayEquals(hpsim, VsRelationshipTypeMap.getRelationships());
        assertEquals(7, VsRelationshipTypeMap.getOldRelationships().length);
        assertTrue(Arrays.asList(hpsim).containsAll(Arrays.asList(VsRelationshipTypeMap.getOldRelationships())));
        // Overwriting an entry of the returned array leaves the registry's first entry as
        // NODE_TO_COMPLEX, so the returned array is not the registry's own.
        hpsim[0] = "changed";
        assertEquals(VsNodeRelationship.NODE_TO_COMPLEX, map.getHpsimRelationshipTypes()[0]);
        // Each of these verbs is registered with its own text as its description.
        for (String verb : Arrays.asList(VsNodeRelationship.VMHOST_TO_FOLDER, VsNodeRelationship.VM_IN_PMAN,
                                         VsNodeRelationship.NPAR_IN_COMPLEX)) {
            assertEquals(verb, map.get(verb).getDescription());
        }
        assertNull(map.get("customVerb"));
        int before = map.getTypes().size();
        // add registers an unknown verb, so getTypes grows by one and get then finds the verb.
        map.add("customVerb");
        assertEquals(before + 1, map.getTypes().size());
        assertNotNull(map.get("customVerb"));
    }

    @Test
    public void relationshipsAreEqualByEndsAndTypeDescription() {
        VsContainer parent = new VsContainer("p", "guid-p", VsContainer_t.SERVER);
        VsContainer child = new VsContainer("c", "guid-c", VsContainer_t.VPAR);
        VsRelationshipType type = new VsRelationshipType(VsNodeRelationship.VPAR_GUEST_TO_VPAR_HOST);
        VsContainerToContainerRelationship typed = new VsContainerToContainerRelationship(child, parent, type);
        // The ends differ in name from those above but share guid-c and guid-p and the same type
        // description. The relationships compare equal both ways with equal hash codes, even
        // though one is the container-to-container subclass.
        VsRelationship plain = new VsRelationship(new VsContainer("c2", "guid-c", VsContainer_t.VPAR),
            new VsContainer("p2", "guid-p", VsContainer_t.SERVER),
            new VsRelationshipType(VsNodeRelationship.VPAR_GUEST_TO_VPAR_HOST));
        assertEquals(typed, plain);
        assertEquals(plain, typed);
        assertEquals(typed.hashCode(), plain.hashCode());
        // A different type description, or a different child end, makes the relationships unequal.
        assertNotEquals(typed, new VsRelationship(child, parent, new VsRelationshipType("other")));
        assertNotEquals(typed, new VsRelationship(parent, parent, type));
        assertTrue(typed.isContainerToContainer());
        assertSame(child, typed.getContainerChild());
        assertSame(parent, typed.getContainerParent());
        assertNull(typed.getWorkloadChild());
    }

    @Test
    public void nodeRelationshipNamesAndParents() {
        VsNodeRelationship parent = new VsNodeRelationship("a", "b", VsNodeRelationship.PARENT);
        // The name joins both ends and the role with colons, and the PARENT constant matches the
        // text "parent".
        assertEquals("a:b:parent", parent.getName());
        assertTrue(parent.isParent());
        VsNodeRelationship child = new VsNodeRelationship("a", "b", VsNodeRelationship.CHILD);
        assertFalse(child.isParent());
        // Relationships that differ only in role are unequal, and equal parts give equal hash
        // codes.
        assertNotEquals(parent, child);
        assertEquals(parent, new VsNodeRelationship("a", "b", "parent"));
        assertEquals(parent.hashCode(), new VsNodeRelationship("a", "b", "parent").hashCode());
    }
}
