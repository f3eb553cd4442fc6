/*
 * Tests containers: identity by GUID, hostname handling, OS and capability checks, merging with
 * and assuming another container, cloning, licence IDs and licensing. Servers come from
 * TestModels.server with OS_TYPE set. The helper addressed gives a container an address built from
 * its own hostname; canHostWorkload and canCollectUtilization are tested on addressed containers.
 * The last two tests expect a licenseable server to be refused the CP licence, and containers that
 * are not licenseable to answer true.
 */
package com.hp.vse.model;

import static com.hp.vse.model.TestModels.server;
import static com.hp.vse.model.TestModels.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.vse.util.VsPlatformId_t;

import java.util.Arrays;

import org.junit.Test;

/**
 * Containers and their licensing.
 */
public class VsContainerTest {

    /**
     * Gives the container an address of its own hostname and the loopback IP, and returns the same
     * container so the call can wrap a server.
     */
    private static VsContainer addressed(VsContainer container) {
        container.setAddress(new VsInet(container.getHostname(), "127.0.0.1"));
        return container;
    }

    @Test
    public void containerKnowsItsTypesOsAndUtilization() {
        // HPUX is both an OS that hasOS accepts and the platform DEFAULT is compared against
        // later.
        VsContainer server = server("Host1", "HPUX");
        assertTrue(server.hasGeneratedGUID());
        assertTrue(server.isA(VsContainer_t.SERVER));
        assertEquals("Host1", server.getName());
        // The name keeps its case while the hostname is lowercased.
        assertEquals("host1", server.getHostname());
        assertEquals(VsPlatformId_t.HPUX, server.getOSType());
        assertTrue(server.hasOS());
        // Without an address, the HPUX server cannot collect utilization; once addressed, it can
        // host workloads.
        assertFalse(server.canCollectUtilization());
        assertTrue(addressed(server).canHostWorkload());
        // The utilization set holds two attributes, TOTAL_CPUS among them.
        assertEquals(2, server.getUtilization().size());
        assertNotNull(server.getUtilization().getAttribute(VsContainerAttribute_t.TOTAL_CPUS));
    }

    @Test
    public void guidIsGivenOrGenerated() {
        // A given GUID is kept. A blank one, here a single space, is replaced by a generated one,
        // and two generated GUIDs differ.
        VsContainer given = new VsContainer("a", "guid-1", VsContainer_t.SERVER);
        assertEquals("guid-1", given.getGUID());
        assertFalse(given.hasGeneratedGUID());
        VsContainer blank = new VsContainer("a", " ", VsContainer_t.SERVER);
        assertTrue(blank.hasGeneratedGUID());
        assertNotEquals(blank.getGUID(), server("a", null).getGUID());
        // Equality and hash code follow the GUID alone: name and type differ here.
        assertEquals(given, new VsContainer("b", "guid-1", VsContainer_t.VPAR));
        assertEquals(given.hashCode(), new VsContainer("b", "guid-1", VsContainer_t.VPAR).hashCode());
        assertNotEquals(given, blank);
    }

    @Test
    public void hostnameKeepsTheOriginalNameForWorkloadContainers() {
        // For these three workload-container types, the hostname keeps its case and only
        // getSysHostname is lowercased.
        for (VsContainer_t type : Arrays.asList(VsContainer_t.VCM_WORKLOAD, VsContainer_t.FSS, VsContainer_t.PSET)) {
            VsContainer container = new VsContainer("c", type);
            container.setHostname("Web.Example");
            assertEquals("Web.Example", container.getHostname());
            assertEquals("web.example", container.getSysHostname());
        }
        // A server lowercases its hostname, and a blank hostname leaves the previous one in place.
        VsContainer server = server("c", null);
        server.setHostname("Web.Example");
        assertEquals("web.example", server.getHostname());
        server.setHostname("  ");
        assertEquals("web.example", server.getHostname());
    }

    @Test
    public void osComesFromOsType() {
        // Linux counts as an OS and, once addressed, can collect utilization, but it cannot host
        // workloads.
        VsContainer linux = addressed(server("l", "Linux"));
        assertTrue(linux.isLinux());
        assertTrue(linux.hasOS());
        assertTrue(linux.canCollectUtilization());
        assertFalse(linux.canHostWorkload());
        // OS_TYPE is matched ignoring case: windows, Linux and OpenVMS all resolve.
        assertTrue(server("w", "windows").isWindows());
        VsContainer vms = server("v", "OpenVMS");
        assertTrue(vms.isOpenVms());
        assertTrue(vms.hasOS());
        // Solaris counts as a third-party OS, which hasOS excludes.
        VsContainer solaris = server("s", "Solaris");
        assertTrue(solaris.is3rdPartyOS());
        assertFalse(solaris.hasOS());
        // No OS_TYPE gives DEFAULT, which is neither an OS nor Linux.
        VsContainer none = server("n", null);
        assertEquals(VsPlatformId_t.DEFAULT, none.getOSType());
        assertFalse(none.hasOS());
        assertFalse(none.isLinux());
        // The guest gets an empty, uninitialized attribute set, and isWindows is expected to
        // answer false for it.
        VsContainer guest = new VsContainer("g", VsContainer_t.HPVMGUEST);
        guest.setAttributeSet(new VsContainerAttributeSet());
        assertFalse(guest.isWindows());
        // Adding VPARMON ends hasOS and adding HPVMHOST ends canHostWorkload, though the OS is
        // HPUX, and a disabled server cannot collect utilization.
        VsContainer monitor = server("m", "HPUX");
        monitor.addType(VsContainer_t.VPARMON);
        assertFalse(monitor.hasOS());
        VsContainer vmHost = addressed(server("h", "HPUX"));
        vmHost.addType(VsContainer_t.HPVMHOST);
        assertFalse(vmHost.canHostWorkload());
        VsContainer disabled = addressed(server("d", "HPUX"));
        disabled.setIsEnabled(false);
        assertFalse(disabled.canCollectUtilization());
    }

    @Test
    public void mergeReplacesTypesKeepsSrdAndDropsVirtualIds() {
        // Target starts as an HPUX SERVER with an SRD page, a virtual UUID written through the
        // mutable wrapper, a virtual serial number and a model.
        VsContainer target = server("t", "HPUX");
        target.addSRDType("srd/page");
        VsMutableAttributeSet targetSet = new VsMutableAttributeSet(target.getAttributeSet());
        targetSet.putAttribute(new VsMutableAttribute(VsContainerAttribute_t.VIRTUAL_UUID, "uuid-1"));
        set(target.getAttribute(VsContainerAttribute_t.VIRTUAL_SERIAL_NUMBER), "vsn-1");
        set(target.getAttribute(VsContainerAttribute_t.MODEL), "rx2660");

        VsContainer source = new VsContainer("s", "guid-s", VsContainer_t.NPAR);
        set(source.getAttribute(VsContainerAttribute_t.OS_TYPE), "Linux");
        // merge returns true when something changed. The types are replaced by NPAR, while the SRD
        // type and GWLM management stay. GUID, name and OS_TYPE come from the source, and MODEL,
        // unset in the source, stays. Both virtual IDs are removed.
        assertTrue(target.merge(source));

        assertTrue(target.isA(VsContainer_t.NPAR));
        assertFalse(target.isA(VsContainer_t.SERVER));
        assertTrue(target.isA(VsContainer_t.SRDCONTAINER));
        assertTrue(target.isManagedByGwlm());
        assertEquals("guid-s", target.getGUID());
        assertEquals("s", target.getName());
        assertEquals("Linux", target.getAttribute(VsContainerAttribute_t.OS_TYPE).getAsString());
        assertEquals("rx2660", target.getAttribute(VsContainerAttribute_t.MODEL).getAsString());
        assertNull(target.getAttribute(VsContainerAttribute_t.VIRTUAL_SERIAL_NUMBER));
        assertNull(target.getAttribute(VsContainerAttribute_t.VIRTUAL_UUID));
        // Merging a container with itself changes nothing and returns false.
        assertFalse(target.merge(target));

        // assume takes the other container's types, so SERVER replaces NPAR. removeSRDType then
        // leaves an empty page URL and ends GWLM management.
        target.assume(server("s2", null));
        assertTrue(target.isA(VsContainer_t.SERVER));
        assertFalse(target.isA(VsContainer_t.NPAR));
        target.removeSRDType();
        assertEquals("", target.getSRDPageURL());
        assertFalse(target.isManagedByGwlm());
    }

    @Test
    public void cloneIsIndependentButEqual() {
        VsContainer original = server("o", "HPUX");
        // The clone equals the original by GUID but has its own types, attribute set and hostname,
        // so changing the copy leaves the original as it was.
        VsContainer copy = (VsContainer) original.clone();
        assertEquals(original, copy);
        copy.addType(VsContainer_t.VPAR);
        set(copy.getAttribute(VsContainerAttribute_t.OS_TYPE), "Linux");
        copy.setHostname("other");
        assertFalse(original.isA(VsContainer_t.VPAR));
        assertTrue(original.hasOS() && !original.isLinux());
        assertEquals("o", original.getHostname());
        assertNotSame(original.getAttributeSet(), copy.getAttributeSet());
    }

    @Test
    public void bcsNodeIsLicensedByNameOthersBySerialNumber() {
        // Without HPINTEGRITY the licence ID is the serial number; with it the server is a BCS
        // node and is licensed by its name.
        VsContainer integrity = server("bcs", "HPUX");
        set(integrity.getAttribute(VsContainerAttribute_t.SERIAL_NUMBER), "SN-1");
        assertFalse(integrity.isBCSNode());
        assertEquals("SN-1", integrity.getLicenseID());
        integrity.addType(VsContainer_t.HPINTEGRITY);
        assertTrue(integrity.isBCSNode());
        assertEquals("bcs", integrity.getLicenseID());
    }

    @Test
    public void serverIsRefusedByTheLicenceManager() {
        // The server is licenseable, yet the test expects the CP licence to be refused.
        VsContainer server = server("licensed", "HPUX");
        assertTrue(server.isLicenseable());
        assertFalse(server.isLicensedFor(VsLicenseAttribute_t.CP_LICENSE));
    }

    @Test
    public void containersThatAreNotLicenseableAnswerTrue() {
        // A VPAR answers true for GWLM. Adding VPARMON or LOGICAL_SERVER makes a server not
        // licenseable, and such a server also answers true.
        assertTrue(new VsContainer("vpar", VsContainer_t.VPAR).isLicensedFor(VsLicenseAttribute_t.GWLM_LICENSE));
        for (VsContainer_t excluded : Arrays.asList(VsContainer_t.VPARMON, VsContainer_t.LOGICAL_SERVER)) {
            VsContainer container = server("x", "HPUX");
            container.addType(excluded);
            assertFalse(container.isLicenseable());
            assertTrue(container.isLicensedFor(VsLicenseAttribute_t.CP_LICENSE));
        }
    }
}
