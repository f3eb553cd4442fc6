package com.hp.vse.model;

import java.util.Iterator;
import java.util.List;

/**
 * Class to average the subnodes on float attributes
 * Values that are not Floats are converted to Floats
 */
public class VsAttributeCompositionStrategyFloatAverage extends VsAttributeCompositionStrategyFloat {

	//////////////////////////////////////////////////////////////////
    // Overriding methods
    //////////////////////////////////////////////////////////////////
    
    public Object calculate(List<? extends Object> valueList) {

        // A null list gives 0.0; the float is boxed on return.
        if (null == valueList) {
            return ZERO.floatValue();
        }

        Iterator<? extends Object> iter = valueList.iterator();

        float average = 0.0F;
        // The count includes null entries, which convert to zero. Example: [2, null, 4] gives 6 /
        // 3 = 2.0.
        float listSize = (float)valueList.size();
        
        if (listSize == 0) {
            
            // cannot average an empty list 
        	// pass along the zero (0.0)
            return new Float(0.0);
            
        } else if (listSize == 1) {
            
            // if the valueList contains one element,  
        	// pass along that value
            return convertValue(iter.next());

        } else {
            
        	// Sum all values, then divide by the count
        	double sum = 0;
            while (iter.hasNext()) {
                Float value = convertValue(iter.next());
            	sum += value; 
            }
            // The cast applies to sum before the division, so the division is done in float.
            // Example: sum 7.0 over 2 gives 3.5.
            average = (float)sum  / listSize;
           
    		Float result = new Float(average);
            return result;
        }
    }  

}
