package com.hp.vse.model;

import java.util.Iterator;
import java.util.List;

/**
 * Class to sum the subnodes on int attributes
 * Values that are not Integers are converted to Integers
 */
public class VsAttributeCompositionStrategyIntegerSum implements VsAttributeCompositionStrategy {

	/**
     * The int value of int attributes set to 0 when they have null values
     */
    public static final Integer ZERO = 0;

    //////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////    
    
    /**
     * Constructor for the composition strategy class
     */
    public VsAttributeCompositionStrategyIntegerSum() {
    }
    
    //////////////////////////////////////////////////////////////////
    // Overriding methods
    //////////////////////////////////////////////////////////////////
    
    public Object calculate(List<? extends Object> valueList) {

        // A null list gives zero; nulls inside the list also count as zero.
        if (null == valueList) {
            return ZERO;
        }

        Iterator<? extends Object> iter = valueList.iterator();

    	int sum = 0;
        while (iter.hasNext()) {
            Integer value = convertValue(iter.next());
        	// int addition wraps past Integer.MAX_VALUE without error.
        	sum += value.intValue(); 
        }
       
		Integer result = new Integer(sum);
        return result;
    }  
    
    /**
     * Converting values.
     * 
     * @param obj value to convert
     * @return the value as an Integer, zero for null or unsupported types
     */
    private Integer convertValue(Object obj) {
        Integer value = ZERO;
        if ( obj != null) {
            if (obj instanceof Number) {
                Number numeric = (Number)obj;
                // intValue truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
                value = new Integer(numeric.intValue());
            } else if ( obj instanceof String ) {
                // Integer.valueOf accepts only whole numbers. "2.5" throws NumberFormatException.
                value = Integer.valueOf((String)obj);
            }
        }
        return value;
    }
    
}
