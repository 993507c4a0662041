// Stand-in for MPAndroidChart's YAxis, written for this project from the app's calls.
package com.github.mikephil.charting.components;

/** A vertical value axis (left or right of the plot). */
public class YAxis extends AxisBase {
}
