package com.hp.vse.model;

/**
 * Class representation a collection of gWLM attributes
 * that all have a composition strategy.
 */
public class VsCompositeAttributeSet extends VsAttributeSet {

    /**
     * Puts the attribute passed in into the hash table if
     * its category has a composition strategy.
     *
     * @param val VSE attribute.
     */
    @Override
    protected void put(VsAttribute val) {
        if (null == val.getCategory().getCompositionStrategy()) {
            // Categories without a composition strategy are rejected, so initialize fails for
            // them.
            throw new ClassCastException();
        }
        myMap.put(val.getCategory(), val);
    }

    /**
     * Adds all attributes of the given set, replacing those with the same type.
     */
    @Override
    public void add (VsAttributeSet set) {
        // The attribute objects are shared with the source set, not cloned. Entries of the same
        // type are replaced.
        this.myMap.putAll(set.getMap());
    }
}
