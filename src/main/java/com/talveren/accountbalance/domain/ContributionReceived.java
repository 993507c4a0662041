package com.talveren.accountbalance.domain;

/**
 * Whether a contribution was received for one month. The period is the zero-based
 * Calendar.MONTH that DBAccess.processEmploymentHistory stores.
 */
public class ContributionReceived {
    private int year;
    private int period;
    private boolean received;

    public ContributionReceived(int year, int period, boolean received) {
        this.year = year;
        this.period = period;
        this.received = received;
    }

    public int getYear() {
        return year;
    }

    public int getPeriod() {
        return period;
    }

    public boolean isReceived() {
        return received;
    }
}
