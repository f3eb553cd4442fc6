package com.hp.vse.exception;

/**
 * Thrown when a tree node is to be added under itself or under one of its descendants.
 */
public class VsRelationshipTreeAddAncestorException extends Exception {

    private static final long serialVersionUID = 1844630273309417263L;

    /**
     * Constructor.
     *
     * @param parentName the name of the node that was to get the child
     * @param childName the name of the node that was to be added
     */
    public VsRelationshipTreeAddAncestorException(String parentName, String childName) {
        super("The tree node " + childName + " cannot be added under " + parentName
            + ", because it is that node or one of its ancestors.");
    }
}
