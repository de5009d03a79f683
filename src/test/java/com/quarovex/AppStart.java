package com.quarovex;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part only. Robolectric creates the launcher with a location fix
 * from the location stand-in, against the stand-in server; each screen it opens is started in
 * turn, and the screen it ends on is printed with the text it shows. Run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        setLocation(18.5204, 73.8567);
        Activity activity = launch(MainActivity.class, new Intent());
        System.out.println("Started " + activity.getClass().getSimpleName());
        final Intent[] next = new Intent[1];
        for (int screens = 0; screens < 5; screens++) {
            final Activity current = activity;
            if (!poll(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null, 8000)) {
                break;
            }
            activity = launch(next[0]);
            System.out.println("Opened " + activity.getClass().getSimpleName());
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.print(visibleText(activity.getWindow().getDecorView()));
    }
}
