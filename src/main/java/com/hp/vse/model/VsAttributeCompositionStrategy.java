/*
 * Reduces a list of collected values to one attribute value.
 */
package com.hp.vse.model;

import java.util.List;

public interface VsAttributeCompositionStrategy {
    
    public Object calculate(List<? extends Object> valueList);
}
