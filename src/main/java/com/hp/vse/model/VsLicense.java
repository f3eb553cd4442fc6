package com.hp.vse.model;

import com.hp.vse.util.log.VsLog;

import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * A class that holds license attribute values. An instance of this class
 * represents the state of the vse_license[x] attribute.
 */
public class VsLicense implements Cloneable {
	/**
	 * Logging class
	 */
	private static final VsLog LOG = VsLog.getInstance(VsLicense.class);

	/**
	 * 90 days trial period time
	 */
	public static final long DEFAULT_TRIAL_PERIOD = 90;

	/**
	 * HP SIM attribute delimiter
	 */
	public static final String DELIMITER = ",";

	/**
	 * The attribute name in the adhoc alert attributes
	 */
	public static final String ATTRIBUTE_NAME = "vse_license[x]";

	/**
	 * Milliseconds per day
	 */
	public static final long MILLIS_PER_DAY = (long) (86400 * 1e3);

	/**
	 * Written into the attribute value for a date that is not set.
	 */
	public static final String NULL_STRING = "null";

	/**
	 * The product id associated with this asset. It is in vse_license
	 * attribute[x] as the prefix.
	 */
	private String myProductId;

	/**
	 * The description of the state of license.
	 */
	private String myDescription;

	/**
	 * The attribute type of this attribute, associated with the
	 * product id.
	 */
	private VsLicenseAttribute_t myType;

	/**
	 * Host node name
	 */
	private String myNodeName;

	/**
	 * If true then the licence is valid (i.e. permanent).
	 */
	private boolean myPermanentFlag;

	/**
	 * The last_scan_date value in the attribute. This signifies
	 * the last time a complis scan was done on the host
	 */
	private Date myLastScanDate;

	/**
	 * Either the license issue date or CMS installation date
	 * treated as a start date to start the trial period from.
	 */
	private Date myTrialStartDate;

	/**
	 * Trial period in ms.
	 */
	private long myTrialPeriod;

	/**
	 * The product version as part of the product version
	 * in the vse_license attribute
	 */
	private String myVersion;

	// ------------------------------------------------------------------------
	/**
	 * Construct this object for the specified node and product.
	 * 
	 * @param nodeName
	 *            the name of the host node for which the license is being
	 *            enforced.
	 * @param productID
	 *            the license product name. This is not the platform product
	 *            name.
	 */
	public VsLicense(String nodeName, String productID) {
		this.myNodeName = nodeName;

		// Unknown product ids fall back to VCM, and the stored id becomes the VCM type's text.
		// toString() then writes that id, not the one passed in.
		myType = VsLicenseAttributeTypeMap.getAttributeType(productID);

		/*
		 * Unknown bundle names fall back to the VCM license
		 */
		if (myType != null) {
			myProductId = productID;
		} else {
			LOG.debug("UNKNOWN PRODUCT " + productID + ", DEFAULTING THE LICENSE TO VCM");
			myType = VsLicenseAttribute_t.VCM_LICENSE;
			myProductId = myType.toString();
		}
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the host compliance scan date.
	 * 
	 * @return the date corresponding to the last_scan_date or null if hasn't
	 *       been set.
	 */
	public Date getLastScanDate() {
		if (myLastScanDate != null) {
			// Dates are copied on the way in and out, so callers cannot change this object through
			// a shared Date.
			return (Date) myLastScanDate.clone();
		}

		return null;
	}

	// ------------------------------------------------------------------------
	/**
	 * Set the host compliance scan date. This is subsequently written into the
	 * attribute
	 */
	public void setLastScanDate(Date lastScanDate) {
		if (lastScanDate != null) {
			myLastScanDate = (Date) lastScanDate.clone();
		} else {
			myLastScanDate = null;
		}
	}

	// ------------------------------------------------------------------------
	/**
	 * Return the node name.
	 * 
	 * @return The node name.
	 */
	public String getNodeName() {
		return myNodeName;
	}

	// ------------------------------------------------------------------------
	/**
	 * Return the product id.
	 * 
	 * @return The product id string.
	 */
	public String getProductId() {
		return myProductId;
	}

	// ------------------------------------------------------------------------
	/**
	 * Set the product id.
	 */
	public void setProductId(String productId) {
		this.myProductId = productId;
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the current license state description.
	 */
	public String getDescription() {
		return this.myDescription;
	}

	// ------------------------------------------------------------------------
	/**
	 * Set the current license state description.
	 */
	public void setDescription(String description) {
		myDescription = description;
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the trial period, in days.
	 */
	public long getTrialPeriod() {
		// Stored in milliseconds. setTrialPeriod() stores only whole days, so the division is
		// exact: 7,776,000,000 ms gives 90.
		long trialDays = myTrialPeriod / (MILLIS_PER_DAY);

		return trialDays;
	}

	// ------------------------------------------------------------------------
	/**
	 * Set the length of the trial period, in days.
	 * 
	 * @param trialPeriod
	 *            the trial period of this license in days
	 */
	public void setTrialPeriod(long trialPeriod) {
		// 90 days × 86,400,000 ms = 7,776,000,000 ms. A negative count puts the end date before
		// the start date.
		long daysInMillis = trialPeriod * (MILLIS_PER_DAY);
		myTrialPeriod = daysInMillis;
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the start of trial period date, localized
	 * 
	 * @return If not null, a clone of the trial start date. Else a null.
	 */
	public Date getTrialStartDate() {
		if (this.myTrialStartDate != null) {
			Date clonedDate = (Date) myTrialStartDate.clone();

			return clonedDate;
		}

		return null;
	}

	// ------------------------------------------------------------------------
	/**
	 * Set the start of trial period date, localized
	 */
	public void setTrialStartDate(Date trialStartDate) {
		if (trialStartDate != null) {
			this.myTrialStartDate = (Date) trialStartDate.clone();
		} else {
			this.myTrialStartDate = null;
		}
	}

	// ------------------------------------------------------------------------
	/**
	 * Compute the end of trial period date if possible.
	 * 
	 * @return Date allowed for trial period or null is start date is not set.
	 */
	public Date getTrialEndDate() {
		if (myTrialStartDate == null) {
			return null;
		}

		// The end instant itself lies outside the trial, because inTrialPeriod() requires the
		// current time to be strictly before it.
		return new Date(myTrialStartDate.getTime() + this.myTrialPeriod);
	}

	// ------------------------------------------------------------------------
	/**
	 * Test if the license is permanent.
	 * 
	 * @return the permanent flag.
	 */
	public boolean isPermanent() {
		LOG.visit();
		return myPermanentFlag;
	}

	// ------------------------------------------------------------------------
	/**
	 * If true then the licence is valid (i.e. permanent).
	 */
	public void setPermanent(boolean permanentFlag) {
		this.myPermanentFlag = permanentFlag;
	}

	// ------------------------------------------------------------------------
	/**
	 * Retrieve the type of this attribute. Unknown product ids are mapped to
	 * the VCM license type.
	 * 
	 * @return The attribute value type.
	 */
	public VsLicenseAttribute_t getType() {
		return myType;
	}

	// ------------------------------------------------------------------------
	/**
	 * Convenience method to determine if the license is usable.
	 * 
	 * @return true if the license is permanent or within its trial period.
	 * 
	 */
	public boolean isActive() {
		// A permanent license skips the trial check and its logging.
		return isPermanent() || inTrialPeriod();
	}

	// ------------------------------------------------------------------------
	/**
	 * Convert this instance of the license object into its delimited
	 * attribute string form.
	 */
	@Override
	public String toString() {
		// Field order is product id, version, permanent flag, last scan ms, trial start ms, trial
		// days, description. fromHPSIMAttribute() reads them in that order. No value may contain
		// ",", since the reader splits on it. A null version or description is written as the text
		// "null".
		StringBuffer valueBuffer = new StringBuffer();

		valueBuffer.append(this.getProductId());

		valueBuffer.append(DELIMITER);
		valueBuffer.append(this.getVersion());

		valueBuffer.append(DELIMITER);
		valueBuffer.append(Boolean.toString(this.myPermanentFlag));

		// last scan date. Save date as milliseconds
		valueBuffer.append(DELIMITER);
		if (myLastScanDate != null) {
			long millis = myLastScanDate.getTime();
			valueBuffer.append(millis);
		} else {
			// "null" marks an unset date, and the reader skips parsing for it.
			valueBuffer.append(NULL_STRING);
		}

		valueBuffer.append(DELIMITER);
		if (myTrialStartDate != null) {
			long millis = myTrialStartDate.getTime();
			valueBuffer.append(millis);
		} else {
			valueBuffer.append(NULL_STRING);
		}

		// trial period. save values in days
		valueBuffer.append(DELIMITER);
		// Written in days, not milliseconds, to match setTrialPeriod() on read.
		valueBuffer.append(this.getTrialPeriod());

		// description string
		valueBuffer.append(DELIMITER);
		valueBuffer.append(this.getDescription());

		String valueString = valueBuffer.toString();

		return valueString;
	}

	// ------------------------------------------------------------------------
	/**
	 * Create a VsLicense from a string.
	 * 
	 * @param nodeName Node name that this value was attached to.
	 * @param hpSIMAttributeValue The string which holds the license values in coded form 
	 * @return Instance initialized from hpSIMAttributeValue.
	 */
	public static VsLicense fromHPSIMAttribute(String nodeName,
			String hpSIMAttributeValue) {
		LOG.enter();

		LOG.log(nodeName + " : " + hpSIMAttributeValue);
		// StringTokenizer skips empty tokens, so an empty field shifts every later field by one.
		// Fewer than six fields throw NoSuchElementException. A non-numeric date or period throws
		// NumberFormatException.
		StringTokenizer tokenizer = new StringTokenizer(hpSIMAttributeValue,
				DELIMITER);

		// read product id from attribute
		String productId = tokenizer.nextToken();
		// Goes through the constructor, so an unknown product id is replaced by the VCM id.
		VsLicense license = new VsLicense(nodeName, productId);

		// read version
		String version = tokenizer.nextToken();
		license.setVersion(version);

		// read permanent flag
		String permanent = tokenizer.nextToken();
		// Any text other than "true", in any letter case, gives false.
		boolean isPerm = Boolean.valueOf(permanent).booleanValue();
		license.setPermanent(isPerm);

		String lastScanDate = tokenizer.nextToken();

		DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);
		formatter.setLenient(true);

		if (!lastScanDate.equals(NULL_STRING)) {
			long millis = Long.parseLong(lastScanDate);
			license.setLastScanDate(new Date(millis));
		}

		String trialStartDate = tokenizer.nextToken();
		if (!trialStartDate.equals(NULL_STRING)) {
			long millis = Long.parseLong(trialStartDate);
			license.setTrialStartDate(new Date(millis));
		}

		// trial period
		String trialPeriod = tokenizer.nextToken();
		license.setTrialPeriod(Long.parseLong(trialPeriod));
		// The description is optional: a missing seventh field gives "No Description". A null
		// description written by toString() comes back as the text "null".
		try {
			// description
			String Description = tokenizer.nextToken();
			license.setDescription(Description);
		} catch (Throwable e) {
			license.setDescription("No Description");
		}

		LOG.exit();
		return license;
	}

	public String getVersion() {
		return myVersion;
	}

	public void setVersion(String version) {
		this.myVersion = version;
	}

	@Override
	public Object clone() {
		// Dates are mutable, so they are cloned. The other fields are strings, a type value and a
		// primitive, which the shallow copy shares.
		VsLicense copy = this;

		try {
			copy = (VsLicense) super.clone();
			if (myTrialStartDate != null) {
				copy.myTrialStartDate = (Date) myTrialStartDate.clone();
			}
			if (myLastScanDate != null) {
				copy.myLastScanDate = (Date) myLastScanDate.clone();
			}
		} catch (CloneNotSupportedException e) {
			// ignore
		}

		return copy;
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the attribute key name of the license attribute
	 */
	public static String getAttributeKeyName() {
		// "vse_license[x]" gives "vse_license".
		String attributeKeyName = ATTRIBUTE_NAME.substring(0,
				ATTRIBUTE_NAME.indexOf("["));
		
		return attributeKeyName;
	}

	// ------------------------------------------------------------------------
	/**
	 * Check if the current time is within the trial period of this license.
	 * 
	 * @return true if the current time is within
	 *         <code>trialStartDate + trialPeriod</code>
	 */
	private boolean inTrialPeriod() {
		LOG.enter();
		boolean result = false;

		Date startDate = getTrialStartDate();
        
		if (startDate != null) {
			long currentTime = System.currentTimeMillis();
			long startTime = startDate.getTime();
			// Start is inclusive and end is exclusive. A start date in the future also gives
			// false.
			long endDate = startTime + this.myTrialPeriod;

			long remainingTrialPeriod = endDate - currentTime;

			// give as much information as possible in server log
			LOG.log("start time = " + startTime + " (" + startDate + ")");
			LOG.log("endTime = " + endDate + " (" + new Date(endDate) + ")");
			// Remaining days are truncated toward zero, so 1.5 days logs as 1.
			LOG.log("remaing period = " + remainingTrialPeriod + " (" + (remainingTrialPeriod / MILLIS_PER_DAY) + ")");

			if (startTime <= currentTime && currentTime < endDate) {
				// good
				result = true;
			}
		}

		LOG.exit();
		return result;
	}
}
