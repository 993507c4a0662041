/*
 * Pairs a photo's path with its name in two public fields.
 */
package com.talveren.accountbalance.domain;

public class PhotoHolder {
    public String path, name;

    public PhotoHolder(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
