package com.talveren.accountbalance.domain;

import androidx.annotation.NonNull;

/**
 * One comment on a withdrawal. toString gives the text, which an ArrayAdapter shows.
 */
public class WDComments {
    private String comment;

    public WDComments(String comment) {
        this.comment = comment;
    }

    @NonNull
    @Override
    public String toString() {
        return comment;
    }
}
