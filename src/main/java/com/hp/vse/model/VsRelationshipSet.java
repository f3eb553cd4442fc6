package com.hp.vse.model;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds relationships for a vse model.
 */
public class VsRelationshipSet
    extends ConcurrentLinkedQueue<VsRelationship> {
    /** 
     * Mandatory when using Serializable Interface to ensure cross-version compatibility
     */
    static final long serialVersionUID = -8954009064129321430L;
}
