/*
 * Parses an XML string with the standard DOM parser and flattens the elements with a given tag
 * name into plain Java collections. processResponse turns each matching element into a map from
 * child-element names to their trimmed text. processInnerResponse collects the texts of repeated
 * sub-elements into one list per matching element, keyed by a name the caller supplies. Each
 * method parses on its own and shares only the log tag; on a failed parse, the first returns an
 * empty list and the second returns null.
 */
package com.talveren.accountbalance.async;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ResponseProcessor {
    private static String TAG = "testing";


    /**
     * Returns one map per tag element, in document order. For <item><a> x </a></item> with tag
     * "item" and elements {"a","b"}, the result is [{a=x}]: the missing b is logged and left out,
     * but the record is still added.
     */
    public static List<Map<String,String>> processResponse(String response, String tag, String[] elements){
        List<Map<String,String>> list = new ArrayList<Map<String, String>>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = factory.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(response));
            Document document = db.parse(is);
            NodeList nodeList = document.getElementsByTagName(tag);
            // normalize merges adjacent text nodes, so the first child of each element holds its
            // whole text; the node list is live and sees the merged nodes.
            document.getDocumentElement().normalize();

            for (int i = 0; i < nodeList.getLength(); i++) {

                Node node = nodeList.item(i);

                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Map<String, String> record = new HashMap<String, String>();
                    Element e = (Element) node;

                    for(String s : elements) {
                        try {
                            // Only the first matching descendant counts, and only its first
                            // child's value. If that element is missing or empty, or its first
                            // child is an element with a null value, the key is skipped.
                            record.put(s,
                                    ((Element) e.getElementsByTagName(s).item(0)).getChildNodes().item(0).getNodeValue().trim());
                        }
                        catch (NullPointerException N){
                            N.printStackTrace();
                            Log.e(TAG, N.getMessage());
                        }
                    }
                    list.add(record);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Log.e(TAG,e.getMessage());
            // Any parse or configuration failure discards partial results and yields an empty
            // list.
            return new ArrayList<Map<String,String>>();
        }

        return list;
    }
    /**
     * Keys come by position: the i-th tag element is stored under elements.get(i), so elements
     * needs an entry for every matching element. An index beyond its size is caught by the outer
     * handler, which returns null. Example: two <g> elements, each with <v>1</v><v>2</v>, elements
     * [x,y] and subTag v give {x=[1,2], y=[1,2]}.
     */
    public static Map<String, List<String>> processInnerResponse(String response, String tag,List<String> elements, String subTag){
        Map<String, List<String>> map = new HashMap<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = factory.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(response));
            Document document = db.parse(is);

            NodeList nodeList = document.getElementsByTagName(tag);
            document.getDocumentElement().normalize();

            for (int i = 0; i < nodeList.getLength(); i++) {

                Node node = nodeList.item(i);

                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) node;
                    try {
                        NodeList subList = e.getElementsByTagName(subTag);
                        List<String> value = new ArrayList<>();
                        for(int ind=0; ind < subList.getLength(); ind++){
                            value.add(((Element) subList.item(ind)).getChildNodes().item(0).getNodeValue().trim());
                        }
                        // If any sub-element lacks text, the exception skips the whole entry for
                        // this element, not just one value.
                        map.put(elements.get(i), value);
                    }
                    catch (NullPointerException N){
                        N.printStackTrace();
                        Log.e(TAG, N.getMessage());
                    }

                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Log.e(TAG,e.getMessage());
            // Unlike processResponse, a failure here returns null, so callers must check for it.
            return null;
        }

        return map;

    }

}
