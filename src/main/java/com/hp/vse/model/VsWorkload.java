/*
 * Models a workload. The descriptor supplies identity, type and host data; the attribute set holds
 * named attributes, including the workload name and its utilization data. A few volatile fields
 * track the state of data collection. Nearly all methods synchronize on the instance, and most
 * accessors simply forward to the descriptor. Collection code is expected to use setDataReady,
 * setException and testAndSetDataFresh together to decide when data must be gathered again.
 * Equality and hashing depend only on the ID.
 */
package com.hp.vse.model;

import com.hp.vse.datamgr.utilization.VsUtilizationData;
import com.hp.vse.exception.VsAttributeNullValueException;
import com.hp.vse.exception.VsCollectionException;
import com.hp.vse.util.log.VsLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public class VsWorkload implements Cloneable, VsObject {
	static final String DESCRIPTOR_NULL_MESSAGE = "The descriptor must not be null.";
    private static final VsLog LOG = VsLog.getInstance(VsWorkload.class);
    /**
     * Stands for an ID that is not valid; the constructors shown never assign it.
     */
    public static final Long INVALID_ID = -1L;
    public static final String SCRIPT_FOR_WORKLOAD_NAME = "ScriptForWkldId_";
    protected VsWorkloadAttributeSet myAttributeSet;
    protected VsWorkloadDescriptor myDescriptor;
    private final Long myID;
    private Collection<VsPolicy> myPolicyList = new ArrayList<VsPolicy>();
    /**
     * Cleared by setException and by testAndSetDataFresh when data is stale, and set by
     * setDataReady.
     */
    private volatile boolean myDataReady = false;
    private volatile VsCollectionException myException;
    private long myCollectionEndTime;
    /**
     * Zero means no fresh data, so the next testAndSetDataFresh call always reports stale.
     */
    private volatile long myDataFreshTime = 0;
    /**
     * The only state whose accessors are not synchronized; volatile makes changes visible across
     * threads without the lock.
     */
    private volatile boolean inServiceguardWait=false;

    public VsWorkload() {
        this(new VsWorkloadDescriptor(VsWorkload_t.DEFAULT_NAME,
                                      VsContainer_t.VCM_WORKLOAD,
                                      VsWorkload_t.WHOLE_OS));
    } // end VsWorkload

    /**
     * Gives ID 0. Because equals compares IDs only, all workloads built this way compare equal to
     * one another.
     */
    public VsWorkload(VsWorkloadDescriptor descriptor) {
        this(Long.valueOf(0), descriptor);
    } // end VsWorkload

    public VsWorkload(Long id, VsWorkloadDescriptor descriptor) {
        assert (descriptor != null) : DESCRIPTOR_NULL_MESSAGE;
        assert (id != null);
        myID = id;
        myDescriptor = descriptor;
        // The set must be initialized with the WORKLOAD category before the name and utilization
        // attributes can be fetched and cast to VsMutableAttribute below.
        myAttributeSet = new VsWorkloadAttributeSet();
        myAttributeSet.initialize(VsWorkloadAttribute_t.WORKLOAD);
        VsMutableAttribute attribute = (VsMutableAttribute)myAttributeSet.getAttribute(VsWorkloadAttribute_t.WORKLOAD_NAME);
        // The name is copied once here. A later setDescriptor changes getName, which reads the
        // descriptor, but not this attribute.
        attribute.setValue(descriptor.getFullName());
        attribute = (VsMutableAttribute)getAttribute(VsWorkloadAttribute_t.WL_UTILIZATION_DATA);
        Object utilObject = new VsUtilizationData();
        // A new VsUtilizationData is attached at construction, so getUtilData is non-null unless
        // the attribute set is later replaced.
        attribute.setValue(utilObject);
    } // end VsWorkload

    synchronized public void setDescriptor(VsWorkloadDescriptor descriptor) {
        assert (descriptor != null) : DESCRIPTOR_NULL_MESSAGE;
        this.myDescriptor = descriptor;
    }

    synchronized void setAttributeSet(VsWorkloadAttributeSet set) {
        this.myAttributeSet = set;
    } // end setAttributeSet

    synchronized public String getName() {
        return myDescriptor.getFullName();
    }

    synchronized public long getDataFresh() {
        return myDataFreshTime;
    }

    synchronized public String getFullName() {
        return myDescriptor.getFullName();
    }

    synchronized public boolean hasApps() {
        return myDescriptor.hasApps();
    }

    synchronized public String[] getAppIds() {
        return myDescriptor.getAppIds();
    }

    synchronized public String getDescription() {
        return myDescriptor.getDescription();
    }

    synchronized public String getDescription(Locale locale) {
        return myDescriptor.getDescription(locale);
    }

    synchronized public String getAssociation() {
        return myDescriptor.getContainer();
    }

    synchronized public String getHostname() {
        return myDescriptor.getHostname();
    } // end getHostname

    synchronized public VsHostname getHostnameObject() {
        return myDescriptor.getHostnameObject();
    } // end getHostnameObject

    synchronized public void setHostname(String hostname) {
        myDescriptor.setHostname(hostname);
    } // end setHostname

    synchronized public String getMgrHostname() {
        return myDescriptor.getMgrHostname();
    } // end getMgrHostname

    synchronized public VsHostname getMgrHostnameObject() {
        return myDescriptor.getMgrHostnameObject();
    } // end getMgrHostnameObject

    /**
     * A non-null name is wrapped in a VsHostname; null clears the manager hostname.
     */
    synchronized public void setMgrHostname(String hostname) {
        if (hostname != null) {
            VsHostname object = new VsHostname(hostname);
            myDescriptor.setMgrHostname(object);
        } // end if
        else {
            myDescriptor.setMgrHostname(null);
        } // end else

    } // end setMgrHostname

    synchronized public void setMgrHostname(VsHostname hostname) {
        myDescriptor.setMgrHostname(hostname);
    } // end setMgrHostname

    synchronized public VsWorkloadAttributeSet getAttributeSet() {
        return myAttributeSet;
    }

    synchronized public VsAttribute getAttribute(VsAttribute_t key) {
        return myAttributeSet.getAttribute(key);
    }

    /**
     * Returns a new composite set of only the attributes whose category defines a composition
     * strategy, which means they can be combined across workloads.
     */
    synchronized public VsCompositeAttributeSet getUtilization() {
        VsCompositeAttributeSet attributeSet = new VsCompositeAttributeSet();
        for (VsAttribute attribute : myAttributeSet.getAttributeList()) {
            if (attribute.getCategory().getCompositionStrategy() != null) {
                attributeSet.put(attribute);
            }
        }

        return attributeSet;
    }

    /**
     * Does nothing for null. Only this instance's lock is held throughout; the other workload's
     * lock is taken just for its own getAttributeSet call.
     */
    public void assume(VsWorkload that) {
        if (null != that) {
            synchronized (this) {
                VsMutableAttributeSet thisSet = new VsMutableAttributeSet(this.getAttributeSet());
                thisSet.add(that.getAttributeSet());
            }
        }
    }

    public Long getID() {
        return myID;
    } // end getID

    public String getGUID() {
        return myID.toString();
    } // end getGUID

    synchronized public String getSRDPageURL() {
        return myDescriptor.getSRDPageURL();
    }

    synchronized public String getReportPageURL() {
        return myDescriptor.getReportPageURL();
    }

    synchronized public String dump() {
        StringBuffer buf = new StringBuffer();
        buf.append("[Workload attributes\n");
        buf.append(getAttributeSet().dump());
        buf.append("\n]");

        return buf.toString();
    } // end dump

    /**
     * The class must match exactly, so a subclass instance never equals a VsWorkload even with the
     * same ID.
     */
    synchronized public boolean equals(Object obj) {
        boolean result = false;

        if ((obj != null) && (obj.getClass() == VsWorkload.class)) {
            VsWorkload specifiedObject = (VsWorkload) obj;
            Long thisID = getID();
            result = thisID.equals(specifiedObject.getID());
        }

        return result;
    } // end equals

    synchronized public int hashCode() {
        return getID().hashCode();
    } // end hashCode

    synchronized public VsWorkloadDescriptor getDescriptor() {
        return this.myDescriptor;
    } // end getDescriptor

    /**
     * True for whole-OS, VM-guest and non-OS workloads.
     */
    synchronized public boolean isDefault() {
        return isWholeOS() || isVMGuest() || isNonOS();
    } // end isDefault

    synchronized public boolean isWholeOS() {
        return myDescriptor.getWorkloadType().equals(VsWorkload_t.WHOLE_OS);
    } // end isWholeOS

    synchronized public boolean isNonOS() {
        return myDescriptor.isNonOS();
    } // end isNonOS

    synchronized public boolean isVMGuest() {
        return myDescriptor.getWorkloadType().equals(VsWorkload_t.VM_GUEST);
    } // end isVMGuest

    synchronized public boolean isVMHostOther() {
        return myDescriptor.isVMHostOther();
    } // end isVMHostOther

    /**
     * A child workload is one in an FSS or PSET container, or a workload in a VCM_WORKLOAD
     * container that is not a default workload.
     */
    synchronized public boolean isChildWorkload() {
        return(myDescriptor.containerTypeIsA(VsContainer_t.FSS) ||
               myDescriptor.containerTypeIsA(VsContainer_t.PSET) ||
               ((myDescriptor.containerTypeIsA(VsContainer_t.VCM_WORKLOAD) &&
                !isDefault())));
    }

    synchronized public boolean hasHost() {
        return getDescriptor().hasHost();
    }

    synchronized public boolean isVmanWorkload() {
        return getDescriptor().containerTypeIsA(VsContainer_t.VCM_WORKLOAD);
    }

    synchronized public Collection<VsPolicy> getPolicyList() {
        return this.myPolicyList;
    } // end getPolicyList

    synchronized public void setPolicyList(Collection<VsPolicy> policyList) {
        assert (policyList != null) : "The policy list may not be null.";
        this.myPolicyList = policyList;
    } // end setPolicyList

    synchronized public boolean isOtherWorkload() {
        return myDescriptor.getWorkloadType().equals(VsWorkload_t.OTHER);
    }  // end isOtherWorkload            

    /**
     * The descriptor, policy list and attribute set are replaced with copies, so changing them on
     * the clone does not affect this object. The exception, readiness flag and time fields are
     * copied by super.clone.
     */
    synchronized public Object clone() {
        VsWorkload clone = this;

        try {
            clone = (VsWorkload) super.clone();
            clone.setDescriptor((VsWorkloadDescriptor) this.myDescriptor.clone());
            clone.setPolicyList(new ArrayList<VsPolicy>(this.getPolicyList()));
            clone.setAttributeSet((VsWorkloadAttributeSet) this.myAttributeSet.clone());
            clone.inServiceguardWait =this.inServiceguardWait;    
        } catch (CloneNotSupportedException e) {
            // When cloning fails, the exception is logged and this same instance is returned.
            LOG.exception(e);
        }

        return clone;
    } // end Clone

    synchronized public boolean isDeployed() {
        return getDescriptor().isDeployed();
    }

    synchronized public void setDeployed(boolean isDeployed) {
        getDescriptor().setDeployed(isDeployed);
    }

    synchronized public String getUUID() {
        return getDescriptor().getUUID();
    }

    synchronized public void addContainerType(VsContainer_t containerType) {
        myDescriptor.addContainerType(containerType);
    }

    synchronized public void addContainerType(Collection<VsContainer_t> containerTypeCollection) {
        myDescriptor.addContainerType(containerTypeCollection);
    }

    synchronized public boolean isA(VsContainer_t type) {
        return myDescriptor.containerTypeIsA(type);
    }

    synchronized public boolean isOneOf(Collection<VsContainer_t> types) {
        return myDescriptor.containerTypeIsOneOf(types);
    }


    synchronized public boolean containerTypeIsOneOf(Collection<VsContainer_t> types) {
        return myDescriptor.containerTypeIsOneOf(types);
    }

    /**
     * Returns -1 when the time stamp attribute has no value.
     */
    synchronized public long getAttributeTimeStamp() {
        VsAttribute attribute = myAttributeSet.getAttribute(VsWorkloadAttribute_t.TIME_STAMP);
        long value = -1;


        try {
            value = attribute.getAsLong();
        } catch (VsAttributeNullValueException e) {      // If the value is null, we do nothing.
        }

        return value;
    }

    synchronized public void setAttributeTimeStamp(long timeStamp) {
        VsMutableAttribute attribute = (VsMutableAttribute)myAttributeSet.getAttribute(VsWorkloadAttribute_t.TIME_STAMP);
        attribute.setValue(timeStamp);
    }

    /**
     * Marking data ready or not ready also clears any stored collection exception.
     */
    synchronized public void setDataReady(boolean ready) {
        myDataReady = ready;
        myException = null;
    } // end setDataReady

    synchronized public boolean isDataReady() {
        return myDataReady;
    } // end isDataReady

    /**
     * The cast requires the WL_UTILIZATION_DATA attribute to hold a VsUtilizationData or null.
     */
    synchronized public VsUtilizationData getUtilData() {
        VsAttribute attr = getAttribute(VsWorkloadAttribute_t.WL_UTILIZATION_DATA);

        return (VsUtilizationData)attr.getAsObj();
    }

    synchronized public void setIsCollectionHalted(boolean isCollectionHalted) {
        VsUtilizationData utilData = getUtilData();
        if (utilData != null) {
            utilData.setIsCollectionHalted(isCollectionHalted);
        }
    } // end setIsCollectionHalted

    /**
     * A workload with no utilization data counts as halted.
     */
    synchronized public boolean isCollectionHalted() {
        VsUtilizationData utilData = getUtilData();
        return (utilData == null) || utilData.isCollectionHalted();
    } // end isCollectionHalted

    /**
     * WBEM validity is stored as the inverse of the halted flag, so setIsWbemValid(false) halts
     * collection.
     */
    synchronized public void setIsWbemValid(boolean valid) {
        setIsCollectionHalted(!valid);
    }

    synchronized public boolean isWbemValid() {
        return !isCollectionHalted();
    }

    synchronized public VsCollectionException getException() {
        return myException;
    } // end getException

    /**
     * Recording a failure marks the data as not ready and resets the fresh time to zero, so the
     * next testAndSetDataFresh call reports stale.
     */
    synchronized public void setException(VsCollectionException exception) {
        LOG.enter();
        LOG.log("Setting exception (" + exception + ") for workload (" + getFullName() + ")");
        myException = exception;
        myDataReady = false;
        myDataFreshTime = 0;
        LOG.exit();
    } // end setException

    synchronized public long getCollectionEndTime() {
        return myCollectionEndTime;
    } // end getCollectionEndTime

    synchronized public void setCollectionEndTime(long collectionEndTime) {
        myCollectionEndTime = collectionEndTime;
    } // end setCollectionEndTime

    synchronized public void setIsVmHostOTHER(boolean isVmHostOther) {
        myDescriptor.setIsVmHostOTHER(isVmHostOther);
    } // end setIsVmHostOTHER

    synchronized public void resetDataFreshTime() {
        myDataFreshTime = 0;
    } // end resetDataFreshTime

    synchronized public boolean isManagedByGwlm() {
        return isGwlmWorkload() && isDeployed();
    }

    synchronized public boolean isGwlmWorkload() {
        return getDescriptor().isManagedByGwlm();
    }

    synchronized public boolean isSRDMember() {
        return isManagedByGwlm();
    }

    /**
     * Checks freshness and claims a refresh in one synchronized step. If the fresh time is older
     * than 300000 ms, it is set to now, data readiness is cleared and false is returned. Otherwise
     * it returns true and changes nothing. Example: a check at t gives false, and a second check
     * at t+120000 gives true.
     */
    synchronized public boolean testAndSetDataFresh() {
        long currentTime = System.currentTimeMillis();
        // Data older than five minutes counts as stale
        boolean dataRefreshed = ((currentTime - myDataFreshTime) > 300000L);
        if (dataRefreshed) {
            myDataFreshTime = currentTime;
            myDataReady = false;
        } 

        return !dataRefreshed;
    } // end testAndSetDataFresh

    synchronized public String getCluster() {
        return myDescriptor.getCluster();
    }

    synchronized public String getPackage() {
        return myDescriptor.getPackage();
    }

    synchronized public boolean isClusterWkld() {
        return myDescriptor.isClusterWkld();
    } // end isClusterWkld

    // Always returns true.
    synchronized public boolean isLicensedFor(VsLicenseAttribute_t attributeType) {
        return true;
    }
    public void setInServiceguardWait(boolean inWait) {
        inServiceguardWait=inWait;
    } // end setInServiceguardWait
    
    public boolean inServiceguardWait() {
        return inServiceguardWait;
    } // end inServiceguardWait
    
    /**
     * Both conditions must hold: the descriptor marks a cluster workload, and the Serviceguard
     * wait flag is set.
     */
    public boolean isClusterInServiceguardWait() {
        return isClusterWkld() && inServiceguardWait();
    } // end isClusterInServiceguardWait
} // end class: VsWorkload
