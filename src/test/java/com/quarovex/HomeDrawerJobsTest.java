/*
 * Exercises HomeActivity's navigation drawer for a customer that exists on the server.
 * signedUpHome creates and signs up the customer with direct posts, writes the preferences Home
 * reads, launches Home and waits for the city list. Each test then opens an item with choose and
 * drives fields with type and tap. top reads the name of the last back-stack entry, which the
 * tests treat as the current screen. The tests cover loading and updating the profile, client and
 * server validation messages, sending feedback, and the home, share and logout items.
 */
package com.quarovex;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarovex.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's jobs on Home: profile, feedback, home, share and logout. */
public class HomeDrawerJobsTest extends AppTestBase {

    /**
     * Set by signedUpHome, so every test calls that first; it is used in server posts and in the
     * feedback assertion.
     */
    private int customerId;

    private HomeActivity signedUpHome() throws Exception {
        // The customer_sign post stores the names, email and address on the server, which is where
        // the profile screen later loads them from.
        customerId = verifiedCustomer("919876543210");
        post("customer_sign", "customer_id", "" + customerId, "first_name", "Ravi", "last_name", "Kumar",
                "email", "ravi@example.com", "address", "Deccan, Pune");
        AppPreferences preferences = new AppPreferences(app);
        preferences.putBoolean("SIGN_UP_COMPLETED", true);
        preferences.putInteger("customer_id", customerId);
        preferences.putString("FIRST_NAME", "Ravi");
        preferences.putString("LAST_NAME", "Kumar");
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        RecyclerView cities = home.findViewById(R.id.rlCity);
        // Waiting for the first city page means each drawer action starts from a fully loaded
        // Home.
        await("the city list", () -> cities.getAdapter().getItemCount() > 0);
        return home;
    }

    /** Picks a drawer item; the drawer's closing animation never runs here, so it is closed at once. */
    private static void choose(HomeActivity home, int item) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening without animation lets the menu action run as it would from an open drawer. The
        // idle at the end runs the fragment transaction it posted.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only after that). */
    private static void tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String top(HomeActivity home) {
        // Reads the back-stack entry's name rather than a fragment tag. It needs at least one
        // entry, and Home keeps HOME_FRAG at the root.
        int count = home.getSupportFragmentManager().getBackStackEntryCount();
        return home.getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void type(HomeActivity home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    @Test
    public void profileLoadsAndUpdates() throws Exception {
        HomeActivity home = signedUpHome();
        choose(home, R.id.nav_profile);
        await("the customer's data", () -> text(home, R.id.etFname).equals("Ravi"));
        assertEquals("Kumar", text(home, R.id.etLname));
        assertEquals("ravi@example.com", text(home, R.id.etEmailAddress));
        assertEquals("Deccan, Pune", text(home, R.id.etAddress));

        type(home, R.id.etFname, "Rahul");
        type(home, R.id.etAddress, "Kothrud, Pune");
        // The update succeeds and returns to Home, then the header and preferences are checked
        // against the new first name.
        tap(home, R.id.ivUpdateProfile);
        await("back on home", () -> "HOME_FRAG".equals(top(home)));
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Rahul", new AppPreferences(app).getString("FIRST_NAME", ""));
        assertEquals("Rahul Kumar", text(home, R.id.tvCustomerName));
        // Reading the customer back from the server shows the update was stored there, not only in
        // the app.
        JsonObject stored = post("get_customer_data", "customer_id", "" + customerId)
                .getAsJsonObject("data").getAsJsonObject("customer_data");
        assertEquals("Rahul", stored.get("first_name").getAsString());
        assertEquals("Kothrud, Pune", stored.get("address").getAsString());
    }

    @Test
    public void profileRefusesMissingNamesAndBadEmail() throws Exception {
        HomeActivity home = signedUpHome();
        choose(home, R.id.nav_profile);
        await("the customer's data", () -> text(home, R.id.etFname).equals("Ravi"));
        // With both names empty, only the first-name message shows: checks run first name, then
        // last name, then email, stopping at the first failure.
        type(home, R.id.etFname, "");
        type(home, R.id.etLname, "");
        tap(home, R.id.ivUpdateProfile);
        assertEquals("Please enter the first name.", ShadowToast.getTextOfLatestToast());
        type(home, R.id.etFname, "Ravi");
        tap(home, R.id.ivUpdateProfile);
        assertEquals("Please enter the last name.", ShadowToast.getTextOfLatestToast());
        type(home, R.id.etLname, "Kumar");
        type(home, R.id.etEmailAddress, "ravi@");
        tap(home, R.id.ivUpdateProfile);
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        assertEquals("PROFILE_FRAG", top(home));
    }

    @Test
    public void profileOfUnknownCustomerShowsServerMessage() throws Exception {
        HomeActivity home = signedUpHome();
        // The preferences now point to an id one past the real customer, which the server does not
        // know, so the profile fields stay empty.
        new AppPreferences(app).putInteger("customer_id", customerId + 1);
        choose(home, R.id.nav_profile);
        await("the server's message", () -> "Customer not found. Please log in again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(home, R.id.etFname));
    }

    @Test
    public void profileShowsTheErrorWhenTheServerAnswersHttpErrors() throws Exception {
        HomeActivity home = signedUpHome();
        // Errors start before the profile request is made.
        answerWithHttpErrors();
        awaitError(() -> choose(home, R.id.nav_profile));
        assertEquals("", text(home, R.id.etFname));
    }

    @Test
    public void feedbackIsSentAndOkGoesBack() throws Exception {
        HomeActivity home = signedUpHome();
        choose(home, R.id.nav_feedback);
        assertEquals("FEEDBACK", text(home, R.id.tvTitle));
        // An empty comment is refused by the app with a string resource, so no request is sent.
        tap(home, R.id.ivSubmit);
        assertEquals(home.getString(R.string.plz_enter_comment), ShadowToast.getTextOfLatestToast());

        type(home, R.id.etFeedback, "Please add more blood banks");
        tap(home, R.id.ivSubmit);
        await("the server's reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Thank you for your feedback.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The server keeps the feedback it receives, and the first entry ends with the customer id
        // and the text.
        assertTrue(server.feedback().get(0).endsWith("customer " + customerId + ": Please add more blood banks"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HOME_FRAG", top(home));
    }

    @Test
    public void feedbackRefusedByServerShowsItsMessage() throws Exception {
        HomeActivity home = signedUpHome();
        choose(home, R.id.nav_feedback);
        // Three spaces pass the app's check and reach the server, which refuses them, so the
        // screen stays on feedback.
        type(home, R.id.etFeedback, "   ");
        tap(home, R.id.ivSubmit);
        await("the server's refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Please enter your feedback".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("FEEDBACK_FRAG", top(home));
    }

    @Test
    public void drawerHomeShareAndLogout() throws Exception {
        HomeActivity home = signedUpHome();
        assertEquals("Ravi Kumar", text(home, R.id.tvCustomerName));
        choose(home, R.id.nav_profile);
        // Home after Profile leaves a single back-stack entry, so Home is popped back to, not
        // pushed again.
        choose(home, R.id.nav_home);
        assertEquals("HOME_FRAG", top(home));
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());

        choose(home, R.id.nav_shring);
        // Share starts a chooser that wraps an ACTION_SEND with the store link as its text.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quarovex", share.getStringExtra(Intent.EXTRA_TEXT));

        choose(home, R.id.nav_logout);
        // Logout starts MobileNumberActivity, finishes Home, resets customer_id to 0 and clears
        // the sign-up flag.
        assertEquals(MobileNumberActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        AppPreferences preferences = new AppPreferences(app);
        assertEquals(0, preferences.getInt("customer_id"));
        assertFalse(preferences.getBoolean("SIGN_UP_COMPLETED", false));
    }
}
