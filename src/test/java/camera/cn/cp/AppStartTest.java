/*
 * Runs the launch path rather than naming an activity. The launcher class is read from the
 * package's launch intent, loaded by name and built with that intent, and the main looper is
 * drained before the screen is checked. The screen text comes from a depth-first walk over visible
 * views. The image is the window drawn onto a bitmap, with the newest showing dialog drawn centred
 * on top.
 */
package camera.cn.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import standin.AppServer;
import standin.GimbalDevice;

/**
 * Starts the app as the launcher does (the manifest's MAIN/LAUNCHER activity), with the stand-in server and gimbal,
 * prints what the first screen shows and writes it to target/start-screen.png. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        AppServer.ensureStarted();
        GimbalDevice.powerOn();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Drains work posted during startup, so it has run before the screen and any dialog are
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals(MainActivity2.class, launcher);
        View screen = activity.getWindow().getDecorView();
        assertTrue(screen.isShown());

        StringBuilder shown = new StringBuilder("First screen (" + launcher.getSimpleName() + "):");
        collectText(screen, shown);
        // Only the most recently created dialog is reported, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shown.append("\nDialog on top:");
            collectText(dialog.getWindow().getDecorView(), shown);
        }
        System.out.println(shown);
        writeScreenshot(screen, dialog, new File("target/start-screen.png"));
    }

    /**
     * Returning on any view that is not VISIBLE prunes its whole subtree, so children of a GONE or
     * INVISIBLE parent never reach the output.
     */
    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private static void writeScreenshot(View screen, Dialog dialog, File file) throws Exception {
        // Each side is at least 1 because createBitmap rejects a zero size, so a view that was
        // never laid out still yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog over the screen. With a 1080-wide screen and an 800-wide dialog
            // the horizontal shift is (1080 - 800) / 2 = 140.
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The path is relative to the working directory, and mkdirs creates the target folder when
        // it is absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
