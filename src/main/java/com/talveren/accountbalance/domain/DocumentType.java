/*
 * Provides a fixed catalog of document types, each with a group, a type code and a display name.
 * The catalog is built on the first getTypes call, and the same list is returned on every later
 * call. Because the constructor is private, the catalog entries are the only instances. toString
 * gives the display name, so an entry can be shown wherever its string form is used.
 */
package com.talveren.accountbalance.domain;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocumentType implements Serializable {
    /**
     * Null until the first getTypes call fills it.
     */
    private static List<DocumentType> documentTypes;
    private String group;
    private String type;
    private String name;

    private DocumentType(String group, String type, String name) {
        this.group = group;
        this.type = type;
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Every entry belongs to the IDENTITY group. Callers share one list, so a change made through
     * it is seen by later callers.
     */
    public static List<DocumentType> getTypes() {
        if (documentTypes == null) {
            documentTypes = new ArrayList<>();
            documentTypes.add(new DocumentType("IDENTITY", "BIRTHCERT", "Birth Certificate"));
            documentTypes.add(new DocumentType("IDENTITY", "BURIALCERT", "Burial Certificate"));
            documentTypes.add(new DocumentType("IDENTITY", "CORRESP", "Correspondence"));
            documentTypes.add(new DocumentType("IDENTITY", "DRIVERLICENSE", "Driver License"));
            documentTypes.add(new DocumentType("IDENTITY", "MARRICERT", "Marriage Certificate"));
            documentTypes.add(new DocumentType("IDENTITY", "COPMARRCERT", "Marriage Certificate - Copy"));
            documentTypes.add(new DocumentType("IDENTITY", "PASSPORT", "Passport"));
            documentTypes.add(new DocumentType("IDENTITY", "PHOTOAPPLIC", "Passport Photo"));
            documentTypes.add(new DocumentType("IDENTITY", "PHOTO", "Photo"));
            documentTypes.add(new DocumentType("IDENTITY", "PHOTOWITHDRAW", "Photo Withdrawal"));
            documentTypes.add(new DocumentType("IDENTITY", "VOTERCARD", "Voter Registration Card"));
            documentTypes.add(new DocumentType("IDENTITY", "YOUSAVEID", "Yousave ID Card"));
        }

        return documentTypes;
    }
}
