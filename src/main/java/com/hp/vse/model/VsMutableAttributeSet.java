package com.hp.vse.model;

import java.util.HashMap;

/**
 * Holds attributes for an object.
 * 
 * 
 */
public class VsMutableAttributeSet extends VsAttributeSet {
	/**
	 * Every overridden method delegates to this wrapped set, so changes are visible through the
	 * original set as well.
	 */
	VsAttributeSet mySet;

	/**
	 * Constructor.
	 */
	public VsMutableAttributeSet(VsAttributeSet set) {
		// The set is kept by reference, not copied; a null set fails on first use.
		mySet = set;
	}

	/**
	 * Adds the specified attribute to the wrapped set.
	 * 
	 * @param val
	 *            to add
	 */
	public void putAttribute(VsAttribute val) {
		mySet.put(val);
	}

	public VsAttributeSet getAttributeSet() {
		return mySet;
	}

	/**
	 * Gets the attribute for any specified category.
	 * 
	 * @return the VsAttribute for this category
	 */
	@Override
	public VsAttribute getAttribute(VsAttribute_t key) {
		return mySet.getAttribute(key);
	}

	@Override
	HashMap<VsAttribute_t, VsAttribute> getMap() {
		return mySet.getMap();
	}

	@Override
	protected void put(VsAttribute val) {
		mySet.put(val);
	}

	@Override
	public void add(VsAttributeSet set) {
		mySet.add(set);
	}

	@Override
	public String dump() {
		return mySet.dump();
	}

	@Override
	public int size() {
		return mySet.size();
	}
}
