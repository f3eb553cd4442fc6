package com.hp.vse.model;

import java.util.Iterator;
import java.util.List;

/**
 * Class to average the subnodes on long attributes
 * Values that are not Longs are converted to Longs
 */
public class VsAttributeCompositionStrategyLongAverage extends VsAttributeCompositionStrategyLong {

	//////////////////////////////////////////////////////////////////
    // Overriding methods
    //////////////////////////////////////////////////////////////////
    
    public Object calculate(List<? extends Object> valueList) {
        // The list must be non-null; only the empty case is handled.
        Iterator<? extends Object> iter = valueList.iterator();

        long average = 0L;
        long listSize = valueList.size();
        
        // Null entries convert to zero but still count toward the divisor.
        if (listSize == 0) {
            // cannot average an empty list 
        	// pass along the zero (0L)
            return ZERO;
            
        } else if (listSize == 1) {
            // if the valueList contains one element,  
        	// pass along that value
            return convertValue(iter.next());

        } else {
        	long sum = 0;
            while (iter.hasNext()) {
                Long value = convertValue(iter.next());
            	sum += value; 
            }
            // Integer division truncates toward zero. Example: [1, 2] gives 3 / 2 = 1.
            average = sum  / listSize;
           
    		Long result = average;
            return result;
        }
    }  

}
