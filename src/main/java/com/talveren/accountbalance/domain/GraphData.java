/*
 * Collects the points of one chart series, with their x labels and the lowest and highest x index
 * seen, and builds an MPAndroidChart data set from them by reflection. addPlot fills the points
 * and labels, getDataSet wraps the points under the series label, and the index getters give an
 * axis range padded by one position on each side.
 */
package com.talveren.accountbalance.domain;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class GraphData {
    private String label;
    private List<Entry> entries;
    private List<String> xLabels;
    /**
     * Sentinels let the first addPlot set both bounds; before any plot, getMinimumIndex gives
     * Integer.MAX_VALUE - 1 and getMaximumIndex gives Integer.MIN_VALUE + 1.
     */
    private int minimumIndex = Integer.MAX_VALUE, maximumIndex = Integer.MIN_VALUE;
    private boolean isBar = false;

    public GraphData(String label, boolean isBar) {
        this.entries = new ArrayList<>();
        this.xLabels = new ArrayList<>();
        this.label = label;
        this.isBar = isBar;
    }

    public void addPlot(String xLabel, float yValue, int index) {
        if (index < minimumIndex) {
            minimumIndex = index;
        }
        if (index > maximumIndex) {
            maximumIndex = index;
        }
        // Bar series get BarEntry points, and other series get plain Entry points.
        if (isBar) {
            entries.add(new BarEntry(index, yValue));
        } else {
            entries.add(new Entry(index, yValue));
        }
        // Inserts at position index, so index must lie between 0 and the current label count.
        // Adding indices in order 0, 1, 2 places each label at its own index.
        xLabels.add(index, xLabel);
    }

    public <T extends DataSet> T getDataSet(Class<T> DataSetClass) {
        return getDataSet(DataSetClass, false);
    }

    public <T extends DataSet> T getDataSet(Class<T> DataSetClass, boolean drawValues) {
        try {
            if (DataSet.class.isAssignableFrom(DataSetClass)) {
                // The requested class needs a constructor taking the entry list and a label, as
                // LineDataSet and BarDataSet provide. Any reflection failure is printed and null
                // is returned.
                Constructor<T> declaredConstructor = DataSetClass.getDeclaredConstructor(List.class, String.class);
                T dataSet = declaredConstructor.newInstance(entries, label);
                // Blue is only a default; ChartHelper recolors line sets afterwards.
                dataSet.setColor(Color.BLUE);
                if (dataSet instanceof LineDataSet) {
                    ((LineDataSet) dataSet).setDrawCircleHole(false);
                }
                dataSet.setDrawValues(drawValues);
                return dataSet;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getMinimumIndex() {
        return minimumIndex - 1;
    }

    public int getMaximumIndex() {
        return maximumIndex + 1;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void clearData() {
        // Only the points are cleared; the x labels and index bounds stay as they were.
        entries.clear();
    }
}
