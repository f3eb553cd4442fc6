/*
 * Tests attribute sets: how they are filled from the attribute registries, how one set merges into
 * another, and which attributes and set classes each kind accepts. It also checks deep cloning.
 * Container and workload sets start empty and are filled by initialize, values are written through
 * TestModels.set, and each refused combination is expected as a ClassCastException. The last test
 * shows VsMutableAttributeSet writing into the set it wraps.
 */
package com.hp.vse.model;

import static com.hp.vse.model.TestModels.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Attribute sets.
 */
public class VsAttributeSetTest {

    @Test
    public void setsAreInitializedFromTheirRegistries() {
        // A container set gets one attribute per entry of getAttributesToInitialize, each with a
        // null value. SOCKET_COUNT is not among them, so getAttribute returns null for it rather
        // than an empty attribute.
        VsContainerAttributeSet containerSet = new VsContainerAttributeSet();
        containerSet.initialize();
        assertEquals(VsContainerAttribute_t.getAttributesToInitialize().size(), containerSet.size());
        assertNull(containerSet.getAttribute(VsContainerAttribute_t.CPU_COUNT).getAsObj());
        assertNull(containerSet.getAttribute(VsContainerAttribute_t.SOCKET_COUNT));

        VsWorkloadAttributeSet workloadSet = new VsWorkloadAttributeSet();
        workloadSet.initialize();
        // A workload set is sized by the WORKLOAD collection, not by an initialization list.
        assertEquals(VsWorkloadAttribute_t.WORKLOAD.size(), workloadSet.size());

        // One name lookup on VsAttribute_t serves both categories, returning the same constant
        // objects; an unknown name gives null rather than an exception.
        assertSame(VsWorkloadAttribute_t.CPU, VsAttribute_t.getAttribute("CPU"));
        assertSame(VsContainerAttribute_t.OS_TYPE, VsAttribute_t.getAttribute("OS_Type"));
        assertNull(VsAttribute_t.getAttribute("no such attribute"));
    }

    @Test
    public void containerAddOverwritesOnlyWithNonEmptyValues() {
        // Target holds three values; the source overrides MODEL, sets STATUS to an empty string
        // and leaves LOCATION null.
        VsContainerAttributeSet target = new VsContainerAttributeSet();
        target.initialize();
        set(target.getAttribute(VsContainerAttribute_t.MODEL), "rx2660");
        set(target.getAttribute(VsContainerAttribute_t.STATUS), "up");
        set(target.getAttribute(VsContainerAttribute_t.LOCATION), "lab");
        VsContainerAttributeSet source = new VsContainerAttributeSet();
        source.initialize();
        set(source.getAttribute(VsContainerAttribute_t.MODEL), "rx8640");
        set(source.getAttribute(VsContainerAttribute_t.STATUS), "");

        // MODEL takes the source's rx8640, while STATUS keeps up because the source's value is
        // empty and LOCATION keeps lab because the source's is null.
        target.add(source);
        assertEquals("rx8640", target.getAttribute(VsContainerAttribute_t.MODEL).getAsString());
        assertEquals("up", target.getAttribute(VsContainerAttribute_t.STATUS).getAsString());
        assertEquals("lab", target.getAttribute(VsContainerAttribute_t.LOCATION).getAsString());

        // A set of another class is refused even when it is empty and uninitialized.
        try {
            target.add(new VsWorkloadAttributeSet());
            fail("a workload set must not merge into a container set");
        } catch (ClassCastException e) {
            // expected
        }
    }

    @Test
    public void workloadAddTakesOnlyTheExactClass() {
        VsWorkloadAttributeSet target = new VsWorkloadAttributeSet();
        target.initialize();
        VsWorkloadAttributeSet source = new VsWorkloadAttributeSet();
        source.initialize();
        set(source.getAttribute(VsWorkloadAttribute_t.CPU), 12.0f);
        // The 12.0f put into the source reads back from the target as the string 12.0.
        target.add(source);
        assertEquals("12.0", target.getAttribute(VsWorkloadAttribute_t.CPU).getAsString());

        // An anonymous subclass counts as another class, so add is expected to refuse anything but
        // the exact class.
        try {
            target.add(new VsWorkloadAttributeSet() { });
            fail("a subclass must be refused");
        } catch (ClassCastException e) {
            // expected
        }
        // put refuses an attribute of the container category in a workload set.
        try {
            target.put(new VsMutableAttribute(VsContainerAttribute_t.MODEL));
            fail("a container attribute must be refused");
        } catch (ClassCastException e) {
            // expected
        }
    }

    @Test
    public void compositeSetRefusesCategoriesWithoutStrategy() {
        // A composite set needs no initialize. It takes CPU, whose category has a composition
        // strategy, and refuses WORKLOAD_NAME, whose category has none.
        VsCompositeAttributeSet composite = new VsCompositeAttributeSet();
        composite.put(new VsMutableAttribute(VsWorkloadAttribute_t.CPU, 1.0f));
        assertEquals(1, composite.size());
        try {
            composite.put(new VsMutableAttribute(VsWorkloadAttribute_t.WORKLOAD_NAME));
            fail("a category without a strategy must be refused");
        } catch (ClassCastException e) {
            // expected
        }
    }

    @Test
    public void cloneIsDeepAndMutableSetWritesThrough() {
        VsWorkloadAttributeSet original = new VsWorkloadAttributeSet();
        original.initialize();
        set(original.getAttribute(VsWorkloadAttribute_t.CPU), 1.0f);
        // The clone copies each attribute, so setting the copy's CPU to 9.0 leaves the original at
        // 1.0.
        VsWorkloadAttributeSet copy = (VsWorkloadAttributeSet) original.clone();
        assertNotSame(original.getAttribute(VsWorkloadAttribute_t.CPU),
                      copy.getAttribute(VsWorkloadAttribute_t.CPU));
        set(copy.getAttribute(VsWorkloadAttribute_t.CPU), 9.0f);
        assertEquals("1.0", original.getAttribute(VsWorkloadAttribute_t.CPU).getAsString());

        // The wrapper writes into original itself: putting CPU 5.0 replaces the value there, and
        // its size equals the wrapped set's.
        VsMutableAttributeSet writer = new VsMutableAttributeSet(original);
        writer.putAttribute(new VsMutableAttribute(VsWorkloadAttribute_t.CPU, 5.0f));
        assertEquals("5.0", original.getAttribute(VsWorkloadAttribute_t.CPU).getAsString());
        assertEquals(original.size(), writer.size());
    }
}
