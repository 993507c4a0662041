/*
 * Holds one account transaction: its type, emp, code, description, amount, running balance, date
 * string, year and period, with no setters after construction. Transactions are comparable so a
 * list can be sorted by year and then period. TransactionListAdapter reads the year, period,
 * amount, balance and description to draw each row.
 */
package com.talveren.accountbalance.domain;

/**
 * Represents a transaction
 */
public class Transaction implements Comparable<Transaction> {

    private String _type;
    private String _emp;
    private String _tcode;
    private String _tdesc;
    /**
     * Kept with the sign the caller supplies; TransactionListAdapter negates both amount and
     * balance before showing them.
     */
    private double _amt;
    private double _bal;
    private String _date;
    private int _year;
    private int _period;

    public Transaction(String type, int year, String emp, int period,  String date, double amt, double bal, String tcode, String tdesc) {
        _type = type;
        _emp = emp;
        _tcode = tcode;
        _tdesc = tdesc;
        _amt = amt;
        _bal = bal;
        _date = date;
        _year = year;
        _period = period;
    }

    public String get_type() {
        return _type;
    }

    public int get_period() {
        return _period;
    }

    public String get_emp() {
        return _emp;
    }

    public String get_tcode() {
        return _tcode;
    }

    public String get_tdesc() {
        return _tdesc;
    }

    public String get_date() {
        return _date;
    }

    public int get_yr() {
        return _year;
    }

    public double get_amt() {
        return _amt;
    }

    public double get_bal() {
        return _bal;
    }


    //orders by year, then by period
    @Override
    public int compareTo(Transaction t) {
        // Year is checked first, so year 2023 period 12 sorts before year 2024 period 1; equal
        // year and period return 0 whatever the date string or amount, so a stable sort such as
        // Collections.sort keeps same-period transactions in their original order.
        if (_year < t._year)
            return -1;
        else if (_year > t._year)
            return 1;
        else {
            //years are the same, compare periods
            if (_period < t._period)
                return -1;
            else if (_period > t._period)
                return 1;
            else
                return 0;
        }
    }

    public String toString() {
        return  "type: " + _type + " emp: " + _emp + " tcode: " + _tcode + " tdesc: " + _tdesc + " amt: " + _amt +
         " bal: " + _bal + " date: " + _date + " year: " + _year + " prd: " + _period;
    }

}
