/*
 * Wraps a host name so that comparison, equality, hashing and prefix tests ignore case and
 * surrounding whitespace. The constructor keeps the given text (null becomes empty) and derives a
 * lowercased, trimmed form that compareTo, equals, hashCode, length and the validity checks all
 * use. Only getOriginalName returns the text as given.
 */
package com.hp.vse.model;

public class VsHostname implements Comparable<Object> {
   private String originalName;
   private String hostname;

   public VsHostname(String hostname){
      if (hostname == null) {
         this.originalName = "";
      } else {
         this.originalName = hostname;
      }

      this.hostname = originalName.toLowerCase().trim();
   }
   
   public String getOriginalName() {
      return originalName;
   }
   
   @Override
   public String toString(){
      return hostname;
   }
   
 
   
   /**
    * A String operand is lowercased but not trimmed, so comparing "Host " with a VsHostname built
    * from "host" does not give 0. Any other type throws ClassCastException, which equals turns
    * into false.
    */
   public int compareTo(Object that) {
	   if (that == null) {
		   return 1;
	   }
	   String comparedObject;
	   if (that instanceof String) {
		   comparedObject = ((String) that).toLowerCase();
	   } else if (that instanceof VsHostname) {
		   comparedObject = that.toString();
	   } else {
		   throw (new ClassCastException("Only String and VsHostname objects are supported."));
	   }
	   
	   int result = hostname.compareTo(comparedObject);
	   return result;
   }
   
 
   
   @Override
   public boolean equals(Object that) {
	   if (that == null) {
		   return false;
	   }
	   
	   if (this == that) {
		   return true;
	   }
	   
	   boolean result = false;
	   
	   try {
		   result = (compareTo(that) == 0);
	   } catch (ClassCastException e) {
		   result = false;
	   }
	   
	   return result;
   }
   
 
   
   @Override
   public int hashCode() {
	   return hostname.hashCode();
   }

   
   
   public int length() {
	   return hostname.length();
   }
   
   
   
   public boolean startsWith(Object prefix) {
	   if (prefix == null) {
		   return false;
	   }

	   boolean result;
	   
	   // A prefix equal to this name matches at once. Otherwise the prefix's text is lowercased
	   // but not trimmed, so "WEB" matches "web1".
	   if (equals(prefix) == true) {
		  result = true;
	   } else {
		   String operand = null;
		   
		   if ((prefix instanceof String) || (prefix instanceof VsHostname)) {
			   operand = prefix.toString();
			   String value = operand.toLowerCase();
			   result = (hostname.startsWith(value) == true);
		   } else {
			   result = false;
		   }
	   }
	   
	   return result;
	   
   }
   
   

   

   public boolean isValid() {
      return isValidDomainName() || isValidIPAddress();
   }
   

   /**
    * Accepts labels of letters, digits and hyphens joined by single dots: "web-1.lab" passes, and
    * "a..b" fails.
    */
   public boolean isValidDomainName() {
      return hostname.matches("^[\\p{Alnum}\\-]+([\\.][\\p{Alnum}\\-]+)*");
   }
   

   public boolean isValidIPAddress() {
      // Only checks that the name consists of hex digits, colons and dots.
      return hostname.matches("^[\\p{XDigit}\\:\\.]+");
   }
}
