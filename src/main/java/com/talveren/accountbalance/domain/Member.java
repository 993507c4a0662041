/*
 * Represents a member and keeps every instance ever constructed in a static set, so getMemberByID
 * can find any member once it is created. The setters return the same object so calls can be
 * chained.
 */
package com.talveren.accountbalance.domain;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class Member {
    /**
     * equals is not overridden, so the set compares by identity: two members with one id are both
     * kept, and getMemberByID returns whichever one iteration meets first.
     */
    private static Set<Member> members;

    static {
        members = new HashSet<>();
    }

    private int id;
    private String name, mob, email, bal;

    public Member(String name, int id, String mob, String email, String bal) {
        this.name = name;
        this.id = id;
        this.mob = mob;
        this.email = email;
        this.bal = bal;

        // Registration happens here as a side effect, and no method removes a member.
        members.add(this);
    }

    public static Member getMemberByID(int id) {
        for (Member member : members) {
            if (member.id == id) {
                return member;
            }
        }

        return null;
    }

    public String getMob() {
        return mob;
    }

    public String getEmail() {
        return email;
    }

    public String getBal() {
        return bal;
    }

    public Member setBal(String bal) {
        this.bal = bal;
        return this;
    }

    public Member setMob(String mob) {
        this.mob = mob;
        return this;
    }

    public Member setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
