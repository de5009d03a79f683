/*
 * Opens a provider's detail screen through the HomeBrowseTest helpers and checks its fields, the
 * dial and map intents, the blood-bank table, the location-permission path and rating. The map
 * link's start is LocationSingleTon's latitude and longitude. When those are "0", the app first
 * gets a fix, or with location permission refused, opens a destination-only link. Several tests
 * hold the server's monitor to keep a reply pending, and others switch the server to HTTP errors
 * partway through a flow.
 */
package com.quarovex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.quarovex.fragments.HospitalDetailFragment;
import com.quarovex.utils.LocationSingleTon;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static com.quarovex.HomeBrowseTest.launchHome;
import static com.quarovex.HomeBrowseTest.openProviders;
import static com.quarovex.HomeBrowseTest.sectorPage;
import static com.quarovex.HomeBrowseTest.tapRow;
import static com.quarovex.HomeBrowseTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The provider detail: what it shows, call, directions and rating. */
public class HospitalDetailTest extends AppTestBase {

    /** Goes from Home to the provider's detail, as a customer taps through, and waits for it. */
    static View openDetail(HomeActivity home, String utility, String category, String sectorId, String provider) {
        openProviders(home, "Pune", utility, category);
        tapRow(sectorPage(home, sectorId), provider);
        // The fragment appears before its data does, so the wait is for the address text, which is
        // filled only from the server's reply.
        await("detail", () -> top(home) instanceof HospitalDetailFragment && top(home).getView() != null
                && ((TextView) top(home).getView().findViewById(R.id.tvDocAddress)).length() > 0);
        return top(home).getView();
    }

    /** A tap, then the main looper runs: ButterKnife takes no second click before that. */
    static void tap(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsProviderAndCallsAndGivesDirections() {
        // These stored strings become saddr in the map link below, and the provider's coordinates
        // become daddr.
        LocationSingleTon.getInstance().setLatitude("18.52");
        LocationSingleTon.getInstance().setLongitude("73.85");
        HomeActivity home = launchHome(app, 0);
        View detail = openDetail(home, "Hospital", "Cardiology", "2", "Sahyadri Care Hospital");
        assertEquals("Dr. Anil Rao", text(detail, R.id.tvDocName));
        assertEquals("Cardiology", text(detail, R.id.tvDocDesignation));
        assertEquals("Sahyadri Care Hospital, 12 Karve Road, Deccan, Pune", text(detail, R.id.tvDocAddress));
        assertEquals("Cardiac OPD 9 am - 5 pm", text(detail, R.id.tvDescription));
        assertEquals("(2 reviews)", text(detail, R.id.tvReviews));
        // ivTime is visible for this provider but invisible for Ruby Heart Clinic in
        // ratingIsSentAndShownAfterReload. The blood-bank panel shows only for blood banks.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivTime).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlRateUs).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rlBloodBankView).getVisibility());

        tap(detail, R.id.ivCall);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9822011111", call.getDataString());

        tap(detail, R.id.ivLocation);
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?saddr=18.52,73.85&daddr=18.5167,73.8413", map.getDataString());
    }

    @Test
    public void bloodBankTableAndDirectionsFromAFreshFix() {
        LocationSingleTon.getInstance().setLatitude("0");
        LocationSingleTon.getInstance().setLongitude("0");
        // With "0" stored, the directions tap waits for this fix, so the next activity must be
        // awaited rather than read at once.
        setLocation(18.53, 73.86);
        HomeActivity home = launchHome(app, 0);
        View detail = openDetail(home, "Blood Bank", null, "2", "Pune Blood Centre");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlBloodBankView).getVisibility());
        TableLayout table = detail.findViewById(R.id.tableLayout);
        // Five blood-group rows, from A+ with 12 units to O- with 3 units.
        assertEquals(5, table.getChildCount());
        assertEquals("A+\n12 units\n", visibleText(table.getChildAt(0)));
        assertEquals("O-\n3 units\n", visibleText(table.getChildAt(4)));

        // No stored location: the location stand-in gives a fix first, then the map opens from it.
        tap(detail, R.id.ivLocation);
        Intent map = awaitNextActivity(home);
        assertEquals("http://maps.google.com/maps?saddr=18.53,73.86&daddr=18.5308,73.8475", map.getDataString());
        // The fix is also written back into LocationSingleTon.
        assertEquals("18.53", LocationSingleTon.getInstance().getLatitude());
    }

    @Test
    public void directionsWithPermissionRefusedGoToTheProviderOnly() {
        LocationSingleTon.getInstance().setLatitude("0");
        LocationSingleTon.getInstance().setLongitude("0");
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = launchHome(app, 0);
        View detail = openDetail(home, "Hospital", "Cardiology", "2", "Sahyadri Care Hospital");
        tap(detail, R.id.ivLocation);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The permission prompt is itself a started activity, and taking it off leaves the map
        // intent as the next one.
        shadowOf(home).getNextStartedActivity(); // the system's permission prompt
        // The denial is fed back as the system would deliver it, and the app then opens a link
        // with only daddr.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("http://maps.google.com/maps?daddr=18.5167,73.8413", awaitNextActivity(home).getDataString());
    }

    @Test
    public void ratingNeedsStarsAndAKnownCustomer() {
        HomeActivity home = launchHome(app, 0);
        View detail = openDetail(home, "Hospital", "Cardiology", "2", "Ruby Heart Clinic");
        tap(detail, R.id.ivRateUs);
        // A rating of 0 is refused in the app, with no request.
        assertEquals("Please provide your ratings", ShadowToast.getTextOfLatestToast());

        ((RatingBar) detail.findViewById(R.id.rbRateUs)).setRating(3);
        tap(detail, R.id.ivRateUs);
        // Three stars pass the app's check, but customer 0 is unknown to the server, so the
        // refusal leaves the rating panel shown.
        await("the server's refusal", () -> "Customer not found. Please log in again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlRateUs).getVisibility());
    }

    @Test
    public void detailRatingAndSectorsShowTheErrorWhenTheServerAnswersHttpErrors() throws Exception {
        HomeActivity home = launchHome(app, verifiedCustomer("919876500011"));
        View detail = openDetail(home, "Hospital", "Cardiology", "2", "Ruby Heart Clinic");
        ((RatingBar) detail.findViewById(R.id.rbRateUs)).setRating(4);
        awaitError(() -> {
            synchronized (server) { // the rating goes to the working server, the reload after it does not
                // The rating request is sent while the lock is held, and errors are switched on
                // before the app's follow-up reload is answered.
                tap(detail, R.id.ivRateUs);
                answerWithHttpErrors();
            }
        });
        // A second rating tap now fails, and so does the provider list reloaded by Back.
        awaitError(() -> tap(detail, R.id.ivRateUs));
        awaitError(home::onBackPressed);
        assertEquals("HOSPITAL_FRAG", top(home).getTag());
    }

    @Test
    public void ratingIsSentAndShownAfterReload() throws Exception {
        HomeActivity home = launchHome(app, verifiedCustomer("919876500011"));
        View detail = openDetail(home, "Hospital", "Cardiology", "2", "Ruby Heart Clinic");
        // A fresh customer sees no hours icon and no reviews for this provider. After the rating
        // is sent, the reload shows one review, four stars and a hidden rating panel.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.ivTime).getVisibility());
        assertEquals("(0 reviews)", text(detail, R.id.tvReviews));

        ((RatingBar) detail.findViewById(R.id.rbRateUs)).setRating(4);
        tap(detail, R.id.ivRateUs);
        await("the reloaded detail", () -> "(1 reviews)".equals(text(detail, R.id.tvReviews)));
        assertEquals("Ratings Updated successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.rbDoctor)).getRating(), 0f);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.rlRateUs).getVisibility());
    }

    @Test
    public void callAndRateBeforeTheDetailComesAreIgnored() {
        HomeActivity home = launchHome(app, 0);
        openProviders(home, "Pune", "Hospital", "Cardiology");
        tapRow(sectorPage(home, "2"), "Ruby Heart Clinic");
        synchronized (server) { // the stand-in server answers nothing meanwhile
            // The detail fragment is committed so its buttons exist, while the lock keeps its data
            // from arriving. Call and rate taps before the data arrives start nothing.
            home.getSupportFragmentManager().executePendingTransactions();
            tap(top(home).getView(), R.id.ivCall);
            tap(top(home).getView(), R.id.ivRateUs);
        }
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
