/*
 * Lets an implementer run code before and after execution, supplying a Context.
 */
package com.talveren.accountbalance.domain;

import android.content.Context;

public interface SmsSender {
    void preExecute();

    void postExecute();

    Context getContext();
}
