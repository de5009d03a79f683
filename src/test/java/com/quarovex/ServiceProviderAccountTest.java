/*
 * Tests the service provider's account screens against the test server: login from the
 * mobile-number screen, forgot and reset password, the dashboard's tiles, drawer and back key,
 * profile editing and feedback. Screens that need a session are started through loggedIn, which
 * writes the provider id and name into AppPreferences under the same keys a successful login
 * stores. Logout is checked to remove them. Server replies come asynchronously, so clicks go
 * through click, which idles the main looper, and clickForToast or awaitDialog, which wait for a
 * new toast or a shown non-progress dialog. Several tests confirm a change by logging in again
 * through logsIn.
 */
package com.quarovex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.quarovex.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service provider's account jobs: login, forgot and reset password, dashboard, profile, feedback. */
public class ServiceProviderAccountTest extends AppTestBase {

    /**
     * The seed provider's address: every login, forgot-password and mail lookup here uses it.
     */
    private static final String EMAIL = "asha.patil@example.com";

    @Test
    public void loginStoresProviderAndOpensDashboardNamedInDrawer() throws Exception {
        Activity mobile = launch(MobileNumberActivity.class, new Intent());
        // The provider login icon only starts an intent, and the next line builds the login screen
        // from that intent.
        click(mobile, R.id.ivLoginAsServiceProvider);
        Activity login = launch(awaitNextActivity(mobile));
        type(login, R.id.etEmailAddress, EMAIL);
        type(login, R.id.etPassword, "Wrong1234");
        // A wrong password brings a toast and leaves the screen open, so the same screen takes the
        // second attempt.
        assertEquals("Invalid email or password", clickForToast(login, R.id.btnLogin));

        type(login, R.id.etPassword, "Asha1234");
        click(login, R.id.btnLogin);
        Activity dashboard = launch(awaitNextActivity(login));
        // On success the login screen finishes and the id and name come back from the server into
        // the two session keys.
        assertTrue(login.isFinishing());
        assertEquals("1", prefs().getString("serProUserId", null));
        assertEquals("Asha Patil", prefs().getString("serProName", null));
        assertTrue(dashboard instanceof ServiceProviderMainActivity);
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // The drawer header's name view carries the name that the login stored.
        assertEquals("Asha Patil", ((TextView) nav.getHeaderView(0).findViewById(R.id.tvCustomerName)).getText().toString());
    }

    @Test
    public void forgotPasswordMailsNewPasswordAndShowsReply() {
        Activity forgot = launch(ServiceProviderForgotPasswordActivity.class, new Intent());
        type(forgot, R.id.etEmailAddress, "nobody@example.com");
        // An unknown address is refused by the server with a toast.
        assertEquals("No service provider account is registered with this email address", clickForToast(forgot, R.id.ivSubmit));

        type(forgot, R.id.etEmailAddress, EMAIL);
        click(forgot, R.id.ivSubmit);
        assertEquals("A new password has been sent to " + EMAIL, message(awaitDialog()));
        // The mailed text ends with the new password, so the part after its last space is it: a
        // text ending "is Ab12cd34" gives "Ab12cd34".
        String mail = server.lastMail(EMAIL);
        // The old password has to stop working once the new one is issued.
        assertFalse(logsIn("Asha1234"));
        assertTrue(logsIn(mail.substring(mail.lastIndexOf(' ') + 1)));
    }

    @Test
    public void dashboardTilesAndDrawerOpenTheirScreensAndLogoutClearsSession() {
        ServiceProviderMainActivity main = loggedIn(ServiceProviderMainActivity.class);
        // opened clicks a tile and reads the next started intent, so each assertion consumes one
        // start, in order.
        assertEquals(ServiceProviderResetPasswordActivity.class.getName(), opened(main, R.id.tvResetPassword));
        assertEquals(ServiceProviderProfileInformationActivity.class.getName(), opened(main, R.id.rlProfileInformation));
        assertEquals(ServiceProviderHospitalInformationActivity.class.getName(), opened(main, R.id.rlHospitalInformation));

        assertEquals(ServiceProviderProfileInformationActivity.class.getName(), select(main, R.id.nav_profile).getComponent().getClassName());
        assertEquals(ActivityFeedback.class.getName(), select(main, R.id.nav_feedback).getComponent().getClassName());
        // Sharing wraps an ACTION_SEND intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent share = select(main, R.id.nav_shring);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Logout starts the mobile-number screen, finishes the dashboard and removes both session
        // keys.
        assertEquals(MobileNumberActivity.class.getName(), select(main, R.id.nav_logout).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(prefs().getString("serProUserId", null));
        assertNull(prefs().getString("serProName", null));
    }

    @Test
    public void dashboardBackClosesOpenDrawerThenTheScreen() {
        ServiceProviderMainActivity main = loggedIn(ServiceProviderMainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation puts the drawer straight into its open state, so the next back
        // press has a drawer to close.
        drawer.openDrawer(GravityCompat.START, false);
        // -1 is no drawer state, so if the listener never reports a change the assertion below
        // fails.
        int[] state = {-1};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        // With the drawer open, back starts closing it, seen as STATE_SETTLING, and does not
        // finish the activity.
        main.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        assertFalse(main.isFinishing());
        // The close animation never settles under Robolectric: finish it without one.
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back falls through to finishing the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resetPasswordChecksOldPasswordThenChangesIt() {
        Activity reset = loggedIn(ServiceProviderResetPasswordActivity.class);
        type(reset, R.id.etOldPassword, "Wrong1234");
        type(reset, R.id.etNewPassword, "Patil2024");
        type(reset, R.id.etNewConfirmPassword, "Patil2024");
        // The new and confirm fields are valid, so the refusal can only come from the server's
        // old-password check.
        assertEquals("Old password is incorrect", clickForToast(reset, R.id.btnSubmit));

        type(reset, R.id.etOldPassword, "Asha1234");
        click(reset, R.id.btnSubmit);
        AlertDialog dialog = awaitDialog();
        assertEquals("Password reset successfully.", message(dialog));
        // OK on the success dialog finishes the screen, and the new password then works for a
        // fresh login.
        ok(dialog);
        assertTrue(reset.isFinishing());
        assertTrue(logsIn("Patil2024"));
    }

    @Test
    public void resetPasswordValidatesInTheCodesOrder() {
        Activity reset = loggedIn(ServiceProviderResetPasswordActivity.class);
        // Each row holds the old, new and confirm passwords and the expected toast. The rows
        // follow the order of the form's checks, so each one fails at a single step: empty fields,
        // 4 characters (under 8), 13 (over 12), letters only, digits only, missing confirm,
        // mismatch.
        String[][] cases = {
                {"", "", "", "Please enter old password."},
                {"Asha1234", "", "", "Please enter new password."},
                {"Asha1234", "abc1", "", "Password should be greater than and equal to 8 characters"},
                {"Asha1234", "abcdefghi1234", "", "Password should be less than and equal to 12 characters."},
                {"Asha1234", "abcdefgh", "", "Password must contain at least one numeric and one alphabetic character."},
                {"Asha1234", "12345678", "", "Password must contain at least one numeric and one alphabetic character."},
                {"Asha1234", "1234abcd", "", "Please enter confirm password."},
                {"Asha1234", "1234abcd", "1234abce", "Password and confirm password should be equal."}};
        for (String[] c : cases) {
            type(reset, R.id.etOldPassword, c[0]);
            type(reset, R.id.etNewPassword, c[1]);
            type(reset, R.id.etNewConfirmPassword, c[2]);
            assertEquals(c[3], clickForToast(reset, R.id.btnSubmit));
        }
        // None of the refused submits changed the password, so the original still logs in.
        assertTrue(logsIn("Asha1234"));
    }

    @Test
    public void loginForgotAndProfileFormsValidateInTheCodesOrder() {
        Activity login = launch(ServiceProviderLoginActivity.class, new Intent());
        // The login form checks, in order: empty email, malformed email, empty password.
        assertEquals("Please enter email.", clickForToast(login, R.id.btnLogin));
        type(login, R.id.etEmailAddress, "asha.patil");
        assertEquals("Please enter a valid email address", clickForToast(login, R.id.btnLogin));
        type(login, R.id.etEmailAddress, EMAIL);
        assertEquals("Please enter password.", clickForToast(login, R.id.btnLogin));

        Activity forgot = launch(ServiceProviderForgotPasswordActivity.class, new Intent());
        assertEquals("Please enter email address.", clickForToast(forgot, R.id.ivSubmit));
        type(forgot, R.id.etEmailAddress, "asha.patil");
        assertEquals("Please enter a valid email address", clickForToast(forgot, R.id.ivSubmit));

        Activity profile = loggedIn(ServiceProviderProfileInformationActivity.class);
        // The profile fields are filled by a server load, so the test waits for it before clearing
        // them. Clearing earlier could be overwritten when the load arrives.
        awaitText(profile, R.id.etFirstName, "Asha");
        type(profile, R.id.etFirstName, "");
        type(profile, R.id.etLastName, "");
        assertEquals("Please enter first name", clickForToast(profile, R.id.tvUpdate));
        type(profile, R.id.etFirstName, "Asha");
        assertEquals("Please enter last name", clickForToast(profile, R.id.tvUpdate));
        // No mail reached the provider's address from any of these refused forms.
        assertNull(server.lastMail(EMAIL));
    }

    @Test
    public void profileLoadsNamesAndUpdateStoresThem() {
        Activity profile = loggedIn(ServiceProviderProfileInformationActivity.class);
        awaitText(profile, R.id.etFirstName, "Asha");
        // Both names arrive in the same load, so once the first name shows, the last name is
        // already set.
        assertEquals("Patil", text(profile, R.id.etLastName));
        type(profile, R.id.etFirstName, "Asha R");
        type(profile, R.id.etLastName, "Patil-Kulkarni");
        click(profile, R.id.tvUpdate);
        AlertDialog dialog = awaitDialog();
        assertEquals("Profile information update successfully.", message(dialog));
        ok(dialog);
        assertTrue(profile.isFinishing());

        // A fresh screen loads from the server again, which shows the update was stored and not
        // only kept in the old screen's fields.
        Activity again = loggedIn(ServiceProviderProfileInformationActivity.class);
        awaitText(again, R.id.etFirstName, "Asha R");
        assertEquals("Patil-Kulkarni", text(again, R.id.etLastName));
    }

    @Test
    public void feedbackRefusesEmptyCommentAndStoresOne() {
        Activity feedback = loggedIn(ActivityFeedback.class);
        assertEquals("Please enter your comment.", clickForToast(feedback, R.id.ivSubmit));
        // The refused submit sent nothing, so the server holds no feedback yet.
        assertTrue(server.feedback().isEmpty());

        type(feedback, R.id.etFeedback, "Please add OPD timings");
        click(feedback, R.id.ivSubmit);
        AlertDialog dialog = awaitDialog();
        assertEquals("Thank you for your feedback.", message(dialog));
        // The stored entry is recorded against customer 0 and ends with the comment.
        assertTrue(server.feedback().get(0).endsWith(" customer 0: Please add OPD timings"));
        ok(dialog);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWithNoServerHidesTheProgressAndShowsTheGenericError() throws Exception {
        Activity feedback = loggedIn(ActivityFeedback.class);
        type(feedback, R.id.etFeedback, "Please add OPD timings");
        // Stopping the server makes the request fail at the connection rather than with an HTTP
        // status.
        server.stop();
        assertEquals(UNEXPECTED_ERROR, clickForToast(feedback, R.id.ivSubmit));
        // The latest dialog is the progress dialog opened for the submit, and the failure has to
        // dismiss it.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void accountScreensShowTheErrorWhenTheServerAnswersHttpErrors() throws Exception {
        Activity profile = loggedIn(ServiceProviderProfileInformationActivity.class);
        awaitText(profile, R.id.etFirstName, "Asha");
        // From here every reply is an HTTP error, so each screen below has to show the generic
        // message and stay open.
        answerWithHttpErrors();
        assertEquals(UNEXPECTED_ERROR, clickForToast(profile, R.id.tvUpdate));
        // Opening the profile screen starts its load, which now fails. awaitError is given the
        // launch, and the error follows.
        awaitError(() -> loggedIn(ServiceProviderProfileInformationActivity.class));

        Activity login = launch(ServiceProviderLoginActivity.class, new Intent());
        type(login, R.id.etEmailAddress, EMAIL);
        type(login, R.id.etPassword, "Asha1234");
        assertEquals(UNEXPECTED_ERROR, clickForToast(login, R.id.btnLogin));
        assertFalse(login.isFinishing());

        Activity forgot = launch(ServiceProviderForgotPasswordActivity.class, new Intent());
        type(forgot, R.id.etEmailAddress, EMAIL);
        assertEquals(UNEXPECTED_ERROR, clickForToast(forgot, R.id.ivSubmit));

        Activity reset = loggedIn(ServiceProviderResetPasswordActivity.class);
        type(reset, R.id.etOldPassword, "Asha1234");
        type(reset, R.id.etNewPassword, "Patil2024");
        type(reset, R.id.etNewConfirmPassword, "Patil2024");
        assertEquals(UNEXPECTED_ERROR, clickForToast(reset, R.id.btnSubmit));
        assertFalse(reset.isFinishing());

        Activity feedback = loggedIn(ActivityFeedback.class);
        type(feedback, R.id.etFeedback, "Please add OPD timings");
        assertEquals(UNEXPECTED_ERROR, clickForToast(feedback, R.id.ivSubmit));
    }

    // ------------------------------------------------------------------------------- helpers

    private AppPreferences prefs() {
        // Each call wraps the application context anew, so a value written through one wrapper is
        // read back through another.
        return new AppPreferences(app);
    }

    /** Starts a screen with the seed provider's session stored, as login leaves it. */
    private <T extends Activity> T loggedIn(Class<T> screen) {
        // These are the keys and values that the first test sees login store.
        prefs().putString("serProUserId", "1");
        prefs().putString("serProName", "Asha Patil");
        return launch(screen, new Intent());
    }

    /** Logs in on a fresh login screen as the seed provider; true if the dashboard opened. */
    private boolean logsIn(String password) {
        // Each attempt uses a new login screen, so an earlier screen's state cannot carry over.
        Activity login = launch(ServiceProviderLoginActivity.class, new Intent());
        type(login, R.id.etEmailAddress, EMAIL);
        type(login, R.id.etPassword, password);
        // The toast count is taken before the click, so either a new toast (refusal) or the screen
        // finishing (success) ends the wait. The result is whether it finished.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btnLogin);
        await("the login reply", () -> ShadowToast.shownToastCount() > toasts || login.isFinishing());
        return login.isFinishing();
    }

    private static void idle() {
        // Runs every task queued on the main looper now, so UI work posted by a click is done
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitText(Activity activity, int id, String text) {
        // Waits until the field's text equals the given text exactly, as loaded data replaces what
        // the field held before.
        await(text + " shown", () -> text.equals(text(activity, id)));
    }

    /** Clicks the view and lets the main looper run (ButterKnife re-enables clicks there). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks and returns the text of the toast that the click (or the reply to it) shows. */
    private static String clickForToast(Activity activity, int id) {
        // The count is taken before the click, so a toast shown during the click itself also
        // counts, and the newest toast's text is returned.
        int toasts = ShadowToast.shownToastCount();
        click(activity, id);
        await("a toast", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String opened(Activity activity, int id) {
        click(activity, id);
        // Reads and removes the next started intent, so opened must be called once for each start
        // the test expects.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Selects a drawer item in the open drawer and returns the screen it started. */
    private static Intent select(ServiceProviderMainActivity main, int item) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Menu actions can post work to the main looper, so it is idled before the started intent
        // is read.
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static AlertDialog awaitDialog() {
        await("a dialog", () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is an AlertDialog subclass that shows while a request runs, so it is
            // skipped in order to wait for the reply's dialog.
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void ok(AlertDialog dialog) {
        // The positive button's handler can post work, such as finishing the screen, so the looper
        // is idled before callers check isFinishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
