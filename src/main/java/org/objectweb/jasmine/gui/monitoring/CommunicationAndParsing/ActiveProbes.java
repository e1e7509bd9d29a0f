package org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.jasmine.gui.monitoring.NumericDatas;

/**
 * The probes heard on the probe front.
 */
public class ActiveProbes {

    private static List<ActiveProbes_Probe> probes = new ArrayList<ActiveProbes_Probe>();

    private static ActiveProbes_Probe lastProbe;

    public static ActiveProbes_Probe getLastProbe() {
        return lastProbe;
    }

    /**
     * the probe of that ip and type; a probe seen for the first time is added and becomes the
     * last probe
     */
    public static synchronized ActiveProbes_Probe getProbe(String ip, String type) {
        for (ActiveProbes_Probe probe : probes) {
            if (probe.ip.equals(ip) && probe.type.equals(type)) {
                return probe;
            }
        }
        lastProbe = new ActiveProbes_Probe(ip, type, new NumericDatas());
        probes.add(lastProbe);
        return lastProbe;
    }
}
