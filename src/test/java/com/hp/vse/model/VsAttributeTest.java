/*
 * Tests the typed readers of VsMutableAttribute and how calculate composes values. Each getAs
 * method converts the stored value to the asked type. The readers without a default throw
 * VsAttributeNullValueException on null, and they parse a numeric string. The readers with a
 * default return that default both for null and for a string. addValue queues values that
 * calculate combines with the current value, using the strategy of the attribute's category, and
 * the last test calls the strategy classes directly.
 */
package com.hp.vse.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.vse.exception.VsAttributeNullValueException;

import java.util.Arrays;

import org.junit.Test;

/**
 * Typed attribute values and composing values.
 */
public class VsAttributeTest {

    @Test
    public void typedValuesAreReadInEachForm() throws Exception {
        // An integer 42 reads as every numeric type and as the string 42, and getAsInt(7) returns
        // the value, not the default, since one is set.
        VsMutableAttribute attribute = new VsMutableAttribute(VsWorkloadAttribute_t.CPU, 42);
        assertEquals(42, attribute.getAsInt());
        assertEquals(42L, attribute.getAsLong());
        assertEquals(42.0f, attribute.getAsFloat(), 0.0f);
        assertEquals(42.0, attribute.getAsDouble(), 0.0);
        assertEquals("42", attribute.getAsString());
        assertEquals(42, attribute.getAsInt(7));
        // A boolean value reads back with or without a default.
        attribute.setValue(true);
        assertTrue(attribute.getAsBoolean());
        assertTrue(attribute.getAsBoolean(false));
        // The double 2.5 reads as 2 through getAsInt, so the fraction is not rounded up.
        attribute.setValue(2.5);
        assertEquals(2, attribute.getAsInt());
        assertEquals(2.5, attribute.getAsDouble(0.0), 0.0);
    }

    @Test
    public void nullValueThrowsOrGivesTheDefault() {
        // Made without a value, the attribute holds null.
        VsMutableAttribute attribute = new VsMutableAttribute(VsWorkloadAttribute_t.CPU);
        // Each pass calls one of the five readers without a default: int, long, float, double,
        // boolean. Reaching fail means that reader returned instead of throwing.
        for (int i = 0; i < 5; i++) {
            try {
                switch (i) {
                case 0: attribute.getAsInt(); break;
                case 1: attribute.getAsLong(); break;
                case 2: attribute.getAsFloat(); break;
                case 3: attribute.getAsDouble(); break;
                default: attribute.getAsBoolean(); break;
                }
                fail("getAs #" + i + " should refuse a null value");
            } catch (VsAttributeNullValueException e) {
                // expected
            }
        }
        // The defaulted readers return their default for null. getAsString alone does not throw,
        // returning null itself, and getAsString(none) returns none.
        assertEquals(3, attribute.getAsInt(3));
        assertEquals(4L, attribute.getAsLong(4L));
        assertEquals(1.5f, attribute.getAsFloat(1.5f), 0.0f);
        assertEquals(2.5, attribute.getAsDouble(2.5), 0.0);
        assertTrue(attribute.getAsBoolean(true));
        assertNull(attribute.getAsString());
        assertEquals("none", attribute.getAsString("none"));
    }

    @Test
    public void numericStringIsParsedOnlyWithoutDefault() throws Exception {
        // The string 7 is parsed by each reader without a default. Each reader with a default
        // returns the default 3 instead, and getAsBoolean(false) returns false for the string
        // true.
        VsMutableAttribute attribute = new VsMutableAttribute(VsWorkloadAttribute_t.CPU, "7");
        assertEquals(7, attribute.getAsInt());
        assertEquals(7L, attribute.getAsLong());
        assertEquals(7.0f, attribute.getAsFloat(), 0.0f);
        assertEquals(7.0, attribute.getAsDouble(), 0.0);
        assertEquals(3, attribute.getAsInt(3));
        assertEquals(3L, attribute.getAsLong(3L));
        assertEquals(3.0f, attribute.getAsFloat(3.0f), 0.0f);
        assertEquals(3.0, attribute.getAsDouble(3.0), 0.0);
        attribute.setValue("true");
        assertTrue(attribute.getAsBoolean());
        assertFalse(attribute.getAsBoolean(false));
    }

    @Test
    public void calculateComposesWithTheCurrentValue() throws Exception {
        // CPU's strategy averages the current value with the added one: (2.0 + 4.0) / 2 = 3.0.
        VsMutableAttribute cpu = new VsMutableAttribute(VsWorkloadAttribute_t.CPU, 2.0f);
        cpu.addValue(4.0f);
        cpu.calculate();
        assertEquals(3.0f, cpu.getAsFloat(), 0.0f);
    }

    @Test
    public void calculateFollowsTheCategoryStrategy() throws Exception {
        // Nulls count as zero but are counted in an average.
        VsMutableAttribute cpu = new VsMutableAttribute(VsWorkloadAttribute_t.CPU, 2.0f);
        // With a null added, three values count: (2.0 + 0 + 4.0) / 3 = 2.0.
        cpu.addValue(null);
        cpu.addValue(4.0f);
        cpu.calculate();
        assertEquals(2.0f, cpu.getAsFloat(), 0.0f);

        // DISK sums, and the string 4 is parsed: 3 + 0 + 4 = 7, with the null and the attribute's
        // own starting null adding nothing.
        VsMutableAttribute disk = new VsMutableAttribute(VsWorkloadAttribute_t.DISK);
        disk.addValue(3);
        disk.addValue(null);
        disk.addValue("4");
        disk.calculate();
        assertEquals(7, disk.getAsInt());

        // The application name keeps the last value, so b replaces a.
        VsMutableAttribute apps = new VsMutableAttribute(VsWorkloadAttribute_t.WL_APPLICATION_NAME, "a");
        apps.addValue("b");
        apps.calculate();
        assertEquals("b", apps.getAsString());

        // A category without a strategy leaves the value alone.
        VsMutableAttribute name = new VsMutableAttribute(VsWorkloadAttribute_t.WORKLOAD_NAME, "x");
        name.addValue("y");
        name.calculate();
        assertEquals("x", name.getAsString());
    }

    @Test
    public void strategiesWithoutAnAttributeCategory() {
        // The float sum skips null and parses the string: 2.5 + 3.5 = 6.0.
        assertEquals(6.0f, new VsAttributeCompositionStrategyFloatSum()
            .calculate(Arrays.asList(2.5f, null, "3.5")));
        // The long average of 1 and 2 is 3 / 2 = 1, an integer division, and an empty list gives 0
        // rather than dividing by zero.
        assertEquals(1L, new VsAttributeCompositionStrategyLongAverage()
            .calculate(Arrays.asList(1L, 2)));
        assertEquals(0L, new VsAttributeCompositionStrategyLongAverage()
            .calculate(Arrays.asList()));
        // The long sum cuts 3.9 to 3, so 3 + 0 + 7 = 10.
        assertEquals(10L, new VsAttributeCompositionStrategyLongSum()
            .calculate(Arrays.asList(3.9, null, 7L)));
        // A null list gives 0 for these two strategies, and Last gives null for an empty list.
        assertEquals(0.0f, new VsAttributeCompositionStrategyFloatAverage().calculate(null));
        assertEquals(0, new VsAttributeCompositionStrategyIntegerSum().calculate(null));
        assertNull(new VsAttributeCompositionStrategyLast().calculate(Arrays.asList()));
    }
}
