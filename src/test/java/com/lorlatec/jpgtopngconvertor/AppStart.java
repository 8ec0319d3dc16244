/*
 * Starts Splash_activity, advances the main looper ten seconds, then builds and idles whatever
 * activity the splash asked for. It uses the started Intent so that Intent's extras reach the
 * activity, then draws its decor view into an ARGB_8888 bitmap and writes it as PNG.
 */
package com.lorlatec.jpgtopngconvertor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorlatec.jpgtopngconvertor.Activity.Splash_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, not a test: the host's part of a phone. It starts Splash_activity, lets its timers
 * run, prints the screen that opens and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(Splash_activity.class).setup();
        // Ten seconds of looper time pass at once, with no real waiting.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the splash started nothing, next is null and this throws.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Opened: " + screen.getSimpleName());

        View decor = activity.getWindow().getDecorView();
        // The decor must have been laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory; a missing target directory makes
        // FileOutputStream throw FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved: target/start-screen.png");
    }
}
