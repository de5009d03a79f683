/*
 * Drives the service-provider sign-up screen and its map location picker against the base class's
 * test server, checking validation messages, what the server stores and what the picker returns.
 * The static helpers at the top wrap the work each test repeats: idling the main looper, waiting
 * for network replies, finding dialogs and filling forms. Most helpers end by idling, so the UI
 * has reacted before the next assertion. Each sign-up test opens the screen, waits for its
 * spinners and replies, fills fields and dialogs, taps sign-up, then reads toasts, alerts or the
 * server's stored record. The map tests launch the picker from a captured or hand-built intent and
 * read the result code and intent it sets.
 */
package com.quarovex;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.quarovex.fragments.AddUtilityDetailFragmentDialog;
import com.quarovex.fragments.BloodBankDialogFragment;
import com.quarovex.fragments.FragmentSelectionDialog;
import com.quarovex.network.ApiClient;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Provider sign-up with its dialogs, and the map picker it opens. */
public class ServiceProviderSignupTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers (also used by ServiceProviderHospitalInformationTest)

    /** Runs what is due; also lets ButterKnife's click debouncing re-arm after a click. */
    static void idle() {
        // Runs every main-thread task already due, such as dialog shows and reply callbacks posted
        // there; tasks posted for a later time are not run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request is running and every reply, with the requests it brings (such as the categories that
     *  the utility list asks for), has been handled. */
    static void awaitReplies() {
        // The call factory is cast to OkHttpClient so its dispatcher, which counts in-flight
        // calls, can be polled; the cast fails if the client is built on another factory.
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // Both halves must hold together: an empty dispatcher alone could pass while a reply still
        // waits on the main looper, and an idle looper alone could pass while a call is still on
        // the network.
        await("the replies", () -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The shown platform dialog fragment of that class, after it has been drawn. */
    static <T extends DialogFragment> T dialog(Activity a, Class<T> type) {
        // A show() only commits a transaction; executing pending ones attaches the fragment so it
        // can be found by tag, and idling then lets its view be built.
        a.getFragmentManager().executePendingTransactions();
        idle();
        // Looks up by the simple class name as tag, so only dialogs shown under that tag are
        // found; with none shown, cast(null) returns null, which the tests use to check that a
        // dialog closed after saving.
        return type.cast(a.getFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** Taps the named rows of the shown selection dialog, then Select. */
    static void choose(Activity a, String... titles) {
        View d = dialog(a, FragmentSelectionDialog.class).getView();
        RecyclerView list = d.findViewById(R.id.rvValueSelection);
        // Only rows the RecyclerView has laid out as children are searched. Every row whose title
        // matches is tapped, and a title matching no row fails the test.
        for (String title : titles) {
            boolean found = false;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = list.getChildAt(i).findViewById(R.id.tvValueSelection);
                if (row.getText().toString().equals(title)) {
                    row.performClick();
                    found = true;
                }
            }
            assertTrue("row " + title, found);
        }
        // Select is tapped even when no title is given, which is how an empty selection gets
        // submitted.
        d.findViewById(R.id.tvSelect).performClick();
        idle();
    }

    /** Taps Cancel on the shown selection dialog. */
    static void cancel(Activity a) {
        dialog(a, FragmentSelectionDialog.class).getView().findViewById(R.id.tvCancel).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // Searches the whole window's view tree; the View overload below serves dialog views.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The item_utility row tagged with the utility or category title. */
    static View row(Activity a, int listId, String title) {
        // Returns null when no row in that list carries the tag, which lets tests poll for a row
        // to appear after a selection.
        return a.findViewById(listId).findViewWithTag(title);
    }

    /** Fills the shown contact-details dialog and taps Save. */
    static void contact(Activity a, String name, String number, String description) {
        // Fields are set directly and Save is tapped, so a validation failure leaves the dialog
        // open and shows a toast, which the caller reads with toast().
        View d = dialog(a, AddUtilityDetailFragmentDialog.class).getView();
        ((EditText) d.findViewById(R.id.etContactPersonName)).setText(name);
        ((EditText) d.findViewById(R.id.etContactNumber)).setText(number);
        ((EditText) d.findViewById(R.id.etDescription)).setText(description);
        d.findViewById(R.id.tvSave).performClick();
        idle();
    }

    static String toast() {
        // Idles first so a toast posted by the last click is shown; the text returned is the
        // latest toast's, even when it came from an earlier step.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String alert() {
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown; String.valueOf turns a null message into the
        // text "null" instead of throwing.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    static void awaitAlert(String message) {
        // Polls until the latest alert carries exactly this message, for alerts that appear only
        // after a network reply.
        await("dialog \"" + message + "\"", () -> message.equals(alert()));
    }

    static void ok() {
        // Taps the positive button of the most recent alert, such as a delete confirmation or the
        // success notice; with no alert shown this throws a null pointer exception.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private ServiceProviderSignupActivity openSignup() {
        ServiceProviderSignupActivity a = launch(ServiceProviderSignupActivity.class, new Intent());
        // The sector and city spinners get adapters only once their lists arrive; awaitReplies
        // afterwards also drains the requests those replies start.
        await("sector and city lists", () -> ((Spinner) a.findViewById(R.id.spSector)).getAdapter() != null
                && ((Spinner) a.findViewById(R.id.spCity)).getAdapter() != null);
        awaitReplies();
        return a;
    }

    private static void account(Activity a, String email) {
        type(a, R.id.etEmailAddress, email);
        // This password has 8 characters mixing letters and digits, so it passes each password
        // rule that the validation test below walks through.
        type(a, R.id.etPassword, "Neha1234");
        type(a, R.id.etConfirmPassword, "Neha1234");
        type(a, R.id.etFirstName, "Neha");
        type(a, R.id.etLastName, "Kale");
    }

    private static void signUp(Activity a) {
        a.findViewById(R.id.ivSignUp).performClick();
        idle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void signUpRegistersAPendingOrganisationAndTheNewAccountLogsIn() throws Exception {
        // The sign-up screen is reached from the login screen's new-user link; the login activity
        // stays open and is reused at the end to log in.
        ServiceProviderLoginActivity login = launch(ServiceProviderLoginActivity.class, new Intent());
        login.findViewById(R.id.tvNewUser).performClick();
        // awaitNextActivity yields the intent the login screen started; it is launched by hand
        // because Robolectric does not start it.
        ServiceProviderSignupActivity a = (ServiceProviderSignupActivity) launch(awaitNextActivity(login));
        await("sector and city lists", () -> ((Spinner) a.findViewById(R.id.spCity)).getAdapter() != null
                && ((Spinner) a.findViewById(R.id.spSector)).getAdapter() != null);
        awaitReplies();
        account(a, "neha.kale@example.com");
        ((Spinner) a.findViewById(R.id.spSector)).setSelection(1);
        a.findViewById(R.id.tvUtility).performClick();
        // Hospital together with another utility is allowed, and the field shows the titles joined
        // with ", ".
        choose(a, "Hospital", "Pharmacy");
        assertEquals("Hospital, Pharmacy", text(a, R.id.tvUtility));
        a.findViewById(R.id.tvSubCategory).performClick();
        choose(a, "Cardiology");
        // Each utility and category row has its own add button, which opens the contact dialog for
        // that row.
        row(a, R.id.llUtility, "Pharmacy").findViewById(R.id.ivAddCategory).performClick();
        contact(a, "Nitin Pawar", "9822055555", "Home delivery");
        row(a, R.id.llCategory, "Cardiology").findViewById(R.id.ivAddCategory).performClick();
        contact(a, "Dr. Anil Rao", "9822011111", "Cardiac OPD");
        assertTrue(visibleText(row(a, R.id.llCategory, "Cardiology")).contains("Dr. Anil Rao\nContact number\n9822011111"));
        type(a, R.id.etHospitalName, "Kale Care");
        type(a, R.id.etAddress, "1 MG Road");
        ((Spinner) a.findViewById(R.id.spCity)).setSelection(2);
        type(a, R.id.etPhoneNumber, "02025550000");
        type(a, R.id.etLatitude, "18.5204");
        type(a, R.id.etLongitude, "73.8567");
        ((CheckBox) a.findViewById(R.id.cbAvailable24)).setChecked(true);
        // Idles so the checkbox's effect has been handled before sign-up runs.
        idle();
        signUp(a);
        // The success notice appears only after the server replies, hence awaitAlert instead of
        // alert().
        awaitAlert("Registration successful. Your information is pending approval.");
        ok();
        assertTrue(a.isFinishing());

        // Reads back the new account's record (user 2), whose fields sit under unapproved_data.
        // The two utilities are stored comma-joined as "1,2" and the ticked 24-hour box as "Yes".
        // Each contact becomes a category_arr entry whose type says whether it belongs to a
        // utility or a category, with master_id naming that row.
        String stored = post("sp_gethospitaldata", "user_id", "2").toString();
        assertTrue(stored, stored.contains("\"unapproved_data\":{\"hospital_name\":\"Kale Care\",\"phone_number\":\"02025550000\",\"address\":\"1 MG Road\","
                + "\"latitude\":\"18.5204\",\"longitude\":\"73.8567\",\"is_hours\":\"Yes\",\"sector_id\":\"2\",\"utility_id\":\"1,2\",\"city_id\":\"5\",\"category_id\":\"1\""));
        assertTrue(stored, stored.contains("{\"type\":\"utility\",\"master_id\":\"2\",\"contact_person_name\":\"Nitin Pawar\",\"contact_number\":\"9822055555\",\"description\":\"Home delivery\""));
        assertTrue(stored, stored.contains("{\"type\":\"category\",\"master_id\":\"1\",\"contact_person_name\":\"Dr. Anil Rao\""));

        // Logging in with the new credentials on the still-open login screen leads to the provider
        // main screen, even though the data is pending approval.
        type(login, R.id.etEmailAddress, "neha.kale@example.com");
        type(login, R.id.etPassword, "Neha1234");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(ServiceProviderMainActivity.class.getName(), awaitNextActivity(login).getComponent().getClassName());
    }

    @Test
    public void bloodBankSignUpSendsAQuantityPerBloodGroup() throws Exception {
        ServiceProviderSignupActivity a = openSignup();
        account(a, "blood@example.com");
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Blood Bank");
        await("blood bank row", () -> row(a, R.id.llUtility, "Blood Bank") != null);
        // The sub-category field is hidden when Blood Bank is the chosen utility.
        assertFalse(a.findViewById(R.id.tvSubCategory).isShown());
        type(a, R.id.etHospitalName, "Kale Blood Centre");
        type(a, R.id.etAddress, "8 Shivaji Nagar");
        type(a, R.id.etPhoneNumber, "02025534444");
        type(a, R.id.etLatitude, "18.53");
        type(a, R.id.etLongitude, "73.84");
        signUp(a);
        // With no blood-bank details yet, sign-up stops with an alert, not a toast, naming the
        // utility.
        assertEquals("Please add Blood Bank utility detail.", alert());

        row(a, R.id.llUtility, "Blood Bank").findViewById(R.id.ivAddCategory).performClick();
        View d = dialog(a, BloodBankDialogFragment.class).getView();
        ((EditText) d.findViewById(R.id.etContactPersonName)).setText("Sunil More");
        ((EditText) d.findViewById(R.id.etContactNumber)).setText("9822044444");
        ((EditText) d.findViewById(R.id.etDescription)).setText("Donations 8 am - 8 pm");
        ViewGroup groups = d.findViewById(R.id.llBloodBankView);
        // The blood-bank dialog holds one row per blood group, eight in all; in each row, child 1
        // is the quantity field.
        assertEquals(8, groups.getChildCount());
        ((EditText) ((ViewGroup) groups.getChildAt(0)).getChildAt(1)).setText("12");
        d.findViewById(R.id.tvSave).performClick();
        // Saving with only the first quantity is refused, naming the next group, A-, so every
        // group needs a quantity.
        assertEquals("Please enter the quantity for A-.", alert());
        // Row i gets quantity i, so the second row, A-, gets 1 and the eighth, O-, gets 7, while
        // the first keeps 12.
        for (int i = 1; i < groups.getChildCount(); i++) {
            ((EditText) ((ViewGroup) groups.getChildAt(i)).getChildAt(1)).setText(String.valueOf(i));
        }
        d.findViewById(R.id.tvSave).performClick();
        idle();
        // The saved row lists the contact, then the description, then each group followed by its
        // quantity.
        assertTrue(visibleText(row(a, R.id.llUtility, "Blood Bank")).contains("Sunil More\nContact number\n9822044444\nDescription\nDonations 8 am - 8 pm\nA+\n12\nA-\n1\n"));

        signUp(a);
        awaitAlert("Registration successful. Your information is pending approval.");
        String stored = post("sp_gethospitaldata", "user_id", "2").toString();
        // No city was picked, so the stored city is the spinner's default. With no category,
        // category_id is "0", and is_blood_bank is the number 1. Each group is sent with its
        // category id, name and quantity, from A+ first to O- last.
        assertTrue(stored, stored.contains("\"utility_id\":\"4\",\"city_id\":\"13\",\"category_id\":\"0\",\"is_blood_bank\":1,"
                + "\"category_arr\":[{\"type\":\"utility\",\"master_id\":\"4\",\"contact_person_name\":\"Sunil More\""));
        assertTrue(stored, stored.contains("{\"cat_id\":\"11\",\"cat_name\":\"A+\",\"qty\":\"12\"},{\"cat_id\":\"12\",\"cat_name\":\"A-\",\"qty\":\"1\"}"));
        assertTrue(stored, stored.contains("{\"cat_id\":\"18\",\"cat_name\":\"O-\",\"qty\":\"7\"}]"));
    }

    @Test
    public void bloodBankWithCategoriesStaysABloodBank() throws Exception {
        // Even with categories on the blood bank utility, the sub-category field stays hidden and
        // the add button opens the blood-bank dialog.
        serverWith("4", 1); // the blood bank utility has categories
        ServiceProviderSignupActivity a = openSignup();
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Blood Bank");
        await("blood bank row", () -> row(a, R.id.llUtility, "Blood Bank") != null);
        assertFalse(a.findViewById(R.id.tvSubCategory).isShown());
        row(a, R.id.llUtility, "Blood Bank").findViewById(R.id.ivAddCategory).performClick();
        assertNotNull(dialog(a, BloodBankDialogFragment.class));
    }

    @Test
    public void utilityDialogRulesAndContactRowsEditAndDelete() {
        ServiceProviderSignupActivity a = openSignup();
        a.findViewById(R.id.tvUtility).performClick();
        // An empty selection is refused by toast and the dialog stays open, so the following calls
        // keep tapping in the same dialog.
        choose(a);
        assertEquals("Please select at least one utility", toast());
        // Pharmacy with Ambulance, without Hospital, is refused as more than one utility.
        choose(a, "Pharmacy", "Ambulance");
        assertEquals("Please select only one utility", toast());
        // Ticks carry over after a refusal, so Pharmacy, Ambulance, Hospital and Blood Bank are
        // all ticked here, and the Hospital/Blood Bank rule refuses them.
        choose(a, "Hospital", "Blood Bank");
        assertEquals("You cannot select blood bank along with hospital", toast());
        // Tapping Blood Bank again unticks it, leaving Hospital, Pharmacy and Ambulance, which is
        // accepted because Hospital is among them.
        choose(a, "Blood Bank");
        assertEquals("Hospital, Pharmacy, Ambulance", text(a, R.id.tvUtility));
        assertTrue(a.findViewById(R.id.tvSubCategory).isShown());
        // With Hospital chosen, the name field's hint reads Hospital Name.
        assertEquals("Hospital Name", ((EditText) a.findViewById(R.id.etHospitalName)).getHint().toString());

        row(a, R.id.llUtility, "Pharmacy").findViewById(R.id.ivAddCategory).performClick();
        // The dialog checks the name first (a lone space counts as empty), asked as Pharmacist
        // Name for Pharmacy. It then checks the contact number and its length (5 digits refused,
        // 10 accepted), then the description. Each failure toasts and keeps the dialog open, so
        // the next call refills the same fields.
        contact(a, " ", "", "");
        assertEquals("Please enter Pharmacist Name.", toast());
        contact(a, "Nitin", "", "");
        assertEquals("Please enter contact number.", toast());
        contact(a, "Nitin", "98220", "");
        assertEquals("Please enter valid contact number.", toast());
        contact(a, "Nitin", "9822055555", " ");
        assertEquals("Please enter description.", toast());
        contact(a, "Nitin", "9822055555", "Delivery");
        assertNull(dialog(a, AddUtilityDetailFragmentDialog.class));
        assertTrue(visibleText(row(a, R.id.llUtility, "Pharmacy")).contains("Pharmacist Name\nNitin\n"));

        // Reopening add on a filled row prefills the dialog with the saved contact, and saving
        // again replaces it.
        row(a, R.id.llUtility, "Pharmacy").findViewById(R.id.ivAddCategory).performClick();
        View edit = dialog(a, AddUtilityDetailFragmentDialog.class).getView();
        assertEquals("Nitin", text(edit, R.id.etContactPersonName));
        assertEquals("9822055555", text(edit, R.id.etContactNumber));
        contact(a, "Nitin Pawar", "9822055556", "Delivery");
        assertTrue(visibleText(row(a, R.id.llUtility, "Pharmacy")).contains("Nitin Pawar\nContact number\n9822055556\n"));

        // Delete asks for confirmation; once confirmed, the utility drops out of the field text
        // and its row shows nothing.
        row(a, R.id.llUtility, "Ambulance").findViewById(R.id.ivCategoryDelete).performClick();
        assertEquals("Are you sure you want to delete this utility", alert());
        ok();
        assertEquals("Hospital, Pharmacy", text(a, R.id.tvUtility));
        assertEquals("", visibleText(row(a, R.id.llUtility, "Ambulance")));

        // The reopened dialog still has Hospital and Pharmacy ticked, so tapping Hospital unticks
        // it; without Hospital the sub-category field is hidden.
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Hospital");
        assertEquals("Pharmacy", text(a, R.id.tvUtility));
        assertFalse(a.findViewById(R.id.tvSubCategory).isShown());
    }

    @Test
    public void signUpRefusesEachMissingOrWrongFieldInTheCodesOrder() {
        ServiceProviderSignupActivity a = openSignup();
        // Each row holds a field id, the text to type and the expected toast. Rows run in order
        // and their text stays typed, so each step fixes the previous refusal and exposes the next
        // check. Passwords of 7 and 13 characters are refused on length, and 8 letters with no
        // digit on content.
        Object[][] steps = {
                {0, "", "Please enter email address."},
                {R.id.etEmailAddress, "neha@", "Please enter a valid email address"},
                {R.id.etEmailAddress, "neha@example.com", "Please enter password."},
                {R.id.etPassword, "neha123", "Password should be greater than and equal to 8 characters"},
                {R.id.etPassword, "neha12345678x", "Password should be less than and equal to 12 characters."},
                {R.id.etPassword, "nehakale", "Password must contain at least one numeric and one alphabetic character."},
                {R.id.etPassword, "Neha1234", "Please enter confirm password."},
                {R.id.etConfirmPassword, "Neha1235", "Password and confirm password should be equal."},
                {R.id.etConfirmPassword, "Neha1234", "Please enter first name"},
                {R.id.etFirstName, "Neha", "Please enter last name"},
                {R.id.etLastName, "Kale", "Please select utility."},
        };
        for (Object[] step : steps) {
            // 0 is never a valid resource id, so it marks the first step, where nothing is typed.
            if ((int) step[0] != 0) {
                type(a, (int) step[0], (String) step[1]);
            }
            signUp(a);
            assertEquals(step[2], toast());
        }
        // Hospital alone still needs a category.
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Hospital");
        signUp(a);
        assertEquals("Please select category.", toast());
        // The dialog reopens with Hospital ticked, so these taps untick it and tick Pharmacy,
        // leaving Pharmacy alone. The category check then no longer applies, and the missing
        // detail is reported by alert.
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Hospital", "Pharmacy");
        signUp(a);
        assertEquals("Please add Pharmacy utility detail.", alert());
        row(a, R.id.llUtility, "Pharmacy").findViewById(R.id.ivAddCategory).performClick();
        contact(a, "Nitin Pawar", "9822055555", "Delivery");
        signUp(a);
        // The name prompt follows the utility, here Pharmacy.
        assertEquals("Please enter Pharmacy Name.", toast());
        type(a, R.id.etHospitalName, "City Pharmacy");
        signUp(a);
        assertEquals("Please enter address.", toast());
        type(a, R.id.etAddress, "22 FC Road");
        signUp(a);
        assertEquals("Please enter phone number.", toast());
        // A 6-digit phone number is refused, and the 11-digit one below is accepted.
        type(a, R.id.etPhoneNumber, "020255");
        signUp(a);
        assertEquals("Please enter valid phone number.", toast());
        type(a, R.id.etPhoneNumber, "02025535555");
        signUp(a);
        assertEquals("Please select latitude or longitude.", toast());
        type(a, R.id.etLatitude, "18.52");
        type(a, R.id.etLongitude, "73.84");
        // Every client-side check now passes; the email is switched so the server's
        // duplicate-address refusal arrives as a toast and the screen stays open.
        type(a, R.id.etEmailAddress, "asha.patil@example.com");
        signUp(a);
        await("the server's refusal", () -> "This email address is already registered".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void listsAndRegistrationShowTheErrorWhenTheServerAnswersHttpErrors() throws Exception {
        ServiceProviderSignupActivity a;
        synchronized (server) { // sectors, utilities and cities come from the working server; the categories do not
            a = launch(ServiceProviderSignupActivity.class, new Intent());
            answerWithHttpErrors();
        }
        // The categories reply is already under way, so its error is awaited with no action.
        awaitError(() -> { }); // the categories' reply
        await("sector and city lists", () -> ((Spinner) a.findViewById(R.id.spSector)).getAdapter() != null
                && ((Spinner) a.findViewById(R.id.spCity)).getAdapter() != null);
        account(a, "neha.kale@example.com");
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Pharmacy");
        row(a, R.id.llUtility, "Pharmacy").findViewById(R.id.ivAddCategory).performClick();
        contact(a, "Nitin Pawar", "9822055555", "Delivery");
        type(a, R.id.etHospitalName, "City Pharmacy");
        type(a, R.id.etAddress, "22 FC Road");
        type(a, R.id.etPhoneNumber, "02025535555");
        type(a, R.id.etLatitude, "18.52");
        type(a, R.id.etLongitude, "73.84");
        // A registration answered by an HTTP error shows the error and leaves the screen open.
        awaitError(() -> signUp(a));
        assertFalse(a.isFinishing());
        a.findViewById(R.id.tvUtility).performClick();
        // These taps untick Pharmacy and tick Blood Bank; the changed selection's request also
        // meets an error.
        awaitError(() -> choose(a, "Pharmacy", "Blood Bank"));
        // A fresh launch now meets errors for its list requests as well.
        awaitError(() -> launch(ServiceProviderSignupActivity.class, new Intent()));
    }

    @Test
    public void rowsDeletedAfterACancelledDialogAreDeselected() {
        ServiceProviderSignupActivity a = openSignup();
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Hospital", "Pharmacy");
        a.findViewById(R.id.tvSubCategory).performClick();
        choose(a, "Cardiology", "Paediatrics");
        a.findViewById(R.id.tvUtility).performClick();
        // Both dialogs are opened and cancelled without any taps, before one row is deleted from
        // each list.
        cancel(a);
        a.findViewById(R.id.tvSubCategory).performClick();
        cancel(a);
        row(a, R.id.llUtility, "Pharmacy").findViewById(R.id.ivCategoryDelete).performClick();
        ok();
        row(a, R.id.llCategory, "Cardiology").findViewById(R.id.ivCategoryDelete).performClick();
        ok();
        // After the deletions, the fields name only the choices that remain.
        assertEquals("Hospital", text(a, R.id.tvUtility));
        assertEquals("Paediatrics", text(a, R.id.tvSubCategory));
    }

    // ------------------------------------------------------------------ map picker

    private static GoogleMap map(LatLangActivity picker) {
        // A one-element array lets the lambda hand the map back; idle is expected to run the
        // getMapAsync callback, and if it has not run, null is returned.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static void assertAt(double latitude, double longitude, LatLng at) {
        // Positions are compared within 1e-4 degrees.
        assertEquals(latitude, at.latitude, 1e-4);
        assertEquals(longitude, at.longitude, 1e-4);
    }

    @Test
    public void mapPickerStartsAtTheFixMovesWithATapAndFillsTheCaller() {
        setLocation(18.5204, 73.8567);
        ServiceProviderSignupActivity a = openSignup();
        // Tapping the latitude field starts the picker for a result; the captured intent is
        // launched by hand and reused later as the request the result answers.
        a.findViewById(R.id.etLatitude).performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        LatLangActivity picker = launch(LatLangActivity.class, request);
        // The progress bar is gone once the start point is known.
        await("the first fix", () -> picker.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        GoogleMap map = map(picker);
        assertAt(18.5204, 73.8567, map.getMarkers().get(0).getPosition());

        View mapView = picker.findViewById(R.id.map);
        // The tap lands 100 pixels right of centre. At zoom z the world is 256·2^z pixels wide
        // across 360 degrees, so at zoom 15 those pixels are 36000 / 8388608 ≈ 0.00429 degrees,
        // giving about 73.8610; latitude is unchanged because y is the centre.
        float x = mapView.getWidth() / 2f + 100, y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The tap moves the single marker rather than adding a second one.
        assertEquals(1, map.getMarkers().size());
        LatLng tapped = map.getMarkers().get(0).getPosition();
        assertAt(18.5204, 73.8567 + 100 * 360 / (256 * Math.pow(2, 15)), tapped);

        picker.findViewById(R.id.ivDone).performClick();
        assertTrue(picker.isFinishing());
        // Done finishes with result code 12; delivering that result back makes the sign-up screen
        // write each coordinate with String.valueOf.
        assertEquals(12, shadowOf(picker).getResultCode());
        shadowOf(a).receiveResult(request, 12, shadowOf(picker).getResultIntent());
        assertEquals(String.valueOf(tapped.latitude), text(a, R.id.etLatitude));
        assertEquals(String.valueOf(tapped.longitude), text(a, R.id.etLongitude));
    }

    @Test
    public void mapPickerStartsAtTheGivenPointAndBackCancels() {
        setLocation(18.5204, 73.8567);
        // The start point is passed as string extras, while the device fix is placed elsewhere, so
        // both the marker and the camera show that the extras are used.
        Intent request = new Intent(app, LatLangActivity.class).putExtra("LAT", "19.076").putExtra("LONG", "72.8777");
        LatLangActivity picker = launch(LatLangActivity.class, request);
        await("the start point", () -> picker.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        GoogleMap map = map(picker);
        assertAt(19.076, 72.8777, map.getMarkers().get(0).getPosition());
        assertAt(19.076, 72.8777, map.getCameraPosition().target);
        // Back finishes with RESULT_CANCELED and no result intent.
        picker.findViewById(R.id.ivBack).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void mapPickerStartsAtTheFixOnceThePermissionIsGranted() {
        setLocation(18.5204, 73.8567);
        // With the permission denied at launch, the picker asks for it; the test records the
        // grant, then calls the result callback by hand with the request's own code.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LatLangActivity picker = launch(LatLangActivity.class, new Intent(app, LatLangActivity.class));
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        await("the first fix", () -> picker.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertAt(18.5204, 73.8567, map(picker).getMarkers().get(0).getPosition());
    }

    @Test
    public void mapPickerDeniedAsksOnceAndReturnsATappedPoint() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LatLangActivity picker = launch(LatLangActivity.class, new Intent(app, LatLangActivity.class));
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After a refusal the picker does not ask again: the last recorded request is the very
        // same object.
        assertSame(asked, shadowOf(picker).getLastRequestedPermission());

        // Without a fix the map still takes taps, and Done returns the tapped point as double
        // extras named latitude and longitude, read here with 0 as the default.
        View mapView = picker.findViewById(R.id.map);
        float x = mapView.getWidth() / 2f + 10, y = mapView.getHeight() / 2f - 10;
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        LatLng tapped = map(picker).getMarkers().get(0).getPosition();
        picker.findViewById(R.id.ivDone).performClick();
        assertEquals(12, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertAt(tapped.latitude, tapped.longitude, new LatLng(result.getDoubleExtra("latitude", 0), result.getDoubleExtra("longitude", 0)));
    }
}
