/*
 * Launches every activity that the package manager lists for the app and checks that each one puts
 * at least one view under its content root. A customer id and a provider id and name are stored in
 * AppPreferences first, so screens that need a session find one. Every screen gets the same
 * intent, carrying a mobile number and two image URLs on the test server.
 */
package com.quarovex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.quarovex.utils.AppPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every activity of the manifest opens with its layout, as a signed-in customer and provider. */
public class ManifestActivitiesTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOpensWithItsLayout() throws Exception {
        AppPreferences prefs = new AppPreferences(app);
        prefs.putInteger("customer_id", 1);
        prefs.putString("serProUserId", "1");
        prefs.putString("serProName", "Asha Patil");
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Pins the manifest at 19 activities, so adding or removing one fails here until this
        // count changes.
        assertEquals(19, activities.length);
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().putExtra("MOBILE_NUMBER", "919822012345")
                    .putExtra("ADVERTISEMENT_URL", server.baseUrl() + "images/advert_pune.png")
                    .putExtra("IMAGE_URL", server.baseUrl() + "images/scheme_card.png");
            // ActivityInfo.name is the fully qualified class name. The unchecked cast holds only
            // while every manifest entry is an Activity subclass.
            Activity activity = launch((Class<? extends Activity>) Class.forName(info.name), intent);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The class name is passed as the failure message, so it shows which screen came up
            // empty.
            assertTrue(info.name, content.getChildCount() > 0);
        }
    }
}
