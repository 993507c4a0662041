package com.talveren.accountbalance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import fundservice.FundService;

import org.junit.After;
import org.junit.Before;

/** Starts the service stand-in with fresh data for each test and points the app at it. */
public abstract class ServiceTestBase {
  protected FundService service;

  @Before
  public void startService() throws Exception {
    service = FundService.start(0);
    System.setProperty("fund.service.url", service.baseUrl());
  }

  @After
  public void stopService() throws Exception {
    System.clearProperty("fund.service.url");
    service.stop();
  }

  /** Keeps the service busy for that long from another thread: it answers one request at a time. */
  protected void holdService(long millis) throws InterruptedException {
    CountDownLatch held = new CountDownLatch(1);
    new Thread(() -> {
      synchronized (service) {
        held.countDown();
        try {
          Thread.sleep(millis);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }).start();
    held.await();
  }

  /** Runs the main looper until the condition holds: the app's AsyncTasks answer on real threads. */
  public static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      assertTrue("timed out waiting", System.currentTimeMillis() < end);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
