package com.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start example (README: `mvn -q test -Pstart`): Robolectric plays the phone. The launcher
 * starts, each activity the app asks for is built, the protocol dialog is agreed to as a first-run
 * user would, and on the home screen the texts are printed and a picture is saved to
 * target/start.png. Web pages are not fetched by Robolectric's WebView: the example reports each
 * loaded page as finished, as a web engine would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server on port " + Host.server().port());
        Host host = new Host();
        Activity home = host.home();
        if (home == null) {
            throw new AssertionError("the home screen did not show");
        }
        Host.wait(2);
        finishPages(home.getWindow().getDecorView());
        Host.idle();
        System.out.println("home screen texts: " + Host.texts(home));
        View root = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start.png");
    }

    private static void finishPages(View v) {
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) {
            Host.pageFinished((WebView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                finishPages(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
