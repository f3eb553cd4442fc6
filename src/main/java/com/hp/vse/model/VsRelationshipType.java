package com.hp.vse.model;

/**
 * The type of a relationship, known by its description.
 */
public class VsRelationshipType {

    private final String myDescription;

    /**
     * Constructor.
     *
     * @param description the description of the type
     */
    public VsRelationshipType(String description) {
        myDescription = description;
    }

    /**
     * Returns the description of this type.
     *
     * @return the description
     */
    public String getDescription() {
        return myDescription;
    }

    /**
     * Types are equal when their descriptions are.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof VsRelationshipType)
            && myDescription.equals(((VsRelationshipType) obj).myDescription);
    }

    /**
     * Returns the hash code of the description.
     */
    @Override
    public int hashCode() {
        return myDescription.hashCode();
    }

    /**
     * Returns the description.
     */
    @Override
    public String toString() {
        return myDescription;
    }
}
