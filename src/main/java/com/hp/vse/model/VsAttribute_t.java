package com.hp.vse.model;

import com.hp.vse.util.vsenum.VsBasicEnum;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Abstract class for all VSE attribute types.
 */
public abstract class VsAttribute_t extends VsBasicEnum {

    ////////////////////////////////////////////////////////////////////////////
    // Data members
    ////////////////////////////////////////////////////////////////////////////
    
    /** Serialization version. */
    static final private long serialVersionUID = 9033066265213239616L;

    /**
     * May be null, meaning no composition. VsAttribute.calculate then does nothing, and
     * VsCompositeAttributeSet refuses such attributes.
     */
    private Class<?> myStrategy;
    private Class<?> myValueType;

    // Static class members
    /**
     * A collection to hold the all internal static
     * instances of the derived class.
     */
    public static final Collection<VsAttribute_t> ALL = new CopyOnWriteArrayList<VsAttribute_t>();

    /**
     * The names of all the attribute types.
     */
    private static final Collection<String> ourNames = Collections.synchronizedSet(new HashSet<String>());

    ////////////////////////////////////////////////////////////////////////////
    // Public method(s)
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Get an attribute from its name.
     *
     * @param name Attribute name.
     * @return VS attribute type.
     */
    public static VsAttribute_t getAttribute (String name) {
        // A linear scan in registration order. An unknown or null name gives null.
        VsAttribute_t retval = null;

        for (VsAttribute_t elem : ALL) {
            if (elem.getName().equals(name)) {
                retval = elem;
                break;
            }
        }
        return retval;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Constructor(s) and their helper(s)
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.  Registers the new type in ALL.
     *
     * @param name The name of the attribute type.
     * @param strategy Strategy to use for attribute composition.
     * @param type Expected type for attribute values of this type.
     */
    protected VsAttribute_t(String name, Class<?> strategy, Class<?> type) {
        super(name);
        myStrategy = strategy;
        myValueType = type;
        // Uniqueness is checked only with assertions on. Otherwise a duplicate is registered, and
        // getAttribute returns the earlier one.
        assert(!ourNames.contains(name)) : "This name exists for another VsAttribute_t: " + name;
        // This registers the instance before any subclass constructor body has run.
        ALL.add(this);
        ourNames.add(name);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Getter and Setter method(s)
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Returns the name of the attribute.
     *
     * @return current attribute name.
     */
    public String getName() {
        return toString();
    }

    /**
     * Returns the strategy used for attribute composition.
     *
     * @return strategy
     */
    public Class<?> getCompositionStrategy() {
        return myStrategy;
    }

    /**
     * Returns the expected value type for the attribute.
     *
     * @return value type
     */
    public Class<?> getValueType() {
        return myValueType;
    }
}
