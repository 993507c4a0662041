// Stand-in for MPAndroidChart's Chart, written for this project from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A view that keeps its data and draws it plainly on x/y axes: value labels on both sides, x labels
 * at whole x positions, lines or side-by-side bars, a legend row; the no-data text when empty.
 */
public abstract class Chart extends View {
    private static final float BAR_SPACE = 0.85f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float dp;
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    protected ChartData<?> data;
    private float xMin, xMax, yMin, yMax, left, top, right, bottom;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(ChartData<?> data) {
        this.data = data;
    }

    /** Drops the data and redraws. */
    public void clear() {
        data = null;
        invalidate();
    }

    private float px(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        float w = getWidth(), h = getHeight(), text = 10 * dp, pad = 4 * dp;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(text);
        paint.setColor(Color.DKGRAY);
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(description.getText(), w - pad, h - pad, paint);
        }
        // MPAndroidChart's Chart shows the no-data text only when no data is set at all; this stub
        // also shows it when the data is set but its sets hold no entries.
        if (data == null || data.getEntryCount() == 0) {
            paint.setTextAlign(Paint.Align.CENTER);
            c.drawText(noDataText, w / 2, h / 2, paint);
            return;
        }
        boolean bars = data instanceof BarData;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = bars ? 0 : Float.MAX_VALUE;
        yMax = bars ? 0 : -Float.MAX_VALUE;
        for (Object o : data.getDataSets()) {
            for (Entry e : ((DataSet<?>) o).getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (bars || xMin == xMax) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        xMin = xAxis.getAxisMinimum(xMin);
        xMax = Math.max(xAxis.getAxisMaximum(xMax), xMin + 1);
        float margin = yMax == yMin ? 1 : (yMax - yMin) / 10;
        yMax += margin;
        if (yMin != 0 || !bars) yMin -= margin;

        // Value axes: five labels, left and right.
        String[] leftLabels = new String[5], rightLabels = new String[5];
        float lw = 0, rw = 0;
        // This stub places five labels at equal steps across the padded range. MPAndroidChart
        // instead rounds its label step to a round interval.
        for (int i = 0; i < 5; i++) {
            float v = yMin + i * (yMax - yMin) / 4;
            leftLabels[i] = axisLeft.getLabel(v);
            rightLabels[i] = axisRight.getLabel(v);
            lw = Math.max(lw, paint.measureText(leftLabels[i]));
            rw = Math.max(rw, paint.measureText(rightLabels[i]));
        }
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        left = lw + 2 * pad;
        right = w - rw - 2 * pad;
        top = (xTop ? 2 : 1) * (text + pad) + pad;
        bottom = h - (xTop ? 1 : 2) * (text + pad) - pad;
        for (int i = 0; i < 5; i++) {
            float y = py(yMin + i * (yMax - yMin) / 4);
            paint.setColor(Color.LTGRAY);
            c.drawLine(left, y, right, y, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(leftLabels[i], left - pad, y + text / 3, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            c.drawText(rightLabels[i], right + pad, y + text / 3, paint);
        }

        // X labels at whole positions, thinned out so they do not overlap.
        int first = (int) Math.ceil(xMin), last = (int) Math.floor(xMax);
        float widest = 0;
        for (int i = first; i <= last; i++) widest = Math.max(widest, paint.measureText(xAxis.getLabel(i)));
        int step = Math.max(1, (int) Math.ceil((last - first + 1) * (widest + pad) / (right - left)));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = first; i <= last; i += step) {
            c.drawText(xAxis.getLabel(i), px(i), xTop ? top - pad : bottom + text + pad, paint);
        }
        c.drawLine(left, bottom, right, bottom, paint);

        // The series, then the legend row.
        int n = data.getDataSets().size(), k = 0;
        float legendX = left, legendY = h - pad;
        for (Object o : data.getDataSets()) {
            DataSet<?> s = (DataSet<?>) o;
            // Here the bars of several sets stand side by side at each x, each 0.85 / n wide. With
            // two sets, the bars span x−0.425..x and x..x+0.425, with centres at ±0.2125.
            // MPAndroidChart draws every set's bars at full width on the same x, overlapping,
            // unless groupBars is called.
            float shift = bars ? -BAR_SPACE / 2 + (k + 0.5f) * BAR_SPACE / n : 0;
            paint.setColor(s.getColor());
            if (s instanceof BarDataSet) {
                for (Entry e : s.getValues()) {
                    float x = e.getX() + shift, half = BAR_SPACE / n / 2;
                    c.drawRect(px(x - half), py(Math.max(e.getY(), 0)), px(x + half), py(Math.min(e.getY(), 0)), paint);
                }
            } else if (s instanceof LineDataSet) {
                LineDataSet line = (LineDataSet) s;
                path.reset();
                for (Entry e : s.getValues()) {
                    if (path.isEmpty()) path.moveTo(px(e.getX()), py(e.getY()));
                    else path.lineTo(px(e.getX()), py(e.getY()));
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.5f * dp);
                c.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : s.getValues()) {
                    paint.setColor(line.getCircleColor());
                    c.drawCircle(px(e.getX()), py(e.getY()), 3 * dp, paint);
                    paint.setColor(Color.WHITE);
                    if (line.isDrawCircleHoleEnabled()) c.drawCircle(px(e.getX()), py(e.getY()), 1.5f * dp, paint);
                }
            }
            paint.setColor(Color.DKGRAY);
            if (s.isDrawValuesEnabled()) {
                paint.setTextSize(s.getValueTextSize() * dp);
                paint.setTextAlign(Paint.Align.CENTER);
                for (Entry e : s.getValues()) {
                    c.drawText(s.getValueFormatter().getPointLabel(e), px(e.getX() + shift), py(e.getY()) - 5 * dp, paint);
                }
                paint.setTextSize(text);
            }
            if (s.getLabel() != null && !s.getLabel().isEmpty()) {
                paint.setColor(s.getColor());
                c.drawRect(legendX, legendY - text * 0.8f, legendX + text * 0.8f, legendY, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.LEFT);
                c.drawText(s.getLabel(), legendX + text, legendY, paint);
                legendX += text * 2 + paint.measureText(s.getLabel());
            }
            k++;
        }
    }
}
