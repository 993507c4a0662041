/*
 * Keeps a static registry of report items in three categories. addItem maps a display name to a
 * report name in that category's map and stores the report's parameters under the report name.
 * getNames and getKey look up by category, while getParams and setParam read and replace
 * parameters by report name.
 */
package com.talveren.accountbalance.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GraphListItem implements Serializable {
    private static HashMap<String, String> empGraphKeys;
    private static HashMap<String, String> memGraphKeys;
    private static HashMap<String, String> othGraphKeys;
    private static HashMap<String, List<String>> graphParams;

    static {
        empGraphKeys = new HashMap<>();
        memGraphKeys = new HashMap<>();
        othGraphKeys = new HashMap<>();
        graphParams = new HashMap<>();
    }

    /**
     * NONE matches no case, so only the parameters are stored. Parameters are keyed by report name
     * alone, so items naming the same report share one entry, and the later call overwrites it.
     */
    public static void addItem(Category cat, String itemName, String reportName, List<String> params) {
        switch (cat) {
            case EMP:
                empGraphKeys.put(itemName, reportName);
                break;

            case MEM:
                memGraphKeys.put(itemName, reportName);
                break;

            case OTH:
                othGraphKeys.put(itemName, reportName);
                break;
        }
        graphParams.put(reportName, params);
    }

    public static List<String> getNames(Category cat) {
        switch (cat) {
            case EMP:
                // Returns a copy of the names in HashMap order, not the order they were added.
                return new ArrayList<>(empGraphKeys.keySet());
            case MEM:
                return new ArrayList<>(memGraphKeys.keySet());
            case OTH:
                return new ArrayList<>(othGraphKeys.keySet());
            default:
                return new ArrayList<>();
        }
    }

    public static String getKey(Category cat, String name) {
        switch (cat) {
            case EMP:
                return empGraphKeys.get(name);
            case MEM:
                return memGraphKeys.get(name);
            case OTH:
                return othGraphKeys.get(name);
            default:
                // NONE gives an empty string, while an unknown name in a real category gives null.
                return "";
        }
    }

    public static List<String> getParams(String key) {
        return graphParams.get(key);
    }

    public static void setParam(String key, List<String> value) {
        graphParams.put(key, value);
    }

    public enum Category {EMP, MEM, OTH, NONE}
}
