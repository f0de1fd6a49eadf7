package com.brasavex.james;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: launches Main under Robolectric, its Android host, as the launcher does;
 * given -DW, -DH and -DSA it types them, presses the button and prints what Result shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity main = MainTest.launch();
        System.out.println("Started " + main.getTitle() + ": " + main.getComponentName().getClassName());
        // Without -DW only the launch line prints; H and SA are passed as read, even when unset.
        if (System.getProperty("W") != null) {
            System.out.println(MainTest.calculate(main,
                    System.getProperty("W"), System.getProperty("H"), System.getProperty("SA")));
        }
    }
}
