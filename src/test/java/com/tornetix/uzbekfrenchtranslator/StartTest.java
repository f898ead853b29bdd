/*
 * The checks run in order. The application object must be MyApplication and the launch intent must
 * resolve to MainActivity. Then, for each button index i, the intent the click starts must name
 * screens.get(i), and that same intent then builds the screen.
 */
package com.tornetix.uzbekfrenchtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and opens each screen, with its banner, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsMainActivityWhichOpensEachScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // getLaunchIntentForPackage finds the activity the manifest marks as MAIN and LAUNCHER.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.btn_history, R.id.btn_favorite, R.id.btn_setting};
        List<Class<? extends Activity>> screens = List.of(HistoryActivity.class, FavoriteActivity.class, SettingActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent its own click started.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
            // each screen opens as Android starts it, with its banner in place
            Activity screen = Robolectric.buildActivity(screens.get(i), opened).setup().get();
            // Exactly one view, so no second banner is stacked in the container.
            assertEquals(1, ((ViewGroup) screen.findViewById(R.id.banner_container)).getChildCount());
        }
    }
}
