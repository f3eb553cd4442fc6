/*
 * Checks workloads built by TestModels.workload: their name, ID and utilization data, the time
 * stamp and collection flags, the ready and freshness flags and a recorded exception,
 * classification by workload and container type, equality and cloning, and a list result that
 * keeps one workload per name. The readiness test depends on call order, because recording an
 * exception, setting ready and resetting freshness each change what the next query returns.
 */
package com.hp.vse.model;

import static com.hp.vse.model.TestModels.set;
import static com.hp.vse.model.TestModels.workload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.vse.exception.VsCollectionException;

import java.util.Arrays;

import org.junit.Test;

/**
 * Workloads.
 */
public class VsWorkloadTest {

    private static VsWorkload typed(VsWorkload_t type, VsContainer_t containerType) {
        return new VsWorkload(new VsWorkloadDescriptor("w", containerType, type));
    }

    @Test
    public void workloadCarriesItsNameAndUtilizationData() {
        VsWorkload workload = workload(5L, "host1.web", 10.0f, 3);
        assertEquals("host1.web", workload.getAttribute(VsWorkloadAttribute_t.WORKLOAD_NAME).getAsString());
        assertNotNull(workload.getUtilData());
        assertFalse(workload.isCollectionHalted());
        assertEquals(Long.valueOf(5L), workload.getID());
        // The GUID is the ID as text, and the utilization set holds the CPU figure but not the
        // workload name.
        assertEquals("5", workload.getGUID());
        VsCompositeAttributeSet utilization = workload.getUtilization();
        assertEquals("10.0", utilization.getAttribute(VsWorkloadAttribute_t.CPU).getAsString());
        assertNull(utilization.getAttribute(VsWorkloadAttribute_t.WORKLOAD_NAME));
    }

    @Test
    public void timeStampAndCollectionState() {
        VsWorkload workload = new VsWorkload();
        // No time stamp has been set yet, so the getter reports -1.
        assertEquals(-1L, workload.getAttributeTimeStamp());
        workload.setAttributeTimeStamp(1234L);
        assertEquals(1234L, workload.getAttributeTimeStamp());

        // Marking WBEM invalid halts collection, and clearing the halt makes WBEM valid again, so
        // the two flags move as opposites.
        workload.setIsWbemValid(false);
        assertTrue(workload.isCollectionHalted());
        assertFalse(workload.isWbemValid());
        workload.setIsCollectionHalted(false);
        assertTrue(workload.isWbemValid());
    }

    @Test
    public void readinessFreshnessAndRecordedException() {
        VsWorkload workload = new VsWorkload();
        // The first freshness test reports false and sets the flag, so the second reports true.
        assertFalse(workload.testAndSetDataFresh());
        assertTrue(workload.testAndSetDataFresh());
        workload.setDataReady(true);
        assertTrue(workload.isDataReady());

        VsCollectionException failure = new VsCollectionException(4);
        // Recording an exception clears readiness and freshness. Setting ready again drops the
        // exception, and resetting the fresh time makes the next freshness test false and leaves
        // the workload not ready.
        workload.setException(failure);
        assertSame(failure, workload.getException());
        assertFalse(workload.isDataReady());
        assertFalse(workload.testAndSetDataFresh());
        assertFalse(workload.isDataReady());
        workload.setDataReady(true);
        assertNull(workload.getException());
        workload.resetDataFreshTime();
        assertFalse(workload.testAndSetDataFresh());
        assertFalse(workload.isDataReady());
    }

    @Test
    public void classification() {
        // Whole-OS, VM guest and non-OS workloads on a VCM workload container are defaults, and an
        // OTHER workload is neither a default nor a child. A normal workload on a VCM workload
        // container is a child, as are whole-OS on FSS and normal on PSET, but a normal workload
        // on a server is not.
        VsWorkload whole = typed(VsWorkload_t.WHOLE_OS, VsContainer_t.VCM_WORKLOAD);
        assertTrue(whole.isDefault() && whole.isWholeOS() && !whole.isChildWorkload());
        VsWorkload guest = typed(VsWorkload_t.VM_GUEST, VsContainer_t.VCM_WORKLOAD);
        assertTrue(guest.isDefault() && guest.isVMGuest());
        assertTrue(typed(VsWorkload_t.NON_OS, VsContainer_t.VCM_WORKLOAD).isDefault());
        VsWorkload other = typed(VsWorkload_t.OTHER, VsContainer_t.SERVER);
        assertTrue(other.isOtherWorkload() && !other.isDefault() && !other.isChildWorkload());
        assertTrue(typed(VsWorkload_t.NORMAL, VsContainer_t.VCM_WORKLOAD).isChildWorkload());
        assertTrue(typed(VsWorkload_t.WHOLE_OS, VsContainer_t.FSS).isChildWorkload());
        assertTrue(typed(VsWorkload_t.NORMAL, VsContainer_t.PSET).isChildWorkload());
        assertFalse(typed(VsWorkload_t.NORMAL, VsContainer_t.SERVER).isChildWorkload());

        // Label lookup maps OTHER and the whole-OS placeholder name to their types and falls back
        // to NORMAL for an unknown label.
        assertSame(VsWorkload_t.OTHER, VsWorkload_t.getByLabel("OTHER"));
        assertSame(VsWorkload_t.WHOLE_OS, VsWorkload_t.getByLabel("vcm-xxx"));
        assertSame(VsWorkload_t.NORMAL, VsWorkload_t.getByLabel("no such label"));
    }

    @Test
    public void equalityCloneAndAssume() {
        VsWorkload workload = workload(7L, "a", 1.0f, 1);
        workload.getPolicyList().add(new VsPolicy(1L, "p", "d", null, null, null));
        // Equality and hash code follow the ID: ID 7 matches despite another name and other
        // figures, ID 8 does not, and an anonymous subclass with ID 7 is not equal, so the runtime
        // class counts too.
        assertEquals(workload, workload(7L, "b", 2.0f, 2));
        assertEquals(workload.hashCode(), workload(7L, "b", 2.0f, 2).hashCode());
        assertNotEquals(workload, workload(8L, "a", 1.0f, 1));
        assertNotEquals(workload, new VsWorkload(7L, new VsWorkloadDescriptor("a")) { });

        VsWorkload copy = (VsWorkload) workload.clone();
        assertEquals(workload, copy);
        assertNotSame(workload.getDescriptor(), copy.getDescriptor());
        // The clone has its own descriptor, policy list and CPU attribute, so clearing and setting
        // them on the copy leaves the original with one policy and CPU 1.0.
        copy.getPolicyList().clear();
        set(copy.getAttribute(VsWorkloadAttribute_t.CPU), 9.0f);
        assertEquals(1, workload.getPolicyList().size());
        assertEquals("1.0", workload.getAttribute(VsWorkloadAttribute_t.CPU).getAsString());

        // assume takes the copy's attribute values, bringing CPU 9.0 into the original.
        workload.assume(copy);
        assertEquals("9.0", workload.getAttribute(VsWorkloadAttribute_t.CPU).getAsString());
    }

    @Test
    public void listResultKeepsOneWorkloadPerName() {
        VsWorkloadListResult result = new VsWorkloadListResult();
        // Workloads are kept one per name, and a later one replaces the earlier: ID 3 named a
        // takes the first slot that ID 1 held, which leaves two entries.
        result.addWorkload(workload(1L, "a", 1.0f, 1));
        result.addAllWorkloads(Arrays.asList(workload(2L, "b", 1.0f, 1), workload(3L, "a", 1.0f, 1)));
        assertEquals(2, result.getWorkloadList().size());
        assertEquals(Long.valueOf(3L), result.getWorkloadList().get(0).getID());
        // Clearing the returned list does not change the result, which still holds two workloads.
        result.getWorkloadList().clear();
        assertEquals(2, result.getWorkloadList().size());
        result.addThrowable(new VsCollectionException(1));
        assertEquals(1, result.getExceptionList().size());
    }
}
