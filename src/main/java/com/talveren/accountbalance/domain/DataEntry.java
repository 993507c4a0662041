/*
 * Holds a small table of strings by column: one list of x labels plus one list per value column,
 * all grown together by addDataPoint. getGraphPlots hands out the labels with one column for
 * charting, and getTableRows regroups the same data by row.
 */
package com.talveren.accountbalance.domain;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataEntry {
    private String TAG = "testing";
    private List<List<String>> data;
    private int colCount;
    private List<String> x_Labels;
    private List<String> columnNames;
    private String title;

    public DataEntry(String title, String xAxisLabel, String... columnNames) {
        this.data = new ArrayList<>();
        this.title = title;
        this.columnNames = new ArrayList<>();
        this.columnNames.add(xAxisLabel);
        for (String colName : columnNames) {
            this.columnNames.add(colName);
        }

        // Counts only the value columns; columnNames also holds the x axis label first, so it has
        // colCount + 1 entries.
        this.colCount = columnNames.length;

        for (int i = 0; i < colCount; i++) {
            data.add(new ArrayList<String>());
        }

        x_Labels = new ArrayList<>();
    }

    public List<String> getColumnNames() {
        return columnNames;
    }

    public String getTitle() {
        return title;
    }

    public void addDataPoint(String xLabel, String... values) {
        // A row with the wrong number of values is dropped whole, before its label is stored,
        // which keeps the labels and every column the same length.
        if (values.length != colCount) {
            Log.e(TAG, "Column count did not match!");
            return;
        }

        x_Labels.add(xLabel);

        for (int i = 0; i < colCount; i++) {
            data.get(i).add(values[i]);
        }
    }

    public List<List<String>> getGraphPlots(int index) {
        List<List<String>> result = new ArrayList<>();
        // The stored lists themselves are returned; an index at or past colCount gives an empty
        // result.
        if (index < colCount) {
            result.add(x_Labels);

            result.add(data.get(index));
        }

        return result;
    }

    public Map<String, List<String>> getTableRows() {
        // Keyed by label in a HashMap, so row order is lost and a repeated label keeps only its
        // last row.
        Map<String, List<String>> transposedData = new HashMap<>();
        for (int i = 0; i < x_Labels.size(); i++) {
            List<String> row = new ArrayList<>();
            for (int j = 0; j < colCount; j++) {
                row.add(data.get(j).get(i));
            }
            transposedData.put(x_Labels.get(i), row);
        }

        return transposedData;
    }
}
