package com.hp.vse.model;

import java.util.Iterator;
import java.util.List;

/**
 * Class to sum the subnodes on long attributes
 * Values that are not Long are converted to long
 */
public class VsAttributeCompositionStrategyLongSum extends VsAttributeCompositionStrategyLong {

	//////////////////////////////////////////////////////////////////
    // Overriding methods
    //////////////////////////////////////////////////////////////////
    
    public Object calculate(List<? extends Object> valueList) {

        // The list must be non-null. An empty list gives 0L, and the long sum wraps on overflow
        // without error.
        Iterator<? extends Object> iter = valueList.iterator();

    	long sum = 0;
        while (iter.hasNext()) {
            Long value = convertValue(iter.next());
        	sum += value; 
        }
       
		Long result = sum;
        return result;
    }  

}
