/*
 * Robolectric tests that drive the customer's first run against the local ApiServer that
 * AppTestBase starts. The launcher routes by location, advertisement, network and stored sign-up
 * state. The mobile number screen joins the country code and the number. The OTP screen logs in,
 * verifies, counts down and regenerates codes, and sign-up checks its fields and stores the names.
 * Preferences and LocationSingleTon outlive a test's activities, so tests set or reset them first.
 * Each network step is followed by await or awaitNextActivity, because replies arrive only when
 * the main looper runs.
 */
package com.quarovex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarovex.utils.AppPreferences;
import com.quarovex.utils.LocationSingleTon;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the customer's sign-in: MainActivity, advertisement, mobile number, OTP, sign-up. */
public class CustomerSignInTest extends AppTestBase {

    private static final String RAHUL = "919822012345"; // the seed's returning customer, id 1

    @Test
    public void startShowsTheAdvertisementOfThePlaceThenMovesOn() throws Exception {
        // LocationSingleTon keeps its value between tests, so it is reset first; the assertion
        // below then proves that this launch stored the fix.
        LocationSingleTon.getInstance().setLatitude("0");
        setLocation(18.5204, 73.8567);
        // With a fix and a network, MainActivity looks up the place and, because the seed has an
        // advertisement for it, opens AdvertisementActivity with the image URL.
        Intent ad = awaitNextActivity(launch(MainActivity.class, new Intent()));
        assertEquals("18.5204", LocationSingleTon.getInstance().getLatitude());
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(server.baseUrl() + "images/advert_pune.png", ad.getStringExtra("ADVERTISEMENT_URL"));

        Activity activity = launch(ad);
        ImageView image = activity.findViewById(R.id.ivAdvertisement);
        await("the advertisement image", () -> image.getDrawable() != null);
        // The advertisement stays about three seconds after its image loads: at 2.9 s nothing has
        // started, and after 0.2 s more (3.1 s) the next screen is open and this one is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MobileNumberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithoutAdvertisementRoutesBySignUpState() {
        AppPreferences prefs = new AppPreferences(app);
        // A completed sign-up sends the user home, and the place found for the fix supplies the
        // city id and name as extras.
        prefs.putBoolean("SIGN_UP_COMPLETED", true);
        setLocation(21.1458, 79.0882); // Nagpur has no advertisement
        Intent home = awaitNextActivity(launch(MainActivity.class, new Intent()));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra("city_id"));
        assertEquals("Nagpur", home.getStringExtra("city_name"));

        // With preferences cleared and location refused, routing rests on stored state alone: no
        // customer id (getInt gives 0) leads to the mobile number screen.
        prefs.removePreferences();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(MobileNumberActivity.class.getName(), startDenyingLocation());
        // A known customer whose sign-up flag is absent goes to SignUpActivity instead.
        prefs.putInteger("customer_id", 1);
        assertEquals(SignUpActivity.class.getName(), startDenyingLocation());
    }

    @Test
    public void startOfflineOrWithoutAnAdvertisementImageStillMovesOn() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network reads as offline, so the launcher skips the advertisement even
        // with a fix for a place that has one.
        shadowOf(network).setActiveNetworkInfo(null);
        setLocation(18.5204, 73.8567);
        assertEquals(MobileNumberActivity.class.getName(), awaitNextActivity(launch(MainActivity.class, new Intent())).getComponent().getClassName());

        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, AdvertisementActivity moves on both with no URL extra and with a URL for
        // which the server has no image.
        assertEquals(MobileNumberActivity.class.getName(), awaitNextActivity(launch(AdvertisementActivity.class, new Intent())).getComponent().getClassName());
        Intent missingImage = new Intent().putExtra("ADVERTISEMENT_URL", server.baseUrl() + "images/none.png");
        assertEquals(MobileNumberActivity.class.getName(), awaitNextActivity(launch(AdvertisementActivity.class, missingImage)).getComponent().getClassName());
    }

    /** Starts the launcher, the user refuses the location prompt; returns the screen it opens. */
    private String startDenyingLocation() {
        MainActivity main = launch(MainActivity.class, new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric records the permission prompt as a started activity; taking it here removes
        // it from the queue, so the await below sees the screen opened afterwards.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction()); // the prompt
        // The refusal is delivered by calling the callback with the same request code and
        // permission the activity asked for.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        return awaitNextActivity(main).getComponent().getClassName();
    }

    @Test
    public void mobileNumberOpensOtpWithCodeAndNumberJoined() {
        MobileNumberActivity activity = openMobileNumber();
        Spinner codes = activity.findViewById(R.id.spCountryCode);
        // Six country codes load into the spinner; index 4 is the one showing 44, and idling lets
        // the spinner redraw its selected view.
        assertEquals(6, codes.getAdapter().getCount());
        codes.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("44", ((TextView) codes.getSelectedView()).getText().toString());
        ((EditText) activity.findViewById(R.id.etMobileNo)).setText("7700900123");
        // The code and the number are joined with no separator or plus sign: 44 and 7700900123
        // give 447700900123.
        click(activity.findViewById(R.id.ivGetOtp));
        Intent otp = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtpVerificationActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("447700900123", otp.getStringExtra("MOBILE_NUMBER"));
    }

    @Test
    public void mobileNumberRefusesMissingOrShortNumber() {
        MobileNumberActivity activity = openMobileNumber();
        click(activity.findViewById(R.id.ivGetOtp));
        assertEquals("Please provide the mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etMobileNo)).setText("982201234");
        click(activity.findViewById(R.id.ivGetOtp));
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private MobileNumberActivity openMobileNumber() {
        MobileNumberActivity activity = launch(MobileNumberActivity.class, new Intent());
        Spinner codes = activity.findViewById(R.id.spCountryCode);
        // The spinner's adapter is set only after launch returns, so the test waits for it and
        // then idles so the first item is laid out.
        await("the country codes", () -> codes.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void otpLogsInStoresTheCustomerAndOpensSignUp() {
        OtpVerificationActivity activity = openOtp(RAHUL);
        // lastOtp reads the code that the server issued for this number when the screen's login
        // request ran.
        enterOtp(activity, server.lastOtp(RAHUL));
        Intent signUp = awaitNextActivity(activity);
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(app);
        // The verify reply's customer id and profile are stored under these keys, which
        // SignUpActivity later reads to prefill its form.
        assertEquals(1, prefs.getInt("customer_id"));
        assertEquals("Rahul", prefs.getString("KEY_FNAME", null));
        assertEquals("Kale", prefs.getString("KEY_LANAME", null));
        assertEquals("rahul.kale@example.com", prefs.getString("KEY_EMAIL", null));
        assertEquals("5 MG Road, Pune", prefs.getString("KEY_ADDRESS", null));
    }

    @Test
    public void otpWrongCodeShowsServerMessageAndRegenerateSendsANewCode() {
        String mobile = "919876543210"; // a new customer
        OtpVerificationActivity activity = openOtp(mobile);
        String first = server.lastOtp(mobile);
        // A wrong code shows the server's own message and opens nothing.
        enterOtp(activity, "0000");
        await("the server's message", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ImageView regenerate = activity.findViewById(R.id.ivRegenerateOtp);
        // Regenerate stays disabled while the countdown runs; 90 seconds of looper time takes the
        // timer from 01:2x to 00:00 and enables the button.
        assertFalse(regenerate.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.tvRegenerateOtpTimer)).getText().toString());
        assertTrue(regenerate.isEnabled());
        click(regenerate);
        // The click issues a new code and restarts the countdown, which disables the button again;
        // the new code then verifies, and the customer gets id 2, the next after the seed's 1.
        await("the countdown to restart", () -> !regenerate.isEnabled());
        assertNotEquals(first, server.lastOtp(mobile));
        enterOtp(activity, server.lastOtp(mobile));
        assertEquals(SignUpActivity.class.getName(), awaitNextActivity(activity).getComponent().getClassName());
        assertEquals(2, new AppPreferences(app).getInt("customer_id"));
    }

    @Test
    public void otpOpenedOfflineRefusesVerifyAndRegenerateSendsTheFirstCode() {
        String mobile = "919876543210";
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Launched offline, the screen sends no login request, so no countdown starts; the network
        // is back before the steps below.
        shadowOf(network).setActiveNetworkInfo(null);
        OtpVerificationActivity activity = launch(OtpVerificationActivity.class, new Intent().putExtra("MOBILE_NUMBER", mobile));
        shadowOf(network).setActiveNetworkInfo(online);
        enterOtp(activity, "1234");
        // Verifying before any code has been issued ends in the generic error toast.
        assertEquals(UNEXPECTED_ERROR, ShadowToast.getTextOfLatestToast());

        // Regenerate is enabled because no countdown ran; its request issues the number's first
        // code and starts the countdown.
        click(activity.findViewById(R.id.ivRegenerateOtp));
        TextView timer = activity.findViewById(R.id.tvRegenerateOtpTimer);
        await("the countdown", () -> timer.getText().toString().startsWith("01:2"));
        enterOtp(activity, server.lastOtp(mobile));
        assertEquals(SignUpActivity.class.getName(), awaitNextActivity(activity).getComponent().getClassName());
    }

    @Test
    public void otpAndSignUpShowTheErrorWhenTheServerAnswersHttpErrors() throws Exception {
        String mobile = "919876543210";
        OtpVerificationActivity activity = openOtp(mobile);
        // From here every request gets HTTP 500. ApiClient rebuilds its Retrofit client when the
        // URL property changes, so the open screen's next call goes to this server too.
        answerWithHttpErrors();
        awaitError(() -> enterOtp(activity, server.lastOtp(mobile)));
        // Running out the countdown enables regenerate, so its request can fail as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        awaitError(() -> click(activity.findViewById(R.id.ivRegenerateOtp)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A new OTP screen fails on the login request it sends at launch.
        awaitError(() -> launch(OtpVerificationActivity.class, new Intent().putExtra("MOBILE_NUMBER", mobile)));

        // Filled names and a blank e-mail pass the form checks, so the failure comes from the
        // server call.
        SignUpActivity signUp = launch(SignUpActivity.class, new Intent());
        ((EditText) signUp.findViewById(R.id.etFname)).setText("Ravi");
        ((EditText) signUp.findViewById(R.id.etLname)).setText("Kumar");
        awaitError(() -> click(signUp.findViewById(R.id.ivSignUp)));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    /** Opens the OTP screen and waits until the login reply has started the countdown. */
    private OtpVerificationActivity openOtp(String mobile) {
        OtpVerificationActivity activity = launch(OtpVerificationActivity.class, new Intent().putExtra("MOBILE_NUMBER", mobile));
        TextView timer = activity.findViewById(R.id.tvRegenerateOtpTimer);
        // The prefix matches 01:20 to 01:29, so the wait does not depend on which tick is showing
        // when it is checked.
        await("the countdown", () -> timer.getText().toString().startsWith("01:2"));
        return activity;
    }

    private static void enterOtp(Activity activity, String otp) {
        int[] boxes = {R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4};
        // One character goes in each box; the code must have at least four characters, or
        // substring throws.
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        click(activity.findViewById(R.id.ivVerifiy));
    }

    @Test
    public void signUpPrefillsFromTheOtpStepAndStoresTheNames() {
        AppPreferences prefs = new AppPreferences(app);
        // These are the values the OTP step stores, set directly so that the form's prefill can be
        // checked on its own.
        prefs.putInteger("customer_id", 1);
        prefs.putString("KEY_FNAME", "Rahul");
        prefs.putString("KEY_LANAME", "Kale");
        prefs.putString("KEY_EMAIL", "rahul.kale@example.com");
        prefs.putString("KEY_ADDRESS", "5 MG Road, Pune");
        SignUpActivity activity = launch(SignUpActivity.class, new Intent());
        assertEquals("Rahul\nKale\nrahul.kale@example.com\n5 MG Road, Pune", text(activity, R.id.etFname)
                + "\n" + text(activity, R.id.etLname) + "\n" + text(activity, R.id.etEmailAddress) + "\n" + text(activity, R.id.etAddress));
        ((EditText) activity.findViewById(R.id.etLname)).setText("Kale Patil");
        click(activity.findViewById(R.id.ivSignUp));
        assertEquals(HomeActivity.class.getName(), awaitNextActivity(activity).getComponent().getClassName());
        assertTrue(prefs.getBoolean("SIGN_UP_COMPLETED", false));
        assertEquals("Rahul", prefs.getString("FIRST_NAME", null));
        assertEquals("Kale Patil", prefs.getString("LAST_NAME", null));
    }

    @Test
    public void signUpRefusesMissingNamesBadEmailAndUnknownCustomer() {
        SignUpActivity activity = launch(SignUpActivity.class, new Intent());
        EditText email = activity.findViewById(R.id.etEmailAddress);
        View submit = activity.findViewById(R.id.ivSignUp);
        // Setting an invalid e-mail first shows the check order: first name, then last name, then
        // e-mail, with each toast naming the first failure.
        email.setText("rahul@");
        click(submit);
        assertEquals("Please enter the first name.", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etFname)).setText("Rahul");
        click(submit);
        assertEquals("Please enter the last name.", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etLname)).setText("Kale");
        click(submit);
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        // A blank e-mail passes the form, so the request goes to the server.
        email.setText("");
        click(submit); // no customer has logged in: id 0
        // The server's refusal keeps the user on this screen and leaves the sign-up flag unset.
        await("the server's message", () -> "Customer not found. Please log in again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new AppPreferences(app).getBoolean("SIGN_UP_COMPLETED", false));
    }

    /** Taps the view; ButterKnife takes the next tap only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
