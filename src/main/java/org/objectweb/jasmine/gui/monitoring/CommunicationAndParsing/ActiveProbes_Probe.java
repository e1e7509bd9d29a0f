package org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing;

import org.objectweb.jasmine.gui.monitoring.NumericProbe;

/**
 * A probe heard on the probe front: its datas, and the view showing them once one is attached.
 */
public class ActiveProbes_Probe {

    public String ip;

    public String type;

    public Object data;

    public NumericProbe probe;

    public ActiveProbes_Probe(String ip, String type, Object data) {
        this.ip = ip;
        this.type = type;
        this.data = data;
    }
}
