package com.hp.vse.model;

import com.hp.vse.util.vsenum.VsBasicEnum;

import java.util.Collection;
import java.util.HashSet;

/**
 * Class that represents an association between a gWLM workload and a gWLM container.
 */
public class VsAssociation implements Cloneable {

    ////////////////////////////////////////////////////////////////////////////
    // Data members
    ////////////////////////////////////////////////////////////////////////////

    private VsWorkload myWorkload;
    /**
     * May be null. getName, getNameObject, getUtilization, getTypes and clone check for this; the
     * hostname methods, hasOS, assume and dump need a container.
     */
    private VsContainer myContainer;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor(s) and their helper(s)
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param container
     * @param workload 
     */
    public VsAssociation(VsContainer container, VsWorkload workload) {
        // This only runs with assertions enabled, and it checks only the workload. The container
        // may be null.
        assert(null != workload);
        
        myWorkload = workload;
        myContainer = container;
    }
        
    /**
     * Empty Constructor
     */
    public VsAssociation() {
        // This leaves the container null but always creates a workload, because clone copies the
        // workload without a null check.
        myWorkload = new VsWorkload();
    }  
    
    ////////////////////////////////////////////////////////////////////////////
    // Getter and Setter method(s)
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * @param workload the workload to set
     */
    public void setWorkload(VsWorkload workload) {
        myWorkload = workload;
    }

    /**
     * @return workload
     */
    public VsWorkload getWorkload() {
        return myWorkload;
    }

    /**
     * @return container
     */
    public VsContainer getContainer() {
        return myContainer;
    }
        
    /**
     * Set the container
     * 
     * @param container  the container to set
     */
    public void setContainer(VsContainer container) {
        myContainer = container;
    }
    
    /**
     * Returns the name of the container, or null if there is no container.
     *
     * @return name
     */
    public String getName() {
        VsContainer container = getContainer();
        if (null == container)
        {
            return null;
        }
        return container.getName();
    }

    /**
     * Returns the name of this instance.
     *
     * @return The name of this instance.
     */
    public VsHostname getNameObject() {
        VsContainer container = getContainer();
        if (null == container)
        {
            return null;
        }

        return container.getNameObject();
    }
        
    /**
     * @return SAS attribute set representing the combined metrics in
     * container and workload, can be null 
     */
    public VsCompositeAttributeSet getUtilization()    {    
        // Null only when neither the container nor the workload yields a set.
        VsCompositeAttributeSet returnSet = null; 
        if ( myContainer != null )
        {
            returnSet = myContainer.getUtilization();
        }
        
        if ( myWorkload != null ) 
        {
            if ( returnSet == null ) 
            {
                returnSet = myWorkload.getUtilization();
            }
            else 
            {
                // adding composite attribute sets, overriding values taken
                // from myContainer with those from myWorkload, not adding 
                // the metrics
                returnSet.add(myWorkload.getUtilization());
            }
        }
        return returnSet;
    }

    /**
     * Get the container hostname
     */
    public String getHostname() {
        // Needs a container. Unlike getName, this does not check for null.
        return myContainer.getHostname(); 
    }
    
    /**
     * Returns the hostname of the container
     *
     * @return the hostname of the container
     */
    public VsHostname getHostnameObject()
    {
        return myContainer.getHostnameObject();
    }

    /**
    * True if the object represents a VSEContainer.  False if it represents a VSEWorkload.
    */
    public boolean isContainerAssociation()
    {
        // Always true, even when no container is set.
        return true;
    }

    /**
     * Always false for this class.
     */
    public boolean isWorkloadAssociation()
    {
        return false;
    }

    /** 
     * Copy the contents of that into this, does not replace the first level
     * objects (VSEContainer, VSEWorkload) for this
     *  
     * @param that   new association from which the data are copied
     */
    public void assume(VsAssociation that) {
        // Only this association is locked; that is read without its lock. Both sides of this
        // association must already exist, because their own assume methods do the copying.
        synchronized (this)
        {
            VsContainer thisContainer = getContainer();
            thisContainer.assume(that.getContainer());
            
            VsWorkload thisWorkload = getWorkload();
            thisWorkload.assume(that.getWorkload());
        }
    }
    
    /**
     * Dump the contents of the VSEAssociation as a string (used in debugging)
     *
     * @return debug string
     */
    public String dump() {
        StringBuffer buf = new StringBuffer();
        buf.append("[\n");
        // Needs both a container and a workload.
        buf.append(getContainer().dump());
        buf.append(getWorkload().dump());
        buf.append("\n]");
        return buf.toString();
    }

    /**
     * Clones (deep) itself to a different instance with all attributes.
     */
    @Override
    public Object clone() {
          // Starts as this, so an unexpected CloneNotSupportedException returns the original
          // rather than null.
          VsAssociation copy = this;
  
        try {
            copy = (VsAssociation) super.clone();

            if (myContainer != null) {
                // A null container stays null in the copy, as super.clone left it.
                copy.myContainer = (VsContainer) myContainer.clone();
            }

            copy.myWorkload = (VsWorkload) myWorkload.clone();
            
        } catch (CloneNotSupportedException e) {
            // Cannot happen: this class implements Cloneable.
        }

        return copy;
    }
    
    @Override
    public String toString() {
        // Null when there is no container.
        return getName();
    }

    /**
     * Return the types of this associations container and workload
     */
    public Collection<VsBasicEnum> getTypes() {
        // A HashSet, so a type reported by both the container and the workload appears once.
        Collection<VsBasicEnum> typeList = new HashSet<VsBasicEnum>();
        
        if ( null != myContainer ) {
            typeList.addAll(myContainer.getTypes());
        }
        
        if ( null != myWorkload ) {
            typeList.add(myWorkload.getDescriptor().getWorkloadType());
        }
        return typeList;
    }

    public boolean hasOS()
    {
        // Needs a container.
        return myContainer.hasOS();
    }
}
