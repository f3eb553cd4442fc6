/*
 * Checks how a workload descriptor builds its full name from a hostname, forms default and OTHER
 * names, localizes built-in descriptions, keeps application IDs in its attribute list, tracks
 * container types and a compartment ID, and decides equivalence and cloning. The descriptor helper
 * gives every descriptor the VCM workload container type unless a test builds one with another
 * type. Call order matters in the naming test, because an OTHER descriptor's full name is rebuilt
 * by setName, not by a later change of hostname.
 */
package com.hp.vse.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/**
 * Workload descriptors.
 */
public class VsWorkloadDescriptorTest {

    private static VsWorkloadDescriptor descriptor(String name, VsWorkload_t type) {
        return new VsWorkloadDescriptor(name, VsContainer_t.VCM_WORKLOAD, type);
    }

    @Test
    public void placeholderNamesTakeTheHostname() {
        VsWorkloadDescriptor whole = descriptor("vcm-xxx", VsWorkload_t.WHOLE_OS);
        assertEquals("vcm-xxx", whole.getFullName());
        // For a whole-OS descriptor the placeholder name gives way to the hostname in lower case,
        // so Host1 becomes host1, and the manager hostname reads the same.
        whole.setHostname("Host1");
        assertEquals("host1", whole.getFullName());
        assertEquals("host1", whole.getMgrHostname());

        VsWorkloadDescriptor other = descriptor("OTHER", VsWorkload_t.OTHER);
        // An OTHER descriptor prefixes its name with the hostname set at that time. Changing the
        // hostname to host2 keeps host1.OTHER until setName runs again and rebuilds the name from
        // host2.
        other.setHostname("host1");
        assertEquals("host1.OTHER", other.getFullName());
        other.setHostname("host2");
        assertEquals("host1.OTHER", other.getFullName());
        other.setName("OTHER");
        assertEquals("host2.OTHER", other.getFullName());

        VsWorkloadDescriptor normal = descriptor("OTHER", VsWorkload_t.NORMAL);
        // A normal descriptor keeps its own name whatever the hostname, and a null hostname means
        // it has no host.
        normal.setHostname("host1");
        assertEquals("OTHER", normal.getFullName());
        assertTrue(normal.hasHost());
        normal.setHostname((String) null);
        assertFalse(normal.hasHost());
    }

    @Test
    public void namesAreBuiltWithSuffixes() {
        // Builders trim the hostname and join any suffix with a dot. With the flag true, passing
        // OTHER gives OTHER with no prefix added.
        assertEquals("h1", VsWorkloadDescriptor.buildDefaultName(" h1 "));
        assertEquals("h1.2", VsWorkloadDescriptor.buildDefaultName("h1", "2"));
        assertEquals("h1.OTHER", VsWorkloadDescriptor.buildOtherName(" h1 ", false));
        assertEquals("h1.OTHER.3", VsWorkloadDescriptor.buildOtherName("h1", false, "3"));
        assertEquals("OTHER", VsWorkloadDescriptor.buildOtherName("OTHER", true));
    }

    @Test
    public void builtInDescriptionsAreLocalized() {
        VsWorkloadDescriptor d = descriptor("w", VsWorkload_t.NORMAL);
        // Under Locale.FRENCH each of the three built-in description constants is swapped for
        // French text, while under English the constant itself comes back. A user's own text is
        // returned as set, and a null description falls back to DEFAULT_DESCRIPTION.
        d.setDescription(VsWorkloadDescriptor.OTHER_DESCRIPTION);
        assertEquals("fr other", d.getDescription(Locale.FRENCH));
        assertEquals(VsWorkloadDescriptor.OTHER_DESCRIPTION, d.getDescription(Locale.ENGLISH));
        d.setDescription(VsWorkloadDescriptor.NONVM_DESCRIPTION);
        assertEquals("fr nonvm", d.getDescription(Locale.FRENCH));
        d.setDescription(VsWorkloadDescriptor.DEFAULT_WORKLOAD_DESCRIPTION);
        assertEquals("fr default", d.getDescription(Locale.FRENCH));
        d.setDescription("mine");
        assertEquals("mine", d.getDescription(Locale.ENGLISH));
        d.setDescription(null);
        assertEquals(VsWorkloadDescriptor.DEFAULT_DESCRIPTION, d.getDescription());
    }

    @Test
    public void appIdsAreAddedAndReplaced() {
        VsWorkloadDescriptor d = descriptor("w", VsWorkload_t.NORMAL);
        assertNull(d.getAppIds());
        // Only WL_APPLICATION_NAME entries count as application IDs, and the user-name entry stays
        // in the list. Replacing the IDs with a and b leaves three entries (the user name plus two
        // IDs), and replacing them with null removes every ID so getAppIds returns null again.
        d.addAttribute(VsWorkloadAttribute_t.WL_APPLICATION_NAME, "app1", "");
        d.addAttribute(VsWorkloadAttribute_t.WL_USER_NAME, "user", "");
        assertTrue(d.hasApps());
        assertArrayEquals(new String[] {"app1"}, d.getAppIds());
        d.replaceAppIds(new String[] {"a", "b"});
        assertArrayEquals(new String[] {"a", "b"}, d.getAppIds());
        assertEquals(3, d.getDescriptorList().size());
        d.replaceAppIds(null);
        assertNull(d.getAppIds());
        assertFalse(d.hasApps());
    }

    @Test
    public void containerTypesAndCompartmentId() {
        VsWorkloadDescriptor d = descriptor("w", VsWorkload_t.NORMAL);
        d.addContainerType(VsContainer_t.FSS);
        assertTrue(d.containerTypeIsA(VsContainer_t.FSS));
        assertTrue(d.containerTypeIsOneOf(Arrays.asList(VsContainer_t.PSET, VsContainer_t.FSS)));
        // Removing FSS leaves the descriptor with neither listed type, so the one-of check turns
        // false.
        d.removeType(VsContainer_t.FSS);
        assertFalse(d.containerTypeIsOneOf(Arrays.asList(VsContainer_t.PSET, VsContainer_t.FSS)));

        // The compartment ID stays empty until both a type and an ID are set. Then it is the
        // upper-cased type and the ID joined by an underscore, so vm and 42 give VM_42.
        assertEquals("", d.getCompartmentNativeID());
        d.setCompartmentType("vm");
        assertEquals("", d.getCompartmentNativeID());
        d.setCompartmentNativeID("42");
        assertEquals("VM_42", d.getCompartmentNativeID());
    }

    @Test
    public void equivalenceIncludesClusterAndPackage() {
        VsWorkloadDescriptor d = descriptor("w", VsWorkload_t.NORMAL);
        d.addAttribute(VsWorkloadAttribute_t.WL_USER_NAME, "u", "");
        d.addAttribute(VsWorkloadAttribute_t.WL_GROUP_NAME, "g", "");
        VsWorkloadDescriptor reordered = descriptor("w", VsWorkload_t.NORMAL);
        reordered.addAttribute(VsWorkloadAttribute_t.WL_GROUP_NAME, "g", "");
        reordered.addAttribute(VsWorkloadAttribute_t.WL_USER_NAME, "u", "");
        // Attribute order does not affect equivalence, but container type does: the same
        // attributes under SERVER are not equivalent.
        assertTrue(d.isEquivalent(reordered));
        assertFalse(d.isEquivalent(null));

        VsWorkloadDescriptor server = new VsWorkloadDescriptor("w", VsContainer_t.SERVER, VsWorkload_t.NORMAL);
        server.addAttribute(VsWorkloadAttribute_t.WL_USER_NAME, "u", "");
        server.addAttribute(VsWorkloadAttribute_t.WL_GROUP_NAME, "g", "");
        assertFalse(d.isEquivalent(server));

        VsWorkloadDescriptor clustered = (VsWorkloadDescriptor) d.clone();
        assertTrue(d.isEquivalent(clustered));
        // A clone is equivalent until cluster and package are set, and two clones match again only
        // when both the cluster and the package names agree.
        clustered.setClusterAndPackage("c1", "p1");
        assertTrue(clustered.isClusterWkld());
        assertFalse(d.isEquivalent(clustered));
        VsWorkloadDescriptor otherPackage = (VsWorkloadDescriptor) d.clone();
        otherPackage.setClusterAndPackage("c1", "p2");
        assertFalse(clustered.isEquivalent(otherPackage));
        otherPackage.setClusterAndPackage("c1", "p1");
        assertTrue(clustered.isEquivalent(otherPackage));
    }

    @Test
    public void cloneHasItsOwnListsAndTypes() {
        VsWorkloadDescriptor d = descriptor("w", VsWorkload_t.NORMAL);
        d.addAttribute(VsWorkloadAttribute_t.WL_USER_NAME, "u", "");
        VsWorkloadDescriptor copy = (VsWorkloadDescriptor) d.clone();
        // Changes to the copy's attributes and container types leave the original untouched, so
        // the clone holds its own lists.
        copy.addAttribute(VsWorkloadAttribute_t.WL_GROUP_NAME, "g", "");
        copy.addContainerType(VsContainer_t.PSET);
        assertEquals(1, d.getDescriptorList().size());
        assertFalse(d.containerTypeIsA(VsContainer_t.PSET));
        assertFalse(d.isEquivalent(copy));
    }
}
