/*
 * Robolectric tests for the help and SOS icons, the SOS number list, the paged health schemes and
 * the full-size image screen, all run against the local test server. Each test launches an
 * activity and taps views through tap, which idles the main looper so the work a click posts has
 * finished. It then polls with await until rows, tabs or drawables have come back from the server.
 * The home and row helpers set up the starting point most tests share: a signed-up customer with
 * id 1 and a city list that shows Akola. Tests that hold the server's monitor check what the
 * screens do while a reply cannot arrive.
 */
package com.quarovex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.quarovex.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** SOS numbers, health schemes, the helping hand and the image screen. */
public class SosSchemesHelpTest extends AppTestBase {

    /**
     * Writes the preferences of a signed-up customer with id 1 before launching, then waits for
     * the Akola row, so every caller starts with the city list on screen.
     */
    private HomeActivity home() {
        AppPreferences preferences = new AppPreferences(app);
        preferences.putBoolean("SIGN_UP_COMPLETED", true);
        preferences.putInteger("customer_id", 1);
        preferences.putString("FIRST_NAME", "Ravi");
        preferences.putString("LAST_NAME", "Kumar");
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        await("the city list", () -> row(home.findViewById(R.id.rlCity), "Akola") != null);
        return home;
    }

    /** Restarts the server from the seed with the lists named left empty. */
    private void serverWithout(String list) throws Exception {
        // JsonObject.add replaces any member with the same name, so the named seed list becomes an
        // empty array and the rest of the seed stays as it is.
        restartServer(seed -> seed.add(list, new JsonArray()));
    }

    /**
     * Looks only at the children the RecyclerView has laid out and returns the first whose visible
     * text contains the given text, or null; the awaits keep polling on that null until the row
     * appears.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Idling the main looper runs whatever the click posted, so the next assertion already sees
     * started activities, dialogs and toasts.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the help and SOS icons of the screen shown: the help line is dialled, SOS numbers open. */
    private static void helpAndSos(HomeActivity home) {
        tap(home.findViewById(R.id.ivHelp));
        // peek leaves the dial intent queued, so the next line can take it and check its data; the
        // intent from the SOS tap is then the next one in the queue.
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).peekNextStartedActivity().getAction());
        assertEquals("tel:18002331234", shadowOf(home).getNextStartedActivity().getDataString());
        tap(home.findViewById(R.id.ivSos));
        assertEquals(SosActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpingHandAndSosFromHomeAndTheLists() throws Exception {
        HomeActivity home = home();
        helpAndSos(home);
        // Each tap goes one level deeper inside HomeActivity (city, utility, category, then sector
        // tabs), and help and SOS are checked again at every level.
        tap(row(home.findViewById(R.id.rlCity), "Akola"));
        await("the utilities", () -> row(home.findViewById(R.id.rlUtility), "Hospital") != null);
        helpAndSos(home);
        tap(row(home.findViewById(R.id.rlUtility), "Hospital"));
        await("the categories", () -> row(home.findViewById(R.id.rlUtility), "Cardiology") != null);
        helpAndSos(home);
        tap(row(home.findViewById(R.id.rlUtility), "Cardiology"));
        // The last level shows sector tabs rather than a list, so the wait is for the TabLayout to
        // exist and hold at least one tab.
        await("the sector tabs", () -> home.findViewById(R.id.tabs) != null
                && ((TabLayout) home.findViewById(R.id.tabs)).getTabCount() > 0);
        helpAndSos(home);
    }

    /** Opens the row's screen and taps help there before its list comes: the tap is ignored. */
    private void helpWhileTheListLoads(HomeActivity home, View row) {
        // Both taps happen inside the lock, so help is tapped while the list for the row is still
        // loading.
        synchronized (server) { // the stand-in server answers nothing meanwhile
            tap(row);
            tap(home.findViewById(R.id.ivHelp));
        }
        // A null intent means the help tap started nothing; the row tap starts no activity either,
        // because the lists replace one another inside HomeActivity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void helpBeforeTheListsComeIsIgnored() {
        HomeActivity home;
        // The lock covers both the launch and the tap, so help is tapped before the first city
        // list can arrive.
        synchronized (server) {
            home = HomeBrowseTest.launchHome(app, 1);
            tap(home.findViewById(R.id.ivHelp));
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        await("the cities", () -> row(home.findViewById(R.id.rlCity), "Akola") != null);
        // Each level repeats the check on the row just reached, with a wait for the next list in
        // between so that the row exists to tap.
        helpWhileTheListLoads(home, row(home.findViewById(R.id.rlCity), "Akola"));
        await("the utilities", () -> row(home.findViewById(R.id.rlUtility), "Hospital") != null);
        helpWhileTheListLoads(home, row(home.findViewById(R.id.rlUtility), "Hospital"));
        await("the categories", () -> row(home.findViewById(R.id.rlUtility), "Cardiology") != null);
        helpWhileTheListLoads(home, row(home.findViewById(R.id.rlUtility), "Cardiology"));
    }

    @Test
    public void sosNumbersAreListedAndDialled() throws Exception {
        HomeActivity home = home();
        tap(home.findViewById(R.id.ivSos));
        Activity sos = launch(shadowOf(home).getNextStartedActivity());
        RecyclerView list = sos.findViewById(R.id.rvSosList);
        await("the SOS numbers", () -> row(list, "Women helpline") != null);
        // The seed's SOS list must hold 4 entries; the wait above only proves that one row has
        // been laid out.
        assertEquals(4, list.getAdapter().getItemCount());
        // Only the call icon dials, so the tap goes to ivCall inside the Police row, and the dial
        // intent must carry tel:100.
        tap(row(list, "Police").findViewById(R.id.ivCall));
        Intent dial = shadowOf(sos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:100", dial.getDataString());
    }

    @Test
    public void noSosNumbersShowsNoRecordsAndNoServerAnError() throws Exception {
        serverWithout("sos");
        Activity sos = launch(SosActivity.class, new Intent(app, SosActivity.class));
        await("the no-records label", () -> sos.findViewById(R.id.tvNoRecords).isShown());
        // An empty list hides the RecyclerView completely (GONE) instead of showing it with no
        // rows.
        assertEquals(View.GONE, sos.findViewById(R.id.rvSosList).getVisibility());

        // Once the server is stopped the request fails, and the screen must show the generic error
        // toast and still dismiss its progress dialog.
        server.stop();
        launch(SosActivity.class, new Intent(app, SosActivity.class));
        await("the error", () -> ShadowToast.getTextOfLatestToast().startsWith("We're sorry but an unexpected error occurred"));
        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void schemesArePagedWithImagesThatOpenLarger() throws Exception {
        HomeActivity home = home();
        tap(home.findViewById(R.id.ivHealthProtection));
        Activity schemes = launch(shadowOf(home).getNextStartedActivity());
        ViewPager pager = schemes.findViewById(R.id.vpSchemes);
        await("the schemes", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Scheme type 1 must have 2 schemes, and the first page must show the Health Card title
        // and description.
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("Health Card", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Free treatment up to Rs. 1.5 lakh per family per year in listed hospitals.",
                ((TextView) page.findViewById(R.id.tvDescription)).getText().toString());
        ImageView image = page.findViewById(R.id.ivSchemaImage);
        // The image is fetched from the server after the page is shown, so the test waits for it
        // before tapping.
        await("the scheme's image", () -> image.getDrawable() != null);

        tap(image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ImageView popup = dialog.findViewById(R.id.ivPopup);
        await("the larger image", () -> popup.getDrawable() != null);

        // A scheme without an image opens nothing larger.
        Activity other = launch(SchemesActivity.class, new Intent(app, SchemesActivity.class).putExtra("KEY_SCHME_TYPE", "2"));
        ViewPager otherPager = other.findViewById(R.id.vpSchemes);
        await("the scheme without an image", () -> otherPager.getAdapter() != null && otherPager.getChildCount() > 0);
        // The latest dialog is captured only after the pager has loaded, so a dialog shown while
        // loading does not count; if it is still the latest after the tap, no popup opened.
        Dialog latest = ShadowDialog.getLatestDialog();
        tap(otherPager.getChildAt(0).findViewById(R.id.ivSchemaImage));
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noSchemesShowsNoRecords() throws Exception {
        serverWithout("schemes");
        Activity schemes = launch(SchemesActivity.class, new Intent(app, SchemesActivity.class).putExtra("KEY_SCHME_TYPE", "1"));
        await("the no-records label", () -> schemes.findViewById(R.id.tvNoRecords).isShown());
        assertEquals(View.GONE, schemes.findViewById(R.id.vpSchemes).getVisibility());
    }

    @Test
    public void sosAndSchemesShowAnErrorOnAnHttpError() throws Exception {
        answerWithHttpErrors();
        awaitError(() -> launch(SosActivity.class, new Intent(app, SosActivity.class)));
        awaitError(() -> launch(SchemesActivity.class, new Intent(app, SchemesActivity.class).putExtra("KEY_SCHME_TYPE", "1")));
    }

    @Test
    public void imageScreenShowsTheImage() {
        Activity screen = launch(ImageActivity.class, new Intent(app, ImageActivity.class)
                .putExtra("IMAGE_URL", server.baseUrl() + "images/scheme_mother.png"));
        ImageView image = screen.findViewById(R.id.ivImage);
        await("the image", () -> image.getDrawable() != null);
        // The progress bar must end up INVISIBLE, not GONE, once the image has loaded.
        await("the progress bar hidden", () -> screen.findViewById(R.id.progressBar).getVisibility() == View.INVISIBLE);
    }
}
