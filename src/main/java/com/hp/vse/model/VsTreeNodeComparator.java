package com.hp.vse.model;

import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator class used to sort VsTreeNode objects
 * into alphabetical order (based on the tree node name).
 * <br><br>
 * Any errors in the comparison cause the comparator
 * to throw a NullPointerException, leaving it up
 * to the client to catch and manage the problems.
 */
public class VsTreeNodeComparator implements Comparator<VsTreeNode> {
   private VsStringComparator myComp;

   /**
    * Construct a comparator based on the supplied Locale.
    *
    * @param locale The Locale that should be used to support international
    * sorting.
    */
   public VsTreeNodeComparator(Locale locale) {
      myComp = new VsStringComparator(locale);
   }
   
   /**
    * Compares its two objects for order.  Returns a negative integer,
    * zero, or a positive integer as the first argument is less than, equal to,
    * or greater than the second.
    *
    * @param o1 The first object to be compared.
    * @param o2 The second object to be compared.
    *
    * @return Returns a negative integer, zero, or a positive integer
    *         as the first argument is less than, equal to, or greater than
    *         the second.
    */
   public int compare(VsTreeNode o1, VsTreeNode o2) {
      // A null node throws NullPointerException here, as the class comment states. The names are
      // ordered by the locale-based comparator built once in the constructor.
      String container1Name = o1.getName();
      String container2Name = o2.getName();
      
      return myComp.compare(container1Name, container2Name); 
   }
}
