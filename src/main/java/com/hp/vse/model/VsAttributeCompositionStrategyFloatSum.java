package com.hp.vse.model;

import java.util.Iterator;
import java.util.List;

/**
 * Class to sum the subnodes on float attributes
 * Values that are not Floats are converted to Floats
 */
public class VsAttributeCompositionStrategyFloatSum extends VsAttributeCompositionStrategyFloat {

	//////////////////////////////////////////////////////////////////
    // Overriding methods
    //////////////////////////////////////////////////////////////////
    
    public Object calculate(List<? extends Object> valueList) {

        // Unlike the average, a null list is not accepted. An empty list gives 0.0.
        Iterator<? extends Object> iter = valueList.iterator();

    	float sum = 0;
        while (iter.hasNext()) {
            Float value = convertValue(iter.next());
        	// Accumulates in float, so long lists can lose low-order digits.
        	sum += value; 
        }
       
		Float result = new Float(sum);
        return result;
    }  

}
