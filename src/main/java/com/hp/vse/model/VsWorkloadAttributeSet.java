/*
 * An attribute set restricted to workload attributes. The no-argument initialize loads the
 * WORKLOAD category, and both put and add throw ClassCastException for foreign entries.
 */
package com.hp.vse.model;

public class VsWorkloadAttributeSet extends VsAttributeSet {
    public VsWorkloadAttributeSet() {
    } // end VsWorkloadAttributeSet

    public void initialize() {
        super.initialize(VsWorkloadAttribute_t.WORKLOAD);
    } // end initialize

    /**
     * Accepts only attributes whose category is a VsWorkloadAttribute_t; an attribute with the
     * same category replaces the existing entry.
     */
    protected void put(VsAttribute val) {
        if (VsWorkloadAttribute_t.class.isAssignableFrom(val.getCategory().getClass())) {
            myMap.put(val.getCategory(), val);
        } // end if
        else {
            throw new ClassCastException();
        } // end else

    }

    public void add(VsAttributeSet set) {
        // Requires the exact class, so subclasses of VsWorkloadAttributeSet are rejected; entries
        // from the other set overwrite ones with matching keys.
        if (set.getClass().equals(VsWorkloadAttributeSet.class)) {
            myMap.putAll(set.getMap());
        } // end if
        else {
            throw new ClassCastException();
        } // end else

    }
}

// end class: VsWorkloadAttributeSet
