/*
 * Produces what a user would see at launch. The activity named by the launcher intent is built
 * through its whole lifecycle. Its decor view and every other window root are then drawn into one
 * bitmap, and their visible texts are printed. NATIVE graphics mode makes drawing produce real
 * pixels, and the fixed qualifiers set the bitmap's size.
 */
package com.bridavo.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendStandIn;

/**
 * The host's part of starting the app (README: mvn -B -Pstart test): runs the backend stand-in on loopback, lets Robolectric
 * create the Application from the manifest, opens the manifest's launcher Activity, saves the screen to target/screenshots/start.png
 * and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend is started before the Application is used, and whatever start returns is
        // printed.
        System.out.println("Backend stand-in: " + BackendStandIn.start());
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded from the launch intent, so whatever the manifest names is what gets
        // built and shown.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, which the configured qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        printTexts(decor);
        // Dialogs live in their own windows, not under the decor, so every root the window manager
        // holds is visited.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root == decor) continue;
            // Other windows (dialogs) are drawn centred over the screen.
            canvas.save();
            // On this 360x640 dp xhdpi screen (720x1280 px), a 600x400 px dialog is offset by (60,
            // 440).
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
            printTexts(root);
        }
        File out = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots if needed. Its result is unchecked, so a failure shows
        // up when the stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(activity.getClass().getName() + " shown; screen saved to " + out.getAbsolutePath());
    }

    /**
     * Walks depth first, and a view that is not visible is skipped along with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text view prints its hint instead, so input boxes still show what they ask
            // for.
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println("  | " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
