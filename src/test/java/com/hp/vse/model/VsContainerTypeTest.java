/*
 * Checks the container type catalogue: finding types by name, their localized display names, the
 * static category checks that take one type or a list, and the mapping of workload-manager
 * container type strings to these types through VsVcmGwlmContainerTypeMap. Every check uses only
 * static methods and constants, so the tests share no state and can run in any order.
 */
package com.hp.vse.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/**
 * Container types.
 */
public class VsContainerTypeTest {

    @Test
    public void typesAreFoundByNameAndShownByDisplayName() {
        assertSame(VsContainer_t.SERVER, VsContainer_t.getType("SERVER"));
        assertEquals("VMware cluster", VsContainer_t.VMESXCLUSTER.toString(Locale.ENGLISH));
        // The catalogue holds exactly 68 types, so adding or removing a constant changes this
        // count and fails here.
        assertEquals(68, VsContainer_t.getAll().length);
        for (VsContainer_t type : VsContainer_t.getAll()) {
            // Each type's English display name must differ from its constant text, and any type
            // that breaks this is named in the failure message.
            assertNotEquals("display name of " + type, type.toString(), type.toString(Locale.ENGLISH));
        }
    }

    @Test
    public void getTypeTriesExactThenUpperCaseAndTheGuestAlias() {
        assertSame(VsContainer_t.SERVER, VsContainer_t.getType("server"));
        assertSame(VsContainer_t.HPVMGUEST, VsContainer_t.getType("hpvmGuest"));
        // "hpvm" is accepted as an alias for the HP VM guest type, next to its full name.
        assertSame(VsContainer_t.HPVMGUEST, VsContainer_t.getType("hpvm"));
        // "Unknown" finds UNKNOWN but "unknown" gives null, so the lookup is not a plain
        // case-insensitive match. A null name also gives null rather than throwing.
        assertSame(VsContainer_t.UNKNOWN, VsContainer_t.getType("Unknown"));
        assertNull(VsContainer_t.getType("unknown"));
        assertNull(VsContainer_t.getType(null));
    }

    @Test
    public void categoryRules() {
        assertTrue(VsContainer_t.isRpar(VsContainer_t.PSET));
        assertFalse(VsContainer_t.isRpar(Collections.singletonList(VsContainer_t.SERVER)));
        assertTrue(VsContainer_t.isVmHost(VsContainer_t.HPVMHOST));
        assertTrue(VsContainer_t.isVmGuest(Arrays.asList(VsContainer_t.SERVER, VsContainer_t.VMGUEST)));
        assertTrue(VsContainer_t.isVMMManagedVmHost(VsContainer_t.VMESXHOST));
        assertFalse(VsContainer_t.isVMMManagedVmHost(VsContainer_t.HPVMHOST));
        assertTrue(VsContainer_t.isVMMManagedVmGuest(VsContainer_t.XENGUEST));
        assertTrue(VsContainer_t.isGroup(VsContainer_t.GROUP));
        assertTrue(VsContainer_t.isPhysical(VsContainer_t.SERVER));
        // An ESX host counts as physical, while an nPar does not.
        assertTrue(VsContainer_t.isPhysical(VsContainer_t.VMESXHOST));
        assertFalse(VsContainer_t.isPhysical(VsContainer_t.NPAR));
        // Putting HPVMGUEST or VPAR next to SERVER makes the whole list non-physical, so one
        // virtual member outweighs a physical one.
        assertFalse(VsContainer_t.isPhysical(Arrays.asList(VsContainer_t.SERVER, VsContainer_t.HPVMGUEST)));
        assertFalse(VsContainer_t.isPhysical(Arrays.asList(VsContainer_t.SERVER, VsContainer_t.VPAR)));
        assertTrue(VsContainer_t.isDRSCluster(Arrays.asList(VsContainer_t.VMESXDRSCLUSTER)));
        assertFalse(VsContainer_t.isDRSCluster(Arrays.asList(VsContainer_t.VMESXCLUSTER)));
        assertTrue(VsContainer_t.isDRSVMHost(Arrays.asList(VsContainer_t.VMDRSCLUSTERVMHOST)));
        assertTrue(VsContainer_t.isDRSVMGuest(Arrays.asList(VsContainer_t.VMDRSCLUSTERVMGUEST)));
    }

    @Test
    public void gwlmTypesMapToVcmTypes() {
        // Blanks around the name are ignored, but case matters: " vpar " maps to VPAR while "VPAR"
        // falls back to GENERIC. Blank or null input maps to VCM_WORKLOAD instead.
        assertSame(VsContainer_t.VPAR, VsVcmGwlmContainerTypeMap.getVCMContainerType(" vpar "));
        assertSame(VsContainer_t.SERVER, VsVcmGwlmContainerTypeMap.getVCMContainerType(GWLMContainerTypes.OS));
        assertSame(VsContainer_t.GENERIC, VsVcmGwlmContainerTypeMap.getVCMContainerType("VPAR"));
        assertSame(VsContainer_t.VCM_WORKLOAD, VsVcmGwlmContainerTypeMap.getVCMContainerType(" "));
        assertSame(VsContainer_t.VCM_WORKLOAD, VsVcmGwlmContainerTypeMap.getVCMContainerType(null));
    }
}
