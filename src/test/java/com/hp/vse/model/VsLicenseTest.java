/*
 * Covers licence records, the bundle lookup table and licensees. VsLicense is written out as one
 * attribute string and read back with fromHPSIMAttribute, and it is active when marked permanent
 * or when the current clock falls inside its trial window. VsLicenseAttributeTypeMap maps bundle
 * names to licence types and platforms. VsLicensee answers from its own licence flags until a
 * parent is set, after which the parent's flags decide.
 */
package com.hp.vse.model;

import static com.hp.vse.model.TestModels.server;
import static com.hp.vse.model.TestModels.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.vse.datamgr.licensemgr.VsHpsimLicenseManagerAPIsInter.VSELicenseType;
import com.hp.vse.util.VsPlatformId_t;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

/**
 * Licence records, the bundle map and licensees.
 */
public class VsLicenseTest {

    /**
     * Length of a day in milliseconds, used to place trial start dates a whole number of days away
     * from now.
     */
    private static final long DAY = VsLicense.MILLIS_PER_DAY;

    /**
     * Builds a GWLM bundle licence whose trial starts startOffsetDays from now (negative means in
     * the past) and lasts the given number of days; trial(-1, 30) began yesterday and runs for 30
     * days.
     */
    private static VsLicense trial(long startOffsetDays, long days) {
        VsLicense license = new VsLicense("node1", VsLicenseAttributeTypeMap.HPUX_GWLM_LICENSE_BUNDLE);
        license.setTrialStartDate(new Date(System.currentTimeMillis() + startOffsetDays * DAY));
        license.setTrialPeriod(days);
        return license;
    }

    @Test
    public void licenseRoundTripsThroughItsAttributeString() {
        VsLicense license = trial(-1, 30);
        license.setVersion("A.01");
        license.setLastScanDate(new Date(5000L));
        license.setDescription("trial");
        // toString gives the stored attribute form, so reading it back and printing it again must
        // give the same text.
        String value = license.toString();

        VsLicense read = VsLicense.fromHPSIMAttribute("node1", value);
        assertEquals(value, read.toString());
        assertSame(VsLicenseAttribute_t.GWLM_LICENSE, read.getType());
        assertEquals(30, read.getTrialPeriod());
        assertEquals(new Date(5000L), read.getLastScanDate());
        // The trial began one day ago and runs for 30 days, so the licence read back is still
        // active.
        assertTrue(read.isActive());
    }

    @Test
    public void unknownProductAndMissingFieldsFallBack() {
        // The bundle name is unknown, so the type falls back to VCM_LICENSE with product id VMAN.
        // The literal true and null fields give a permanent licence with no trial dates, and the
        // description reads as the default No Description.
        VsLicense read = VsLicense.fromHPSIMAttribute("node1", "no-such-bundle,A.01,true,null,null,0");
        assertSame(VsLicenseAttribute_t.VCM_LICENSE, read.getType());
        assertEquals("VMAN", read.getProductId());
        assertTrue(read.isPermanent());
        assertNull(read.getTrialStartDate());
        assertNull(read.getTrialEndDate());
        assertEquals("No Description", read.getDescription());
        assertEquals("vse_license", VsLicense.getAttributeKeyName());
    }

    @Test
    public void activeOnlyWhenPermanentOrInsideTheTrial() {
        // Day offsets against a 30-day trial: a start 29 days ago is active, a start 31 days ago
        // has expired, and a start tomorrow is not yet active.
        assertTrue(trial(-29, 30).isActive());
        assertFalse(trial(-31, 30).isActive());
        assertFalse(trial(1, 30).isActive());
        // A licence with no trial start date is inactive until it is marked permanent.
        VsLicense noStart = new VsLicense("node1", VsLicenseAttributeTypeMap.WIN_CP_LICENSE_BUNDLE);
        assertFalse(noStart.isActive());
        noStart.setPermanent(true);
        assertTrue(noStart.isActive());
        // The clone keeps the trial start and period, so it is active just as the licence it came
        // from.
        VsLicense copy = (VsLicense) trial(-1, 30).clone();
        assertTrue(copy.isActive());
    }

    @Test
    public void bundlesMapToTypesAndPlatforms() {
        assertEquals("HPUX-CP-BUNDLE", VsLicenseAttributeTypeMap.HPUX_CP_LICENSE_BUNDLE);
        assertSame(VsLicenseAttribute_t.GWLM_LICENSE,
            VsLicenseAttributeTypeMap.getAttributeType(VsLicenseAttributeTypeMap.HPUX_GWLM_LICENSE_BUNDLE));
        assertSame(VsLicenseAttribute_t.VSE_SUITE_LICENSE,
            VsLicenseAttributeTypeMap.getAttributeType(VsLicenseAttributeTypeMap.VSE_SUITE_LICENSE_BUNDLE));
        assertNull(VsLicenseAttributeTypeMap.getAttributeType("no-such-bundle"));
        assertSame(VsPlatformId_t.WINDOWS, VsLicenseAttributeTypeMap.getPlatform(VsLicenseAttributeTypeMap.WIN_VCM_LICENSE_BUNDLE));
        assertSame(VsPlatformId_t.LINUX, VsLicenseAttributeTypeMap.getPlatform(VsLicenseAttributeTypeMap.LINUX_CP_LICENSE_BUNDLE));
        assertSame(VsPlatformId_t.HPUX, VsLicenseAttributeTypeMap.getPlatform(VsLicenseAttributeTypeMap.VSE_SUITE_LICENSE_BUNDLE));
        // An unknown bundle reports the DEFAULT platform rather than null, unlike getAttributeType
        // above.
        assertSame(VsPlatformId_t.DEFAULT, VsLicenseAttributeTypeMap.getPlatform("no-such-bundle"));

        assertEquals(VsLicenseAttributeTypeMap.LINUX_GWLM_LICENSE_BUNDLE, VsLicenseAttributeTypeMap
            .getBundleNameForOSAndProd(VsPlatformId_t.LINUX, VsLicenseAttribute_t.GWLM_LICENSE));
        // Linux has no suite bundle, so the lookup by OS and product gives null.
        // getAnyBundleNameForProd still finds the HP-UX suite bundle from the product alone.
        assertNull(VsLicenseAttributeTypeMap.getBundleNameForOSAndProd(VsPlatformId_t.LINUX,
            VsLicenseAttribute_t.VSE_SUITE_LICENSE));
        assertEquals(VsLicenseAttributeTypeMap.VSE_SUITE_LICENSE_BUNDLE,
            VsLicenseAttributeTypeMap.getAnyBundleNameForProd(VsLicenseAttribute_t.VSE_SUITE_LICENSE));
        // Both sides are turned into sets, so the order of the returned types does not matter.
        // Windows offers exactly the CP and VCM types, and DEFAULT offers none.
        assertEquals(new HashSet<VsLicenseAttribute_t>(Arrays.asList(VsLicenseAttribute_t.CP_LICENSE,
            VsLicenseAttribute_t.VCM_LICENSE)),
            new HashSet<VsLicenseAttribute_t>(VsLicenseAttributeTypeMap.getLicenseTypesForOS(VsPlatformId_t.WINDOWS)));
        assertTrue(VsLicenseAttributeTypeMap.getLicenseTypesForOS(VsPlatformId_t.DEFAULT).isEmpty());
    }

    @Test
    public void ltuChecks() {
        assertTrue(VsLicenseAttributeTypeMap.isGwlmLTU(VsLicenseAttributeTypeMap.LINUX_GWLM_LICENSE_BUNDLE));
        assertFalse(VsLicenseAttributeTypeMap.isGwlmLTU(VsLicenseAttributeTypeMap.HPUX_CP_LICENSE_BUNDLE));
        // The Linux VCM bundle counts for isWinLinVmanLTU, but the HP-UX VCM bundle does not.
        assertTrue(VsLicenseAttributeTypeMap.isWinLinVmanLTU(VsLicenseAttributeTypeMap.LINUX_VCM_LICENSE_BUNDLE));
        assertFalse(VsLicenseAttributeTypeMap.isWinLinVmanLTU(VsLicenseAttributeTypeMap.HPUX_VCM_LICENSE_BUNDLE));
        assertTrue(VsLicenseAttributeTypeMap.isWinLinCapadLTU(VsLicenseAttributeTypeMap.WIN_CP_LICENSE_BUNDLE));
        assertTrue(VsLicenseAttributeTypeMap.isHpuxLTU(VsLicenseAttributeTypeMap.HPUX_VCM_LICENSE_BUNDLE));
        assertFalse(VsLicenseAttributeTypeMap.isLinuxLTU(VsLicenseAttributeTypeMap.WIN_CP_LICENSE_BUNDLE));
        assertTrue(VsLicenseAttributeTypeMap.isWindowsLTU(VsLicenseAttributeTypeMap.WIN_CP_LICENSE_BUNDLE));
    }

    @Test
    public void licenseeSharesItsParentsLicences() {
        // The licensee is built from a name, a serial number (null here) and a flag, and it is
        // then given licence flags through putLicense.
        VsLicensee parent = new VsLicensee("complex", null, true);
        parent.putLicense(VSELicenseType.GWLM, true);
        VsLicensee child = new VsLicensee("npar", null, true);
        child.putLicense(VSELicenseType.GWLM, false);
        child.putLicense(VSELicenseType.CAPAD, true);
        assertTrue(child.isLicensed(VSELicenseType.CAPAD));
        assertFalse(child.isLicensed(VSELicenseType.VMAN));
        // Once a parent is set, the parent's flags replace the child's own: GWLM becomes true and
        // CAPAD becomes false, the opposite of what the child holds.
        child.setParent(parent);
        assertTrue(child.isLicensed(VSELicenseType.GWLM));
        assertFalse(child.isLicensed(VSELicenseType.CAPAD));

        // The copy gets its own licence info objects. Flipping them below changes the copy's
        // answer, yet the child still answers true for CAPAD once its parent is cleared.
        VsLicensee copy = new VsLicensee(child);
        copy.setParent(null);
        assertTrue(copy.isLicensed(VSELicenseType.CAPAD));
        for (VsLicenseInfo info : copy.getLicenseInfo()) {
            info.setLicensed(!info.isLicensed());
        }
        assertFalse(copy.isLicensed(VSELicenseType.CAPAD));
        child.setParent(null);
        assertTrue(child.isLicensed(VSELicenseType.CAPAD));
        // The two now disagree on CAPAD but are still equal, so licensee equality does not depend
        // on the licence flags.
        assertEquals(child, copy);
    }

    @Test
    public void licenseeIsKeyedBySerialNumberOrName() {
        // The licence key is the serial number when one is given, and the name otherwise.
        assertEquals("SN-1", new VsLicensee("n", "SN-1", true).getLicenseKey());
        assertEquals("n", new VsLicensee("n", null, true).getLicenseKey());

        VsContainer server = server("host1", "HPUX");
        set(server.getAttribute(VsContainerAttribute_t.SERIAL_NUMBER), "SN-2");
        // Built from a container, the key comes from its SERIAL_NUMBER attribute, and the plain
        // HP-UX server counts as ISS.
        VsLicensee fromServer = new VsLicensee(server);
        assertEquals("SN-2", fromServer.getLicenseKey());
        assertTrue(fromServer.isIss());
        VsContainer vpar = new VsContainer("vpar1", VsContainer_t.VPAR);
        set(vpar.getAttribute(VsContainerAttribute_t.SERIAL_NUMBER), "SN-3");
        // A vPar is keyed by its name even though it carries a serial number.
        assertEquals("vpar1", new VsLicensee(vpar).getLicenseKey());
        server.addType(VsContainer_t.HPINTEGRITY);
        // After the HPINTEGRITY type is added, a new licensee built from the same server is no
        // longer ISS.
        assertFalse(new VsLicensee(server).isIss());
    }
}
