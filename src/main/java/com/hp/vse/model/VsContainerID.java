package com.hp.vse.model;

/**
 * Represents an assorted set of "names" that can be used to refer to a
 * container. These are the name, hostname, and IP address of a container.
 * 
 */
public class VsContainerID implements Cloneable
{
   public static final String DELIMITER = ":";
   private VsHostname myName;
   private VsHostname myHostname;
   private VsInet myIPAddress;
   private String myGUID;

   /**
    * Construct a new container "ID" that uses the specified name for both the
    * name and the hostname of the container.
    * 
    * @param name
    *           non-null name for the container.
    */
   public VsContainerID(String name)
   {
      this(name, name);
   }
   
   /**
    * Constructor that takes the string names of the container name and
    * container hostname.
    * 
    * @param name
    * @param hostname
    */
   public VsContainerID(String name, String hostname)
   {
      // Assertions are off unless the JVM runs with -ea, so normally these checks are skipped.
      assert (name != null) : "A name must be specified for the container name.";
      assert (hostname != null) : "A hostname must be specified for the container hostname";
      // convert into hostname objects to get the work already embedded
      myName = new VsHostname(name);
      myHostname = new VsHostname(hostname);
   }

   /**
    * If an IP address is set, return its hostname (which may not have been set)
    * or the string {@link #myHostname}.
    * 
    * @return Returns the string {@link #myHostname}.
    */
   public String getHostname()
   {
      // Once an IP address is set, its hostname wins over myHostname. setIPAddress does not copy
      // myHostname into it, so the two can differ.
      if (myIPAddress == null)
      {
         return myHostname.toString();
      }
      return myIPAddress.getHostname();
   }
   
   /**
    * @return Returns the {@link #myHostname}
    */
   public VsHostname getHostnameObject()
   {
      return myHostname;
   }

   /**
    * Set or replace the hostname. Will set the {@link #myHostname} field as
    * well as the hostname of the {@link #myIPAddress} if it is already defined.
    * 
    * @param hostname
    *           Hostname to set.
    */
   public void setHostname(String hostname)
   {
      // A null or all-blank hostname is ignored, and the previous hostname stays.
      if (hostname != null && hostname.trim().length() > 0)
      {
         myHostname = new VsHostname(hostname);
         // also update the hostname of the IP address if set
         if (myIPAddress != null)
         {
            // This changes the VsInet object passed to setIPAddress, which is stored by reference.
            myIPAddress.setHostname(myHostname.toString());
         }
      }
   }

   /**
    * @return the IP address, or null if none is set.
    */
   public VsInet getIPAddress()
   {
      return myIPAddress;
   }

   /**
    * Set or replace the IP address.
    * 
    * @param address
    *           IP address to set.
    */
   public void setIPAddress(VsInet address)
   {
      // Stored by reference, not copied. Passing null makes getHostname fall back to myHostname.
      myIPAddress = address;
   }

   /**
    * Set or replace the container name.
    * 
    * @param name
    *           Name of the container to set.
    */
   public void setName(String name)
   {
      assert (name != null) : "A name must be specified for the container.";
      myName = new VsHostname(name);
   }

   public String getName()
   {
      return myName.getOriginalName();
   }
   
   public VsHostname getNameObject()
   {
      return myName;
   }

   public String getGUID()
   {
      return myGUID;
   }

   public void setGUID(String guid)
   {
      myGUID = guid;
   }

   @Override
   public boolean equals(Object obj)
   {
      boolean result = false;
      
      if (obj == null)
      {
         return false;
      }
      
      if (this == obj)
      {
         return true;
      }
      
      // compatible types, compare entire object
      if (obj.getClass() == getClass())
      {
         VsContainerID that = (VsContainerID)obj;

         // test for equivalent names or hostnames
         if (myName.equals(that.myName))
         {
            result = true;
         } 
         else if (myHostname.equals(that.myHostname))
         {
            result = true;
         } 
         // test for equivalent IP addresses
         else if (myIPAddress != null && that.myIPAddress != null && 
               myIPAddress.equals(that.myIPAddress))
         {
            result = true;
         }
      }
      // if obj is string, check it against name and hostname
      else if (obj.getClass() == String.class)
      {
         // Equality with a String is one-sided: String.equals never returns true for a
         // VsContainerID.
         if (myName.equals(obj) ||  myHostname.equals(obj))
         {
            result = true;
         }
      }
      // if comparing with an IP address, check that
      else if (obj.getClass() == VsInet.class && myIPAddress != null)
      {
         if (myIPAddress.equals(obj))
         {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode()
   {
      // IDs are equal when any one of name, hostname or IP address matches, so no one of them can
      // feed the hash: every ID hashes alike, as equal IDs must.
      return 0;
   }

   @Override
   public String toString()
   {
      String result = null;
      StringBuffer buffer = new StringBuffer();
      buffer.append(myName.getOriginalName());
      buffer.append(DELIMITER);
      buffer.append(myHostname);
      buffer.append(DELIMITER);

      if (myIPAddress != null)
      {
         buffer.append(myIPAddress);
      }
      else
      {
         buffer.append("null");
      }
      result = buffer.toString();
      return result;
   }

   @Override
   public Object clone()
   {
      VsContainerID copy = this;

      try
      {
         // The copy is shallow for the VsHostname fields. That is enough because this class only
         // ever replaces them and never changes them in place.
         copy = (VsContainerID) super.clone();

         if (myIPAddress!=null)
         {
             // The IP address is cloned because setHostname changes the VsInet in place. Without
             // this, renaming the copy would rename the original.
             copy.setIPAddress((VsInet) this.getIPAddress().clone());
         }
      }
      catch(CloneNotSupportedException e)
      {
      }

      return copy;
   }
}
