// Stand-in for MPAndroidChart's Description, written for this project from the app's calls.
package com.github.mikephil.charting.components;

/** A text drawn in the chart's lower right corner while enabled. */
public class Description {
    private String text = "";
    private boolean enabled = true;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
