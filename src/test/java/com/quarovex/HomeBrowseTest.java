/*
 * Drives HomeActivity under Robolectric along the customer's way from the city list into
 * utilities, categories and the per-sector provider tabs, checking paging, search, Back,
 * recreation and HTTP or offline failures against the server that AppTestBase runs. The static
 * helpers are also used by HospitalDetailTest. launchHome writes the preferences Home reads and
 * then launches it. top names the fragment in R.id.container. awaitList and sectorPage wait for a
 * tagged screen whose list has items or shows tvNoRecords. tapRow scrolls until it can click a
 * row. Some tests hold the server's monitor so that a request stays unanswered while they look at
 * the app's in-flight state.
 */
package com.quarovex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quarovex.fragments.HospitalDetailFragment;
import com.quarovex.fragments.HospitalTypeListFragment;
import com.quarovex.utils.AppPreferences;
import com.quarovex.utils.Constants;
import com.quarovex.utils.LocationSingleTon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer's way from the city list through utilities and categories to the providers of a
 * sector, against the stand-in server.
 */
public class HomeBrowseTest extends AppTestBase {

    /** Signs the customer up as SignUpActivity leaves it and opens Home. */
    static HomeActivity launchHome(Context app, int customerId) {
        // The preferences must be written before launch because Home reads them when it starts;
        // the header's "Ann Lee" comes from FIRST_NAME and LAST_NAME. Callers pass 0 as the id
        // when the server needs no such customer.
        AppPreferences prefs = new AppPreferences(app);
        prefs.putBoolean("SIGN_UP_COMPLETED", true);
        prefs.putInteger("customer_id", customerId);
        prefs.putString("FIRST_NAME", "Ann");
        prefs.putString("LAST_NAME", "Lee");
        return launch(HomeActivity.class, new Intent());
    }

    /**
     * Returns null until a fragment has been committed; callers compare its tag, such as
     * "HOME_FRAG" or "UTILITY_FRAG", to tell which screen is showing.
     */
    static Fragment top(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The rows a list shows, once it has laid out the adapter's latest items. */
    static String rows(RecyclerView list) {
        // Idling first delivers posted adapter notifications, so the pending-update check below
        // sees the latest data set, not an older one.
        shadowOf(Looper.getMainLooper()).idle();
        await("the list to show its items", () -> !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
        return visibleText(list);
    }

    /** Scrolls down to the row whose text contains the given text and taps it. */
    static void tapRow(RecyclerView list, String text) {
        // An empty adapter that is still loading would otherwise make all ten passes find nothing
        // and fail.
        await("rows", () -> list.getAdapter().getItemCount() > 0);
        // At most ten passes, each scrolling half the list's height, so a list 800 px high is
        // searched about 4000 px past its first screen. Scrolling also lets paged lists ask for
        // their next page.
        for (int scrolls = 0; scrolls < 10; scrolls++, list.scrollBy(0, list.getHeight() / 2)) {
            rows(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Only a row whose bottom lies inside the list is clicked; a row cut off at the
                // edge is left until a later scroll brings it fully into view.
                if (row.getBottom() <= list.getHeight() && visibleText(row).contains(text)) {
                    row.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleText(list));
    }

    static RecyclerView awaitList(HomeActivity home, int id, String tag) {
        // The tag and the view are checked together, since findViewById below needs the new
        // fragment's view, not the previous screen's.
        await(tag, () -> top(home) != null && tag.equals(top(home).getTag()) && top(home).getView() != null);
        RecyclerView list = top(home).getView().findViewById(id);
        // An empty reply ends the wait as well, through the tvNoRecords view, so a sector with no
        // records does not time out.
        await(tag + " items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                || top(home).getView().findViewById(R.id.tvNoRecords).isShown());
        return list;
    }

    /** The provider list of the sector's tab, once its first page has come. */
    static RecyclerView sectorPage(HomeActivity home, String sectorId) {
        // The providers screen holds one HospitalTypeListFragment per tab. The loop picks the one
        // that is shown and whose "sector_id" argument matches, because other tabs can also have
        // views. The one-element array lets the lambda hand the match out.
        await("providers", () -> top(home) != null && "HOSPITAL_FRAG".equals(top(home).getTag()));
        final Fragment[] page = new Fragment[1];
        await("sector tab " + sectorId, () -> {
            for (Fragment f : top(home).getChildFragmentManager().getFragments()) {
                if (f instanceof HospitalTypeListFragment && f.getView() != null && f.getView().isShown()
                        && sectorId.equals(f.getArguments().getString("sector_id"))) page[0] = f;
            }
            return page[0] != null;
        });
        RecyclerView list = page[0].getView().findViewById(R.id.rlUtility);
        await("sector " + sectorId + " providers", () -> list.getAdapter().getItemCount() > 0
                || page[0].getView().findViewById(R.id.tvNoRecords).isShown());
        // Laid out here so callers can read visibleText at once.
        rows(list);
        return list;
    }

    /**
     * A null category skips the category step, for utilities that go straight to providers, such
     * as "Blood Bank" in HospitalDetailTest.
     */
    static void openProviders(HomeActivity home, String city, String utility, String category) {
        tapRow(home.findViewById(R.id.rlCity), city);
        tapRow(awaitList(home, R.id.rlUtility, "UTILITY_FRAG"), utility);
        if (category != null) tapRow(awaitList(home, R.id.rlUtility, "UTILITY_CATEGORY_FRAG"), category);
    }

    /** Restarts the server from the seed with pages of the given size; the app asks the new one. */
    private void serverWithPageSize(int size) throws Exception {
        restartServer(seed -> seed.addProperty("page_size", size));
    }

    /** Home with its first page of cities, then a server with pages of the given size. */
    private HomeActivity homeThenPagesOf(int size) throws Exception {
        // The first ten cities come from the default server, so only later requests see the new
        // page size. With 14, page 1 would already hold every city, so page 2 is empty.
        HomeActivity home = launchHome(app, 0);
        RecyclerView cities = home.findViewById(R.id.rlCity);
        await("first page", () -> cities.getAdapter().getItemCount() == 10);
        serverWithPageSize(size);
        return home;
    }

    @Test
    public void citiesPageOnScrollSearchAndClear() {
        HomeActivity home = launchHome(app, 0);
        TextView name = home.navigationView.getHeaderView(0).findViewById(R.id.tvCustomerName);
        assertEquals("Ann Lee", name.getText().toString());
        RecyclerView list = home.findViewById(R.id.rlCity);
        await("first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(rows(list).startsWith("Akola\nAmravati\n"));
        // Scrolling to the end asks for page 2, and the count goes from 10 to 14.
        list.scrollBy(0, 10000);
        await("second page", () -> list.getAdapter().getItemCount() == 14);
        list.scrollBy(0, 10000);
        assertTrue(rows(list).endsWith("Solapur\nThane\n"));
        assertEquals("no page past the last", 14, list.getAdapter().getItemCount());

        EditText search = home.findViewById(R.id.etSearch);
        search.setText("na");
        // The search runs on the IME search action. "na" matches anywhere in a name, which is why
        // Ratnagiri is among the four.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("search result", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("Nagpur\nNanded\nNashik\nRatnagiri\n", rows(list));
        // Clearing the text restores the list with no IME action, and only the first page of ten
        // comes back.
        search.setText("");
        await("all cities back", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(rows(list).startsWith("Akola\n"));
    }

    @Test
    public void cityOpensUtilitiesThenCategoriesOrProviders() {
        HomeActivity home = launchHome(app, 0);
        tapRow(home.findViewById(R.id.rlCity), "Pune");
        RecyclerView utilities = awaitList(home, R.id.rlUtility, "UTILITY_FRAG");
        // tvCity heads each screen with the row tapped last: the city here, then the utility, and
        // on the providers screen the utility again.
        assertEquals("Pune", ((TextView) top(home).getView().findViewById(R.id.tvCity)).getText().toString());
        assertEquals("Hospital\nPharmacy\nAmbulance\nBlood Bank\n", rows(utilities));
        // The server's one page holds all four, so no further page is asked for.
        await("the loading row to go", () -> utilities.getAdapter().getItemCount() == 4);

        tapRow(utilities, "Hospital");
        RecyclerView categories = awaitList(home, R.id.rlUtility, "UTILITY_CATEGORY_FRAG");
        assertEquals("Hospital", ((TextView) top(home).getView().findViewById(R.id.tvCity)).getText().toString());
        assertEquals("Cardiology\nOrthopaedics\nPaediatrics\nGeneral Medicine\n", rows(categories));

        // Back returns to the utility list. Pharmacy has no categories and opens the providers
        // directly.
        home.onBackPressed();
        tapRow(awaitList(home, R.id.rlUtility, "UTILITY_FRAG"), "Pharmacy");
        // Element [1] is the second text line of the first row, which holds the provider name.
        assertEquals("City Pharmacy", visibleText(sectorPage(home, "2")).split("\n")[1]);
        assertEquals("Pharmacy", ((TextView) top(home).getView().findViewById(R.id.tvCity)).getText().toString());
        // The parent is read because the list itself is empty for sector "1" and the message is a
        // sibling view.
        assertEquals("No records found.\n", visibleText((View) sectorPage(home, "1").getParent()));
    }

    @Test
    public void backWhileUtilitiesLoadKeepsHome() {
        HomeActivity home = launchHome(app, 0);
        tapRow(home.findViewById(R.id.rlCity), "Pune");
        Dialog progress;
        synchronized (server) { // the stand-in server answers nothing meanwhile
            // Committing inside the lock creates the utility fragment, whose request shows the
            // progress dialog. Back then pops it before any reply can come.
            home.getSupportFragmentManager().executePendingTransactions();
            progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            home.onBackPressed();
            home.getSupportFragmentManager().executePendingTransactions();
        }
        // The utility list's reply comes to a fragment that has left; the dialog still goes.
        await("the reply", () -> !progress.isShowing());
        assertEquals("HOME_FRAG", top(home).getTag());
    }

    @Test
    public void recreatedHomeKeepsOneHomeAndItsCityTaps() {
        // launchHome seeds the preferences, and a second Home is built so that its controller can
        // recreate it. One back-stack entry after recreation means the restored Home fragment was
        // not stacked again.
        launchHome(app, 0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        await("the city list", () -> ((RecyclerView) controller.get().findViewById(R.id.rlCity)).getAdapter().getItemCount() > 0);
        HomeActivity home = controller.recreate().get();
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        tapRow(home.findViewById(R.id.rlCity), "Pune");
        awaitList(home, R.id.rlUtility, "UTILITY_FRAG");
    }

    @Test
    public void providersTabPerSectorNearestFirst() {
        // The stored location sits at Sahyadri, so the distance order puts it first.
        LocationSingleTon.getInstance().setLatitude("18.5167");
        LocationSingleTon.getInstance().setLongitude("73.8413");
        HomeActivity home = launchHome(app, 0);
        openProviders(home, "Pune", "Hospital", "Cardiology");
        assertTrue(visibleText(sectorPage(home, "1")).contains("Sassoon General Hospital"));
        TabLayout tabs = top(home).getView().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Government", tabs.getTabAt(0).getText().toString());
        assertEquals("Private", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        RecyclerView privateList = sectorPage(home, "2");
        // Nearest first: Sahyadri is at the stored location (by name, Ruby would come first).
        assertEquals(2, privateList.getAdapter().getItemCount());
        assertEquals("Sahyadri Care Hospital", visibleText(privateList.getChildAt(0)).split("\n")[1]);
        tapRow(privateList, "Ruby Heart Clinic");
        await("detail", () -> top(home) instanceof HospitalDetailFragment && top(home).getView() != null
                && visibleText(top(home).getView()).contains("Dr. Kavita Shah"));
        home.onBackPressed();
        // Back from the detail shows the tab's providers again.
        assertTrue(visibleText(sectorPage(home, "2")).contains("Private\nHospital\nCardiology\n"));
    }

    @Test
    public void listsShowTheErrorWhenTheServerAnswersHttpErrors() throws Exception {
        HomeActivity home = launchHome(app, 0);
        tapRow(home.findViewById(R.id.rlCity), "Pune");
        tapRow(awaitList(home, R.id.rlUtility, "UTILITY_FRAG"), "Hospital");
        tapRow(awaitList(home, R.id.rlUtility, "UTILITY_CATEGORY_FRAG"), "Cardiology");
        awaitError(() -> {
            // Committing starts the sectors request before errors begin, so the tabs appear but
            // each provider list fails.
            home.getSupportFragmentManager().executePendingTransactions(); // the sectors come from the working server
            answerWithHttpErrors();
        });
        assertEquals(2, ((TabLayout) top(home).getView().findViewById(R.id.tabs)).getTabCount());
        // Each list shown again on Back is asked for anew.
        awaitError(home::onBackPressed);
        assertEquals("UTILITY_CATEGORY_FRAG", top(home).getTag());
        // Two more Backs go from categories to utilities and on to Home, and each reload fails in
        // turn.
        awaitError(home::onBackPressed);
        awaitError(home::onBackPressed);
        assertEquals("HOME_FRAG", top(home).getTag());
    }

    @Test
    public void anEmptyLaterCityPageDropsTheLoadingRow() throws Exception {
        HomeActivity home = homeThenPagesOf(14); // page 2 is now empty
        RecyclerView list = home.findViewById(R.id.rlCity);
        // Holding the lock keeps the page-2 reply pending, so the loading row, the 11th item, can
        // be seen. The empty reply then removes it, leaving 10.
        synchronized (server) { // the stand-in server answers nothing meanwhile
            list.scrollBy(0, 10000);
            await("the loading row", () -> list.getAdapter().getItemCount() == 11);
        }
        await("the loading row to go", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void utilitiesAskForNoPagePastTheServersLast() throws Exception {
        HomeActivity home = launchHome(app, 0);
        tapRow(home.findViewById(R.id.rlCity), "Pune");
        // Page 1 is asked before errors start, so only a later page would fail.
        home.getSupportFragmentManager().executePendingTransactions(); // page 1 is asked for
        answerWithHttpErrors(); // a page 2 would fail and keep its loading row
        RecyclerView utilities = awaitList(home, R.id.rlUtility, "UTILITY_FRAG");
        // For a second, the count is polled for anything other than 4. A failed page 2 would leave
        // a loading row and make it 5.
        assertFalse("a page past the last", poll(() -> utilities.getAdapter().getItemCount() != 4, 1000));
    }

    @Test
    public void providersPageUpToTheServersPageCount() throws Exception {
        // With one provider per page, sector "2"'s two providers need two pages, and a count of
        // exactly 2 shows no loading row is left.
        HomeActivity home = homeThenPagesOf(1);
        openProviders(home, "Pune", "Hospital", "Cardiology");
        RecyclerView providers = sectorPage(home, "2");
        await("both pages of providers", () -> providers.getAdapter().getItemCount() == 2);
    }

    @Test
    public void offlineAtTheUtilitiesEndAddsNoLoadingRow() throws Exception {
        HomeActivity home = homeThenPagesOf(1);
        tapRow(home.findViewById(R.id.rlCity), "Pune");
        // Page 1, of size 1, is already in flight when the network goes. Reaching its end asks for
        // page 2, which meets the offline check.
        synchronized (server) { // offline once page 1 is asked for; its end then asks for page 2
            home.getSupportFragmentManager().executePendingTransactions();
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        RecyclerView utilities = awaitList(home, R.id.rlUtility, "UTILITY_FRAG");
        await("the offline message", () -> Constants.CHECK_INTERNET_CONNECTION.equals(ShadowToast.getTextOfLatestToast()));
        // The one utility alone, with no loading row beside it.
        assertEquals(1, utilities.getAdapter().getItemCount());
    }
}
