package com.talveren.accountbalance.domain;

import androidx.annotation.NonNull;

/**
 * An employer found by AllEmployers. toString gives the name, which OptionListAdapter shows.
 */
public class Employer {
    private String name, id, provCode, status;

    public Employer(String name, String id, String provCode, String status) {
        this.name = name;
        this.id = id;
        this.provCode = provCode;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
