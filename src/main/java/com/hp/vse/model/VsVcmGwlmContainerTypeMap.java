/*
 * Translates container type keywords into VsContainer_t values through a fixed table that is
 * filled once in a static block. A null or blank keyword gives VCM_WORKLOAD. A known keyword gives
 * its mapped type, and any other keyword gives GENERIC. The class has only static members and
 * cannot be instantiated.
 */
package com.hp.vse.model;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class VsVcmGwlmContainerTypeMap {

    private static final HashMap<String, VsContainer_t> containerTypeMap;

    static {
        containerTypeMap = new HashMap<String, VsContainer_t>();

        containerTypeMap.put("fss", VsContainer_t.FSS);
        containerTypeMap.put("complex", VsContainer_t.COMPLEX);
        containerTypeMap.put("hpvm", VsContainer_t.HPVMGUEST);
        containerTypeMap.put("hpvmhost", VsContainer_t.HPVMHOST);
        containerTypeMap.put("mrg", VsContainer_t.MRG);
        containerTypeMap.put("npar", VsContainer_t.NPAR);
        containerTypeMap.put("os", VsContainer_t.SERVER);
        containerTypeMap.put("pset", VsContainer_t.PSET);
        containerTypeMap.put("vpar", VsContainer_t.VPAR);
    } // end static

    private VsVcmGwlmContainerTypeMap() {
    } // end VsVcmGwlmContainerTypeMap

    public static VsContainer_t getVCMContainerType(String gWLMContainerType) {
        VsContainer_t vcmContainerType = null;

        if (gWLMContainerType == null) {
            vcmContainerType = VsContainer_t.VCM_WORKLOAD;
        } // end if
        else {
            // Only surrounding whitespace is removed; the lookup stays case-sensitive, so " npar "
            // gives NPAR but "NPAR" gives GENERIC.
            String containerType = gWLMContainerType.trim();
            if (containerType.length() > 0) {
                vcmContainerType = containerTypeMap.get(containerType);
                if (vcmContainerType == null) {
                    vcmContainerType = VsContainer_t.GENERIC;
                }
            } // end if
            else {
                vcmContainerType = VsContainer_t.VCM_WORKLOAD;
            } // end else             
        } // end else

        return vcmContainerType;
    } // end getVCMContainerType

    public static Collection<VsContainer_t> getVmanEquivalentTypes() {
        // A read-only view of the nine mapped types; the keywords themselves are not included.
        return Collections.unmodifiableCollection(containerTypeMap.values());
    } // end getVmanEquivalentTypes

} // end Class: VsVcmGwlmContainerTypeMap
