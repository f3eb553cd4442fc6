package com.hp.vse.model;

import com.hp.vse.util.log.VsLog;

import java.util.Collection;
import java.util.HashMap;

/**
 * Abstract class representation a collection of gWLM attributes.
 */
public abstract class VsAttributeSet implements Cloneable {

    private static final VsLog LOG = VsLog.getInstance(VsAttributeSet.class);
    
    ////////////////////////////////////////////////////////////////////////////
    // Data members
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Map used to store the attributes by their type.
     */
    protected HashMap<VsAttribute_t, VsAttribute> myMap;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor(s) and their helper(s)
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Constructors for the abstract class VsAttributeSet.
     * N.B., The asserts make sure the static attribute types are loaded.
     */
    protected VsAttributeSet() {
        // Dummy asserts to make sure the classes holding the static
        // attribute types get loaded.
        VsAttribute_t attrType = VsWorkloadAttribute_t.DISK;
        // The field reads, not the asserts, trigger class initialization. This works with
        // assertions disabled and registers those types in VsAttribute_t.ALL.
        VsAttribute_t attrType2 = VsContainerAttribute_t.CPU_COUNT;

        assert (attrType != null);
        assert (attrType2 != null);

        myMap = new HashMap<VsAttribute_t, VsAttribute> ();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Getter and Setter method(s)
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Get the hash table used to store the attribute keys and values.
     *
     * @return hash map
     */
    HashMap<VsAttribute_t, VsAttribute> getMap () {
        // Returns the live map, so changes made through it alter this set.
        // VsCompositeAttributeSet.add relies on this.
        return myMap;
    }

    void setMap (HashMap<VsAttribute_t, VsAttribute> map) {
        myMap = map;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Other method(s)
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Set the list of attribute keys based upon the attribute categories
     * passed in.
     *
     * @param cats Attribute categories that keys be set to.
     */
    public void initialize (java.util.Collection<VsAttribute_t> cats) {
        // Null only if setMap was given null.
        if (null == myMap) {
            myMap = new HashMap<VsAttribute_t, VsAttribute> ();
        }

        // The values are unknown at this time.  Use the categories
        // to populate the myMap.
        for (VsAttribute_t type : cats) {
            // Each category gets a fresh attribute with no value. A repeated category replaces the
            // earlier one, and subclasses may reject categories in put.
            VsMutableAttribute att = new VsMutableAttribute(type);
            this.put(att);
        }
    }


    /**
     * These abstract methods will be implemented in the derived classes.
     *
     * @param val VSE attribute.
     */
    abstract protected void put(VsAttribute val);

    /**
     * get a specific attribute based on the Attribute Type
     * @param key The key for the attribute to retrieve.
     * @return the attribute, or null if none is stored for the key
     */
    public VsAttribute getAttribute(VsAttribute_t key) {
        // Null when no attribute is stored under the key.
        VsAttribute val = myMap.get(key);
        return val;
    }

    /**
     * get the list of attributes
     * @return The list of attributes.
     */
    public Collection<VsAttribute> getAttributeList() {
    	// A live view backed by the map, not a copy.
    	return myMap.values();
    }

    /**
     * Return the number of attribute key/value pairs stored in myMap.
     *
     * @return int  Size of the hash map used to store key/value pairs.
     */
    public int size () {
        return myMap.size();
    }

    /**
     * Abstract method implemented in the derived classes.
     *
     * @param set VSE attribute set.
     */
    abstract public void add(VsAttributeSet set);

  
    /**
     * Clones (deep) itself to a different instance with all attributes.
     */
    @Override
    public Object clone() {
          // Starts as this, so an unexpected CloneNotSupportedException returns the original.
          VsAttributeSet copy = this;

        try {
            copy = (VsAttributeSet) super.clone();
            // The copy gets its own map and cloned attributes, so edits do not reach this set.
            // Keys are shared, and stored attributes must be non-null.
            copy.myMap = new HashMap<VsAttribute_t, VsAttribute>(myMap.size());
            
            Collection<VsAttribute_t> keys = myMap.keySet();
            
            for (VsAttribute_t key : keys) {
				VsAttribute attribute = myMap.get(key);
            
                copy.myMap.put(key, (VsAttribute) attribute.clone());
            }
        } catch (CloneNotSupportedException e) {
            LOG.exception(e);
        }

        return copy;
    }
    
    
    /**
     * Dump the contents of the VSEAttributeSet as a string (used in debugging)
     *
     * @return debug string
     */
    public String dump()
    {
        String line_separator = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        buf.append(line_separator);
        
        for (VsAttribute att : myMap.values())
        {
            buf.append(att.dump());
            
            buf.append(line_separator);
        }

        // The per-attribute lines are followed by the raw map's toString.
        buf.append(myMap.toString());
        buf.append(line_separator);
        
        buf.append("]");
        
        return buf.toString();
    }
}
