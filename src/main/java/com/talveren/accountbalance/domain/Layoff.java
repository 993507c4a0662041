/*
 * Value holder for one layoff notification. The constructor takes eleven values, and only the
 * layoff date, member ID and member name can be read back. The Date references are stored as
 * given, not copied.
 */
package com.talveren.accountbalance.domain;

import java.util.Date;

/**
 * One layoff (redundancy) notification an employer sent. The layoff date is when it was sent.
 */
public class Layoff {
    private int recordID;
    private Date layoffDate, birthDate, startDate, endDate;
    private String memberID, memberName, fatherName, birthPlace, bank, bankAccount;

    /**
     * The argument order differs from the field order: the three dates follow the father's name,
     * and the birthplace comes after them.
     */
    public Layoff(int recordID, Date layoffDate, String memberID, String memberName, String fatherName,
                  Date birthDate, Date startDate, Date endDate, String birthPlace, String bank, String bankAccount) {
        this.recordID = recordID;
        this.layoffDate = layoffDate;
        this.memberID = memberID;
        this.memberName = memberName;
        this.fatherName = fatherName;
        this.birthDate = birthDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.birthPlace = birthPlace;
        this.bank = bank;
        this.bankAccount = bankAccount;
    }

    public Date getLayoffDate() {
        return layoffDate;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getMemberName() {
        return memberName;
    }
}
