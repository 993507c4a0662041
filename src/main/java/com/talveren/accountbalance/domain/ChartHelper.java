/*
 * Turns tabular series into MPAndroidChart line charts. addGraphPlots copies one value column of a
 * DataEntry into a GraphData. addPlotsToGraph then builds a LineData from the GraphData series,
 * formats values and both y axes as dollars, labels the x axis from the first series, and gives
 * each series a distinct palette color before setting the data on the chart. Only the LINE type
 * fills the chart; other types just redraw it.
 */
package com.talveren.accountbalance.domain;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChartHelper {
    private static String TAG = "testing";
    /**
     * Palette for chooseLineGraphColors; its five entries match the bound passed to nextInt there.
     */
    private static int[] colors = new int[]{Color.BLACK, Color.BLUE, Color.CYAN, Color.GREEN, Color.RED};

    /**
     * The index must be below the entry's value column count, because getGraphPlots returns an
     * empty list otherwise and get(0) finds nothing. A value that fails to parse is logged and its
     * point skipped, and the loop goes on with the next label.
     */
    public static void addGraphPlots(GraphData graphData, DataEntry dataEntry, int index) {
        List<List<String>> plots = dataEntry.getGraphPlots(index);
        List<String> x_labels = plots.get(0);
        List<String> plotValues = plots.get(1);
        for (int i = 0; i < x_labels.size(); i++) {
            try {
                graphData.addPlot(x_labels.get(i), Float.parseFloat(plotValues.get(i)), i);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * For each data set, keeps drawing palette colors until one comes up that no earlier set uses,
     * then applies it to both the line and its circles.
     */
    public static void chooseLineGraphColors(LineData lineData) {
        Random random = new Random();
        List<Integer> chosen = new ArrayList<>();
        int color;
        for (ILineDataSet set : lineData.getDataSets()) {
            color = colors[random.nextInt(5)];

            while (chosen.contains(color)) {
                color = colors[random.nextInt(5)];
            }

            ((LineDataSet) set).setColor(color);
            ((LineDataSet) set).setCircleColor(color);

            chosen.add(color);
        }
    }

    /**
     * Names each x axis position by its label.
     */
    public static ValueFormatter xLabelFormatter(final List<String> xLabels) {
        return new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The position is truncated toward zero, so 2.7 names label 2. The value > -1
                // check lets -0.5 (truncated to 0) show label 0, while -1, the padded axis
                // minimum, and positions past the last label show nothing.
                int index = (int) value;

                return index < xLabels.size() && value > -1 ? xLabels.get(index) : "";
            }
        };
    }

    /**
     * series[0] supplies the x labels and axis range for every series, so at least one series must
     * be passed.
     */
    public static void addPlotsToGraph(Chart chart, ChartType chartType, GraphData... series) {
        GraphData graphData = series[0];
        final List<String> xLabels = graphData.getXLabels();

        LineData lineData;

        switch (chartType) {
            case LINE:

                ValueFormatter formatter = new ValueFormatter() {
                    // Point labels use whole dollars with grouping, e.g. 1234.6 shows as "$1,235".
                    private final DecimalFormat format = new DecimalFormat("$#,##0");

                    @Override
                    public String getPointLabel(Entry entry) {
                        return format.format(entry.getY());
                    }

                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        return format.format(value);
                    }
                };

                // The y axes use compact amounts instead, e.g. 1000 becomes "$1k".
                ValueFormatter largeValueFormatter = new CustomLargeValueFormatter("$", "");

                lineData = new LineData();
                for (GraphData data : series) {
                    lineData.addDataSet(data.getDataSet(LineDataSet.class));
                    lineData.setDrawValues(true);
                    lineData.setValueFormatter(formatter);
                }
                XAxis xAxis = chart.getXAxis();
                // GraphData pads its index range by one on each side, so points 0 to 4 get an axis
                // from -1 to 5 and the end points stay off the chart edge.
                xAxis.setAxisMinimum(graphData.getMinimumIndex());
                xAxis.setAxisMaximum(graphData.getMaximumIndex());
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setValueFormatter(xLabelFormatter(xLabels));

                ((LineChart) chart).getAxisLeft().setValueFormatter(largeValueFormatter);
                ((LineChart) chart).getAxisRight().setValueFormatter(largeValueFormatter);

                Description description = new Description();
                description.setText("");
                // With empty text this disables the description, so no description label is drawn.
                description.setEnabled(!description.getText().isEmpty());
                chart.setDescription(description);

                //random line chart coloring
                chooseLineGraphColors(lineData);

                chart.setData(lineData);

                break;

            // BAR, PIE and NONE set no data, so the chart is only invalidated below.
            case BAR:

                break;

            case PIE:

                break;
        }

        chart.invalidate(); // refresh
    }

    public enum ChartType {
        LINE, PIE, BAR, NONE
    }
}
