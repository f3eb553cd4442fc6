package com.hp.vse.model;

import com.hp.vse.exception.VsAttributeNullValueException;
import com.hp.vse.util.log.VsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to represent VSE attributes as a key/value pair
 * Some values can be string, double, int or boolean
 */
public abstract class VsAttribute implements Cloneable {
	
    ////////////////////////////////////////////////////////////////////////////
    // Data members
    ////////////////////////////////////////////////////////////////////////////
	
    private static final VsLog LOG = VsLog.getInstance(VsAttribute.class);
	
    /**
     * The attribute value.
     */
    protected Object myValue;
    
    /**
     * Any alternative value that may be included.  
     * For example, if the main value is a float number, 
     * this attribute can hold a string version.
     */ 
    protected Object myAltValue;
    
    /**
     * The attribute type.
     */
    protected VsAttribute_t myCategory;
    
    /**
     * Instances to be composed, probably due to aggregation request.
     */
    protected List<Object> myValueList;
    
    /**
     * Composition strategy.
     */
    private VsAttributeCompositionStrategy myStrategy;
    
    ////////////////////////////////////////////////////////////////////////////
    // Constructor(s) and their helper(s)
    ////////////////////////////////////////////////////////////////////////////

    /**
     * VSEAttribute is an abstract class. 
     * Constructors are implemented in the subclasses. 
     */
    protected VsAttribute() {
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Getter and Setter method(s)
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Return the attribute's value as generic object.
     *
     * @return value
     */
    public Object getAsObj() {
        return myValue;
    }
    
    /**
     * Get the value as whatever is contained in the object (generic object)
     * 
     * @return the value as an object
     */	
    public <T> T getAsType() {
        // Unchecked cast. A wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T)myValue;
    }	
    
    /**
     * Get the value as string via toString().
     *
     * @return value
     */
    public String getAsString() {
    	if ( null == myValue ) {
            return null;
    	}
        return myValue.toString();
    }

    /**
     * The default applies only to a null value; otherwise this is the same as getAsString().
     */
    public String getAsString(String defaultValue) {
    	if ( null == myValue )
            return defaultValue;
    	return getAsString();
    }

    /**
     * Get the value as float.  Can throw exception if value is not parsable.
     *
     * @return value
     */
    public float getAsFloat()
    throws VsAttributeNullValueException {
        if (null == myValue) {
            // The wrapped exception carries the subclass name and category to identify which
            // attribute was null.
            Exception e = new Exception(getClass().getName() + " " + getCategory());
            throw new VsAttributeNullValueException(e);
        }

    	// A value that is not a Number is cast to String and parsed. Other types throw
    	// ClassCastException, and unparsable text throws NumberFormatException.
    	Number n = null;
    	try {
            n = (Number) myValue;
    	} catch ( Exception e ) {
            n = new Float((String)myValue);
    	}
        return n.floatValue();
    }
    

    /**
     * Get the value as a float from value, 
     * if the value is null or not a number then return the default value
     *
     * @return value
     */    
    public float getAsFloat(float defaultValue) {
    	// No String parsing here, unlike getAsFloat(): "2.5" yields defaultValue.
    	Number n = null;
    	try {
            n = (Number)myValue;
    	} catch ( Exception e ) {
            return defaultValue;
    	}
    	if ( null == n ) 
    		return defaultValue;
        return n.floatValue();
    }


    /**
     * Get the value as double.  Can throw exception if value is not parsable.
     *
     * @return value
     */
    public double getAsDouble() throws VsAttributeNullValueException {
        if (null == myValue) {
            throw new VsAttributeNullValueException();
        }
        
    	Number n = null;
    	try {
            n = (Number) myValue;
    	} catch ( Exception e ) {
            n = new Double((String)myValue);
    	}
        return n.doubleValue();
    }

    /**
     * Get the value as a double from value, 
     * if the value is null or not a number then return the default value
     *
     * @return value
     */    
    public double getAsDouble(double defaultValue) {
    	// No String parsing here, unlike getAsDouble(): "2.5" yields defaultValue.
    	Number n = null;
    	try {
            n = (Number)myValue;
    	} catch ( Exception e ) {
            return defaultValue;
    	}
    	if ( null == n ) 
    		return defaultValue;
        return n.doubleValue();
    }

    /**
     * Get the value as boolean.  Can throw exception if value is not parsable.
     *
     * @return value
     */
    public boolean getAsBoolean() throws VsAttributeNullValueException {
        if (null == myValue) {
            throw new VsAttributeNullValueException();
        }

    	Boolean b = null;
    	try {
            b = (Boolean) myValue;
    	} catch ( Exception e ) {
            // Boolean.valueOf gives true only for "true", ignoring case; any other text, such as
            // "yes", gives false.
            b = Boolean.valueOf((String)myValue);
    	}
        return b;
    }
    
    /**
     * Get the value as a boolean from value, 
     * if the value is null or not a Boolean then return the default value
     *
     * @return value
     */
    public boolean getAsBoolean(boolean defaultValue) {
    	// exit is logged on both the early return and, through finally, the normal path.
    	LOG.enter();
    	Boolean b = null;

    	if ( null == myValue ) {
            LOG.exit();
            return defaultValue;
    	}

    	try {
            b = (Boolean) myValue;
    	} catch ( Exception e ) {
            // Any non-Boolean value, including the string "true", yields the default.
            b = defaultValue;
    	} finally {
            LOG.exit();
    	}

        return b;
    }

    /**
     * Get the value as int.  Can throw exception if value is not parsable.
     *
     * @return value
     */
    public int getAsInt() throws VsAttributeNullValueException {
        if (null == myValue) {
            throw new VsAttributeNullValueException();
        }
            
    	Number n = null;
    	try {
            n = (Number) myValue;
    	} catch ( Exception e ) {
            // A Double value is truncated by intValue (3.9 gives 3), but the string "3.9" throws
            // NumberFormatException.
            n = new Integer((String)myValue);
    	}
        return n.intValue();
    }
    
    /**
     * Get the value as an int from value, 
     * if the value is null or not a number then return the default value
     *
     * @return value
     */
    
    public int getAsInt(int defaultValue) {
    	LOG.enter();
    	
    	Number n = null;

    	if ( null == myValue ) {
            LOG.exit();
            return defaultValue;
    	}
    	try {
            n = (Number) myValue;
    	} catch ( Exception e ) {
            // A non-Number value, including the numeric string "7", yields the default.
            n = defaultValue;
    	}
        finally{
            LOG.exit();
        }
        return n.intValue();
    }
    
    /**
     * Get the value as long.  Can throw exception if value is not parsable.
     *
     * @return value
     */
    public long getAsLong() throws VsAttributeNullValueException {
        if (null == myValue) {
            throw new VsAttributeNullValueException();
        }
            
    	Number n = null;
    	
    	try {
            n = (Number) myValue;
    	} catch ( Exception e ) {
            // The string "3.9" throws NumberFormatException; numeric values are truncated by
            // longValue.
            n = new Long((String)myValue);
    	}
        return n.longValue();
    }
    
    /**
     * Get the value as an long from value, 
     * if the value is null or not a number then return the default value
     *
     * @return value
     */
    
    public long getAsLong(long defaultValue) {
    	LOG.enter();
    	
    	Number n = null;

    	if ( null == myValue ) {
            LOG.exit();
            return defaultValue;
    	}
    	try {
            n = (Number) myValue;
    	} catch ( Exception e ) {
            // A non-Number value, including the numeric string "7", yields the default.
            n = defaultValue;
    	}
        finally {
            LOG.exit();
        }
        return n.longValue();
    }
    
    /**
     * Return the attribute's type.
     *
     * @return category
     */
    public VsAttribute_t getCategory() {
        return myCategory;
    
    }
    
    /**
     * Return the attribute's value before a transformation was applied
     *
     * @return value
     */
    public Object getAltValueAsObj() {
        return myAltValue;
    }
    
    /**
     * Get the value as whatever is contained in the object (generic object)
     * 
     * @return the value as an object
     */	
    public <T> T getAltValueAsType() {
        return (T)myAltValue;
    }	
    
    /**
     * Get the alternative value as string via toString().
     *
     * @return value
     */
    public String getAltValueAsStr() {
        // Unlike getAsString, there is no null check, so an alternative value must be set.
        return myAltValue.toString();
    }

    
    ////////////////////////////////////////////////////////////////////////////
    // Other method(s)
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Calculate the selected attribute based on composition strategy.
     * Average, summation etc. 
     */
    public void calculate() {
    	// The category must be set. A category without a strategy leaves the value unchanged.
    	Class<?> strategyClass = myCategory.getCompositionStrategy(); 
        if (strategyClass == null) {
            return;
        }
        // The strategy is created once and cached. Its class must have an accessible no-argument
        // constructor.
        if (myStrategy == null) {
            try {
                myStrategy = (VsAttributeCompositionStrategy) strategyClass.newInstance();
            } catch (IllegalAccessException e) {
                assert(false);
            } catch (InstantiationException e) {
                assert(false);
            }
        }

        // On first use the list is seeded with the current value, so that value takes part.
        // Example: value 4 and a sum strategy with nothing added gives 4. The list is kept
        // afterwards, and the result replaces myValue.
        initValueListIfNecessary();
        myValue = myStrategy.calculate(myValueList);
    }
    
    /**
     * Clones (deep) itself to a different instance with the attribute.
     */
    @Override
    public Object clone() {
        VsAttribute copy = this;
        try {
            copy = (VsAttribute) super.clone();
            if ( myValueList != null ) {
                // Assumes the list is the ArrayList that initValueListIfNecessary creates. The
                // list is copied, but its elements are shared.
                copy.myValueList = (List<Object>)((ArrayList<Object>)myValueList).clone();
            }
        } catch (CloneNotSupportedException e) {
            LOG.exception(e);
        }
    
        return copy;
    }

    
    /**
     * Hashcode algorithm for an attribute. Based upon the alternative value,
     * the category and the value.
     */
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal attributes hash alike. The value list and
        // strategy are excluded from both.
        final int prime = 31; 
        int result = 1;
        result = prime * result + ((myAltValue == null) ? 0 : myAltValue.hashCode());
        result = prime * result + ((myCategory == null) ? 0 : myCategory.hashCode());
        result = prime * result + ((myValue == null) ? 0 : myValue.hashCode());
        return result;
    }

    /**
     * Equals algorithm for the attribute object. Attributes are deemed equal
     * if they are of the same class and their categories, values and
     * alternative values are all equal.
     *
     * @param obj Object to be compared against.
     * @return True if the attributes are equal; false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Checked only with assertions on. A null category otherwise fails in myCategory.equals.
        assert(myCategory != null) : "An attribute's category must be set.";
        
        boolean result = true;
        
        if (null == obj) {
            result = false;
        } else if (this == obj) {
            result = true;
        } else if (obj.getClass() == this.getClass()) {
            // NOTE: This compare is here to detect that the two objects are of 
            // the same subclass. The instanceof condition is false if one is a
            // superclass of the other.
        
            VsAttribute other = (VsAttribute)obj;
            
            assert(other.myCategory != null) : "An attribute's category must be set.";
            
            if (!myCategory.equals(other.myCategory))
            {
                result = false;
            }
            // Check that both objs have non null myValues.
            else if ((null == myValue && null != other.myValue)
               || (null != myValue && null == other.myValue))
            {
                // One is null and the other isn't.  So not equal
                result = false;
            }
            // Compare non null myValues.
            else if (null != myValue
                && null != other.myValue
                && !myValue.equals(other.myValue))
            {
                result = false;
            }
            else if ((null == myAltValue && null != other.myAltValue)
               || (null != myAltValue && null == other.myAltValue))
            {
                // One is null and the other isn't.  So not equal
                result = false;
            }
            else if (null != myAltValue
                && null != other.myAltValue
                && !myAltValue.equals(other.myAltValue))
            {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }
    
    
    /**
     * Dump the contents of the VSEAttribute as a string (used in debugging).
     *
     * @return debug string
     */
    public String dump() {
        StringBuffer buf = new StringBuffer();
        buf.append("\n");
        buf.append("Attribute: ");      
        if (null != myCategory) {
            buf.append(myCategory.getName());
        } else {
            buf.append("unknown");
        }
        buf.append(" = ");
        if (null != myValue) {
            buf.append(this.getAsString());
        } else {
            buf.append("null");
        }
        return buf.toString();
    }
    
    /**
     * Constructing the values list on demand, to save memory
     */
    protected void initValueListIfNecessary() {
        // Runs only once. Later changes to myValue are not added to an existing list.
        if ( myValueList == null ) {
            myValueList =  new java.util.ArrayList<Object>();
            // if its not empty keep the value
            if ( myValue != null ) {
                myValueList.add(myValue);
            }
        }
    }
}
