/*
 * Keeps container attributes keyed by their category, seeded from the container attribute list.
 * Merging another set copies only attributes with a non-null, non-empty value, so blank values
 * never overwrite existing ones.
 */
package com.hp.vse.model;

import java.util.HashMap;

public class VsContainerAttributeSet extends VsAttributeSet {
  public void initialize() {
      super.initialize(VsContainerAttribute_t.getAttributesToInitialize());
  }
  
  @Override
  protected void put(VsAttribute val) {
    // The cast throws ClassCastException for any attribute whose category is not a
    // VsContainerAttribute_t.
    VsContainerAttribute_t category = (VsContainerAttribute_t)val.getCategory();
    myMap.put(category, val);
  }
  
  /**
   * Only an exact VsContainerAttributeSet is accepted; subclasses and other set types throw
   * ClassCastException.
   */
  @Override
  public synchronized void add(VsAttributeSet set) {

      /*
       * Check for type capabilities
       */
      if (!(set.getClass().equals(VsContainerAttributeSet.class))) {
          throw new java.lang.ClassCastException();
      }
      /*
       * Merge them; only non-empty attributes overwrite existing values
       */
      HashMap<VsAttribute_t, VsAttribute> valueSet = new HashMap<VsAttribute_t, VsAttribute>();
      for (VsAttribute attr : set.getMap().values()){
          if (attr.getAsObj() != null && (attr.getAsString().length() > 0)){
              valueSet.put (attr.getCategory(), attr);
          }
      }
      myMap.putAll(valueSet);
  }
}
