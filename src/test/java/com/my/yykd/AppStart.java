/*
 * Drives the app's start under Robolectric with native graphics and saves a PNG of the splash and
 * of each of the four main tabs. The test reaches the splash through AppLaunch.startSplash, builds
 * the main screen from the splash's intent with AppLaunch.follow, then selects each tab in turn
 * and gives the app time before drawing. shot renders the window's decor view into a bitmap of its
 * own size.
 */
package com.my.yykd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.xq.qyad.ui.LoadingActivity;
import com.xq.qyad.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server stand-in, then the app under Robolectric from its launcher
 * activity to the main screen, a PNG of each screen reached under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        LoadingActivity splash = AppLaunch.startSplash();
        shot(splash, "splash");
        // Unlike AppLaunch.launch, no run follows here, so the loop's first run also covers the
        // main screen's start requests.
        MainActivity main = AppLaunch.follow(splash, MainActivity.class);
        String[] tabs = {"news", "video", "task", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.navController.setSelect(i);
            // Two seconds of app clock let the tab's requests answer and its views lay out before
            // the shot.
            AppLaunch.run(2000);
            shot(main, "main-" + tabs[i]);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out,
        // which setup() and the runs above provide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the test's working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
