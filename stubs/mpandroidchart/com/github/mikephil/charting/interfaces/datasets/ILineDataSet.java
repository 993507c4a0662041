// Stand-in for MPAndroidChart's ILineDataSet, written for this project from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

/** What LineData holds: line data sets. */
public interface ILineDataSet {
}
