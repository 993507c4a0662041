/*
 * Models one employer transaction and keeps a shared static list of them. setTransactions stores
 * that list, and getTransactionsByType must be called after it, because it reads the list whole
 * for ALL or filters it by each record's EmpTransType. The nested enum maps each type to a
 * single-letter code and back.
 */
package com.talveren.accountbalance.domain;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class EmployerTransaction {
    /**
     * Shared by all callers; it stays null until setTransactions is called.
     */
    private static ArrayList<EmployerTransaction> transactions;
    private double cBal, sBal, cAmt, sAmt, amt;
    private int cYear, cPeriod, fYear, fPeriod;
    private String date, code, desc, cRef, sRef, mRef, tNum, tRef;
    private EmpTransType type;

    /**
     * The parameter order differs from the field order: amt comes before cAmt and sAmt, which come
     * before cBal and sBal, and tRef comes before sRef and mRef.
     */
    public EmployerTransaction(int cYear, int cPeriod, int fYear, int fPeriod, String date, String code,
                               String desc, String tRef, String sRef, String mRef, String tNum,
                               double amt, double cAmt, double sAmt, double cBal, double sBal, EmpTransType type) {
        this.code = code;
        this.cYear = cYear;
        this.cPeriod = cPeriod;
        this.date = date;
        this.amt = amt;
        this.cBal = cBal;
        this.sBal = sBal;
        this.type = type;
        this.fYear = fYear;
        this.fPeriod = fPeriod;
        this.desc = desc;
        this.tRef = tRef;
        this.sRef = sRef;
        this.mRef = mRef;
        this.tNum = tNum;
        this.cAmt = cAmt;
        this.sAmt = sAmt;
    }

    public static ArrayList<EmployerTransaction> getTransactionsByType(EmpTransType type) {
        // For ALL the stored list itself is returned, not a copy. Any other type gets a new list
        // holding the matching records in stored order.
        if (type == EmpTransType.ALL) {
            return transactions;
        } else {
            ArrayList<EmployerTransaction> data = new ArrayList<>();
            for (EmployerTransaction transaction : transactions) {
                if (transaction.type.equals(type)) {
                    data.add(transaction);
                }
            }

            return data;
        }
    }


    public static void setTransactions(ArrayList<EmployerTransaction> transactions) {
        EmployerTransaction.transactions = transactions;
    }

    public int getcYear() {
        return cYear;
    }

    public int getcPeriod() {
        return cPeriod;
    }

    public int getfYear() {
        return fYear;
    }

    public int getfPeriod() {
        return fPeriod;
    }

    public String getDate() {
        return date;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String gettRef() {
        return tRef;
    }

    public String getcRef() {
        return cRef;
    }

    public String getsRef() {
        return sRef;
    }

    public String getmRef() {
        return mRef;
    }

    public String gettNum() {
        return tNum;
    }

    public double getAmt() {
        return amt;
    }

    public double getcAmt() {
        return cAmt;
    }

    public double getsAmt() {
        return sAmt;
    }

    public double getcBal() {
        return cBal;
    }

    public double getsBal() {
        return sBal;
    }

    public EmpTransType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        // Concatenating with an empty string gives "null" instead of failing when date is null.
        return "" + this.date;
    }

    public enum EmpTransType {
        ALL, CONT, SCHG;

        /**
         * Matches on the first letter only, ignoring case: "c" gives CONT, "S" gives SCHG, and an
         * unknown letter or null gives null.
         */
        public static EmpTransType fromString(String lookUp) {
            if (lookUp != null) {
                for (EmpTransType type : EmpTransType.values()) {
                    if (lookUp.equalsIgnoreCase(String.valueOf(type.toString().charAt(0)))) {
                        return type;
                    }
                }
            }

            return null;
        }

        @NonNull
        @Override
        public String toString() {
            // Reduces each constant to its first letter, so ALL, CONT and SCHG print as A, C and
            // S; fromString compares against this same letter.
            return String.valueOf(super.toString().charAt(0));
        }
    }
}
