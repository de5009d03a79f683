/*
 * Service-provider dashboard. It sets up a navigation drawer tied to the toolbar, a header showing
 * the name saved under "serProName", and ServiceProviderHomeFragment as the first content. Drawer
 * items open the profile or feedback screens, share the app link, or log out by clearing
 * preferences and restarting at MobileNumberActivity. Back first closes an open drawer and then
 * walks the fragment back stack. When only one entry is left it finishes the activity instead of
 * popping that entry.
 */
package com.quarovex;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.fragments.service_provider.ServiceProviderHomeFragment;

public class ServiceProviderMainActivity extends BasicActivity implements NavigationView.OnNavigationItemSelectedListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    private TextView tvCustomerName;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_main);
        ButterKnife.bind(this);

        toolbar.setTitle("DASHBOARD");
        setSupportActionBar(toolbar);

        // The toggle links the toolbar's navigation icon to the drawer. syncState matches the icon
        // to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // The name view lives in the drawer's first header view, not in the activity layout.
        tvCustomerName = navigationView.getHeaderView(0).findViewById(R.id.tvCustomerName);

        setServiceProviderDetail();
        ServiceProviderHomeFragment homeFragment = new ServiceProviderHomeFragment();
        replaceFragment(homeFragment, ServiceProviderHomeFragment.class.getSimpleName(), true);
        // Taken after the first fragment is placed. Only onBackPressed uses it.
        fragmentManager = getSupportFragmentManager();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Profile and feedback open separate activities. Re-checking Home on every return stops
        // their item from staying highlighted.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    private void setServiceProviderDetail() {
        String userName = appPreferences.getString("serProName", "");
        tvCustomerName.setText(userName);
    }


    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {

            // Example: with 3 entries one is popped, leaving 2. With 1 entry the activity
            // finishes. With 0 the default back handling runs.
            int totalBackStackEntry = fragmentManager.getBackStackEntryCount();

            if (totalBackStackEntry == 1) {
                finish();
            } else if (totalBackStackEntry > 1) {
                fragmentManager.popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {

            // Home needs no action because the home fragment is already shown; the drawer still
            // closes below.
            case R.id.nav_home:
                break;

            case R.id.nav_profile:
                Intent mIntent = new Intent(this, ServiceProviderProfileInformationActivity.class);
                startActivity(mIntent);
                break;

            case R.id.nav_feedback:
                mIntent = new Intent(this, ActivityFeedback.class);
                startActivity(mIntent);
                break;

            case R.id.nav_shring:
                shareAppLink();
                break;

            case R.id.nav_logout:
                // Stored preferences are cleared before leaving, so the header name and user id
                // come from the next login.
                appPreferences.removePreferences();
                Intent logoutIntent = new Intent(ServiceProviderMainActivity.this, MobileNumberActivity.class);
                // finishAffinity closes this activity and the ones below it in the task. Back from
                // the number screen therefore cannot reach the dashboard.
                finishAffinity();
                startActivity(logoutIntent);
                break;

        }

        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled and selected.
        return true;
    }


}
