package com.hp.vse.model;

/**
 * This class basically extends VsRelationship, in essence strongly typing it.
 * In addition, some convenience methods are available to specifically indicate
 * what this relationship describes.
 */
public class VsContainerToContainerRelationship extends VsRelationship
{
   /**
    * The child container in the relationship.
    */
   private VsContainer child;
   
   /**
    * The parent container in the relationship.
    */
   private VsContainer parent;

   /**
    * Constructor that ultimately calls the super class VsRelationship. It just
    * provides a nice, strongly typed instantiation.
    * 
    * @param child
    *           child container.
    * @param parent
    *           parent container.
    * @param relationship
    *           type of relationship.
    */
   public VsContainerToContainerRelationship(VsContainer child, VsContainer parent, VsRelationshipType relationship)
   {
      // The super class receives the same two containers. They are also kept here with their own
      // type, so the getters below return VsContainer without casting.
      super(child, parent, relationship);
      this.child = child;
      this.parent = parent;
   }
   
   /**
    * Always true since this should be describing a relationship from one
    * container to another.
    */
   public boolean isContainerToContainer()
   {
      return true;
   }

   /**
    * Always false since this should be describing a relationship from one
    * container to another.
    */
   public boolean isContainerToWorkload()
   {
      return false;
   }

   /**
    * Returns the parent container.
    */
   public VsContainer getContainerParent()
   {
      return parent;
   }

   /**
    * Returns the child container.
    */
   public VsContainer getContainerChild()
   {
      return child;
   }

   /**
    * Always returns null
    */
   public VsWorkload getWorkloadChild()
   {
      // A container-to-container relationship never has a workload child.
      return null;
   }

   /** {@inheritDoc} */
   public boolean equals(Object o)
   {
      // Delegates to VsRelationship, so the child and parent fields here play no part beyond what
      // the super class compares.
      return super.equals(o);
   }

   /** {@inheritDoc} */
   public int hashCode()
   {
      // Kept consistent with equals by delegating the same way.
      return super.hashCode();
   }
}
