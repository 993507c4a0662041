// Stand-in for MPAndroidChart's BarDataSet, written for this project from the app's calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** A series drawn as bars. */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
