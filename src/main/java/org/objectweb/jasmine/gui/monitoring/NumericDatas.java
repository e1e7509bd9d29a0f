package org.objectweb.jasmine.gui.monitoring;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The values of a numeric probe, each with the time it came.
 */
public class NumericDatas {

    private List<Date> times = new ArrayList<Date>();

    private List<Double> values = new ArrayList<Double>();

    public synchronized void addValue(Date time, double value) {
        times.add(time);
        values.add(value);
    }

    /**
     * the rows time, value
     */
    public synchronized List<String[]> getRows() {
        List<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < times.size(); i++) {
            rows.add(new String[] { String.valueOf(times.get(i)), String.valueOf(values.get(i)) });
        }
        return rows;
    }
}
