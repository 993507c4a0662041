/*
 * Exercises the statistics screens with Robolectric against the test service. GraphOptions lists
 * graph types under three tabs backed by a ViewPager, and ViewGraph shows the chosen type as a
 * line chart, a bar chart or a table. Tests reach GraphOptions from AsStaff or build it directly,
 * and they open ViewGraph with an intent carrying graphKey, isGraph and the year and count extras.
 * They wait until the screen's loading dialog is no longer showing, then compare the displayed
 * rows and plotted points with the raw answer fetched through CallSoap.getGraphData using the same
 * arguments. GraphOptions.isGraph is static and shared between screens and tests, so graphMode
 * resets it before each test.
 */
package com.talveren.accountbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.talveren.accountbalance.async.CallSoap;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GraphsTest extends ServiceTestBase {
  /**
   * The calendar year at class load; the year extras and expected headers are derived from it.
   */
  private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

  @Before
  public void graphMode() {
    // menuSwitchesBetweenGraphAndTable flips this static flag, so every test starts from graph
    // mode.
    GraphOptions.isGraph = true;
  }

  private GraphOptions openGraphs() {
    // The graph button starts GraphOptions, which is built from that intent and returned once its
    // loading dialog no longer shows.
    AsStaff staff = Robolectric.buildActivity(AsStaff.class).setup().get();
    staff.findViewById(R.id.btnGraph).performClick();
    GraphOptions graphs = Robolectric.buildActivity(GraphOptions.class, shadowOf(staff).getNextStartedActivity()).setup().get();
    waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    return graphs;
  }

  /** Selects the tab and returns the list the pager shows under it. */
  private static ListView page(GraphOptions graphs, String tab) {
    ((TabHost) graphs.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
    // Idling lets the tab change reach the pager before its current item is read.
    shadowOf(Looper.getMainLooper()).idle();
    int item = ((ViewPager) graphs.findViewById(R.id.viewpager)).getCurrentItem();
    // The tag android:switcher:<pager id>:<position> is the form FragmentPagerAdapter gives its
    // fragments, which is how the current page's list is found.
    return ((ListFragment) graphs.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + item)).getListView();
  }

  private static List<String> names(ListView list) {
    List<String> names = new ArrayList<>();
    // Each item's toString is taken as its displayed name.
    for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(list.getAdapter().getItem(i).toString());
    return names;
  }

  private static void tap(GraphOptions graphs, String tab, String name) {
    ListView list = page(graphs, tab);
    // indexOf finds the row by its displayed name, and performItemClick runs the list's click
    // listener for that position.
    int pos = names(list).indexOf(name);
    list.performItemClick(list.getChildAt(pos), pos, pos);
  }

  /**
   * Sets calYear, finYear and selYear all to the same year, so one value serves whichever year the
   * graph type reads.
   */
  private static ViewGraph view(String key, boolean graph, int year, int count) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewGraph.class).putExtra("graphKey", key)
        .putExtra("isGraph", graph).putExtra("calYear", year).putExtra("finYear", year).putExtra("selYear", year)
        .putExtra("count", count);
    ViewGraph view = Robolectric.buildActivity(ViewGraph.class, intent).setup().get();
    waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    return view;
  }

  /** The service's answer to the request that ViewGraph makes. */
  private static String answer(String key, int year, int count) throws Exception {
    // Passes year as the second, third and fifth arguments and count as the fourth, matching what
    // view puts in the intent.
    return new CallSoap(RuntimeEnvironment.getApplication()).getGraphData(key, year, year, count, year);
  }

  /** Each row (cells joined by "|") is one of the answer's records, with these fields in this order. */
  private static void assertRecords(String answer, List<String> rows, String... fields) {
    // Each row's cells are wrapped in order as <field>cell</field>, and the joined text must
    // appear verbatim in the answer. Row 2023|5 with fields Year and Reg must therefore appear as
    // <Year>2023</Year><Reg>5</Reg>, adjacent and exactly as the service wrote them.
    for (String row : rows) {
      String[] cells = row.split("\\|");
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < fields.length; i++) sb.append('<').append(fields[i]).append('>').append(cells[i]).append("</").append(fields[i]).append('>');
      assertTrue(row, answer.contains(sb));
    }
  }

  /** The table's rows, cells joined by "|". */
  private static List<String> rows(Activity activity) {
    TableLayout table = activity.findViewById(R.id.tlTableData);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < table.getChildCount(); i++) {
      // Children that are not TableRow are skipped; the first row collected is the header, which
      // tests remove before comparing.
      if (!(table.getChildAt(i) instanceof TableRow)) continue;
      TableRow row = (TableRow) table.getChildAt(i);
      StringBuilder sb = new StringBuilder();
      for (int c = 0; c < row.getChildCount(); c++) sb.append(c == 0 ? "" : "|").append(((TextView) row.getChildAt(c)).getText());
      rows.add(sb.toString());
    }
    return rows;
  }

  /** Each set's entries as "x:y". */
  private static List<List<String>> plots(Chart chart) throws Exception {
    // The chart's data field is read by reflection to reach its data sets.
    Field field = Chart.class.getDeclaredField("data");
    field.setAccessible(true);
    List<List<String>> sets = new ArrayList<>();
    for (Object set : ((ChartData<?>) field.get(chart)).getDataSets()) {
      List<String> points = new ArrayList<>();
      // x and y are cut to ints, so a bar at index 0 with height 3 reads 0:3.
      for (Entry e : ((DataSet<?>) set).getValues()) points.add((int) e.getX() + ":" + (int) e.getY());
      sets.add(points);
    }
    return sets;
  }

  @Test
  public void staffOpensGraphTypesInTabsAndViewsAChart() throws Exception {
    GraphOptions graphs = openGraphs();
    // Each tab lists its types in this order.
    assertEquals(Arrays.asList("Contribution Savings by Age", "Members Registered per Year",
        "Members with Contribution Savings"), names(page(graphs, "Members")));
    assertEquals(Arrays.asList("Employers Registered per Year", "Employers by Industry", "Employers by Province"),
        names(page(graphs, "Employers")));
    assertEquals(Arrays.asList("Key Statistics"), names(page(graphs, "Other")));

    // A type with no parameters starts ViewGraph at once, carrying its key and the current mode.
    tap(graphs, "Employers", "Employers by Province");
    Intent next = shadowOf(graphs).getNextStartedActivity();
    assertEquals("EMP_PROVINCE", next.getStringExtra("graphKey"));
    assertTrue(next.getBooleanExtra("isGraph", false));
    ViewGraph view = Robolectric.buildActivity(ViewGraph.class, next).setup().get();
    waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    assertEquals(View.VISIBLE, view.findViewById(R.id.barGraph).getVisibility());
    assertEquals("Employer Distribution By Province", view.getTitle());
    // active employers: Capital 3, Eastern, Northern, Western 1; the other six provinces and "Other" 0
    assertEquals(Arrays.asList(Arrays.asList("0:3", "1:1", "2:1", "3:1", "4:0", "5:0", "6:0", "7:0", "8:0", "9:0", "10:0")),
        plots(view.findViewById(R.id.barGraph)));
  }

  @Test
  public void graphTypesArriveWithoutHoldingUpTheScreen() throws Exception {
    // The latch from holdService stays at 1 until the test counts it down, and the service's
    // answer is held back until then.
    CountDownLatch busy = holdService();
    GraphOptions graphs = Robolectric.buildActivity(GraphOptions.class).setup().get();
    // the screen is up, its dialog showing, while the service is still busy
    assertEquals(1, busy.getCount());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // Releasing the latch lets the types load and the loading dialog close.
    busy.countDown();
    waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    assertEquals(Arrays.asList("Key Statistics"), names(page(graphs, "Other")));
  }

  @Test
  public void pagerFollowsTheTabsAndTabsThePager() {
    GraphOptions graphs = openGraphs();
    TabHost tabs = graphs.findViewById(android.R.id.tabhost);
    ViewPager pager = graphs.findViewById(R.id.viewpager);
    tabs.setCurrentTabByTag("Other");
    // Other is the third tab, so the pager moves to page 2.
    assertEquals(2, pager.getCurrentItem());
    // without drawing, only a page change without animation reports scrolling
    pager.setCurrentItem(1, false);
    // Page 1 selects the Employers tab, so the tabs follow the pager too.
    assertEquals("Employers", tabs.getCurrentTabTag());
  }

  @Test
  public void graphWithParametersAsksOnlyForThemAndPassesTheValues() {
    GraphOptions graphs = openGraphs();
    tap(graphs, "Members", "Members Registered per Year");
    // This type needs parameters, so nothing starts until its dialog is confirmed. Only the
    // calendar-year and count rows are visible, and the financial-year and selected-year rows are
    // gone.
    assertNull(shadowOf(graphs).getNextStartedActivity());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.llCalYear).getVisibility());
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.llCount).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.llFinYear).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.llSelYear).getVisibility());
    ((NumberPicker) dialog.findViewById(R.id.npCalYear)).setValue(YEAR - 1);
    ((NumberPicker) dialog.findViewById(R.id.npCount)).setValue(3);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling runs what the positive button posted, which starts ViewGraph with the picked values.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(graphs).getNextStartedActivity();
    assertEquals("MEM_DE_REG", next.getStringExtra("graphKey"));
    assertEquals(YEAR - 1, next.getIntExtra("calYear", 0));
    assertEquals(3, next.getIntExtra("count", 0));
  }

  @Test
  public void menuSwitchesBetweenGraphAndTable() {
    GraphOptions graphs = openGraphs();
    // the action bar's button shows the short title: the mode in effect
    TextView toggle = graphs.getWindow().getDecorView().findViewById(R.id.menu_Graph);
    assertEquals("Graph", toggle.getText().toString());
    // Clicking switches to table mode, so the next tap passes isGraph as false.
    toggle.performClick();
    assertEquals("Table", toggle.getText().toString());
    tap(graphs, "Employers", "Employers by Province");
    assertFalse(shadowOf(graphs).getNextStartedActivity().getBooleanExtra("isGraph", true));
    toggle.performClick();
    assertEquals("Graph", toggle.getText().toString());
    // Switching back sets the same static flag that graphMode sets.
    assertTrue(GraphOptions.isGraph);
  }

  @Test
  public void registrationsShowAsLineChartsOrTables() throws Exception {
    for (String key : new String[] {"EMP_DE_REG", "MEM_DE_REG"}) {
      // For count 6 both registration keys give six year rows, and each row matches one record's
      // Year, Reg, DeReg and Nett.
      List<String> rows = rows(view(key, false, YEAR, 6));
      assertEquals("Year|Registered|DeRegistered|Nett Registered", rows.remove(0));
      assertEquals(6, rows.size());
      assertRecords(answer(key, YEAR, 6), rows, "Year", "Reg", "DeReg", "Nett");
      // The line chart has two sets, registered and nett, with points indexed 0 to 5 in table
      // order; the deregistered column is not plotted.
      List<String> reg = new ArrayList<>(), nett = new ArrayList<>();
      for (int i = 0; i < rows.size(); i++) {
        String[] cells = rows.get(i).split("\\|");
        reg.add(i + ":" + cells[1]);
        nett.add(i + ":" + cells[3]);
      }
      LineChart chart = view(key, true, YEAR, 6).findViewById(R.id.lineGraph);
      assertEquals(View.VISIBLE, chart.getVisibility());
      assertEquals(Arrays.asList(reg, nett), plots(chart));
      // the x axis names each point's year, as the table does
      assertEquals(rows.get(1).split("\\|")[0], chart.getXAxis().getLabel(1));
    }
  }

  @Test
  public void rowsPastTenAreSummedAsOther() throws Exception {
    // one more active employer in each industry: six industries with 2, five with 1
    service.query("SELECT COUNT(*) FROM FINAL TABLE (INSERT INTO employer (emp_id, name, prov_code, ind_code, reg_date)"
        + " SELECT 600 + ROWNUM(), 'NEW ' || code, 'CAP', code, CURRENT_DATE FROM industry)");
    // Eleven industries now hold 6×2 + 5×1 employers: ten are listed, and the eleventh, Transport
    // with 1, is summed into the row Other|1.0, written as a decimal unlike the other counts.
    List<String> rows = rows(view("EMP_INDUSTRY", false, YEAR, 5));
    assertEquals("Industry|Count", rows.remove(0));
    assertEquals("Other|1.0", rows.remove(rows.indexOf("Other|1.0")));
    assertEquals(10, rows.size());
    assertFalse(rows.contains("Transport|1"));
    assertRecords(answer("EMP_INDUSTRY", YEAR, 5), rows, "Industry", "Count");
    // The bars follow count order: ten bars, then Other with 1 as the eleventh.
    assertEquals(Arrays.asList(Arrays.asList("0:2", "1:2", "2:2", "3:2", "4:2", "5:2", "6:1", "7:1", "8:1", "9:1", "10:1")),
        plots(view("EMP_INDUSTRY", true, YEAR, 5).findViewById(R.id.barGraph)));
  }

  @Test
  public void fewerThanTenProvincesOrIndustriesShowWithOther() throws Exception {
    // Deleting the provinces no employer uses leaves six, and an Other row of 0.0 is still added.
    // The table is ordered by name, while the seven bars follow count order.
    service.query("SELECT COUNT(*) FROM OLD TABLE (DELETE FROM province WHERE code NOT IN (SELECT prov_code FROM employer))");
    assertEquals(Arrays.asList("Province|Count", "Capital|3", "Eastern|1", "Lagoon|0", "Northern|1", "Other|0.0",
        "Southern|0", "Western|1"), rows(view("EMP_PROVINCE", false, YEAR, 5)));
    assertEquals(Arrays.asList(Arrays.asList("0:3", "1:1", "2:1", "3:1", "4:0", "5:0", "6:0")),
        plots(view("EMP_PROVINCE", true, YEAR, 5).findViewById(R.id.barGraph)));
    // so do fewer than ten industries
    service.query("SELECT COUNT(*) FROM OLD TABLE (DELETE FROM industry WHERE code NOT IN (SELECT ind_code FROM employer))");
    // Eight industries remain, listed by name with Other|0.0 among them.
    assertEquals(Arrays.asList("Industry|Count", "Agriculture|1", "Construction|0", "Finance|1", "Fisheries|1", "Forestry|1",
        "Other|0.0", "Retail|1", "Tourism|1", "Transport|0"), rows(view("EMP_INDUSTRY", false, YEAR, 5)));
  }

  @Test
  public void tableMethodsShowTablesEvenWhenAGraphIsAsked() throws Exception {
    int fy = YEAR - 1;
    // OTH_KEY_STATS is table-only: even with isGraph true the scroll table shows, headed by fy and
    // the two years before it for count 3, with five indicator rows.
    ViewGraph view = view("OTH_KEY_STATS", true, fy, 3);
    assertEquals(View.VISIBLE, view.findViewById(R.id.svTable).getVisibility());
    List<String> rows = rows(view);
    assertEquals("Indicator/Year|" + fy + "|" + (fy - 1) + "|" + (fy - 2), rows.remove(0));
    assertEquals(5, rows.size());
    String stats = answer("OTH_KEY_STATS", fy, 3);
    for (String row : rows) {
      // counts lose their ".00"
      String[] cells = row.split("\\|");
      // Each row is rebuilt as the answer's XML: column i holds Year_(fy-i+1), so column 1 is fy.
      // Indicators whose name contains Registered have .00 put back for the comparison.
      StringBuilder sb = new StringBuilder("<Key_Performance_Indicator>" + cells[0] + "</Key_Performance_Indicator>");
      for (int i = 1; i < cells.length; i++) {
        String tag = "Year_" + (fy - i + 1);
        sb.append("<" + tag + ">" + cells[i] + (cells[0].contains("Registered") ? ".00" : "") + "</" + tag + ">");
      }
      assertTrue(row, stats.contains(sb));
    }

    // count + 1 years come; the first only gives the growth of the second
    rows = rows(view("MEM_CONTR_SAV", true, fy, 3));
    assertEquals("Financial Year|Members With Credit Bal|Growth (%)|Total Bal ($mil)|Growth (%)", rows.remove(0));
    Matcher m = Pattern.compile("<FinYear>(\\d+)</FinYear><Count>(\\d+)</Count><Count_Growth>([-\\d.]+)</Count_Growth>"
        + "<Value>([\\d.]+)</Value><Value_Growth>([-\\d.]+)</Value_Growth>").matcher(answer("MEM_CONTR_SAV", fy, 3));
    // The first match is consumed and thrown away, so expected holds only the three years the
    // table shows.
    assertTrue(m.find());
    List<String> expected = new ArrayList<>();
    while (m.find()) {
      // Growth is rounded to whole percent and the balance formatted with two decimals and
      // thousands separators: a growth of 4.6 gives 5% and a value of 1234.5 gives 1,234.50.
      expected.add(m.group(1) + "|" + m.group(2) + "|" + Math.round(Double.parseDouble(m.group(3))) + "%|"
          + new DecimalFormat("#,##0.00").format(Float.parseFloat(m.group(4))) + "|" + Math.round(Double.parseDouble(m.group(5))) + "%");
    }
    assertEquals(3, rows.size());
    assertEquals(expected, rows);

    // Age groups also come as a table whatever isGraph says, with at least one row that matches
    // the answer field by field.
    rows = rows(view("MEM_CONTR_AGE", true, fy, 3));
    assertEquals("Age Group|Male Count|Female Count|Total Count|Male Value ($mil)|Female Value ($mil)|Total Value ($mil)", rows.remove(0));
    assertFalse(rows.isEmpty());
    assertRecords(answer("MEM_CONTR_AGE", fy, 3), rows, "AgeGroup", "MaleCount", "FemaleCount", "TotalCount", "MaleValue",
        "FemaleValue", "TotalValue");
  }

  @Test
  public void unknownGraphTypesShowNothing() throws Exception {
    // a key of none of the three groups is listed in no tab
    service.query("SELECT COUNT(*) FROM FINAL TABLE (INSERT INTO graph_type VALUES ('XYZ_NEW', 'New Graph', '', 8))");
    // The new type is in the table before the screen loads, yet no tab lists it.
    GraphOptions graphs = openGraphs();
    for (String tab : new String[] {"Members", "Employers", "Other"}) assertFalse(names(page(graphs, tab)).contains("New Graph"));
    // a type the service does not know
    ViewGraph view = view("NONE", true, YEAR, 5);
    // An unknown key shows this toast and leaves the line chart, bar chart and table all hidden.
    assertEquals("GRAPH METHOD NOT SET", ShadowToast.getTextOfLatestToast());
    for (int id : new int[] {R.id.lineGraph, R.id.barGraph, R.id.svTable}) assertEquals(View.GONE, view.findViewById(id).getVisibility());
  }

  @Test
  public void withoutNetworkGraphScreensSayNoConnection() {
    // a call that cannot reach the service is reported the same way
    System.setProperty("fund.service.url", "http://127.0.0.1:1");
    // With fund.service.url pointing at port 1 on the loopback address the call fails, and the
    // no-connection toast is shown.
    openGraphs();
    assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
    // The toast is reset and the URL restored from service.baseUrl, so the next check cannot be
    // satisfied by the old toast.
    ShadowToast.reset();
    System.setProperty("fund.service.url", service.baseUrl());

    // Clearing the active network gives the same toast from both GraphOptions and ViewGraph.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    openGraphs();
    assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
    ShadowToast.reset();
    view("EMP_PROVINCE", true, YEAR, 5);
    assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void viewTableIsDeclaredAndShowsAnEmptyTable() throws Exception {
    // throws when the manifest does not declare it
    RuntimeEnvironment.getApplication().getPackageManager()
        .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), ViewTable.class), 0);
    // ViewTable built with no extras shows a table layout with no rows.
    ViewTable table = Robolectric.buildActivity(ViewTable.class).setup().get();
    assertEquals(0, ((TableLayout) table.findViewById(R.id.tlTableData)).getChildCount());
  }
}
