/*
 * Writes a Graphviz DOT file that draws one or more trees of VsTreeNode objects into the
 * application log directory. Callers choose the roots with setNode or setNodes and then call
 * writeGraphFile. That method opens the writer held in a field, prints the digraph header, walks
 * each tree depth first and closes the file. The private print helpers all write through that
 * shared field, so they only work while writeGraphFile is running.
 */
package com.hp.vse.model;

import com.hp.vse.util.prop.VsServerProperty_t;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

public class VsTreeNodeGraph {

	/**
	 * Read once when the class loads; the file name is appended directly after it with no
	 * separator added.
	 */
	private static final String LOG_DIRECTORY = VsServerProperty_t.APPLICATION_LOG_DIR.getValue();
	private PrintWriter myPrintWriter;
	private Collection<VsTreeNode> myNodes;
	private File myFile;
	
    public VsTreeNodeGraph(String fileName) {
        // For a fileName of "tree" the path is the log directory value followed by "tree.dot".
        myFile = new File(LOG_DIRECTORY + fileName + ".dot");
    }

    /**
     * Replaces any earlier selection with a new list holding only this root.
     */
    public void setNode(VsTreeNode node) {
        myNodes = new ArrayList<VsTreeNode>();
        myNodes.add(node);
    }

    /**
     * Copies the given collection into a new list, so later changes to the caller's collection do
     * not change what is written.
     */
    public void setNodes(Collection<VsTreeNode> nodes) {
        myNodes = new ArrayList<VsTreeNode>(nodes);
    }

    /**
     * Writes the dot file without postscript
     * 
     *
     */
    public void writeGraphFile() {
    	// Requires setNode or setNodes to have been called first. The file is truncated because
    	// append is false. Any exception raised while writing is caught here, and the method
    	// returns normally.
    	try {
            myPrintWriter = new PrintWriter(new BufferedWriter(new FileWriter(myFile, false)));
            myPrintWriter.println("digraph TreeNodeStructure {");
            // Sets a default font size and the plaintext shape, so that each node's HTML table
            // label draws its own borders.
            myPrintWriter.println("node [fontsize=\"10\" \n shape=\"plaintext\"];");
            for (VsTreeNode node : myNodes) {
            	createSubTreeGraph(node);
            }
    	    myPrintWriter.println("}");
    	    myPrintWriter.flush();
        } catch (Exception e) {
        } finally {
            // Closed even when printing fails, so the file is released and what was printed is kept.
            if (myPrintWriter != null) {
                myPrintWriter.close();
            }
        }
    }
    
    /**
     * Prints the node first, then each child's whole subtree, then the edge from this node to that
     * child. Recursion depth equals the depth of the tree.
     */
    private void createSubTreeGraph(VsTreeNode node) {
    	printNode(node);
    	for (Enumeration<?> children = node.children(); children.hasMoreElements();) {
    		// The cast requires every child returned by the enumeration to be a VsTreeNode.
    		VsTreeNode child = (VsTreeNode)children.nextElement();
    		createSubTreeGraph(child);
    		printRelationship(node, child);
        }
    }

    
    private void printRelationship(VsTreeNode node, VsTreeNode child) {
    	// Nodes are identified by their quoted names, so two tree nodes with the same name become
    	// a single node in the rendered graph.
    	myPrintWriter.println("\"" + node.getName() + "\"->" + "\"" + child.getName() + "\"");
    }
    
    private void printNode(VsTreeNode node) {

		// The "<" after label= opens an HTML-like label, which the last println of this method
		// closes with ">".
		myPrintWriter.println("\"" + node.getName() + "\"" + "[label=<");
	    myPrintWriter.println("<TABLE BORDER=\"0\" CELLBORDER=\"1\" CELLSPACING=\"2\" CELLPADDING=\"2\">");

	    myPrintWriter.println("<TR>");
	    myPrintWriter.println("<TD>" + node.getName() + "</TD>");
	    myPrintWriter.println("</TR>");

	    myPrintWriter.println("<TR>");
	    myPrintWriter.println("<TD>" + printContainerInfo(node.getContainer()) + "</TD>");
	    myPrintWriter.println("</TR>");

	    myPrintWriter.println("<TR>");
	    myPrintWriter.println("<TD>" + printWorkloadInfo(node.getWorkload()) + "</TD>");
	    myPrintWriter.println("</TR>");

		myPrintWriter.println("</TABLE>>];");
    }
    
	/**
	 * Returns a nested HTML table with the workload's identity and type flags, followed by one row
	 * for each attribute that has a value.
	 */
	private String printWorkloadInfo(VsWorkload workload) {
		String info = "<TABLE BORDER=\"0\" CELLBORDER=\"1\" CELLSPACING=\"0\">\n";
		info += "<TR><TD COLSPAN=\"2\">Workload</TD><TD></TD></TR>\n";
		String attrName = null;
		String attrValue = null;
		info += "<TR><TD>Workload Name:</TD><TD>"+workload.getFullName()+"</TD></TR>\n";
		info += "<TR><TD>UUID:</TD><TD>"+workload.getUUID()+"</TD></TR>\n";
		info += "<TR><TD>ID:</TD><TD>"+workload.getID()+"</TD></TR>\n";
		info += "<TR><TD>Default:</TD><TD>"+workload.isDefault()+"</TD></TR>\n";
		info += "<TR><TD>Child:</TD><TD>"+workload.isChildWorkload()+"</TD></TR>\n";
		info += "<TR><TD>Other:</TD><TD>"+workload.isOtherWorkload()+"</TD></TR>\n";
		info += "<TR><TD>VMGuest:</TD><TD>"+workload.isVMGuest()+"</TD></TR>\n";
		info += "<TR><TD>Whole OS:</TD><TD>"+workload.isWholeOS()+"</TD></TR>\n";
		info += "<TR><TD>Is Capad Worklaod:</TD><TD>"+workload.getDescriptor().isCapWL()+"</TD></TR>\n";
		VsWorkloadAttributeSet attrSet = workload.getAttributeSet();
		info += "<TR><TD>Attributes</TD><TD></TD></TR>\n";
		for (VsAttribute attr : attrSet.getAttributeList()) {
			attrName = attr.getCategory().getName();
			// "NULL" is the fallback passed to getAsString; any attribute whose string form equals
			// it is left out below.
			attrValue = attr.getAsString("NULL");
			// Caps the shown text at 40 characters, and Math.min keeps substring in range. A
			// 12-character value shows all 12; a 55-character value shows its first 40.
			int length = Math.min(attrValue.length(), 40);
			if (!attrValue.equals("NULL")) {
				info += "<TR><TD>"+attrName+":</TD><TD>"+attrValue.substring(0,length)+"</TD></TR>\n";
			}
		}
		info += "</TABLE>";
		return info;
	}

	/**
	 * Uses the same layout as the workload table, with container flags and whether the container
	 * is licensed for CP_LICENSE.
	 */
	private String printContainerInfo(VsContainer container) {
		String info = "<TABLE BORDER=\"0\" CELLBORDER=\"1\" CELLSPACING=\"0\">\n";
		info += "<TR><TD COLSPAN=\"2\">Container</TD><TD></TD></TR>\n";
		String attrName = null;
		String attrValue = null;
		info += "<TR><TD>Container Name:</TD><TD>"+container.getName()+"</TD></TR>\n";
		info += "<TR><TD>Hostname:</TD><TD>"+container.getHostname()+"</TD></TR>\n";
		info += "<TR><TD>ID:</TD><TD>"+container.getId()+"</TD></TR>\n";
		info += "<TR><TD>Cap Modified:</TD><TD>"+container.isCapModified()+"</TD></TR>\n";
		info += "<TR><TD>Has OS:</TD><TD>"+container.hasOS()+"</TD></TR>\n";
		info += "<TR><TD>CP Licensed:</TD><TD>"+container.isLicensedFor(VsLicenseAttribute_t.CP_LICENSE)+"</TD></TR>\n";
		VsContainerAttributeSet attrSet = container.getAttributeSet();
		info += "<TR><TD>Attributes</TD><TD></TD></TR>\n";
		for (VsAttribute attr : attrSet.getAttributeList()) {
			attrName = attr.getCategory().getName();
			attrValue = attr.getAsString("NULL");
			int length = Math.min(attrValue.length(), 40);
			if (!attrValue.equals("NULL")) {
				info += "<TR><TD>"+attrName+":</TD><TD>"+attrValue.substring(0,length)+"</TD></TR>\n";
			}
		}
		info += "</TABLE>";
		return info;
	}	
}
