// Stand-in for MPAndroidChart's BarData, written for this project from the app's calls.
package com.github.mikephil.charting.data;

/** Data of a BarChart; the sets' bars stand side by side at each x. */
public class BarData extends ChartData<BarDataSet> {
}
