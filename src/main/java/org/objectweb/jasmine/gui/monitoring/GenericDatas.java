/*
 * Stores a name and a list of name/value/category rows for a generic probe. After each change it
 * calls refresh on the GenericProbe attached through setProbe, if one is attached.
 */
package org.objectweb.jasmine.gui.monitoring;

import java.util.ArrayList;
import java.util.List;

/**
 * The named values of a generic probe, each with an optional category.
 */
public class GenericDatas {

    private String name;

    private List<String[]> values = new ArrayList<String[]>();

    private GenericProbe probe;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        changed();
    }

    public void addValue(String name, int value, String category) {
        // The int becomes its decimal text and a null category becomes an empty string, so (cpu,
        // 42, null) is stored as the row cpu, 42 and an empty string.
        values.add(new String[] { name, Integer.toString(value), category == null ? "" : category });
        changed();
    }

    /**
     * the rows name, value, category
     */
    public List<String[]> getValues() {
        // The live list is returned, so rows added to it directly do not trigger a refresh.
        return values;
    }

    void setProbe(GenericProbe probe) {
        this.probe = probe;
    }

    private void changed() {
        if (probe != null) {
            probe.refresh();
        }
    }
}
