package com.hp.vse.model;

import java.util.List;

public abstract class VsAttributeCompositionStrategyLong implements VsAttributeCompositionStrategy {
	
    /**
     * The long value of long attributes set to 0 when they have null values
     */
    public static final Long ZERO = 0L;
    
    public abstract Object calculate(List<? extends Object> valueList);

    //////////////////////////////////////////////////////////////////
    // Other methods.
    //////////////////////////////////////////////////////////////////  
    
    /**
     * Converting values.
     * 
     * @param obj value to convert
     * @return the value as a Long, zero for null or unsupported types
     */
    protected Long convertValue(Object obj) {
        // Numbers are truncated (3.9 gives 3). Strings go through Long.valueOf, so "3.9" throws
        // NumberFormatException. Null and other types give zero.
        Long value = ZERO;
        if ( obj != null) {
            if (obj instanceof Number) {
                Number numeric = (Number)obj;
                value = numeric.longValue();
            } else if ( obj instanceof String ) {
                value = Long.valueOf((String)obj);
            }
        }
        return value;
    }
}
