package com.hp.vse.model;

/**
 * An attribute whose value can be changed.
 * 
 */
public class VsMutableAttribute extends VsAttribute {
    
      /**
     * Constructor
     *
     * @param category used to define this attribute
     */
    public VsMutableAttribute(VsAttribute_t category) {
        // Only the category is set; the value stays unset until a setValue or addValue call.
        myCategory = category;
    }

    /**
     * Constructor
     *
     * @param category used to define this attribute
     */
    public VsMutableAttribute(VsAttribute_t category, Object initialValue) {
    	this(category);
    	// A null initialValue stores null as the value.
    	setValue(initialValue);
    }

    /**
     * Constructor
     *
     * @param category used to define this attribute
     */
    public VsMutableAttribute(VsAttribute_t category, boolean initialValue) {
    	this(category);
    	// The primitive overloads box the value, e.g. (cat, 5) stores an Integer and (cat, 5L) a
    	// Long, so readers must cast to the matching wrapper.
    	setValue(initialValue);
    }

    /**
     * Constructor
     *
     * @param category used to define this attribute
     */
    public VsMutableAttribute(VsAttribute_t category, int initialValue) {
    	this(category);
    	setValue(initialValue);
    }

    /**
     * Constructor
     *
     * @param category used to define this attribute
     */
    public VsMutableAttribute(VsAttribute_t category, long initialValue) {
    	this(category);
    	setValue(initialValue);
    }

    /**
     * Constructor
     *
     * @param category used to define this attribute
     */
    public VsMutableAttribute(VsAttribute_t category, float initialValue) {
    	this(category);
    	setValue(initialValue);
    }

    /**
     * Constructor
     *
     * @param category used to define this attribute
     */
    public VsMutableAttribute(VsAttribute_t category, double initialValue) {
    	this(category);
    	setValue(initialValue);
    }

    /**
     * Sets the value of the attribute
     */
    public void setValue(Object value) {
        myValue = value;
    }

    /**
     * Sets value of attribute as a list of values.
     * @param value to add
     */
    public void addValue(Object value) {
        initValueListIfNecessary();
        // The list is created on first use; values are appended with duplicates kept, and myValue
        // is not touched.
        myValueList.add(value);
    }

    /**
     * Sets the value of the attribute
     */
    public void setValue(boolean value) {
        myValue = value;
    }

    /**
     * Sets the value of the attribute
     */
    public void setValue(int value) {
        myValue = value;
    }

    /**
     * Sets the value of the attribute
     */
    public void setValue(long value) {
        myValue = value;
    }

    /**
     * Sets the value of the attribute
     */
    public void setValue(float value) {
        // A float is stored as a Float, not a Double, so it cannot be cast to Double when read
        // back.
        myValue = new Float(value);
    }

    /**
     * Sets the value of the attribute
     */
    public void setValue(double value) {
        myValue = new Double(value);
    }

    /**
     * Sets the alternate value of the attribute
     */
    public void setAltValue(Object altValue) {
        myAltValue = altValue;
    }
}
