package com.hp.vse.datamgr.utilization;

/**
 * The utilization collection state that each workload keeps in its WL_UTILIZATION_DATA attribute.
 */
public class VsUtilizationData {

    private boolean myIsCollectionHalted = false;

    /**
     * Sets whether the collection for the workload is halted.
     *
     * @param isCollectionHalted true when the collection is halted
     */
    public void setIsCollectionHalted(boolean isCollectionHalted) {
        myIsCollectionHalted = isCollectionHalted;
    }

    /**
     * Tells whether the collection for the workload is halted.
     *
     * @return true when the collection is halted
     */
    public boolean isCollectionHalted() {
        return myIsCollectionHalted;
    }
}
