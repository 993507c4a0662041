// Stand-in for MPAndroidChart's BarChart, written for this project from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** A chart of BarData. */
public class BarChart extends Chart {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
