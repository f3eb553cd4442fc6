package com.hp.vse.model;

import com.hp.vse.exception.VsCollectionException;
import com.hp.vse.exception.VsRelationshipTreeAddAncestorException;
import com.hp.vse.util.log.VsLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
 * A <code>VsTreeNode</code> is a node in the relationship tree.  This class
 * extends <code>DefaultMutableTreeNode</code> and stores a
 * reference to its corresponding <code>VsAssociation</code> object.
 */
public class VsTreeNode extends DefaultMutableTreeNode
   implements Comparable<Object>, Cloneable {

   /**
    * The name of the default VSE collection.
    */
   public static final String DEFAULT_COLLECTION_NAME = "unknown";

   /**
    * Shared by all instances of this class.
    */
   private static final VsLog LOG = VsLog.getInstance(VsTreeNode.class);

   /**
    * A container counts as a possible workload host only if it is one of these types and none of
    * ourNonWorkloadHosts; see isPossibleWorkloadHost. Both lists are filled once in the static
    * block below.
    */
   private static final Collection<VsContainer_t> ourPossibleWorkloadHosts =
      new ArrayList<VsContainer_t>();
   private static final Collection<VsContainer_t> ourNonWorkloadHosts =
      new ArrayList<VsContainer_t>();

   static final long serialVersionUID = 493315059879642768L;

   private String myCollectionName = DEFAULT_COLLECTION_NAME;

   private final VsTreeNodeID myID;

   static {
      ourPossibleWorkloadHosts.add(VsContainer_t.NPAR);
      ourPossibleWorkloadHosts.add(VsContainer_t.SERVER);
      ourPossibleWorkloadHosts.add(VsContainer_t.VPAR);
      ourPossibleWorkloadHosts.add(VsContainer_t.HPVMGUEST);

      ourNonWorkloadHosts.add(VsContainer_t.PROLIANT);
      ourNonWorkloadHosts.add(VsContainer_t.HPVMHOST);
      ourNonWorkloadHosts.add(VsContainer_t.VMESXHOST);
      ourNonWorkloadHosts.add(VsContainer_t.VMGSXHOST);
      ourNonWorkloadHosts.add(VsContainer_t.VMHOST);
   }

   /**
    * Constructs a <code>VsTreeNode</code> for the given
    * <code>VsAssociation</code> object.
    *
    * @param association The <code>VsAssociation</code> object we will use
    * for this <code>VsTreeNode</code>.
    */
   public VsTreeNode(VsAssociation association) {
      super(association);
      
      // Each constructed node gets a new ID. A clone shares its source's ID, so the cache and
      // isEquivalent treat the two as the same node.
      myID = new VsTreeNodeID();
   }

   /**
    * Return the {@link VsTreeNodeID} for this tree node.
    *
    * @return a {@link VsTreeNodeID} object.
    */
   public VsTreeNodeID getID() {
      return myID;
   }
   
   /**
    * Return a <code>VsCompositeAttributeSet</code> containing
    * the utilization attributes for the given tree node.
    *
    * @return A <code>VsCompositeAttributeSet</code> containing
    * the utilization attributes for the given tree node.
    *
    * @throws VsCollectionException <code>VsCollectionException</code>
    * when the collection cannot or did not complete in a timely
    * fashion.
    */
   public VsCompositeAttributeSet getUtilization()
      throws VsCollectionException {

      // All leaves below this node share one absolute deadline, the workload's collection end
      // time. A slow leaf therefore shortens the wait left for later leaves, instead of each leaf
      // getting a full wait.
      VsAssociation association = getAssociation();
      VsCompositeAttributeSet aggregateAtts = association.getUtilization();
      List<VsAttribute> attributeList = new ArrayList<VsAttribute>();
      long endTime = 
         association.getWorkload().getCollectionEndTime();

      getUtilization(aggregateAtts, attributeList, endTime);
      // The returned set is built only from the attributes collected by the walk, coalesced by
      // category and then calculated.
      aggregateAtts = coalesceAttributes(attributeList);
      calculateUtilization(aggregateAtts);

      return aggregateAtts;
   }

   /**
    * Leaf: waits on the attribute set until data is ready, an exception is recorded or endTime
    * passes, then adds its attributes or throws. Branch: gathers from its children, coalesces and
    * calculates them, and adds the result to attributeList.
    */
   private void getUtilization(
      VsCompositeAttributeSet aggregateAtts, List<VsAttribute> attributeList,
      long endTime) throws VsCollectionException {

      if(isUtilizationLeaf()) {
         VsAssociation association = getAssociation();

         LOG.log("GETTING UTILIZATION FOR LEAF " + association +
            " WITH END TIME " + endTime);         

         VsWorkload workload = association.getWorkload();
         VsAttributeSet attrSet = workload.getAttributeSet();
         
         // wait() needs this monitor. A notify on attrSet or the timeout wakes the waiting thread.
         synchronized(attrSet) {
            long currentTime = System.currentTimeMillis();
            VsCollectionException exception = workload.getException();
            
            // Skips the wait when an exception is already recorded, data is ready or the deadline
            // is reached. The deadline test also keeps waitTime positive: wait(0) would block with
            // no timeout and a negative value is rejected.
            if(exception != null || workload.isDataReady() ||
               currentTime >= endTime) {
               LOG.log("EITHER DATA WAS READY OR WE PRE TIMED OUT FOR " + 
                  association);
            }
            else {
               try {
                  // A wakeup before data, an exception or the deadline waits again for the time
                  // left.
                  while(workload.getException() == null && !workload.isDataReady() &&
                     currentTime < endTime) {
                     // For example, endTime 10000 and currentTime 9400 give a wait of up to 600 ms.
                     long waitTime = endTime - currentTime;

                     LOG.log("WE ARE GONNA WAIT " + waitTime + " FOR " +
                        association);
                  
                     attrSet.wait(waitTime);
                     currentTime = System.currentTimeMillis();
                  }
               }
               catch (InterruptedException e) {
                  // Kept for the caller, who interrupted the collection.
                  Thread.currentThread().interrupt();
               }
            }

            // The state is checked again because the wait ends on timeout or interrupt too.
            if(!workload.isDataReady()) {
               exception = workload.getException();

               if(exception == null) {
                  LOG.log("IN FACT WE TIMED OUT FOR " + association +
                     " BY " + (System.currentTimeMillis() - endTime));
            
                  exception = 
                     new VsCollectionException(4);
               }
               else {
                  LOG.log("IN Fact WE GOT A WORKLOAD EXCEPTION FOR " + 
                     association);
               }
               
               // Recording the exception on the workload makes later calls skip the wait at the
               // check above and fail at once. An interrupt is no failure of the workload, so it
               // is not recorded.
               if(!Thread.currentThread().isInterrupted()) {
                  workload.setException(exception);
               }
               throw exception;
            }
            else {
               LOG.log("IN fact THE DATA WAS READY " + association);
                  
               // A utilization leaf supplies its own association's attributes; it does not look
               // into its children.
               VsCompositeAttributeSet thisSet = association.getUtilization();
               attributeList.addAll(thisSet.getAttributeList());
            }
         }
      }
      else {      
         LOG.log("GETTING UTILIZATION FOR BRANCH " + getAssociation() +
            " WITH END TIME " + endTime);         

         List<VsAttribute> subAttributeList = new ArrayList<VsAttribute>();
         
         for(Enumeration<?> enumList = this.children();
             enumList.hasMoreElements();) {
            VsTreeNode child = (VsTreeNode) enumList.nextElement();

            // A child's failure is ignored, so a branch aggregates only the children that
            // succeeded and never throws from its children. Only a node that is itself a
            // utilization leaf can throw.
            try {
               child.getUtilization(
                  aggregateAtts, subAttributeList, endTime);
            }
            catch(VsCollectionException e) {
            }
         }

         // Each branch reduces its children to one coalesced, calculated set before passing it up.
         // A parent therefore combines per-child aggregates, not raw leaf values.
         aggregateAtts = coalesceAttributes(subAttributeList);
         calculateUtilization(aggregateAtts);
         attributeList.addAll(aggregateAtts.getAttributeList());
      }
   }

   /**
    * Get the <code>VsAssociation</code> object that this
    * <code>VsTreeNode</code> contains.
    *
    * @return The <code>VsAssociation</code> object that this
    * <code>VsTreeNode</code> contains.
    */
   public VsAssociation getAssociation() {
      return (VsAssociation) getUserObject();
   }

   /**
    * Return the workload for this tree node, if any.
    *
    * @return The {@link VsWorkload} associated with this tree node
    * or <code>null</code> if none exists.
    */
   public VsWorkload getWorkload() {
      VsAssociation association = getAssociation();

      return association.getWorkload();
   }

   /**
    * Get the VsContainer object that this VsTreeNode wraps.
    *
    * @return The VsContainer object that this VsTreeNode wraps.
    */
   public VsContainer getContainer() {
      VsAssociation association = getAssociation();

      return association.getContainer();
   }

   /**
    * Return the name of this tree node.
    *
    * @return A <code>String</code> containing the name of this tree
    * node.
    */
   public String getName() {
      return getAssociation().getName();
   }

   /**
    * Determine whether this is equal to the specified object
    * based on the internal short name.
    *
    * @param obj The specified object.
    *
    * @return Returns <code>true</code> if the two objects
    * are equal based on their short names; <code>false</code> otherwise.
    */
   @Override
   public boolean equals(Object obj) {
      boolean result = false;

      try {
         // Equality is by name through compareTo, so a String equal to this node's name also
         // compares equal. Wrong types and null give false instead of throwing.
         result = (0 == compareTo(obj));
      }
      catch (ClassCastException e) {
         result = false;
      }
      catch (NullPointerException e) {
         result = false;
      }

      return result;
   }

   /**
    * Override hashCode from super
    */
   @Override
   public int hashCode() {
      // Based on the name, matching equals between nodes. Assumes getName() is non-null.
      return getName().hashCode();
   }

   /**
    * Return an integer based on the alphabetic comparison
    * of the VsTreeNode short names.
    *
    * @param obj The VsTreeNode object to use as the reference
    * for comparison.
    *
    * @return Returns a negative integer, zero, or a positive integer
    * indicating if this object's String is less than, equal to, or
    * greater than the specified object's String.
    */
   public int compareTo(Object obj) {
      // Accepts only an object of exactly this runtime class or a String. Subclasses and
      // superclasses get a ClassCastException.
      if (obj == null) {
         throw new NullPointerException();
      }
      else if ((this.getClass() != obj.getClass()) &&
               (obj.getClass() != String.class)) {
         throw new ClassCastException(obj.getClass().getName());
      }
      String thatName = null;
      if (obj.getClass() == String.class) {
         thatName = obj.toString();
      }
      else {
         VsTreeNode that = (VsTreeNode) obj;
         
         thatName = that.getName();
      }
      String thisName = getName();
      
      return thisName.compareTo(thatName);
   }

   /**
    * Return a copy of the current TreeNode.
    */
   @Override
   public VsTreeNode clone() {
      // DefaultMutableTreeNode.clone returns a node with no parent or children. The copy shares
      // myID and the collection name, but gets its own clone of the association.
      VsTreeNode copy = (VsTreeNode) super.clone();
      VsAssociation assoc = getAssociation();

      if(assoc != null) {
         assoc = (VsAssociation) assoc.clone();
      }
      copy.setUserObject(assoc);
      return copy;
   }

   /**
    * Determine if this VsTreeNode is equivalent to the specified one
    * based on its identifiers like name, type, ip, etc.
    * 
    * @param that The specified {@link VsTreeNode}.
    * 
    * @return Returns <code>true</code> if this and that are equivalent
    * tree nodes; <code>false</code> otherwise.
    */
   public boolean isEquivalent(VsTreeNode that) {
      // Checks in order: null, identity, shared ID (for example a clone), then same name plus a
      // matching association.
      if (that == null) {
         return false;
      }
      
      if (this == that) {
         return true;
      }
      
      VsTreeNodeID id = getID();
      VsTreeNodeID otherID = that.getID();
      
      if (id.equals(otherID)) {
         return true;
      }

      String thisName = getName();
      String thatName = that.getName();
      
      if (thisName.equals(thatName)) {
         return isEquivalent(that.getAssociation());
      }
      
      return false;      
   }
   
   /**
    * Determine if this VsTreeNode is equivalent to the specified association
    * based on its association type, container name and workload name.
    * 
    * @param association The specified {@link VsAssociation}.
    * 
    * @return Returns <code>true</code> if this tree node and the
    * association are equivalent; <code>false</code> otherwise.
    */   
   public boolean isEquivalent(VsAssociation association) {
      if (association == null) {
         return false;
      }
      
      VsAssociation treeNodeAssociation = getAssociation();
      
      // Exact class match; associations of related subclasses are never equivalent.
      if (treeNodeAssociation.getClass() != association.getClass()) {
         return false;
      }
      
      VsContainer thisContainer = getContainer();
      VsContainer thatContainer = association.getContainer();
      
      if (thisContainer.getName().equals(thatContainer.getName())) {         
         VsWorkload thisWorkload = getWorkload();
         VsWorkload thatWorkload = association.getWorkload();
         
         if (thisWorkload.getName().equals(thatWorkload.getName())) {
            return true;
         }
         
         return false;
      }
      
      return false;
   }
   
   /**
    * Indicates if this is the leaf of a utilization collection
    * hierarchy.  This covers not just real collection leaves but
    * nodes whose children are hpvmguest or resource partition
    * collection containers; such nodes are treated as leaves.
    *
    * @return <code>true</code> if this tree node represents a
    * leaf for utilization; <code>false</code> otherwise.
    */   
   public boolean isUtilizationLeaf() {
      // A real leaf, or a node with at least one child whose container is an RPAR_COLLECTION type
      // or HPVMGUEST. One such child is enough, and getUtilization then reads this node rather
      // than its children.
      boolean result = false;

      if (!isLeaf()) {
         Enumeration<?> enumList = children();
         while (enumList.hasMoreElements()) {
            VsTreeNode node = (VsTreeNode)enumList.nextElement();
            VsAssociation association = node.getAssociation();
            
            // Children without an association are skipped.
            if(association != null) {
               VsContainer container = association.getContainer();
               
               if (container.isOneOf(VsContainer_t.RPAR_COLLECTION) ||
                   container.isA(VsContainer_t.HPVMGUEST)) {
                  result = true;
                  break;
               }
            }
         }
      }
      else {
        result = true;
      }
      
      return result;
   }
   
   /**
    * Indicate whether this node is a potential workload host.
    *
    * @return <code>true</code> if this node is a potential
    * workload host.
    */
   public boolean isAPotentialWorkloadHost() {
      boolean result = isPossibleWorkloadHost();

      if(result) {
         VsAssociation association = getAssociation();
         VsContainer container = association.getContainer();

         // Need to ignore vpars used to talk monitoring.
         if(container.isA(VsContainer_t.VPARMON)) {
            result = false;
         }
      }
      
      return result;
   }

   /**
    * Indicate whether this node is a potential capad workload host.
    *
    * @return <code>true</code> if this node is a potential
    * workload host.
    */
   public boolean isAPotentialCapAdWorkloadHost() {
      // Uses OS presence only, not the type lists used by isAPotentialWorkloadHost.
      return hasOS() || getContainer().is3rdPartyOS();
   }
   
   /**
    * Add this node and all of its descendants that are potential
    * workload hosts to the specified collection.
    * 
    * @param workloadHosts The <code>Collection</code> of workload
    * hosts.
    * 
    * @return All tree nodes which are possible workload hosts.
    */
   public Collection<VsTreeNode> getPotentialWorkloadHosts(
      Collection<VsTreeNode> workloadHosts) {
      
      assert (workloadHosts != null);
      
      // Pre-order: this node is added before its descendants. Whether repeats are kept depends on
      // the caller's collection type.
      if(isAPotentialWorkloadHost()) {
         workloadHosts.add(this);
      }
      
      for(Enumeration<?> nodes = children();
          nodes.hasMoreElements();) {         
         VsTreeNode node = (VsTreeNode)nodes.nextElement();
         
         node.getPotentialWorkloadHosts(workloadHosts);
      }
      
      return workloadHosts;    
   }

   /**
    * Coalesce all attributes from the given set of attributes into
    * a single set of attributes for this tree node.
    *
    * @param attributeList The list of attributes to be coalesced.
    *
    * @return A <code>VsCompositeAttributeSet</code> that has
    * aggregated all the given attributes as values.
    */
   private VsCompositeAttributeSet coalesceAttributes(
      List<VsAttribute> attributeList) {

      VsCompositeAttributeSet aggregateAtts = new VsCompositeAttributeSet();
      HashMap<String, VsAttribute> tmpAttributeMap =
         new HashMap<String, VsAttribute>();
            
      // Attributes are merged by category name. The first attribute of a category seeds a new
      // mutable attribute, and later ones are added to it. For example, CPU attributes from three
      // leaves become one CPU attribute holding three values. An empty list gives an empty set.
      for(VsAttribute attribute : attributeList) {
         VsAttribute_t category = attribute.getCategory();
         VsMutableAttribute coalesced =
            (VsMutableAttribute) tmpAttributeMap.get(category.getName());

         if(coalesced == null) {
            VsMutableAttribute newAttribute = new VsMutableAttribute(category);
            
            newAttribute.setValue(attribute.getAsObj());

            tmpAttributeMap.put(category.getName(), newAttribute);
            aggregateAtts.put(newAttribute);
            
            coalesced = newAttribute;
         }
         else {            
            coalesced.addValue(attribute.getAsObj());
         }         
      }

      return aggregateAtts;
   }

   /**
    * Calculate the value of each attribute in the given
    * <code>VsCompositeAttributeSet</code>.
    *
    * @param aggregateAtts The <code>VsCompositeAttributeSet</code> whose
    * attributes are calculated.
    */
   private void calculateUtilization(
      VsCompositeAttributeSet aggregateAtts) {

      for(VsAttribute attribute : aggregateAtts.getAttributeList()) {
         attribute.calculate();
      }
   }

   /**
    * Indicate whether this node is a potential workload host.
    *
    * @return <code>true</code> if this node is a potential
    * workload host.
    */
   private boolean isPossibleWorkloadHost() {
      boolean result = false;
      VsAssociation association = getAssociation();

      if(association.isContainerAssociation()) {
         VsContainer container = association.getContainer();

         if((container != null) &&
            container.isOneOf(ourPossibleWorkloadHosts) &&
            (!container.isOneOf(ourNonWorkloadHosts))) {

            result = true;
         }
      }

      return result;
   }

   /**
    * Return the set of all leaf nodes in the tree which root
    * starts at this node.
    *
    * @return A <code>Collection</code> of the leaf nodes.
    */
   public Collection<VsTreeNode> getLeafNodes() {
      LOG.enter();
      Collection<VsTreeNode> leafNodes = new ArrayList<VsTreeNode>();
      
      // Post-order walk, so leaves come out left to right. A childless node returns just itself.
      for(Enumeration<?> enumList = this.depthFirstEnumeration();
          enumList.hasMoreElements();) {
         VsTreeNode node = (VsTreeNode)enumList.nextElement();

         if(node.isLeaf()) {
            leafNodes.add(node);
         }
      }

      LOG.exit();
      return leafNodes;
   }

   /**
    * Return the name of the VSE collection that created this node.
    *
    * @return A <code>String</code> containing the name of the VSE
    * collection that created this node.
    */
   public String getCollectionName() {
      return myCollectionName;
   }

   /**
    * Set this tree node's collection name.  The name must be a
    * non-null, non-empty string.
    *
    * @param collectionName A <code>String</code> containing the collection
    * name.
    */
   public void setCollectionName(String collectionName) {
      // These checks run only when assertions are enabled; otherwise any value is stored.
      assert (collectionName != null) :
         "The tree node collection name must not be null.";
      assert (collectionName.length() > 0) :
         "The collection name must be a valid name.";
      myCollectionName = collectionName;
   }

   /**
    * Adds <code>newChild</code> to this node's array of children.  Sets
    * <code>newChild's</code> parent to this node.
    *
    * @param newChild The <code>MutableTreeNode</code> to add as a child
    * of this node.
    *
    * @throws IllegalArgumentException IllegalArgumentException if 
    * <code>newChild</code> is one of this node's ancestors or if it is 
    * <code>this</code>.
    */
   @Override
   public void add(MutableTreeNode newChild) {
      assert (newChild != null) :
         "Attempted to add a null tree node to a tree.";

      // isNodeAncestor is also true for this node itself. Adding an ancestor or itself would
      // create a cycle, so it is reported with the tree-specific message.
      if(!isNodeAncestor(newChild)) {
         super.add(newChild);
      }
      else {
         VsTreeNode node = (VsTreeNode) newChild;
         Exception e =
           new VsRelationshipTreeAddAncestorException(getName(),
                                                      node.getName());
         throw new IllegalArgumentException(e.getLocalizedMessage());
      }
   }

   /**
    * Get the parent of this tree node.
    *
    * @return A <code>TreeNode</code> that is this node's parent.  If 
    * this node does not have a parent, returns null. 
    */
   @Override
   public VsTreeNode getParent() {
      // Throws ClassCastException if the parent is not a VsTreeNode.
      return (VsTreeNode)super.getParent();
   }

   /**
    * Return a <code>boolean</code> value indicating if this
    * <code>VsTreeNode</code> has an OS.
    *
    * @return <code>true</code> if this <code>VsTreeNode</code> has an OS;
    * <code>false</code> otherwise.
    */
   public boolean hasOS() {
      return getAssociation().hasOS();
   }
}
