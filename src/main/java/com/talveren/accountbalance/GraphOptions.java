/*
 * Loads the list of graph types from a SOAP service on a background task, then builds a three-tab
 * screen over a view pager. The task shows a progress dialog, checks the network on the UI thread,
 * fetches the reply off it, and on success hands it to processData. processData files each graph
 * into the shared GraphListItem store by the prefix of its key and then attaches each graph's
 * parameters. Only after that are the tabs and the pager adapter built, so the pages are created
 * once the store is filled. The tab host and the pager listen to each other to keep the selected
 * tab and page in step, and the menu flips a static graph-or-table flag.
 */
package com.talveren.accountbalance;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.talveren.accountbalance.async.CallSoap;
import com.talveren.accountbalance.async.ResponseProcessor;
import com.talveren.accountbalance.domain.GraphListItem;
import com.talveren.accountbalance.fragments.MyTabFactory;
import com.talveren.accountbalance.fragments.TabsPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class GraphOptions extends FragmentActivity implements TabHost.OnTabChangeListener,
                                                    ViewPager.OnPageChangeListener {

    /**
     * Stays null until initialiseTabHost runs after the graph types have loaded.
     */
    private TabHost mTabHost;
    private ViewPager mViewPager;
    private TabsPagerAdapter mAdapter;
    /**
     * Static, so the choice is shared by every instance of this screen and survives it; it starts
     * as true and is flipped only by the menu item.
     */
    public static boolean isGraph = true;
    private String TAG = "testing";
    /**
     * Kept as a field so onDestroy can reach the task's progress dialog.
     */
    private DBAccess access;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_options);

        mViewPager = findViewById(R.id.viewpager);

        // The graph types are shown by the task once they arrive, without holding up the screen.
        access = new DBAccess();
        access.execute();
    }

    @Override
    protected void onDestroy() {
        // The graph types may still be loading: their dialog must not outlive the screen.
        if (access != null) access.pd.dismiss();
        super.onDestroy();
    }

    /**
     * Each tab's content view comes from a new MyTabFactory for this activity; the tab is then
     * added to the host.
     */
    private static void AddTab(GraphOptions activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
        tabSpec.setContent(new MyTabFactory(activity));
        tabHost.addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab's position is used directly as the pager page index.
        int selected = mTabHost.getCurrentTab();
        mViewPager.setCurrentItem(selected);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // keep the selected tab in step with the pager
        int selected = mViewPager.getCurrentItem();
        // Runs many times during a swipe, each time moving the tab selection to the pager's
        // current page.
        mTabHost.setCurrentTab(selected);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    private void initialiseTabHost() {
        mTabHost = findViewById(android.R.id.tabhost);
        // setup() must be called on a TabHost found by id before any tab can be added.
        mTabHost.setup();
        AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("Members").setIndicator("Members"));
        AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("Employers").setIndicator("Employers"));
        AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("Other").setIndicator("Other"));
        this.mTabHost.setOnTabChangedListener(this);
        // Runs after all three tabs exist, so each tab title is coloured white.
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(Color.WHITE);
        }
    }

    private void processData(String result)
    {
        Log.d(TAG, result);
        // Index 0 is read as the graph name and index 1 as the key in the loop below.
        String[] tags = {"GraphName","GraphKey"};
        List<Map<String, String>> data =
                ResponseProcessor.processResponse(result,"Graph", tags);
        List<String> keys = new ArrayList<>();
        for(Map<String,String> item : data)
        {
            String graphName = item.get(tags[0]);
            String graphKey = item.get(tags[1]);
            // Entries without a key are skipped. A key is always collected for the parameter
            // lookup, but it is filed only when its prefix matches; for example "EMP01" goes to
            // the EMP category, and a key with none of the three prefixes is not filed at all.
            if(graphKey != null) {
                keys.add(graphKey);
                if (graphKey.startsWith("EMP"))
                    GraphListItem.addItem(GraphListItem.Category.EMP, graphName, graphKey, new ArrayList<>());
                else if (graphKey.startsWith("MEM"))
                    GraphListItem.addItem(GraphListItem.Category.MEM, graphName, graphKey, new ArrayList<>());
                else if (graphKey.startsWith("OTH"))
                    GraphListItem.addItem(GraphListItem.Category.OTH, graphName, graphKey, new ArrayList<>());
            }
        }

        // A second pass over the same response reads the "Parameter" entries under "Parameters"
        // for each collected key, and each list is then attached to its graph with setParam.
        Map<String, List<String>> vals =
                ResponseProcessor.processInnerResponse(result, "Parameters", keys, "Parameter");

        for(String key : vals.keySet())
        {
            GraphListItem.setParam(key, vals.get(key));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_graph_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is handled with no action.
            return true;
        }
        if(id == R.id.menu_Graph)
        {
            // Flips the flag and retitles the item from the new value: going from true to false
            // gives "Show as Table" with the condensed title "Table".
            isGraph = !isGraph;
            String newTitle = "Table";
            if(isGraph) newTitle = "Graph";
            item.setTitle("Show as "+newTitle);
            item.setTitleCondensed(newTitle);
        }
        return super.onOptionsItemSelected(item);
    }

    private class DBAccess extends AsyncTask<Void,Integer,String>
    {
        private CallSoap c = new CallSoap(GraphOptions.this);
        private ProgressDialog pd = new ProgressDialog(GraphOptions.this);
        private boolean net;
        @Override
        protected void onPreExecute() {
            pd.setMessage("\tRetrieving Graph Types...");
            pd.show();
            net = c.isNetworkAvailable();
        }

        @Override
        protected String doInBackground(Void... voids) {
            if(net)
            {
                String result = "";
                try {
                    result = c.getGraphTypes();
                } catch (IOException e) {
                    e.printStackTrace();
                    result = null;
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    result = null;
                }
                return result;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String graphs) {
            // A screen closed while loading has already dismissed the dialog at destroy.
            if (isDestroyed()) return;
            pd.dismiss();
            // The result is null when the network check in onPreExecute or the call failed.
            if(graphs == null)
            {
                Toast.makeText(GraphOptions.this,"No internet connection!",Toast.LENGTH_SHORT).show();
                return;
            }
            // The store must be filled before the tabs and the adapter are built, or the pages
            // would be created with no graphs.
            processData(graphs);
            initialiseTabHost();
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter);
            // The pager listener is attached last, so onPageScrolled can only run once the tab
            // host exists.
            mViewPager.setOnPageChangeListener(GraphOptions.this);
        }
    }
}
