// Stand-in for MPAndroidChart's BarEntry, written for this project from the app's calls.
package com.github.mikephil.charting.data;

/** One bar: x position and height. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
