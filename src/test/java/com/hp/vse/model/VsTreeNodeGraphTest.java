/*
 * Writes a two-node tree as a Graphviz file and checks its text. The test points the
 * APPLICATION_LOG_DIR system property at a new temporary folder and builds a host container node
 * with one workload child through the TestModels helpers. It then calls setNode before
 * writeGraphFile, so the graph has a root when it is written. The file is expected to be named
 * after the graph, here tree.dot.
 */
package com.hp.vse.model;

import static com.hp.vse.model.TestModels.containerNode;
import static com.hp.vse.model.TestModels.server;
import static com.hp.vse.model.TestModels.workload;
import static com.hp.vse.model.TestModels.workloadNode;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * The Graphviz dump of a tree, written to the folder that APPLICATION_LOG_DIR names.
 */
public class VsTreeNodeGraphTest {

    @Test
    public void graphFileHoldsNodesTablesAndEdges() throws Exception {
        Path folder = Files.createTempDirectory("graph");
        // The value ends with a separator, and the file is later read from inside this folder, so
        // tree.dot must land under the directory the property names.
        System.setProperty("APPLICATION_LOG_DIR", folder.toString() + File.separator);
        try {
            VsContainer host = server("host1", "HPUX");
            VsTreeNode root = containerNode(host);
            workloadNode(root, host, workload(1L, "host1.web", 12.5f, 3));
            VsTreeNodeGraph graph = new VsTreeNodeGraph("tree");
            graph.setNode(root);
            graph.writeGraphFile();

            String dot = new String(Files.readAllBytes(folder.resolve("tree.dot")), StandardCharsets.UTF_8);
            assertTrue(dot, dot.startsWith("digraph TreeNodeStructure {"));
            assertTrue(dot, dot.trim().endsWith("}"));
            assertTrue(dot, dot.contains("\"host1\"[label=<"));
            assertTrue(dot, dot.contains("\"host1.web\"[label=<"));
            assertTrue(dot, dot.contains("\"host1\"->\"host1.web\""));
            assertTrue(dot, dot.contains("<TD>Container Name:</TD><TD>host1</TD>"));
            assertTrue(dot, dot.contains("<TD>CP Licensed:</TD><TD>false</TD>"));
            assertTrue(dot, dot.contains("<TD>OS_Type:</TD><TD>HPUX</TD>"));
            assertTrue(dot, dot.contains("<TD>Workload Name:</TD><TD>host1.web</TD>"));
            assertTrue(dot, dot.contains("<TD>CPU:</TD><TD>12.5</TD>"));
            // No field is expected to print as the literal NULL, so the label rows shown above
            // must come from values set on the container and the workload.
            assertFalse(dot, dot.contains("NULL"));
        } finally {
            // The property is cleared so later tests do not write here, and the file is removed
            // before the folder because Files.delete fails on a directory that is not empty.
            System.clearProperty("APPLICATION_LOG_DIR");
            Files.deleteIfExists(folder.resolve("tree.dot"));
            Files.delete(folder);
        }
    }
}
