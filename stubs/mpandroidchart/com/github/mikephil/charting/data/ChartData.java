// Stand-in for MPAndroidChart's ChartData, written for this project from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart; the value-label setters apply to every set added so far. */
public abstract class ChartData<T> {
    private final List<T> dataSets = new ArrayList<>();

    public void addDataSet(T set) {
        if (set != null) dataSets.add(set);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    @SuppressWarnings("unchecked")
    private List<DataSet<?>> sets() {
        return (List<DataSet<?>>) dataSets;
    }

    public int getEntryCount() {
        int n = 0;
        for (DataSet<?> s : sets()) n += s.getValues().size();
        return n;
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet<?> s : sets()) s.setDrawValues(enabled);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (DataSet<?> s : sets()) s.setValueFormatter(formatter);
    }

    public void setValueTextSize(float size) {
        for (DataSet<?> s : sets()) s.setValueTextSize(size);
    }
}
