package com.hp.vse.model;

/**
 * Container object to represent a workload policy.
 *
 */
public class VsPolicy {
   /**
    * Every field is set only in the constructor and there are no setters, so a policy cannot
    * change after construction. URLs and text are stored exactly as given and may be null.
    */
   private long myID;
   private String myName;
   private String myDescription;
   private String myEditURL;
   private String myDeleteURL;
   private String myPropertyPageURL;

   /**
    * Constructor
    *
    * @param id
    * @param name
    * @param description
    * @param editURL
    * @param deleteURL
    * @param propertyPageURL
    */
   public VsPolicy(long id, String name, String description,
                   String editURL, String deleteURL, String propertyPageURL) {
      // The id is a primitive long, so a policy always has an ID; 0 is a valid value here.
      myID = id;
      myName = name;
      myDescription = description;
      myEditURL = editURL;
      myDeleteURL = deleteURL;
      myPropertyPageURL = propertyPageURL;
   }

   /**
    * Returns this policy's delete URL.
    *
    * @return delete URL for this policy
    */
   public String getDeleteURL() {
      return myDeleteURL;
   }

   /**
    * Returns this policy's description.
    *
    * @return description for this policy
    */
   public String getDescription() {
      return myDescription;
   }

   /**
    * Returns this policy's edit URL.
    *
    * @return edit URL for this policy
    */
   public String getEditURL() {
      return myEditURL;
   }

   /**
    * Returns this policy's ID.
    *
    * @return ID for this policy
    */
   public long getID() {
      return myID;
   }

   /**
    * Returns this policy's name.
    *
    * @return name for this policy
    */
   public String getName() {
      return myName;
   }

   /**
    * Returns this policy's property page URL.
    *
    * @return property page URL for this policy
    */
   public String getPropertyPageURL() {
      return myPropertyPageURL;
   }
}
