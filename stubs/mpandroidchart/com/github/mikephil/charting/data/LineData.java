// Stand-in for MPAndroidChart's LineData, written for this project from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Data of a LineChart. */
public class LineData extends ChartData<ILineDataSet> {
}
