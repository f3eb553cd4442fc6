package com.hp.vse.model;

/**
 * Relationship whose parent is always a container and whose child is always a workload; the
 * superclass receives the same two objects.
 */
public class VsContainerToWorkloadRelationship extends VsRelationship {
   private VsWorkload child;
   private VsContainer parent;
   
   public VsContainerToWorkloadRelationship (VsWorkload child, VsContainer parent, VsRelationshipType type) {
       super(child, parent, type);
       this.child = child;
       this.parent = parent;
   }

   /**
    * Always returns false.
    * @return {@code false}
    */
   @Override
   public boolean isContainerToContainer() {
      return false;
   }

   /**
    * Always returns true.
    * @return {@code true}
    */
   @Override
   public boolean isContainerToWorkload() {
      return true;
   }

   @Override
   public VsContainer getContainerParent() {
      return parent;
   }

   /**
    * Always returns null, since the child of this relationship is a workload.
    * @return {@code null}
    */
   @Override
   public VsContainer getContainerChild() {
      return null;
   }

   @Override
   public VsWorkload getWorkloadChild() {
      return child;
   }

   @Override
   public boolean equals(Object o) {
      // Equality and hashing come from the superclass only; the typed fields here add nothing to
      // identity.
      return super.equals(o);
   }

   @Override
   public int hashCode() {
      return super.hashCode();
   }
}
