package com.talveren.accountbalance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import fundservice.FundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the service stand-in with its seed data, launches the
 * launcher activity under Robolectric pointed at it and saves a picture of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    FundService service = FundService.start(Integer.getInteger("port", 0));
    System.setProperty("fund.service.url", service.baseUrl());
    try {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      View root = activity.getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      String file = System.getProperty("screen", "target/screen.png");
      try (FileOutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Service at " + service.baseUrl() + "; screen saved to " + file);
    } finally {
      service.stop();
    }
  }
}
