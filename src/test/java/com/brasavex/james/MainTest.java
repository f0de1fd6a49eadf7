/*
 * These tests drive the app under Robolectric through two static, package-visible helpers that
 * other test classes can also call. launch resolves the launcher intent from the package manager
 * and brings that activity through its lifecycle. calculate fills the three input fields, clicks
 * the button and reads the result text. Most tests start a fresh activity, but one reuses a single
 * activity for two calculations, where each call overwrites all three fields.
 */
package com.brasavex.james;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    static Activity launch() throws ClassNotFoundException {
        // If the package declares no launcher activity, this intent is null and the next statement
        // throws NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brasavex.james");
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, resume and visible, so the views and their click listeners
        // exist before any findViewById call.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Types W, H and SA, presses button1 and returns what Result shows. */
    static String calculate(Activity main, String w, String h, String sa) {
        ((EditText) main.findViewById(R.id.W)).setText(w);
        ((EditText) main.findViewById(R.id.H)).setText(h);
        ((EditText) main.findViewById(R.id.SA)).setText(sa);
        // performClick runs the listener synchronously on the test thread, so Result already holds
        // the new text when the next line reads it.
        main.findViewById(R.id.button1).performClick();
        return ((TextView) main.findViewById(R.id.Result)).getText().toString();
    }

    @Test
    public void launcherStartsMainWithItsLayout() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof Main);
        assertTrue(((Button) main.findViewById(R.id.button1)).hasOnClickListeners());
        // Result is empty until the button is first pressed.
        assertEquals("", ((TextView) main.findViewById(R.id.Result)).getText().toString());
    }

    @Test
    public void calculateShowsAirWaterAndAmperage() throws Exception {
        String result = calculate(launch(), "500", "300", "35");
        // The prefix, middle and suffix are checked separately, so lines between them are not
        // pinned.
        assertTrue(result, result.startsWith(
                "风-V e l o c i t y :64.815m/s\n"
                + "风-3度温差冷量:35.0kW\n"
                + "系统阻力:83.979Pa/m\n"
                + "阻力系数:0.033,Elbow:0.21\n"
                + "三种水温差下流量:\n"
                + "3: 9.952CMH,DN65@0.759m/s,96.4Pa/m\n"
                + "    阻力系数:0.335,Elbow:0.85\n"));
        // The flow header occurs a second time, giving the same 9.952 flow with a different pipe
        // size.
        assertTrue(result, result.contains(
                "三种水温差下流量:\n"
                + "3: 9.952CMH,DN50@1.267m/s,343.2Pa/m\n"
                + "    阻力系数:0.427,Elbow:1.0\n"
                + "5: 5.971CMH,DN50@0.760m/s,133.2Pa/m\n"));
        assertTrue(result, result.endsWith("\n\n147A   ---   7.6m/s"));
    }

    @Test
    public void emptyOrZeroInputShowsMessageInsteadOfCrashing() throws Exception {
        Activity main = launch();
        String invalid = main.getString(R.string.invalid_input);
        assertEquals(invalid, calculate(main, "", "300", "35"));
        // Both an empty field and a zero height give exactly the invalid_input text, with no
        // partial output.
        assertEquals(invalid, calculate(main, "500", "0", "35"));
    }

    @Test
    public void optionsMenuInflates() throws Exception {
        Activity main = launch();
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        // Inflation reports success but adds no items.
        assertEquals(0, menu.size());
    }

    @Test
    public void firstFlowFromDn100HasOneDecimal() throws Exception {
        String result = calculate(launch(), "500", "300", "150");
        // Input 150 gives the flow figures with one decimal instead of three.
        assertTrue(result, result.contains("\n3: 42.6CMH,DN100@1.3m/s,"));
        assertTrue(result, result.endsWith("\n\n355A   ---   15.8m/s"));
    }

    @Test
    public void kwFigureAmpDoesNotListHasNoAmperage() throws Exception {
        String result = calculate(launch(), "500", "300", "36");
        // Input 36 ends with the velocity alone, with no amperage before it.
        assertTrue(result, result.endsWith("Pa/m\n\n7.7m/s"));
        assertFalse(result, result.contains("A   ---"));
    }
}
