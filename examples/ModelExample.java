/*
 * Builds a small model and prints what it reports. It makes a server container with OS_TYPE set,
 * and a tree whose root node pairs the server with a fresh workload. Two child nodes are added
 * under the root, each holding a workload with CPU and Disk values. Every leaf's workload is
 * flagged data-ready before the root's utilization is read. Last, it prints a relationship built
 * from one workload to the server, and whether the server holds the CP licence.
 */
import com.hp.vse.model.VsAssociation;
import com.hp.vse.model.VsCompositeAttributeSet;
import com.hp.vse.model.VsContainer;
import com.hp.vse.model.VsContainerAttribute_t;
import com.hp.vse.model.VsContainer_t;
import com.hp.vse.model.VsLicenseAttribute_t;
import com.hp.vse.model.VsMutableAttribute;
import com.hp.vse.model.VsTreeNode;
import com.hp.vse.model.VsWorkload;
import com.hp.vse.model.VsWorkloadAssociation;
import com.hp.vse.model.VsWorkloadAttribute_t;
import com.hp.vse.model.VsWorkloadDescriptor;
import com.hp.vse.model.VsWorkloadRelationshipBuilder;

/**
 * Drives the model as a caller does: a server with two workloads in a tree, the utilization
 * rolled up at the server's node, a workload relationship and the server's licence.
 */
public class ModelExample {

    public static void main(String[] args) throws Exception {
        // The attribute is cast to VsMutableAttribute to set it; the string HPUX is what getOSType
        // and hasOS report on in the next statement.
        VsContainer server = new VsContainer("host1", VsContainer_t.SERVER);
        ((VsMutableAttribute) server.getAttribute(VsContainerAttribute_t.OS_TYPE)).setValue("HPUX");
        System.out.println("Server " + server.getName() + ", OS " + server.getOSType()
            + ", has OS: " + server.hasOS());

        // Unlike the children, the root uses a plain VsAssociation of the server with a new, empty
        // VsWorkload.
        VsTreeNode root = new VsTreeNode(new VsAssociation(server, new VsWorkload()));
        // Only the web workload is kept, because the relationship printed at the end is built from
        // it.
        VsWorkload web = addWorkload(root, server, "host1.web", 40.0f, 120);
        addWorkload(root, server, "host1.db", 60.0f, 80);

        // The leaves here are the two workload nodes, and each is flagged before the utilization
        // is read at the root.
        for (VsTreeNode leaf : root.getLeafNodes()) {
            leaf.getWorkload().setDataReady(true);
        }
        VsCompositeAttributeSet utilization = root.getUtilization();
        // The labels name the rules: over the two leaves, an average gives CPU (40.0 + 60.0) / 2 =
        // 50.0 and a sum gives Disk 120 + 80 = 200.
        System.out.println("Utilization at " + root.getName() + ": CPU "
            + utilization.getAttribute(VsWorkloadAttribute_t.CPU).getAsFloat() + " (average), Disk "
            + utilization.getAttribute(VsWorkloadAttribute_t.DISK).getAsInt() + " (sum)");

        System.out.println("Relationship: "
            + VsWorkloadRelationshipBuilder.createWorkloadRelationship(web, server));
        System.out.println("Server licensed for " + VsLicenseAttribute_t.CP_LICENSE.getName()
            + ": " + server.isLicensedFor(VsLicenseAttribute_t.CP_LICENSE));
    }

    /**
     * Makes a named workload, sets CPU and Disk through the mutable cast, and adds it under parent
     * as a workload association on host. It returns the workload so the caller can use it again.
     */
    private static VsWorkload addWorkload(VsTreeNode parent, VsContainer host, String name,
                                          float cpu, int disk) {
        VsWorkload workload = new VsWorkload(new VsWorkloadDescriptor(name));
        ((VsMutableAttribute) workload.getAttribute(VsWorkloadAttribute_t.CPU)).setValue(cpu);
        ((VsMutableAttribute) workload.getAttribute(VsWorkloadAttribute_t.DISK)).setValue(disk);
        parent.add(new VsTreeNode(new VsWorkloadAssociation(host, workload)));
        System.out.println("Workload " + name + ": CPU " + cpu + ", Disk " + disk);
        return workload;
    }
}
