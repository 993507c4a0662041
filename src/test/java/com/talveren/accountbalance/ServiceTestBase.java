package com.talveren.accountbalance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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

  /**
   * Keeps the service busy from another thread (it answers one request at a time) until the returned
   * latch is counted down, or for ten seconds, after which the latch is down too.
   */
  protected CountDownLatch holdService() throws InterruptedException {
    CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
    new Thread(() -> {
      synchronized (service) {
        held.countDown();
        try {
          release.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        release.countDown();
      }
    }).start();
    held.await();
    return release;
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
