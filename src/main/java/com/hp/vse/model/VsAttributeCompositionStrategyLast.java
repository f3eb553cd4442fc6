/*
 * Returns the list's last entry unchanged as the composed value, and null when the list is null or
 * empty.
 */
package com.hp.vse.model;

import java.util.List;

public class VsAttributeCompositionStrategyLast implements VsAttributeCompositionStrategy {
    
    public Object calculate(List<? extends Object> valueList) {
        Object result = null;
        
        if (valueList != null) {
            int size = valueList.size();
            if (size > 0) {
                result = valueList.get(size - 1);
            }
        }
        return result;
    }
}
