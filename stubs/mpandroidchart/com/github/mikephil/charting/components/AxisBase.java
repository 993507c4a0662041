// Stand-in for MPAndroidChart's AxisBase, written for this project from the app's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its label formatter and an optional fixed range. */
public abstract class AxisBase {
    private ValueFormatter formatter = new ValueFormatter() {};
    private Float minimum, maximum;

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    /** The fixed bound, or the given one when none was set. */
    public float getAxisMinimum(float orElse) {
        return minimum == null ? orElse : minimum;
    }

    public float getAxisMaximum(float orElse) {
        return maximum == null ? orElse : maximum;
    }

    public String getLabel(float value) {
        return formatter.getAxisLabel(value, this);
    }
}
