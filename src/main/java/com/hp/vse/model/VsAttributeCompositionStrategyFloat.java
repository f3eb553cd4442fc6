package com.hp.vse.model;

import java.util.List;

public abstract class VsAttributeCompositionStrategyFloat implements VsAttributeCompositionStrategy {
	
    /**
     * The float value of float attributes set to 0 when they have null values
     */
    public static final Float ZERO = new Float(0);
    
    public abstract Object calculate(List<? extends Object> valueList);

    //////////////////////////////////////////////////////////////////
    // Other methods.
    //////////////////////////////////////////////////////////////////  
    
    /**
     * Converting values.
     * 
     * @param obj value to convert
     * @return the value as a Float, zero for null or unsupported types
     */
    protected Float convertValue(Object obj) {
        // Null and types other than Number or String give the shared ZERO. A String is parsed, so
        // text that is not a number throws NumberFormatException.
        Float value = ZERO;
        if ( obj != null) {
            if (obj instanceof Number) {
                Number numeric = (Number)obj;
                value = new Float(numeric.floatValue());
            } else if ( obj instanceof String ) {
                value = new Float((String)obj);
            }
        }
        return value;
    }
}
