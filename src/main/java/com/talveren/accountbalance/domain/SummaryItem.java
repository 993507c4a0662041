/*
 * Holds one row of a monthly summary (year, month, mno, amount and tax) and offers two static
 * filters that select rows by their mno value. Each filter builds a new list in input order and
 * leaves the given list unchanged; SummaryListAdapter reads the getters to draw a row.
 */
package com.talveren.accountbalance.domain;

import java.util.ArrayList;
import java.util.List;

public class SummaryItem {
    private String year;
    private String month;
    private String mno;
    private Double amount;
    private Double tax;

    public SummaryItem(String year, String month, String mno, Double amount, Double tax) {
        this.year = year;
        this.month = month;
        this.mno = mno;
        this.amount = amount;
        this.tax = tax;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getMno() {
        return mno;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getTax() {
        return tax;
    }

    public static List<SummaryItem> getBMobileSummaries(List<SummaryItem> summaryItems) {
        List<SummaryItem> bmobileSummaryList = new ArrayList<>();
        for (SummaryItem summaryItem : summaryItems) {
            // Matching ignores case, so "BMobile" and "BMOBILE" both qualify; every item must have
            // a non-null mno, since toLowerCase is called on it.
            if (summaryItem.getMno().toLowerCase().equals("bmobile"))
                bmobileSummaryList.add(summaryItem);
        }
        return bmobileSummaryList;
    }

    public static List<SummaryItem> getTelekomSummaries(List<SummaryItem> summaryItems) {
        List<SummaryItem> telekomSummaryList = new ArrayList<>();
        for (SummaryItem summaryItem : summaryItems) {
            // Same rule as the filter above with "telekom"; an empty input list yields an empty
            // result.
            if (summaryItem.getMno().toLowerCase().equals("telekom"))
                telekomSummaryList.add(summaryItem);
        }
        return telekomSummaryList;
    }


}
