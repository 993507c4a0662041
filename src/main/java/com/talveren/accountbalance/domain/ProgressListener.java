/*
 * Callback told when a progress step starts and when it completes.
 */
package com.talveren.accountbalance.domain;

public interface ProgressListener {
    void notifyProgressStarted(String message);

    void notifyProgressCompleted(String message, String label);
}
