/*
 * Follows the app's start the way a home screen would. It builds the launcher intent's activity
 * and, as long as the current screen starts another activity, builds that one too, printing each
 * screen's name. The last screen's visible texts are printed, and its window is drawn into
 * target/launch as a PNG, which the native graphics mode fills with real pixels. It then runs the
 * live wallpaper through Host.wallpaper and prints where the cat stands in its room.
 */
package com.evtevex.nyankorotalk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtevex.nyankorotalk.neko.Neko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: plays only the host's part (the home screen and the
 * wallpaper picker). Run with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {

    @Test
    public void launch() throws Exception {
        // The home screen: the manifest's launcher intent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // Every activity is created, but only one that is not finishing is started, resumed
            // and made visible; one that finishes at create just hands over its intent.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            activity = controller.get();
            if (!activity.isFinishing()) {
                controller.start().resume().visible().windowFocusChanged(true);
            }
            // 10 s of looper time lets the screen start its next activity before the queue is
            // read; a null intent ends the loop, leaving activity as the last screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("screen: " + cls.getSimpleName());
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File dir = new File("target/launch");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out size, which comes from the w360dp-h640dp
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved: " + png.getPath());

        // The wallpaper picker: bind the service, create its engine and hand it a surface.
        Host.wallpaper(1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("wallpaper cat at " + Neko.getInstance().getNekoRect()
                + " in room " + Neko.getInstance().getRoomRect());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its children, so only texts a user
        // could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
