/*
 * Resolves the launcher activity from the app's manifest instead of naming it, then builds it
 * through Robolectric's lifecycle. It then draws its decor view into an ARGB bitmap and writes
 * that as a PNG. The native graphics mode is what makes the drawing produce real pixels.
 */
package com.example.android.learnhindivocabulary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a phone's launcher would, with the activity that the
 * manifest marks MAIN/LAUNCHER, and saves a picture of its screen as target/screen.png. Not a
 * test: it asserts nothing, and the test run leaves it out (mvn -q test -Dtest=Launch runs it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns null when nothing matches, so a manifest without a MAIN/LAUNCHER
        // activity makes this line throw.
        ActivityInfo launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // The component is set explicitly, so the built activity receives the same launcher intent
        // it was resolved from.
        intent.setClassName(launcher.packageName, launcher.name);
        // setup runs create, start, resume and makes the window visible, so the layout has been
        // measured and has a size.
        Activity activity = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launcher.name), intent).setup().get();

        View screen = activity.getWindow().getDecorView();
        // A zero width or height makes createBitmap throw, so this depends on setup having laid
        // out the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create
        // folders, so target must already exist.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }
}
