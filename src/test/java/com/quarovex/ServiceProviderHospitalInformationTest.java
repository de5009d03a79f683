/*
 * Tests the provider's organisation screen. Its Approved tab shows the server's approved data, and
 * its Pending tab shows data awaiting approval, a rejection reason or nothing. Each test stores a
 * provider id through open, launches the screen and compares the flattened visible text of the
 * window with expected strings. Editing starts at the edit button and ends with the update, which
 * the server keeps as pending until the test approves or rejects it. More providers are made by
 * posting sp_register to the test server, some tests restart it with changed seed data, and the
 * selection, contact and blood-bank dialogs are driven through helpers shared with the signup
 * test.
 */
package com.quarovex;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarovex.fragments.BloodBankDialogFragment;
import com.quarovex.fragments.FragmentSelectionDialog;
import com.quarovex.utils.AppPreferences;

import org.junit.Test;

import static com.quarovex.ServiceProviderSignupTest.alert;
import static com.quarovex.ServiceProviderSignupTest.awaitAlert;
import static com.quarovex.ServiceProviderSignupTest.choose;
import static com.quarovex.ServiceProviderSignupTest.contact;
import static com.quarovex.ServiceProviderSignupTest.dialog;
import static com.quarovex.ServiceProviderSignupTest.idle;
import static com.quarovex.ServiceProviderSignupTest.ok;
import static com.quarovex.ServiceProviderSignupTest.row;
import static com.quarovex.ServiceProviderSignupTest.text;
import static com.quarovex.ServiceProviderSignupTest.toast;
import static com.quarovex.ServiceProviderSignupTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The provider's organisation information: the Approved and Pending tabs. */
public class ServiceProviderHospitalInformationTest extends AppTestBase {

    /**
     * The Approved tab's visible text for provider 1, one view per line in screen order: sector,
     * utilities and categories, each category's contact, then the organisation's details.
     */
    private static final String APPROVED_SAHYADRI = "Sector\nPrivate\nHospital\nCardiology, General Medicine\n"
            + "Cardiology\ndoctor name\nDr. Anil Rao\nContact number\n9822011111\nDescription\nCardiac OPD 9 am - 5 pm\n"
            + "General Medicine\ndoctor name\nDr. Meera Joshi\nContact number\n9822022222\nDescription\nGeneral OPD daily\n"
            + "Sahyadri Care Hospital\n12 Karve Road, Deccan\nCity\nPune\n02025531234\n18.5167\n73.8413\nAvailable 24 hours\n";

    /**
     * The screen needs only the provider id from the session. Each call starts a new activity that
     * loads its data again.
     */
    private ServiceProviderHospitalInformationActivity open(String userId) {
        new AppPreferences(app).putString("serProUserId", userId);
        return launch(ServiceProviderHospitalInformationActivity.class, new Intent());
    }

    /**
     * Idling after the tab is selected lets the switch finish before the next check.
     */
    private static void tab(ServiceProviderHospitalInformationActivity a, int position) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
    }

    private static void edit(ServiceProviderHospitalInformationActivity a) {
        // The wait keeps the click from landing while the edit button is still disabled.
        await("the edit button", () -> a.findViewById(R.id.fbEditInformation).isEnabled());
        a.findViewById(R.id.fbEditInformation).performClick();
        idle();
    }

    private static String screen(ServiceProviderHospitalInformationActivity a) {
        // Flattens the visible text of the activity's whole window into lines, in view order.
        return visibleText(a.getWindow().getDecorView());
    }

    private static void awaitLoaded(ServiceProviderHospitalInformationActivity a, String shown) {
        // A substring check, so the expected block may sit among other visible text.
        await("the organisation data", () -> screen(a).contains(shown));
    }

    /** Taps the named row of the shown selection dialog, then Cancel. */
    private static void cancel(Activity a, String title) {
        // Finds the currently shown selection dialog fragment and works on its view.
        View d = dialog(a, FragmentSelectionDialog.class).getView();
        RecyclerView list = d.findViewById(R.id.rvValueSelection);
        // Only rows that have been laid out are searched, since getChildCount counts the
        // RecyclerView's attached children. Each row with the title is tapped once.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvValueSelection);
            if (row.getText().toString().equals(title)) {
                row.performClick();
            }
        }
        d.findViewById(R.id.tvCancel).performClick();
        idle();
    }

    /** Registers provider 2 with an organisation of that utility, its contact Sunil More and the blood quantities given. */
    private void register(String utilityId, String bloodbankArr) throws Exception {
        // Registers straight on the server, without the signup screens. On the seeded server the
        // new provider becomes id 2, which the tests pass to open and approve.
        post("sp_register", "email", "more@example.com", "password", "More1234", "first_name", "Sunil", "last_name", "More",
                "sector_id", "2", "utility_id", utilityId, "category_id", "0", "city_id", "1", "hospital_name", "More Centre",
                "address", "8 Shivaji Nagar", "phone_number", "02025534444", "lat", "18.53", "long", "73.84", "is_24_hours", "1",
                "categoryArr", "[{\"contact_person_name\":\"Sunil More\",\"contact_number\":\"9822044444\",\"type\":\"utility\",\"description\":\"Donations\",\"master_id\":\"" + utilityId + "\"}]",
                "bloodbank_arr", bloodbankArr);
    }

    @Test
    public void approvedDataIsEditedInThePendingTabAndSentForApproval() {
        ServiceProviderHospitalInformationActivity a = open("1");
        // The edit button is awaited before the data, so the full approved text is checked in edit
        // mode.
        edit(a);
        awaitLoaded(a, APPROVED_SAHYADRI);
        assertTrue(a.findViewById(R.id.etHospitalName).isEnabled());
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Pharmacy");
        // Choosing Pharmacy adds a row for it, and that row's add icon opens the contact dialog
        // that contact fills.
        row(a, R.id.llUtility, "Pharmacy").findViewById(R.id.ivAddCategory).performClick();
        contact(a, "Nitin Pawar", "9822055555", "Home delivery");
        // Deleting a category asks for confirmation, which ok accepts.
        row(a, R.id.llCategory, "General Medicine").findViewById(R.id.ivCategoryDelete).performClick();
        ok();
        type(a, R.id.etHospitalName, "Sahyadri Care Hospital Deccan");
        ((CheckBox) a.findViewById(R.id.cbAvailable24)).setChecked(false);
        // Tapping the latitude field starts the location picker with the current latitude as LAT.
        // Its result is fed back with request code 12 and fills the field.
        a.findViewById(R.id.etLatitude).performClick();
        idle();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals("18.5167", picker.getStringExtra("LAT"));
        shadowOf(a).receiveResult(picker, 12, new Intent().putExtra("latitude", 18.52).putExtra("longitude", 73.84));
        assertEquals("18.52", text(a, R.id.etLatitude));
        a.findViewById(R.id.ivUpdate).performClick();
        awaitAlert("Your hospital information has been submitted for approval.");
        ok();
        // After OK the screen finishes. The edit is stored as pending, and the approved data stays
        // as it was.
        assertTrue(a.isFinishing());

        String pending = "Sector\nPrivate\nHospital, Pharmacy\nPharmacy\nPharmacist Name\nNitin Pawar\nContact number\n9822055555\n"
                + "Description\nHome delivery\nCardiology\nCardiology\ndoctor name\nDr. Anil Rao\nContact number\n9822011111\n"
                + "Description\nCardiac OPD 9 am - 5 pm\nSahyadri Care Hospital Deccan\n12 Karve Road, Deccan\nCity\nPune\n02025531234\n"
                + "18.52\n73.84\nAvailable 24 hours\n";
        ServiceProviderHospitalInformationActivity b = open("1");
        awaitLoaded(b, APPROVED_SAHYADRI);
        // While an update awaits approval the Approved tab is read-only: edit disabled, fields and
        // utility disabled, update hidden.
        assertFalse(b.findViewById(R.id.fbEditInformation).isEnabled());
        assertFalse(b.findViewById(R.id.etHospitalName).isEnabled());
        assertFalse(b.findViewById(R.id.tvUtility).isEnabled());
        assertFalse(b.findViewById(R.id.ivUpdate).isShown());
        tab(b, 1);
        awaitLoaded(b, pending);
        // The unchecked 24-hour box is read from the pending data. The flattened text can't show
        // it, since its label appears either way.
        assertFalse(((CheckBox) b.findViewById(R.id.cbAvailable24)).isChecked());

        // Approval makes the pending data the approved data, and editing is enabled again.
        assertTrue(server.approve("1"));
        ServiceProviderHospitalInformationActivity c = open("1");
        awaitLoaded(c, pending);
        await("the edit button", () -> c.findViewById(R.id.fbEditInformation).isEnabled());
    }

    @Test
    public void pendingTabShowsThePendingDataTheRejectionOrNothingAndEditsBloodQuantities() throws Exception {
        ServiceProviderHospitalInformationActivity none;
        synchronized (server) { // the server answers under this lock: its replies wait, as on a slow network
            none = open("1");
            tab(none, 1); // the Approved tab is left before its data arrives
        }
        // With no pending data the Pending tab's update button and fields stay disabled.
        await("the empty Pending tab", () -> !none.findViewById(R.id.ivUpdate).isEnabled());
        assertFalse(none.findViewById(R.id.etHospitalName).isEnabled());
        assertFalse(none.findViewById(R.id.tvUtility).isEnabled());

        // Builds quantities for cat_id 11 to 18, each quantity being the id minus 10: id 13 gives
        // qty 3. The comma is left out before the first entry.
        StringBuilder blood = new StringBuilder("[");
        for (int id = 11; id <= 18; id++) {
            blood.append(id > 11 ? "," : "").append("{\"cat_id\":\"").append(id).append("\",\"qty\":\"").append(id - 10).append("\"}");
        }
        post("sp_register", "email", "blood@example.com", "password", "Blood1234", "first_name", "Sunil", "last_name", "More",
                "sector_id", "2", "utility_id", "4", "category_id", "0", "city_id", "1", "hospital_name", "More Blood Centre",
                "address", "8 Shivaji Nagar", "phone_number", "02025534444", "lat", "18.53", "long", "73.84", "is_24_hours", "1",
                "categoryArr", "[{\"contact_person_name\":\"Sunil More\",\"contact_number\":\"9822044444\",\"type\":\"utility\",\"description\":\"Donations\",\"master_id\":\"4\"}]",
                "bloodbank_arr", blood.append("]").toString());
        // %s is the contact label. The pending tab and edit mode show "doctor name", while the
        // approved view shows "Contact Person Name".
        String bloodBank = "Blood Bank\nBlood Bank\n%s\nSunil More\nContact number\n9822044444\nDescription\nDonations\n"
                + "A+\n1\nA-\n2\nB+\n3\nB-\n4\nAB+\n5\nAB-\n6\nO+\n7\nO-\n8\nMore Blood Centre\n8 Shivaji Nagar\nCity\nPune\n02025534444\n18.53\n73.84\n";

        ServiceProviderHospitalInformationActivity a = open("2");
        tab(a, 1);
        awaitLoaded(a, String.format(bloodBank, "doctor name"));
        // A new registration shows on the Pending tab without any rejection note.
        assertFalse(screen(a).contains("Rejected"));

        assertTrue(server.reject("2", "Phone number does not answer"));
        ServiceProviderHospitalInformationActivity rejected = open("2");
        tab(rejected, 1);
        // Once rejected, the Pending tab shows the reason after "Rejected: ".
        awaitLoaded(rejected, "Rejected: Phone number does not answer\n");

        assertTrue(server.approve("2"));
        ServiceProviderHospitalInformationActivity approved = open("2");
        awaitLoaded(approved, String.format(bloodBank, "Contact Person Name"));
        edit(approved);
        awaitLoaded(approved, String.format(bloodBank, "doctor name"));
        row(approved, R.id.llUtility, "Blood Bank").findViewById(R.id.ivAddCategory).performClick();
        View d = dialog(approved, BloodBankDialogFragment.class).getView();
        assertEquals("Sunil More", text(d, R.id.etContactPersonName));
        // The A+ field is the second child of the first row in the blood-bank list, so this relies
        // on each row holding its label and then its field.
        EditText aPlus = (EditText) ((ViewGroup) ((ViewGroup) d.findViewById(R.id.llBloodBankView)).getChildAt(0)).getChildAt(1);
        assertEquals("1", aPlus.getText().toString());
        aPlus.setText("20");
        d.findViewById(R.id.tvSave).performClick();
        idle();
        approved.findViewById(R.id.ivUpdate).performClick();
        awaitAlert("Your hospital information has been submitted for approval.");
        // Reads the stored record back to check that only A+ changed and that each entry now
        // carries its group name.
        String stored = post("sp_gethospitaldata", "user_id", "2").toString();
        assertTrue(stored, stored.contains("\"unapproved_data\":{\"hospital_name\":\"More Blood Centre\""));
        assertTrue(stored, stored.contains("{\"cat_id\":\"11\",\"cat_name\":\"A+\",\"qty\":\"20\"},{\"cat_id\":\"12\",\"cat_name\":\"A-\",\"qty\":\"2\"}"));
    }

    @Test
    public void updateIsRefusedWithTheCodesMessagesAndTheServers() {
        ServiceProviderHospitalInformationActivity a = open("1");
        edit(a);
        awaitLoaded(a, APPROVED_SAHYADRI);
        a.findViewById(R.id.tvSubCategory).performClick();
        choose(a, "Paediatrics");
        a.findViewById(R.id.ivUpdate).performClick();
        // A newly chosen category without contact details blocks the update with an alert that
        // names it.
        assertEquals("Please add Paediatrics category detail.", alert());
        row(a, R.id.llCategory, "Paediatrics").findViewById(R.id.ivAddCategory).performClick();
        contact(a, "Dr. P. Gokhale", "9822033333", "Children's OPD");
        type(a, R.id.etHospitalName, "");
        a.findViewById(R.id.ivUpdate).performClick();
        // The emptied name is refused on the device with a toast.
        assertEquals("Please enter hospital name.", toast());
        type(a, R.id.etHospitalName, "Sahyadri Care Hospital");
        type(a, R.id.etPhoneNumber, "020255");
        a.findViewById(R.id.ivUpdate).performClick();
        // A short number is refused on the device.
        assertEquals("Please enter valid phone number.", toast());
        type(a, R.id.etPhoneNumber, "02025531234 ext 5");
        a.findViewById(R.id.ivUpdate).performClick();
        // A number with extra text passes the device's check but not the server's, which refuses
        // it in different words.
        await("the server's refusal", () -> "Please enter a valid phone number".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void loadListsAndUpdateShowTheErrorWhenTheServerAnswersHttpErrors() throws Exception {
        ServiceProviderHospitalInformationActivity a = open("1");
        edit(a);
        awaitLoaded(a, APPROVED_SAHYADRI);
        awaitError(() -> {
            synchronized (server) { // this screen's data comes from the working server, its lists do not
                open("1");
                answerWithHttpErrors();
            }
        });
        // Each awaitError below is given one action whose reply is now an HTTP error: the update,
        // the utility choice that loads a list, and a reload.
        awaitError(() -> a.findViewById(R.id.ivUpdate).performClick());
        a.findViewById(R.id.tvUtility).performClick();
        awaitError(() -> choose(a, "Hospital", "Blood Bank"));
        awaitError(() -> open("1"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void cancelledSelectionDialogsKeepTheContactsAndRowsDeleteTheLiveSelection() throws Exception {
        ServiceProviderHospitalInformationActivity a = open("1");
        edit(a);
        awaitLoaded(a, APPROVED_SAHYADRI);
        a.findViewById(R.id.tvSubCategory).performClick();
        // Tapping General Medicine in the dialog and then cancelling has to leave the screen's
        // selection and contacts as they were.
        cancel(a, "General Medicine");
        row(a, R.id.llCategory, "Cardiology").findViewById(R.id.ivCategoryDelete).performClick();
        ok();
        // After Cardiology is deleted, General Medicine is the shown category, so the cancelled
        // dialog did not drop it.
        assertEquals("General Medicine", text(a, R.id.tvSubCategory));
        a.findViewById(R.id.tvUtility).performClick();
        choose(a, "Pharmacy");
        a.findViewById(R.id.tvUtility).performClick();
        cancel(a, "Pharmacy");
        row(a, R.id.llUtility, "Pharmacy").findViewById(R.id.ivCategoryDelete).performClick();
        ok();
        // With the Pharmacy row deleted, Hospital is again the only utility shown.
        assertEquals("Hospital", text(a, R.id.tvUtility));
        a.findViewById(R.id.ivUpdate).performClick();
        awaitAlert("Your hospital information has been submitted for approval.");
        String stored = post("sp_gethospitaldata", "user_id", "1").toString();
        // The stored record keeps General Medicine, master_id 4, with its contact, and utility_id
        // 1 alone shows that Pharmacy was dropped.
        assertTrue(stored, stored.contains("\"utility_id\":\"1\",\"city_id\":\"1\",\"category_id\":\"4\",\"is_blood_bank\":0,"
                + "\"category_arr\":[{\"type\":\"category\",\"master_id\":\"4\",\"contact_person_name\":\"Dr. Meera Joshi\""));
    }

    @Test
    public void bloodBankWithCategoriesStaysABloodBankInBothTabs() throws Exception {
        serverWith("4", 1); // the blood bank utility has categories
        register("4", "[{\"cat_id\":\"11\",\"qty\":\"5\"},{\"cat_id\":\"18\",\"qty\":\"3\"}]");
        assertTrue(server.approve("2"));
        ServiceProviderHospitalInformationActivity a = open("2");
        awaitLoaded(a, "Contact Person Name\nSunil More\n");
        // For a blood bank the sub-category view has to stay hidden, even though this utility has
        // categories.
        assertFalse(poll(() -> a.findViewById(R.id.tvSubCategory).isShown(), 2000));
        edit(a);
        String shown = "Blood Bank\ndoctor name\nSunil More\nContact number\n9822044444\nDescription\nDonations\nA+\n5\nO-\n3\n";
        awaitLoaded(a, shown);
        a.findViewById(R.id.tvUtility).performClick();
        // Confirming the utility dialog without new choices has to keep the blood-bank rows and
        // quantities.
        choose(a);
        awaitLoaded(a, shown);
        row(a, R.id.llUtility, "Blood Bank").findViewById(R.id.ivAddCategory).performClick();
        // The dialog lists every blood group and fills in only the stored quantities, so A+ shows
        // 5 and A- shows none.
        assertTrue(visibleText(dialog(a, BloodBankDialogFragment.class).getView()).contains("A+\n5\nA-\nB+\n"));
        a.findViewById(R.id.ivUpdate).performClick();
        awaitAlert("Your hospital information has been submitted for approval.");
    }

    @Test
    public void approvedTabShowsTheCategoriesOfEveryUtilityThatHasThem() throws Exception {
        // Restarts the server with Pharmacy, the second seeded utility, marked as having
        // categories, and one category added under utility 2.
        restartServer(seed -> {
            seed.getAsJsonArray("utilities").get(1).getAsJsonObject().addProperty("has_category", 1); // Pharmacy
            JsonObject delivery = new JsonObject();
            delivery.addProperty("cat_id", "21");
            delivery.addProperty("utility_id", "2");
            delivery.addProperty("category_title", "Home Delivery");
            seed.getAsJsonArray("categories").add(delivery);
        });
        // Utilities 1 and 2 with categories 1 and 21 give the provider one category in each
        // utility, and no contacts.
        post("sp_register", "email", "more@example.com", "password", "More1234", "first_name", "Sunil", "last_name", "More",
                "sector_id", "2", "utility_id", "1,2", "category_id", "1,21", "city_id", "1", "hospital_name", "More Care",
                "address", "8 Shivaji Nagar", "phone_number", "02025534444", "lat", "18.53", "long", "73.84", "is_24_hours", "1",
                "categoryArr", "[]", "bloodbank_arr", "[]");
        assertTrue(server.approve("2"));
        ServiceProviderHospitalInformationActivity a = open("2");
        // The two category lists may come in either order.
        await("both utilities' categories", () -> screen(a).contains("Cardiology, Home Delivery\nCardiology\nHome Delivery\n")
                || screen(a).contains("Home Delivery, Cardiology\nHome Delivery\nCardiology\n"));
    }

    @Test
    public void updateIsSentWhenNoUtilityHasCategories() throws Exception {
        serverWith("1", 0); // no utility has categories, so no category list ever arrives
        register("2", "[]");
        ServiceProviderHospitalInformationActivity a = open("2");
        tab(a, 1);
        // The registered data shows on the Pending tab with its contact, and the update is
        // expected to go through even though no category list loads.
        awaitLoaded(a, "Pharmacy\nPharmacist Name\nSunil More\n");
        a.findViewById(R.id.ivUpdate).performClick();
        awaitAlert("Your hospital information has been submitted for approval.");
    }
}
