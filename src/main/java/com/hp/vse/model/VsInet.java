package com.hp.vse.model;

import com.hp.vse.datamgr.prop.VsPreferences;
import com.hp.vse.util.log.VsLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * INTERNAL: a simple cover class for network parameters.
 * 
 */
public class VsInet implements Comparable<VsInet>, Cloneable {
	/**
	 * Logging class
	 */
	private static final VsLog LOG = VsLog.getInstance(VsInet.class);

	/**
	 * IP address
	 */
	private String myAddress;

	/**
	 * Always assigned by setHostname(), which both constructors call, so getHostname() and
	 * toString() can dereference it.
	 */
	private VsHostname myHostname;

	/**
	 * Cached result of getInetAddress(). Every setter clears it, so the next call rebuilds it from
	 * the current hostname and address.
	 */
	private InetAddress myInet;

	private boolean myDoResolve = false;

	/**
	 * Set after an address-only conversion or a hostname lookup. While it is true, resolve()
	 * returns at once.
	 */
	private boolean myIsResolved = false;

	/**
	 * Shared cache for lookupLocalHost(), guarded by the class lock. It stays null when both
	 * lookups fail, so the next call tries again.
	 */
	private static String resultLookupCMSName = null;

	// ------------------------------------------------------------------------
	/**
	 * Constructor for an IP byte array, hostname pair.
	 */
	public VsInet(String hostname, byte[] ip) {
		setAddress(ip);
		setHostname(hostname);
	}

	// ------------------------------------------------------------------------
	/**
	 * Constructor for an IP and hostname address pair.
     */
	public VsInet(String hostname, String ip) {
		setAddress(ip);
		setHostname(hostname);
	}

	// ------------------------------------------------------------------------
	/**
	 * When a VsInet is created, it does not do a "resolve". That is, the
	 * address is not looked up from the hostname by calling
	 * InetAddress.getByName(). Hence isResolved() is false. Switching resolving
	 * on drops the cached InetAddress and the resolved state.
	 * 
	 * It is up to the user to call getInetAddress() on a VsInet object
     */
	public void setDoResolve(boolean resolve) {
		// Only switching resolving on drops the cache. Switching it off keeps an InetAddress
		// already built.
		if (myDoResolve != resolve) {
			if (resolve) {
				myInet = null;
				myIsResolved = false;
			}
		}

		myDoResolve = resolve;
	}

	// ---------------------------------------------------------------------------------
	/**
	 * Is the VsInet in a resolved state (i.e. has it been resolved).
	 */
	public boolean isResolved() {
		return myIsResolved;
	}
	
	// ------------------------------------------------------------------------
    /**
	 * Set the IPv4/IPv6 address.
	 */
	public void setAddress(String ip) {
		ip = (ip != null) ? ip.trim() : null;
		LOG.log("address = " + ip);
		myAddress = ip;
		myInet = null;
		myIsResolved = false;
	}

	// ------------------------------------------------------------------------
	/**
	 * Set the IP address in the form of a byte array.
	 */
	public void setAddress(byte[] ip) {
		LOG.log("address = " + Arrays.toString(ip));
		// A null array clears the address, the cached InetAddress and the resolved flag.
		if (ip == null) {
			myAddress = null;
			myInet = null;
			myIsResolved = false;
			return;
		}

		// ipByteToString() returns null for lengths other than 4 or 16, so a 5-byte array leaves
		// the address null.
		myAddress = VsInet.ipByteToString(ip);
		myInet = null;
		myIsResolved = false;
	}

	// ------------------------------------------------------------------------
	/**
	 * Set the hostname associated with this address.
	 */
	public void setHostname(String hostname) {
		LOG.log("hostname = " + hostname);
		myHostname = new VsHostname(hostname);
		myInet = null;
		myIsResolved = false;
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the InetAdress object associated with this host.
	 * 
	 * @return the InetAdress object.
	 * @throws UnknownHostException
	 *             if bad hostname, or if null address and hostname does not resolve.
	 */
	public InetAddress getInetAddress() throws UnknownHostException {
		if (myInet == null) {
			if (!myDoResolve) {
				// With a non-empty hostname, the address bytes are wrapped with that name and no
				// DNS lookup is made. A conversion failure is only logged and null is returned.
				// The resolved flag stays false, so the next call retries.
				if (myAddress != null && myHostname.toString().length() > 0) {
					try {
						LOG.log("Using this IP : " + myAddress);
						byte[] ipBytes = ipStringToByte(myAddress);
						if (ipBytes != null) {
							LOG.log("Byte array size = " + ipBytes.length);
							myInet = InetAddress.getByAddress(getHostname(), ipBytes);
						}
					} catch (UnknownHostException e) {
						LOG.exception(e);
					}
				} else if (!myIsResolved && myAddress != null
						&& myAddress.length() > 0) {
					// Address only, with no hostname. Failures from getByAddress() are not caught
					// here and reach the caller.
					LOG.log("Using this IP : " + myAddress);
					byte[] ipBytes = ipStringToByte(myAddress);

					if (ipBytes != null) {
						LOG.log("Byte array size = " + ipBytes.length);
					}
					myInet = InetAddress.getByAddress(ipBytes);
					myIsResolved = true;
				}
			} else {
				resolve();
			}
		}

		return myInet;
	}

	// ---------------------------------------------------------------------------------
	/**
	 * Resolve hostname to network address. If the hostname does not resolve, or is
	 * null or empty, an <code>UnknownHostException</code> is thrown.
	 * 
	 * @throws UnknownHostException
	 *             if the hostname was <code>null</code>, empty or did not resolve.
	 */
	private void resolve() throws UnknownHostException {
		if (myIsResolved) {
			return;
		}

		if (myHostname == null || myHostname.length() < 1) {
			throw (new UnknownHostException("Hostname was <null> or empty."));
		}

		// Cleared first so a failed lookup leaves null rather than an older address.
		myInet = null;
		myInet = InetAddress.getByName(getHostname());
		myIsResolved = true;
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the network address
	 */
	public String getAddress() {
		return myAddress;
	}

	// ------------------------------------------------------------------------
	/**
	 * Get the hostname of this address
	 */
	public String getHostname() {
		return myHostname.toString();
	}

	// ------------------------------------------------------------------------
	/**
	 * Convert "192.168.1.10" => byte[] {192, 168, 1, 10}.
	 * 
	 * @return the byte[] containing the IP address. null on error. IPv6 allowed.
	 */
	public static byte[] ipStringToByte(String ip) {
		ip = (ip != null) ? ip.trim() : null;
		if (ip == null || (ip.length() < 1)) {
			return null;
		}

		LOG.log("ip = " + ip);

		String[] part = ip.split("[.]");
		byte[] retBytes = null;

		int len = part.length;
		
		LOG.log("Array len should be 4 or 8 : " + len);
		switch (len) {
		case 4:
			LOG.log("split ip = " + part[0] + ", " + part[1] + ", " + part[2] + ", " + part[3]);
						
			// See if this IP is IPv4 or IPv6
			String[] ipv6Parts = ip.split("[:]");
			// A colon among four dot-parts means an IPv6 form with an IPv4 tail. Only the
			// "::ffff:a.b.c.d" and "::a.b.c.d" shapes are converted; anything else returns null.
			// getByName() on a literal checks the format and makes no DNS query.
			if (ipv6Parts.length > 1) {
				if ((ip.matches("^::[fF][fF][fF][fF]:\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}$")) || (ip.matches("^::\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}$"))){
					try {
						InetAddress ipv6Addr = InetAddress.getByName(ip);
						if (ipv6Addr != null) {
							retBytes = ipv6Addr.getAddress();
						}
					} catch (Exception ex) {
						LOG.exception(ex);
					}
				}
				
				return retBytes;
			}
			
			retBytes = new byte[4];
			for (int i = 0; i < len; i++) {
				LOG.log("Converting : " + part[i]);
				// Parsed as a decimal short, then cut to its low 8 bits. 192 becomes -64, the bit
				// pattern getByAddress() expects, and 256 becomes 0 with no error. Non-numeric
				// parts throw NumberFormatException, which is not caught.
				Short iPart = new Short(part[i]);
				retBytes[i] = iPart.byteValue();
				
				LOG.log("\tinto : " + retBytes[i]);
			}
			break;
		default:
			// IPv6
			if(!ip.matches("(::)??[a-fA-F0-9]{1,4}(::?[a-fA-F0-9]{1,4}){0,7}(%\\p{Alnum}+)?")){
               break;	
			}
			
			try {
				InetAddress ipv6Addr = InetAddress.getByName(ip);
				if (ipv6Addr != null) {
					retBytes = ipv6Addr.getAddress();
				}
			} catch (Exception ex) {
                LOG.exception(ex);
			}

			break;
		}

		return retBytes;
	}

	// ---------------------------------------------------------------------------------
	/**
	 * Convert an IP byte array into its textual form, or null if the array has
	 * a wrong length.
	 */
	public static String ipByteToString(byte[] ip) {
		try {
			// Accepts 4 or 16 bytes. Any other length ends in the catch.
			InetAddress addr = InetAddress.getByAddress(ip);
			
			return addr.getHostAddress();
		} catch (UnknownHostException ex) {
			LOG.log("Couldn't convert IP bytes " + Arrays.toString(ip) + " to a String. Probably wrong number of bytes.");
			return null;
		}
	}
	
	// ---------------------------------------------------------------------------------
	public static int unsignedByteToInt(byte b) {
		// Masks sign extension, so byte -64 becomes 192.
		return b & 0xFF;
	}

	// ------------------------------------------------------------------------
	/**
	 * Compares the string representations of this and the given VsInet
	 * object. The result follows the same sign convention as
	 * String.compareTo().
	 */
	public int compareTo(VsInet obj) {
		String thatName = obj.toString();
		String thisName = this.toString();
		return thisName.compareTo(thatName);
	}

	// ------------------------------------------------------------------------
	/**
	 * The object oriented virtual equals method. Calls compareTo() internally to do
	 * the comparison.
	 * 
	 * @return true if "that" is a VsInet with the same hostname and address.
	 */
	@Override
	public boolean equals(Object obj) {
		try {
			// A null argument throws NullPointerException inside compareTo(), and a non-VsInet
			// throws ClassCastException. Both mean not equal.
			return 0 == compareTo((VsInet) obj);
		} catch (ClassCastException e) {
			return false;
		} catch (NullPointerException e) {
			return false;
		}
	}

	// ------------------------------------------------------------------------
	@Override
	public int hashCode() {
		// Hashes the same text that compareTo() compares, so equal objects hash alike.
		return this.toString().hashCode();
	}

	// ------------------------------------------------------------------------
	@Override
	public Object clone() {
		VsInet copy = this;
		try {
			// Shallow copy: the clone shares myHostname and the cached InetAddress.
			copy = (VsInet) super.clone();
		} catch (CloneNotSupportedException e) {
			LOG.exception(e);
		}

		return copy;
	}

	// ------------------------------------------------------------------------
	/**
	 * Format the class into a string .
	 * 
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append(getHostname());
		buf.append("-");
		buf.append(getAddress());
		
		return buf.toString();
	}

	// ------------------------------------------------------------------------
	/**
	 * Lookup up local hostname using CMS_HOSTNAME, and return canonical host
	 * name. Falls back to the loopback address; the result is cached.
	 * 
	 * @return Local host name, or null if neither lookup succeeded.
	 */
	public static synchronized String lookupLocalHost() {
		// Synchronized so concurrent first calls do not race on the cache.
		if (resultLookupCMSName == null) {
			/*
			 * Try the configured CMS hostname first and fall back to the
			 * loopback address if it does not resolve.
			 */
			VsPreferences preferences = new VsPreferences();
			String localhost = preferences.getProperty("CMS_HOSTNAME");

			try {
				// getByName(null) yields the loopback address, so a missing CMS_HOSTNAME property
				// gives the same result as the fallback below.
				InetAddress local = InetAddress.getByName(localhost);

				resultLookupCMSName = local.getCanonicalHostName();
			} catch (UnknownHostException e) {
				LOG.debug("InetAddress.getByName(\"" + localhost + "\") failed.");

				try {
					InetAddress local = InetAddress.getByName(null);

					resultLookupCMSName = local.getCanonicalHostName();
				} catch (UnknownHostException e1) {
					// no way to continue
					LOG.debug("InetAddress.getByName(null) failed.");
				}
			}
		}

		return resultLookupCMSName;
	}
}
