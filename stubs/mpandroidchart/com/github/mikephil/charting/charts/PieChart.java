// Stand-in for MPAndroidChart's PieChart, written for this project from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** The app gives it no data, so it shows the no-data text. */
public class PieChart extends Chart {
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
