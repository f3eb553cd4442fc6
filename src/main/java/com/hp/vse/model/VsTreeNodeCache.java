package com.hp.vse.model;

import com.hp.vse.util.log.VsLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A cache of tree nodes, looked up by tree node ID or by one of their
 * aliases (short name, host name, workload ID, workload name), and
 * indexed by tree node name.
 */
public class VsTreeNodeCache {
   /**
    * Three maps kept in step: ID to node, alias to ID, and name to nodes. Aliases resolve through
    * the ID, so the ID map is the single place a node is stored.
    */
   private static final VsLog LOG = VsLog.getInstance(VsTreeNodeCache.class);

   private Map<VsTreeNodeID, VsTreeNode> myTreeNodeMap =
      new HashMap<VsTreeNodeID, VsTreeNode>();
   
   /**
    * Keys mix Strings (short name, host name, workload name), VsHostname and Long workload IDs.
    * Two nodes with the same alias value share one key, and the later put wins.
    */
   private Map<Object, VsTreeNodeID> myTreeNodeAliasReferenceMap =
      new HashMap<Object, VsTreeNodeID>();

   // Key: name of the tree node, value: Collection of vstreenodes
   private Map<String, Collection<VsTreeNode>> myTreeNodeNameCache =
      new HashMap<String, Collection<VsTreeNode>>();

   /**
    * Add the specified tree node to the cache, unless a tree node with
    * the same ID is already cached.
    * 
    * @param treeNode The specified tree node to add to the cache.
    * This must not be <code>null</code>.
    */   
   public synchronized void addTreeNode(VsTreeNode treeNode) {
      LOG.enter();
      assert (treeNode != null) : 
         "One must add only non-null tree nodes to the cache.";
      
      VsTreeNodeID id = treeNode.getID();
      // A node whose ID is already cached is left as is, along with its old aliases. Use
      // replaceTreeNode to refresh them.
      VsTreeNode tmpNode = getTreeNode(id);

      if (tmpNode == null) {
         updateTreeNodeNameCache(treeNode);
         LOG.debug("The tree node ID is: " + id);
         myTreeNodeMap.put(id, treeNode);

         String shortName = treeNode.getName();
         LOG.debug("The tree node short name is: " + shortName);
         myTreeNodeAliasReferenceMap.put(shortName, id);
         
         VsAssociation association = treeNode.getAssociation();
         String longName = association.getHostname();
         LOG.debug("The tree node host name is: " + longName);
         myTreeNodeAliasReferenceMap.put(longName, id);
         
         VsHostname hostname = association.getHostnameObject();
         myTreeNodeAliasReferenceMap.put(hostname, id);
         
         VsWorkload workload = association.getWorkload();
         Long workloadID = workload.getID();
         LOG.debug("The tree node workload ID is : " + workloadID);
         myTreeNodeAliasReferenceMap.put(workloadID, id);
         
         String workloadName = workload.getFullName();
         LOG.debug("The tree node workload name is : " + workloadName);
         myTreeNodeAliasReferenceMap.put(workloadName, id);
         
      }
      LOG.exit();
   }

   /**
    * Replaces the cached tree node with the given tree node by removing
    * it and adding it again.
    * 
    * @param treeNode The tree node to replace the cached tree node.
    */
   public synchronized void replaceTreeNode(VsTreeNode treeNode) {
      LOG.visit();
      // Removal finds the cached node by ID and drops the aliases taken from that node's current
      // values. The add then rebuilds the aliases from the given node.
      removeTreeNode(treeNode);
      addTreeNode(treeNode);    
   }
   
   /**
    * Get the tree node for the specified key.
    * 
    * @param key The specified key.
    * 
    * @return Return the tree node for the specified key. This will be
    * <code>null</code> if there is no mapping.
    */   
   public synchronized VsTreeNode getTreeNode(Object key) {
      LOG.enter();
      assert (key != null) : 
         "Must specify a non-null key to get a tree node object.";
    
      LOG.debug("The specified key is: " + key);
      VsTreeNode result = null;

      // Nodes and IDs are looked up by ID only, never as aliases. Any other key is treated as an
      // alias.
      if(key instanceof VsTreeNode) {
         VsTreeNodeID id = ((VsTreeNode)key).getID();

         result = myTreeNodeMap.get(id);
      } else if (key instanceof VsTreeNodeID) {
         result = myTreeNodeMap.get(key);
      } else {
         VsTreeNodeID id = myTreeNodeAliasReferenceMap.get(key);
         LOG.debug("The ID for the specified key is: " + id);
      
         if (id != null) {
            result = myTreeNodeMap.get(id);
         }
      }

      LOG.exit();
      return result;      
   }
   
   /**
    * Remove the tree node cached with the given key.
    * 
    * @param key The specified key corresponding to the tree node.
    */   
   public synchronized void removeTreeNode(Object key) {
      LOG.enter();
      
      VsTreeNode node = getTreeNode(key);
      
      if (node != null) {
         VsTreeNodeID id = node.getID();
         
         myTreeNodeMap.remove(id);
         
         // An alias is removed only while it still refers to this node; a later node may own it.
         String shortName = node.getName();
         myTreeNodeAliasReferenceMap.remove(shortName, id);
         
         String longName = node.getAssociation().getHostname();
         myTreeNodeAliasReferenceMap.remove(longName, id);
         
         VsHostname hostname = node.getAssociation().getHostnameObject();
         myTreeNodeAliasReferenceMap.remove(hostname, id);
         
         String workloadName = 
            node.getAssociation().getWorkload().getFullName();
         myTreeNodeAliasReferenceMap.remove(workloadName, id);
         
         Long wlID = node.getAssociation().getWorkload().getID();
         myTreeNodeAliasReferenceMap.remove(wlID, id);
         removeTreeNodeFromTreeNodeNameCache(node);
      } 

      LOG.exit();
   }
   
   /**
    * Return the cache's current set of tree nodes.
    *
    * @return An array collection of tree nodes.
    */
   public synchronized Collection<VsTreeNode> getAllTreeNodes() {
      LOG.visit();
      // A copy, so callers can iterate without holding the cache's lock.
      Collection<VsTreeNode> result = new ArrayList<VsTreeNode>(
          myTreeNodeMap.values());
                
      return result;            
   }         

   /**
    * Return the cache's tree node names.
    * 
    * @return A collection containing the cached tree node names.
    */
   public synchronized Collection<String> getAllTreeNodeNames() {
      LOG.visit();
        // A name stays here with an empty list after its last node is removed, until clear().
        Collection<String> result = new ArrayList<String>(
        myTreeNodeNameCache.keySet());
              
        return result;  
   }
   
   /**
    * Get the tree nodes cached under the specified name.
    *
    * @param name The specified node name.
    * 
    * @return A copy of the tree nodes with the specified name. This will
    * be empty if there is no mapping.
    */      
   public synchronized Collection<VsTreeNode> getTreeNodesForName(
      String name) {

      Collection<VsTreeNode> nodeList = myTreeNodeNameCache.get(name);
      Collection<VsTreeNode> returnList;

      if (nodeList != null) {
         returnList = new ArrayList<VsTreeNode>(nodeList);
      } else {
         // Immutable; callers must not add to it. An empty result can mean the name was never
         // cached or that all its nodes were removed.
         returnList = Collections.emptyList();
      }

      return returnList;
   }
   
   /**
    * Get the tree node named the specified tree node name and contained by 
    * the specified parent tree node.
    * 
    * @param treeNodeName The specified tree node name.
    * @param parentNodeName The specified parent tree node name. 
    * 
    * @return Return the tree node with the specified tree node name and 
    * contained by the specified parent tree node; <code>null</code> if 
    * there is no tree node for the specified tree node name and parent 
    * tree node name.
    */
   public synchronized VsTreeNode getTreeNodeByNameAndParent(
      String treeNodeName, String parentNodeName) {
      
      Collection<VsTreeNode> treeNodeList = 
         myTreeNodeNameCache.get(treeNodeName);
      VsTreeNode returnNode = null;
      
      // When several nodes share both the name and the parent name, the first in insertion order
      // is returned. Nodes without a parent never match.
      if (treeNodeList != null && !treeNodeList.isEmpty()) {
         for (VsTreeNode treeNodeElement : treeNodeList) {
            VsTreeNode parentElement = treeNodeElement.getParent();
            
            if (parentElement != null &&
               parentElement.getName().equals(parentNodeName)) {
               returnNode = treeNodeElement;
               break;
            }
         }
      }
      return returnNode;
   }
   
   /**
    * Return the number of tree nodes in the cache.
    *
    * @return The size of the cache.
    */
   public synchronized int size() {
      LOG.visit();
      return myTreeNodeMap.size();
   }

   /**
    * Reset the state of the cache.
    */   
   public synchronized void clear() {
      LOG.visit();
      myTreeNodeMap.clear();
      myTreeNodeAliasReferenceMap.clear();
      myTreeNodeNameCache.clear();
   }

   /**
    * Put the given tree node into the name -> tree node cache.
    *
    * @param treeNode The tree node to be cached.
    */ 
   private void updateTreeNodeNameCache(VsTreeNode treeNode) {
      String name = treeNode.getName();
      Collection<VsTreeNode> treeNodeList = myTreeNodeNameCache.get(name);
      if (treeNodeList != null) {
         boolean found = false;
         for (VsTreeNode treeNodeElement : treeNodeList) {
            // Matched by ID, not equals(): equals compares names, so every node in this list would
            // match.
            if (treeNodeElement.getID().equals(treeNode.getID())) {
               found = true;
               break;
            }
         }
         if (!found) {
            treeNodeList.add(treeNode);
         }
      } else {
         treeNodeList = new ArrayList<VsTreeNode>();
         treeNodeList.add(treeNode);
         myTreeNodeNameCache.put(name, treeNodeList);
      }      
   }

   /**
    * Remove the given tree node from the name -> tree node cache.
    *
    * @param treeNode The tree node to be removed.
    */ 
   private void removeTreeNodeFromTreeNodeNameCache(VsTreeNode treeNode) {
      String name = treeNode.getName();
      Collection<VsTreeNode> treeNodeList = myTreeNodeNameCache.get(name);
      if (treeNodeList != null) {
         for (Iterator<VsTreeNode> iter = treeNodeList.iterator();
              iter.hasNext();) {
            VsTreeNode treeNodeElement = iter.next();
            // At most one entry per ID exists, because updateTreeNodeNameCache skips IDs already
            // listed.
            if (treeNodeElement.getID().equals(treeNode.getID())) {
               iter.remove();
               break;
            }
         }
      }
   }

}
