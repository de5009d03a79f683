/*
 * Hosts a navigation drawer, a search toolbar and a fragment back stack that walks from a city
 * list to utilities, categories, hospitals and hospital details. onCreate sets up the drawer, the
 * header name and the first screen, then registers a back stack listener. setUpToolbar is driven
 * by the name of the top back stack entry, so a push, pop or recreation redraws the toolbar for
 * the screen on top. Fragments report choices through the OnValueSelectedListener callbacks; each
 * callback hides the keyboard and pushes the next fragment under its tag. The search action either
 * filters cities on the home screen or asks SearchPresenter for results within the chosen city;
 * those results return through showSearchResponse.
 */
package com.quarovex;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.quarovex.fragments.BaseFragment;
import com.quarovex.fragments.FragmentFeedback;
import com.quarovex.fragments.HomeFragment;
import com.quarovex.fragments.HospitalDetailFragment;
import com.quarovex.fragments.HospitalFragment;
import com.quarovex.fragments.ProfileFragment;
import com.quarovex.fragments.SearchResultsFragment;
import com.quarovex.fragments.UtilityCategoryFragment;
import com.quarovex.fragments.UtilityFragment;
import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.mvp.model.search.SearchListDataInfo;
import com.quarovex.mvp.presenters.SearchPresenter;
import com.quarovex.mvp.presenters.SearchPresenterImpl;
import com.quarovex.mvp.views.SearchView;
import com.quarovex.utils.CommonFunctions;

public class HomeActivity extends BasicActivity implements NavigationView.OnNavigationItemSelectedListener, OnValueSelectedListener, SearchView {

    private static final String TAG = HomeActivity.class.getName();

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.tbSearch)
    Toolbar toolbar;

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Looked up in the drawer's first header view in onCreate rather than bound, and refreshed by
     * setCustomerDetails.
     */
    TextView tvCustomerName;

    private ActionBarDrawerToggle toggle;
    /**
     * City used for searches outside the home screen; it is set only by onCitySelected, and while
     * it is empty such a search shows an error instead.
     */
    private String cityId = "";
    /**
     * Last text searched on the home screen; setUpToolbar puts it back into the search box
     * whenever HOME_FRAG comes to the top.
     */
    public String searchText = "";

    private SearchPresenter searchPresenter;

    /**
     * Assigned at the end of onCreate; onBackPressed, the drawer menu and the back stack listener
     * all read it.
     */
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        searchPresenter = new SearchPresenterImpl(this);
        setSupportActionBar(toolbar);

        // The toggle draws the drawer icon on the toolbar; setUpToolbar turns its indicator off on
        // the profile, feedback and search result screens and back on elsewhere.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        View header = navigationView.getHeaderView(0);

        tvCustomerName = header.findViewById(R.id.tvCustomerName);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setCustomerDetails();

        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(this);

        Bundle bundle = getIntent().getExtras();

        // Local values read from the intent; they shadow the field, which is set later through
        // onCitySelected.
        String cityId = null, cityName = "";

        if (savedInstanceState != null) {
            // Recreated: the restored back stack already holds home and what was opened on it.
            FragmentManager restored = getSupportFragmentManager();
            // No fragment is added here; the toolbar is matched to the top entry's name, e.g.
            // PROFILE_FRAG gives the profile title and back arrow.
            setUpToolbar(restored.getBackStackEntryAt(restored.getBackStackEntryCount() - 1).getName());
        } else if (bundle != null && bundle.containsKey("city_id")) {
            cityId = getIntent().getExtras().getString("city_id");
            if (getIntent().getExtras().containsKey("city_name"))
                cityName = getIntent().getExtras().getString("city_name");
            Log.e(TAG, "City ID " + cityId);

            // An id of "0" or an empty id means no city was passed, so only home is shown. For a
            // city id of "12", home is pushed first and the utility list for city 12 goes on top
            // of it with an empty sector id, so back returns to the city list.
            if (!cityId.equalsIgnoreCase("0") && !cityId.equalsIgnoreCase("")) {
                setUpToolbar("HOME_FRAG");

                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setOnValueSelectedListener(this);
                replaceFragment(homeFragment, "HOME_FRAG", true);
                onCitySelected("", cityId, cityName);
            } else {
                setUpToolbar("HOME_FRAG");

                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setOnValueSelectedListener(this);
                replaceFragment(homeFragment, "HOME_FRAG", true);
            }
        } else {
            setUpToolbar("HOME_FRAG");

            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setOnValueSelectedListener(this);
            replaceFragment(homeFragment, "HOME_FRAG", true);
        }


        fragmentManager = getSupportFragmentManager();
        // Runs after every back stack change. Clearing the search box also fires inputName, and
        // the toolbar follows the new top entry. With an empty stack nothing changes.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                int totalBackStackEntry = fragmentManager.getBackStackEntryCount();

                if (totalBackStackEntry > 0) {
                    etSearch.getText().clear();
                    FragmentManager.BackStackEntry currentFragmentEntry = fragmentManager.getBackStackEntryAt(totalBackStackEntry - 1);
                    setUpToolbar(currentFragmentEntry.getName());
                }
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored after a recreation come back without the listener set on creation.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setOnValueSelectedListener(this);
        }
    }

    /**
     * The drawer comes first: if it is open, back only closes it. With exactly one entry the
     * activity finishes instead of popping that last fragment; with more, one entry is popped;
     * with none, the default handling runs.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else {
            int totalBackStackEntry = fragmentManager.getBackStackEntryCount();
            if (totalBackStackEntry == 1)
                finish();
            else if (totalBackStackEntry > 1)
                fragmentManager.popBackStack();
            else
                super.onBackPressed();

        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        Intent logoutIntent;

        if (id == R.id.nav_home) {
            // With more than one entry, pop back to the HOME_FRAG entry and keep it (flag 0). With
            // no entries, push a new home. With exactly one entry, nothing is pushed or popped.
            if (fragmentManager.getBackStackEntryCount() > 1)
                fragmentManager.popBackStack("HOME_FRAG", 0);
            else if (fragmentManager.getBackStackEntryCount() == 0) {
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setOnValueSelectedListener(this);
                replaceFragment(homeFragment, "HOME_FRAG", true);
            }
            toggle.setDrawerIndicatorEnabled(true);
            setUpToolbar("HOME_FRAG");
            setCustomerDetails();
        } else if (id == R.id.nav_profile) {
            toggle.setDrawerIndicatorEnabled(false);
            setUpToolbar("PROFILE_FRAG");
            replaceFragment(new ProfileFragment(), "PROFILE_FRAG", true);
        } else if (id == R.id.nav_feedback) {
            toggle.setDrawerIndicatorEnabled(false);
            setUpToolbar("FEEDBACK_FRAG");
            replaceFragment(new FragmentFeedback(), "FEEDBACK_FRAG", true);
        } else if (id == R.id.nav_logout) {
            // Logout clears the stored preferences, and finishAffinity closes this activity and
            // those below it with the same affinity before the mobile number screen starts.
            appPreferences.removePreferences();
            logoutIntent = new Intent(this, MobileNumberActivity.class);
            finishAffinity();
            startActivity(logoutIntent);
        } else if (id == R.id.nav_shring) {
            shareAppLink();
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The profile, search results and feedback tags show a title and back arrow and hide the
     * search box and drawer indicator. Any other tag, such as UTILITY_FRAG or HOSPITAL_FRAG, shows
     * the search box with the drawer indicator. Only HOME_FRAG restores searchText.
     */
    public void setUpToolbar(String tag) {
        EditText etSearch = toolbar.findViewById(R.id.etSearch);
        etSearch.clearFocus();
        ImageView ivBack = toolbar.findViewById(R.id.ivBack);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        switch (tag) {

            case "PROFILE_FRAG":
                etSearch.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.profile));
                toggle.setDrawerIndicatorEnabled(false);
                navigationView.setCheckedItem(R.id.nav_profile);
                break;

            case "SEARCH_RESULTS_FRAG":
                etSearch.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.search_results));
                toggle.setDrawerIndicatorEnabled(false);
                break;

            case "FEEDBACK_FRAG":
                etSearch.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.feedback_caps));
                toggle.setDrawerIndicatorEnabled(false);
                navigationView.setCheckedItem(R.id.nav_feedback);
                break;

            default:
                if (tag.equals("HOME_FRAG"))
                    etSearch.setText(searchText);

                etSearch.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                toggle.setDrawerIndicatorEnabled(true);
                navigationView.setCheckedItem(R.id.nav_home);
                // Rereads the name from preferences each time the toolbar returns to this layout.
                setCustomerDetails();
                break;
        }
    }

    /**
     * Pops one entry; the back stack listener then redraws the toolbar.
     */
    @OnClick(R.id.ivBack)
    void backClicked() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCitySelected(String sectorId, String cityId, String cityName) {
        // Kept for later text searches outside home, which run within this city.
        this.cityId = cityId;
        CommonFunctions.hideSoftKeyboard(this, etSearch);
        etSearch.clearFocus();
        UtilityFragment utilityFragment = UtilityFragment.newInstance(sectorId, cityId, cityName);
        utilityFragment.setOnValueSelectedListener(this);
        replaceFragment(utilityFragment, "UTILITY_FRAG", true);
    }

    @Override
    public void onUtilitySelected(String utilityId, String utilityName, int hasCategory, String cityId) {
        CommonFunctions.hideSoftKeyboard(this, etSearch);
        etSearch.clearFocus();
        // hasCategory 1 opens the category list. Any other value goes straight to the hospital
        // list with category "0", and the utility name also serves as the header title.
        if (hasCategory == 1) {
            UtilityCategoryFragment utilityCategoryFragment = UtilityCategoryFragment.newInstance(utilityId, utilityName, cityId);
            utilityCategoryFragment.setOnValueSelectedListener(this);
            replaceFragment(utilityCategoryFragment, "UTILITY_CATEGORY_FRAG", true);
        } else {
            HospitalFragment hospitalFragment = HospitalFragment.newInstance(utilityId, "0", utilityName, utilityName, cityId);
            hospitalFragment.setOnValueSelectedListener(this);
            replaceFragment(hospitalFragment, "HOSPITAL_FRAG", true);
        }
    }

    @Override
    public void onUtilityCategorySelected(String utilityId, String utilityName, String categoryId, String headerTitle, String cityId) {
        CommonFunctions.hideSoftKeyboard(this, etSearch);
        etSearch.clearFocus();
        HospitalFragment hospitalFragment = HospitalFragment.newInstance(utilityId, categoryId, utilityName, headerTitle, cityId);
        hospitalFragment.setOnValueSelectedListener(this);
        replaceFragment(hospitalFragment, "HOSPITAL_FRAG", true);
    }

    @Override
    public void onHospitalSelected(String utilityId, String hospitalId, String categoryId) {
        CommonFunctions.hideSoftKeyboard(this, etSearch);
        etSearch.clearFocus();
        // Unlike the other pushes, the detail fragment gets no listener here; onAttachFragment
        // sets one if it is a BaseFragment.
        HospitalDetailFragment hospitalDetailFragment = HospitalDetailFragment.newInstance(utilityId, hospitalId, categoryId);
        replaceFragment(hospitalDetailFragment, "HOSPITAL_DETAIL_FRAG", true);
    }

    private void setCustomerDetails() {
        String firstName = appPreferences.getString("FIRST_NAME", "");
        String lastName = appPreferences.getString("LAST_NAME", "");
        // The names are joined with one space, so with both names missing the header shows a
        // single space.
        String name = firstName + " " + lastName;
        tvCustomerName.setText(name);
    }

    /**
     * Search results arrive here from the presenter. The search box is cleared before
     * SEARCH_RESULTS_FRAG is pushed, and that screen's toolbar then hides the box.
     */
    @Override
    public void showSearchResponse(SearchListDataInfo searchListDataInfo) {

        CommonFunctions.hideSoftKeyboard(this, etSearch);

        // reset search text
        etSearch.getText().clear();

        SearchResultsFragment searchResultsFragment = SearchResultsFragment.getInstance(searchListDataInfo);
        replaceFragment(searchResultsFragment, "SEARCH_RESULTS_FRAG", true);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * On the keyboard's search action with home visible, the typed text, even when empty, becomes
     * searchText and filters the city list. Elsewhere, non-empty text needs a chosen city and a
     * connection before the presenter is asked, and empty text shows a prompt instead. Returning
     * true consumes every editor action, not just search.
     */
    @OnEditorAction(R.id.etSearch)
    boolean onEditorAction(TextView v, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            HomeFragment homeFragment;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("HOME_FRAG");
            // The cast comes before the null check; a null fragment casts without error, and the
            // visibility test guards its use.
            homeFragment = (HomeFragment) fragment;
            if ((fragment != null) && (fragment.isVisible())) {
                Log.e(TAG, "Searching cities from search text");
                hideKeyboard(v);
                searchText = v.getText().toString();
                homeFragment.getCityListWithSearchText(searchText);
            } else if (v.length() > 0) {
                hideKeyboard(v);
                if (!cityId.isEmpty()) {
                    Log.e(TAG, "Searching text with cityId : " + cityId);
                    if (isConnectedToInternet())
                        searchPresenter.getSearchResults(etSearch.getText().toString(), cityId);
                } else
                    showError("Please select city.");

            } else
                showDialog("Please enter the value to be searched");
            etSearch.clearFocus();
        }
        return true;
    }

    /**
     * When the box becomes empty while home is visible, the saved searchText is reset and the full
     * city list is reloaded with an empty filter.
     */
    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputName(Editable editable) {
        if (editable.length() == 0) {
            HomeFragment homeFragment;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("HOME_FRAG");
            homeFragment = (HomeFragment) fragment;
            if ((fragment != null) && (fragment.isVisible())) {
                searchText = "";
                Log.e(TAG, "Clearing Search Text");
                CommonFunctions.hideSoftKeyboard(HomeActivity.this, etSearch);
                homeFragment.getCityListWithSearchText("");
            }
        }
    }
}
