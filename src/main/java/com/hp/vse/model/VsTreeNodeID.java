package com.hp.vse.model;

import java.io.Serializable;

public class VsTreeNodeID implements Serializable, Comparable<VsTreeNodeID>, Cloneable {

	private static final long serialVersionUID = -4458940540373760056L;
	
	/**
	 * IDs start at 1 and are unique only within one loaded class. The counter is static, so it is
	 * not serialized and starts again at 1 in a new run.
	 */
	private static long ourNextID = 1;
	
	private static synchronized Long getNextID() {
		Long id = ourNextID++;
		return id;
	}
    
    private final Long myID;

    public VsTreeNodeID() {
        myID = getNextID();
    } // end VsTreeNodeID

    
    /**
     * Order follows creation order of the IDs. A null argument throws NullPointerException, and a
     * subclass instance throws ClassCastException. The initial MIN_VALUE is always overwritten.
     */
    public int compareTo(VsTreeNodeID obj) {
        int result = Integer.MIN_VALUE;

        if (this == obj) {
            result = 0;
        } // end if
        else {
            if (this.getClass() == obj.getClass()) {
                result = this.myID.compareTo(obj.myID);
            } // end if
            else {
                throw new ClassCastException(
                        "Can only compare a VsTreeNodeID to another VsTreeNodeID");
            } // end else
        } // end else

        return result;
    } // end compareTo

    public boolean equals(Object obj) {
        // Always check for reflexivity
        if (this == obj) {
            return true;
        } // end if

        // This check catches: this.equals(null) == false;
        // Due to the way instance of works, the preceding test is required
        // because:
        // this.equals(null) != true
        if (obj == null) {
            return false;
        } // end if

        if (this.getClass().equals(obj.getClass())) {
            return compareTo((VsTreeNodeID) obj) == 0;
        } // end if
        else {
            return false;
        } // end else
    } // end equals

    public int hashCode() {
        return myID.hashCode();
    } // end hashCode

    public String toString() {
        return myID.toString();
    } // end toString

    /**
     * The copy shares the immutable Long, so it equals the original and has the same hash code.
     */
    public VsTreeNodeID clone() {
        try {
            VsTreeNodeID result = (VsTreeNodeID) super.clone();
            return result;
        } // end try
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        } // end catch

    } // end clone

}
