/*
 * Shows organization information in two tabs, Approved and Pending, and puts a fresh fragment into
 * the screen each time a tab is selected. The approved fragment calls back through onEditChanged,
 * which sets a one-shot flag and then selects the Pending tab. setCurrentTab passes that flag to
 * the pending fragment's factory and then clears it, so only that one switch opens the pending
 * view for editing. Picking the Pending tab by hand passes false.
 */
package com.quarovex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.fragments.service_provider.FragmentHospitalInformationApproved;
import com.quarovex.fragments.service_provider.FragmentHospitalInformationPending;

public class ServiceProviderHospitalInformationActivity extends BasicActivity implements FragmentHospitalInformationApproved.EditClicked {

    private static final String TAG = ServiceProviderProfileInformationActivity.class.getSimpleName();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * One-shot flag. onEditChanged sets it and the next switch to the Pending tab uses it up.
     */
    private boolean needToEditApprovedData = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_hospital_information);
        ButterKnife.bind(this);

        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        Typeface typefaceRobotoBold = ResourcesCompat.getFont(this, R.font.roboto_bold);
        tvTitle.setText(getString(R.string.organization_information_caps));
        tvTitle.setTypeface(typefaceRobotoBold);

        // Passing true selects Approved as it is added. The tab listener is not registered yet, so
        // no onTabSelected fires here.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.approved)), true);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.pending)));

        // The first fragment is loaded directly because the tab selection above happened before
        // the listener existed.
        replaceFragment(new FragmentHospitalInformationApproved(), FragmentHospitalInformationApproved.class.getName(), false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Maps a tab position to a new fragment: 0 gives approved and 1 gives pending. Any other
     * position leaves the current fragment in place.
     */
    public void setCurrentTab(int position) {

        switch (position) {

            case 0:
                replaceFragment(new FragmentHospitalInformationApproved(), FragmentHospitalInformationApproved.class.getName(), false);
                break;

            case 1:
                replaceFragment(FragmentHospitalInformationPending.getInstance(needToEditApprovedData),
                        FragmentHospitalInformationPending.class.getName(), false);
                // Reset after use. After an edit click, true is passed once; a later tap on
                // Pending passes false.
                if(needToEditApprovedData)
                    needToEditApprovedData = false;
                break;
        }

    }

    @OnClick(R.id.ivBack)
    void OnBackClick() {
        finish();
    }

    @Override
    public void onEditChanged() {
        needToEditApprovedData = true;
        // The flag must be set before select(), because selecting the tab runs onTabSelected and
        // then setCurrentTab(1), which reads the flag.
        tabLayout.getTabAt(1).select();
    }
}
