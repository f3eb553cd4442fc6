/*
 * Links a container to a workload and describes the association from the workload's side. The
 * name, the hostname string and the hostname object all come from the workload's name. The flags
 * mark it as a workload association that has no OS.
 */
package com.hp.vse.model;

public class VsWorkloadAssociation extends VsAssociation {

    public VsWorkloadAssociation(VsContainer container, VsWorkload workload) {
        super(container, workload);
    }

    public String getName() {
        return this.getWorkload().getName();
    }

    /**
     * Returns the workload's name, not a separate hostname.
     */
    public String getHostname() {
        return this.getWorkload().getName();
    }

    public VsHostname getHostnameObject() {
        return new VsHostname(this.getWorkload().getName());
    }

    public boolean isContainerAssociation() {
        return false;
    }

    public boolean isWorkloadAssociation() {
        return true;
    }

    public boolean hasOS() {
        return false;
    }

}
