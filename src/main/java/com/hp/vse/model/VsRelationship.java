package com.hp.vse.model;

/**
 * A relationship is a typed child to parent association.
 * 
 * 
 */
public class VsRelationship {
    /**
     * Child object.
     */
    VsObject child;
    /**
     * Parent object.
     */
    VsObject parent;
    /**
     * Relationship type.
     */
    VsRelationshipType type;

    /**
     * Constructor
     * 
     * @param child
     * @param parent
     * @param type
     */
    public VsRelationship(VsObject child, VsContainer parent, VsRelationshipType type) {
        // These asserts run only when assertions are enabled; otherwise nulls are stored and
        // hashCode, equals and toString throw later. The constructor accepts only a VsContainer as
        // the parent, even though the field is typed VsObject.
        assert child != null : "A relationship must always have a child object.";
        assert parent != null : "A relationship must always have a parent objec.";
        assert type != null : "A relationship with a child and a parent must have a type.";
        this.child = child;
        this.parent = parent;
        this.type = type;
    }

    // ************************************************************************
    // GETTERS
    // ************************************************************************

    /**
     * Answers the child object.
     * 
     * @return the child object for this relationship
     */
    public VsObject getChild() {
        return child;
    }

    /**
     * Answers the parent object.
     * 
     * @return the parent object for this relationship
     */
    public VsObject getParent() {
        return parent;
    }

    /**
     * Answers the type of relationship.
     * 
     * @return the type of relationship
     */
    public VsRelationshipType getType() {
        return type;
    }

    // ************************************************************************
    // BUSINESS METHODS
    // ************************************************************************
    /**
     * True for a relationship between two containers.
     * 
     * @return true if parent and child are containers
     */
    public boolean isContainerToContainer() {
        // instanceof is false for null, so this returns false rather than throwing.
        return parent instanceof VsContainer && child instanceof VsContainer;
    }

    /**
     * True for a relationship between a container and a workload.
     * 
     * @return true if parent is a container and child is a workload
     */
    public boolean isContainerToWorkload() {
        return parent instanceof VsContainer && child instanceof VsWorkload;
    }

    /**
     * Returns the VsContainer parent object if the parent object 
     * is actually a container; otherwise, returns null.
     * 
     * @return Container parent object or null
     */
    public VsContainer getContainerParent() {
        return parent instanceof VsContainer ? (VsContainer) parent : null;
    }

    /**
     * Returns the VsContainer child object if the child object 
     * is actually a container; otherwise, returns null.
     * 
     * @return Container child object or null
     */
    public VsContainer getContainerChild() {
        return child instanceof VsContainer ? (VsContainer) child : null;
    }

    /**
     * Returns the VsWorkload child object if the child object
     * is actually a workload; otherwise, returns null.
     * 
     * @return Workload child object or null
     */
    public VsWorkload getWorkloadChild() {
        return child instanceof VsWorkload ? (VsWorkload) child : null;
    }

    // ************************************************************************
    // OBJECT BEHAVIOR METHODS
    // ************************************************************************
    /**
     * Returns the hash code.
     * 
     * @return hash code for this relationship
     */
    @Override
    public int hashCode() {
        int result = 17;
        // The hash is built from GUIDs, not object identity, so child and parent GUIDs must be set
        // before a relationship goes into a hash collection and must not change afterwards.
        result = 37 * result + child.getGUID().hashCode();
        result = 37 * result + parent.getGUID().hashCode();
        result = 37 * result + type.hashCode();
        return result;
    }

    /**
     * Compares two objects for equality.
     * 
     * @param obj
     *            for comparison
     * @return true if the two relationships have the same type, parent, and
     *         children
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (obj == this) {
                result = true;
            } else {
                if (obj instanceof VsRelationship) {
                    VsRelationship rel = (VsRelationship) obj;
                    // Equality uses the two GUIDs and the type's description, not type identity;
                    // because of instanceof, subclass instances can compare equal to this class.
                    result = rel.child.getGUID().equals(child.getGUID())
                            && rel.parent.getGUID().equals(parent.getGUID())
                            && rel.type.getDescription().equals(type.getDescription());
                }
            }
        }
        return result;
    }

    /**
     * Produces a string for this relationship, in the form
     * <type> <parent> (parent) -> <child> (child)
     * 
     * @return a string representing this relationship and the objects involved
     */
    @Override
    public String toString() {
        // For example: "<type> hostA (parent) -> vm1 (child)".
        return type.toString() + " " + parent.getName() + " (parent) -> "
                + child.getName() + " (child)";
    }
}
