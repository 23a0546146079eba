package com.makeover.beauty.MakeupYouFace;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalrezo.richads.networking.basesdk.MakeOversHola;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as the system would (not a test: run it with
 * `mvn -q test -Dtest=StartApp`). It writes the window to target/start-app.png and prints which
 * panel shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MakeOversHola splash = Robolectric.buildActivity(MakeOversHola.class)
                .create().start().resume().visible().get();
        // Past both fades (2 * 1500 ms) and the policy fade that may follow.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));

        View window = splash.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        String panel = splash.isFinishing() ? "next screen: "
                + shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName()
                : splash.permissionView.getVisibility() == View.VISIBLE ? "permission panel"
                : splash.policyView.getVisibility() == View.VISIBLE ? "policy panel"
                : splash.adView.getVisibility() == View.VISIBLE ? "splash ad" : "splash";
        System.out.println("Showing: " + panel + " (window saved to " + png.getAbsolutePath() + ")");
    }
}
