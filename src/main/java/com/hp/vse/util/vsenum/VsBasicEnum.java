package com.hp.vse.util.vsenum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the type-safe enumerations (the <code>..._t</code> classes). Each constant carries a
 * label, which toString returns. A subclass that calls createOrdinalMap before making its
 * constants can look them up again by label with getByClassAndLabel. Equality is identity.
 */
public abstract class VsBasicEnum implements Serializable {

    private static final long serialVersionUID = 6128730923712874126L;

    /**
     * The registries started by createOrdinalMap: class to (label to constant), in creation order.
     */
    private static final Map<Class<?>, Map<String, VsBasicEnum>> ourOrdinalMaps =
        new HashMap<Class<?>, Map<String, VsBasicEnum>>();

    private final String myLabel;

    /**
     * Makes a constant with the given label and puts it into the registry of its exact class,
     * when that class has one.
     *
     * @param label the label of the constant
     */
    protected VsBasicEnum(String label) {
        myLabel = label;
        synchronized (ourOrdinalMaps) {
            Map<String, VsBasicEnum> ordinalMap = ourOrdinalMaps.get(getClass());
            if (ordinalMap != null) {
                ordinalMap.put(label, this);
            }
        }
    }

    /**
     * Starts the registry of the given class; the constants made after this call are kept in it.
     *
     * @param enumClass the class whose constants are to be registered
     */
    protected static void createOrdinalMap(Class<?> enumClass) {
        synchronized (ourOrdinalMaps) {
            if (!ourOrdinalMaps.containsKey(enumClass)) {
                ourOrdinalMaps.put(enumClass, new LinkedHashMap<String, VsBasicEnum>());
            }
        }
    }

    /**
     * Returns the registered constant of the given class that has the given label.
     *
     * @param enumClass the class of the constant
     * @param label the label of the constant
     * @return the constant
     * @throws IllegalArgumentException if the class has no registry or no constant has the label
     */
    public static VsBasicEnum getByClassAndLabel(Class<?> enumClass, String label) {
        VsBasicEnum result = null;
        synchronized (ourOrdinalMaps) {
            Map<String, VsBasicEnum> ordinalMap = ourOrdinalMaps.get(enumClass);
            if (ordinalMap != null) {
                result = ordinalMap.get(label);
            }
        }
        if (result == null) {
            throw new IllegalArgumentException(
                "No " + enumClass.getName() + " is labelled " + label);
        }
        return result;
    }

    /**
     * Returns the label of this constant.
     *
     * @return the label
     */
    @Override
    public String toString() {
        return myLabel;
    }
}
