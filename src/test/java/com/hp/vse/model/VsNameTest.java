/*
 * Covers host names, container IDs and IP addresses. VsHostname trims and lower-cases its text and
 * compares equal to plain strings. VsContainerID matches another ID, a string or a VsInet by name,
 * hostname or IP address. VsInet holds a hostname together with an address, given as text or
 * bytes, and builds an InetAddress on demand.
 */
package com.hp.vse.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Names and addresses.
 */
public class VsNameTest {

    @Test
    public void namesAndAddressesIdentifyAContainer() throws Exception {
        VsHostname hostname = new VsHostname(" Web1.Example ");
        assertEquals("web1.example", hostname.toString());
        // Equality with a String ignores case, because the stored text was lower-cased when it was
        // built.
        assertEquals(hostname, "WEB1.example");
        assertTrue(hostname.startsWith("web1."));

        VsContainerID id = new VsContainerID("web1", "web1.example");
        id.setIPAddress(new VsInet("web1.example", "127.0.0.1"));
        // The names match when case is ignored, so the IDs are equal even though their hostnames
        // differ, and a string matching the hostname in another case is equal too.
        assertEquals(id, new VsContainerID("WEB1", "other"));
        assertEquals(id, "Web1.Example");

        InetAddress address = id.getIPAddress().getInetAddress();
        assertArrayEquals(new byte[] {127, 0, 0, 1}, address.getAddress());
        // The InetAddress carries the hostname that was given to VsInet, not a name looked up from
        // the loopback address.
        assertEquals("web1.example", address.getHostName());
    }

    @Test
    public void hostnameRules() {
        VsHostname hostname = new VsHostname("Web-1.Example");
        // compareTo ignores case and blanks at the ends, and it orders null before any hostname.
        // An Integer makes it throw ClassCastException, as checked below.
        assertEquals(0, hostname.compareTo(new VsHostname("web-1.example ")));
        assertTrue(hostname.compareTo(null) > 0);
        assertNotEquals(hostname, Integer.valueOf(1));
        assertFalse(hostname.startsWith(Integer.valueOf(1)));
        assertFalse(hostname.startsWith(null));
        // A null name becomes empty text rather than null.
        assertEquals("", new VsHostname(null).toString());
        assertTrue(hostname.isValidDomainName());
        // An empty label between two dots fails the domain-name check, an IPv6 literal passes the
        // address check, and a name containing a space fails isValid.
        assertFalse(new VsHostname("a..b").isValidDomainName());
        assertTrue(new VsHostname("fe80::1").isValidIPAddress());
        assertFalse(new VsHostname("a b").isValid());
        try {
            hostname.compareTo(Integer.valueOf(1));
            fail("only strings and hostnames compare");
        } catch (ClassCastException e) {
            // expected
        }
    }

    @Test
    public void containerIdMatchesByNameHostnameOrAddress() {
        VsContainerID id = new VsContainerID("a", "a.example");
        assertEquals(id, new VsContainerID("b", "A.example"));
        assertNotEquals(id, new VsContainerID("b", "b.example"));
        // A hash set finds an ID that differs only by name, so the hash codes of two IDs that
        // match by hostname agree.
        assertTrue(new HashSet<VsContainerID>(Arrays.asList(id)).contains(new VsContainerID("b", "A.example")));
        VsContainerID other = new VsContainerID("c", "c.example");
        id.setIPAddress(new VsInet("x", "127.0.0.1"));
        other.setIPAddress(new VsInet("x", "127.0.0.1"));
        // Names and hostnames that differ still match once both IDs hold the same IP address, and
        // an ID also equals a bare VsInet with that address.
        assertEquals(id, other);
        assertEquals(id, new VsInet("x", "127.0.0.1"));

        // Renaming lower-cases the hostname and carries it into the stored address as well.
        id.setHostname("Renamed.Example");
        assertEquals("renamed.example", id.getIPAddress().getHostname());
        assertEquals("renamed.example", id.getHostname());

        // The clone has its own address object, so renaming the copy leaves the original address's
        // hostname unchanged.
        VsContainerID copy = (VsContainerID) id.clone();
        copy.setHostname("copy.example");
        assertEquals("renamed.example", id.getIPAddress().getHostname());
        assertEquals("copy.example", copy.getHostname());
        // The text form is name:hostname:address-hostname-address.
        assertEquals("a:renamed.example:renamed.example-127.0.0.1", id.toString());
    }

    @Test
    public void addressesConvertBetweenStringsAndBytes() throws Exception {
        // Blanks at the ends are trimmed. IPv6 text, including the form that ends in dotted IPv4,
        // gives 16 bytes, while malformed or empty text gives null.
        byte[] v4 = VsInet.ipStringToByte(" 127.0.0.1 ");
        assertArrayEquals(new byte[] {127, 0, 0, 1}, v4);
        assertEquals("127.0.0.1", VsInet.ipByteToString(v4));
        assertEquals(16, VsInet.ipStringToByte("::1").length);
        assertEquals(16, VsInet.ipStringToByte("::127.0.0.1").length);
        assertNull(VsInet.ipStringToByte("1:2.3.4.5"));
        assertNull(VsInet.ipStringToByte("not-an-address"));
        assertNull(VsInet.ipStringToByte(""));
        // A 5-byte array fits neither address form and gives null.
        assertNull(VsInet.ipByteToString(new byte[5]));
        // Java bytes are signed, so -64 maps to 256 - 64 = 192.
        assertEquals(192, VsInet.unsignedByteToInt((byte) -64));

        VsInet bytes = new VsInet("", new byte[] {127, 0, 0, 2});
        assertEquals("127.0.0.2", bytes.getAddress());
        // Built from bytes, the address text is available at once, but the object reports resolved
        // only after the first getInetAddress call.
        assertFalse(bytes.isResolved());
        assertNotNull(bytes.getInetAddress());
        assertTrue(bytes.isResolved());
        // With only a name and no address, getInetAddress returns null.
        assertNull(new VsInet("only-a-name", (String) null).getInetAddress());
    }

    @Test
    public void resolvingNeedsAHostname() {
        VsInet inet = new VsInet(null, "127.0.0.1");
        // With resolving switched on, a null hostname makes getInetAddress throw
        // UnknownHostException.
        inet.setDoResolve(true);
        try {
            inet.getInetAddress();
            fail("resolving without a hostname must fail");
        } catch (UnknownHostException e) {
            // expected
        }
        assertNotNull(VsInet.lookupLocalHost());
    }
}
