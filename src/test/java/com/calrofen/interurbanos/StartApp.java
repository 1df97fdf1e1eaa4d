/*
 * MainActivity is run through setup, and the main looper is pumped until the startup tasks set
 * nfcReaderEnabled or 30 seconds pass. The bound views are then walked to print the toolbar, the
 * bottom tabs with the checked one marked, the current navigation destination, and the visible
 * texts under the nav host and any visible privacy overlay. The Backend class rule has to start
 * before the Application is created so that the app's clients pick up its loopback URL.
 */
package com.calrofen.interurbanos;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrofen.interurbanos.presentation.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import api.Backend;
import databinding.ActivityMainBinding;

/**
 * The README's start command (scripts/start.sh): starts the app the way Android does, under
 * Robolectric (the Application, then MainActivity to resumed) with the backend stand-in serving on
 * loopback, prints what its first screen shows and writes a screenshot (the system property
 * start.screenshot names the file).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If the flag is never set, the wait still ends after 30 seconds and the screen is printed
        // as it stands at that point.
        long end = System.currentTimeMillis() + 30000;
        while (!activity.nfcReaderEnabled && System.currentTimeMillis() < end) {
            // Each pass idles the main looper so that results posted from background threads run;
            // the 5 ms sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A final idle runs any work posted in the same step that set the flag.
        shadowOf(Looper.getMainLooper()).idle();

        ActivityMainBinding binding = (ActivityMainBinding) activity.binding;
        StringBuilder screen = new StringBuilder();
        screen.append("Toolbar: ").append(visibleText(binding.toolbar)).append('\n');
        Menu tabs = binding.bottomNavigationView.getMenu();
        screen.append("Tabs:");
        for (int i = 0; i < tabs.size(); i++) {
            // Titles are joined by " | " after a leading space, e.g. three tabs with the second
            // checked print "Tabs: A | B (selected) | C".
            screen.append(i == 0 ? " " : " | ").append(tabs.getItem(i).getTitle());
            if (tabs.getItem(i).isChecked()) {
                screen.append(" (selected)");
            }
        }
        screen.append('\n');
        // The destination id is printed by its resource entry name, so the line shows which
        // navigation screen is current.
        screen.append("Screen: ").append(activity.getResources().getResourceEntryName(
                activity.navController.getCurrentDestination().getId())).append('\n');
        screen.append(visibleText(activity.findViewById(R.id.navHostContainer))).append('\n');
        if (binding.privacyView.getVisibility() == View.VISIBLE) {
            screen.append("Privacy overlay: ").append(visibleText(binding.privacyView)).append('\n');
        }
        System.out.print(screen);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the @Config qualifiers fix at 411
        // by 891 dp at xxhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("start.screenshot", "target/start/screenshot.png"));
        // Missing parent directories, such as target/start under the default path, are created
        // before the file is opened.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** The texts of the visible text views under view, in layout order, joined by " / ". */
    private static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped together with all of its
     * children. An empty TextView adds nothing, and the separator goes only between texts, e.g. "A
     * / B".
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(text.length() > 0 ? " / " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
