/*
 * Drives the home screen's toolbar search against the test server. A city is first picked from the
 * home list, which brings up the utility list, and a search then opens a results list in place of
 * that list. One test follows a result to its dial intent, its map intent and the marker the map
 * screen draws. The others cover HTTP errors and the messages for no city, empty text, blank text
 * and no match. A city must be chosen before searching, so choosePune comes first everywhere
 * except the missing-city check.
 */
package com.quarovex;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarovex.HomeBrowseTest.awaitList;
import static com.quarovex.HomeBrowseTest.launchHome;
import static com.quarovex.HomeBrowseTest.rows;
import static com.quarovex.HomeBrowseTest.tapRow;
import static com.quarovex.HomeBrowseTest.top;
import static com.quarovex.HospitalDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar search away from the home list: providers of the chosen city. */
public class SearchTest extends AppTestBase {

    /**
     * Fires IME_ACTION_SEARCH on the box itself, the same path the keyboard's search key takes, so
     * no soft keyboard is needed.
     */
    private static void search(HomeActivity home, String text) {
        EditText box = home.findViewById(R.id.etSearch);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The utility fragment appearing shows that the city tap took effect. The same activity is
     * returned so calls can be chained.
     */
    private static HomeActivity choosePune(HomeActivity home) {
        tapRow(awaitList(home, R.id.rlCity, "HOME_FRAG"), "Pune");
        awaitList(home, R.id.rlUtility, "UTILITY_FRAG");
        return home;
    }

    @Test
    public void searchInChosenCityCallsAndShowsOnMap() throws Exception {
        HomeActivity home = choosePune(launchHome(app, 0));
        search(home, "ruby");
        RecyclerView results = awaitList(home, R.id.rvSearchResults, "SEARCH_RESULTS_FRAG");
        // The search matches a single provider, so the adapter holds one row and child 0 is that
        // row.
        assertEquals(1, results.getAdapter().getItemCount());
        View row = results.getChildAt(0);
        assertTrue(rows(results).startsWith("Dr. Kavita Shah\nRuby Heart Clinic\n40 Dhole Patil Road\n"));

        tap(row, R.id.ivCall);
        // The call icon starts an intent whose data is a tel: URI built from the result's number.
        assertEquals("tel:9890033333", shadowOf(home).getNextStartedActivity().getDataString());
        // Each getNextStartedActivity call consumes one started intent, so the dial intent has to
        // be read before the map intent.
        tap(row, R.id.ivLocation);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());

        MapsActivity maps = (MapsActivity) launch(intent);
        assertEquals("Cardiology", ((TextView) maps.findViewById(R.id.tvTitle)).getText().toString());
        // A one-element array lets the getMapAsync lambda hand the map back, because a lambda can
        // only capture effectively final locals.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waits for both the map callback and at least one marker, since neither is there when the
        // activity has just launched.
        await("the map", () -> map[0] != null && !map[0].getMarkers().isEmpty());
        Marker marker = map[0].getMarkers().get(0);
        assertEquals("Ruby Heart Clinic", marker.getTitle());
        assertEquals("40 Dhole Patil Road", marker.getSnippet());
        // A tolerance of 1e-4 degrees absorbs floating-point error in the stored coordinates.
        assertEquals(18.5362, marker.getPosition().latitude, 1e-4);
        assertEquals(73.8940, marker.getPosition().longitude, 1e-4);
    }

    @Test
    public void searchShowsTheErrorWhenTheServerAnswersHttpErrors() throws Exception {
        HomeActivity home = choosePune(launchHome(app, 0));
        // From here on every server reply is an HTTP error.
        answerWithHttpErrors();
        awaitError(() -> search(home, "ruby"));
        // After the failed search the utility fragment is still on top, so an error leaves the
        // screen where it was.
        assertEquals("UTILITY_FRAG", top(home).getTag());
    }

    @Test
    public void searchMessagesAndNoResults() {
        HomeActivity home = launchHome(app, 0);
        // Before any city is chosen, away from the home list (here on Feedback).
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_feedback));
        await("feedback", () -> top(home) != null && "FEEDBACK_FRAG".equals(top(home).getTag()) && top(home).isVisible());
        search(home, "ruby");
        // Without a city the search is refused with a toast, before any request is sent.
        assertEquals("Please select city.", ShadowToast.getTextOfLatestToast());
        // Back leaves the feedback fragment, so the home list is showing again when choosePune
        // taps a city.
        home.onBackPressed();

        choosePune(home);
        // Empty text is refused on the device with an alert dialog rather than a toast.
        search(home, "");
        assertEquals("Please enter the value to be searched",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A single space gets past the empty check and reaches the server. Its refusal comes back
        // later as a toast, so the test waits instead of asserting at once.
        search(home, " ");
        await("the server's refusal", () -> "Please enter text to search".equals(ShadowToast.getTextOfLatestToast()));

        search(home, "dentist");
        awaitList(home, R.id.rvSearchResults, "SEARCH_RESULTS_FRAG");
        // A search with no match still opens the results fragment, which shows its no-records view
        // instead of rows.
        assertTrue(top(home).getView().findViewById(R.id.tvNoRecords).isShown());
    }
}
