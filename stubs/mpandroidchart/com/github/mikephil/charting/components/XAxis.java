// Stand-in for MPAndroidChart's XAxis, written for this project from the app's calls.
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels go below or above the plot. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
