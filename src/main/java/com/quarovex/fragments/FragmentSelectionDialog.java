/*
 * Shows a non-cancelable list dialog in one of two modes, "utility" or "sub_utility_category", set
 * by the screen type that getInstance stores. onViewCreated reads that type and the matching
 * parcelable list, then shows the list in a RecyclerView with the adapter for that mode. Select
 * and Cancel pass the mode's list to that mode's listener, with true or false. In utility mode,
 * Select first applies the selection rules.
 */
package com.quarovex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.R;
import com.quarovex.adapters.UtilityCategorySelectionAdapter;
import com.quarovex.adapters.UtilitySelectionAdapter;
import com.quarovex.mvp.model.service_provider_signup.category.CategoryDatum;
import com.quarovex.mvp.model.service_provider_signup.utility.UtilityDatum;

import java.util.ArrayList;

public class FragmentSelectionDialog extends BaseDialog {
    private static final String TAG = FragmentSelectionDialog.class.getSimpleName();
    /**
     * Shared by getInstance, which writes these keys, and onViewCreated, which reads them.
     */
    private static String KEY_LIST_DATA = "listData";
    private static String KEY_SCREEN_TYPE = "screenType";
    @BindView(R.id.rvValueSelection)
    RecyclerView rvValueSelection;
    /**
     * With the default empty value, neither button matches a switch case, so both do nothing. The
     * switches compare exact lowercase strings.
     */
    private String screenType = "";
    private OnUtilityDialogClickListener mOnUtilityDialogClickListener;
    private OnCategoryDialogClickListener mOnCategoryDialogClickListener;
    /**
     * Replaced by the argument list in the matching mode; the list for the other mode stays empty.
     */
    private ArrayList<UtilityDatum> mUtilityDatumArrayList = new ArrayList<>();
    private ArrayList<CategoryDatum> mCategoryDatumArrayList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity that implements the utility listener is also cast to the category listener,
        // so it must implement both interfaces.
        if (getActivity() instanceof OnUtilityDialogClickListener) {
            mOnUtilityDialogClickListener = (OnUtilityDialogClickListener) getActivity();
            mOnCategoryDialogClickListener = (OnCategoryDialogClickListener) getActivity();
        }
    }

    /**
     * Sets both listeners at once.
     */
    public void setmOnUtilityDialogClickListener(OnUtilityDialogClickListener mOnUtilityDialogClickListener, OnCategoryDialogClickListener mOnCategoryDialogClickListener) {
        this.mOnUtilityDialogClickListener = mOnUtilityDialogClickListener;
        this.mOnCategoryDialogClickListener = mOnCategoryDialogClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_utility_selection_dialog, container, false);
        ButterKnife.bind(this, view);
        // Back presses and outside taps do not close the dialog, so the user leaves through Select
        // or Cancel, and both report to a listener.
        this.setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvValueSelection.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_SCREEN_TYPE)) {
            screenType = bundle.getString(KEY_SCREEN_TYPE);
            assert screenType != null;
            // equalsIgnoreCase accepts any letter case here, while the button switches accept only
            // lowercase.
            if (screenType.equalsIgnoreCase("utility")) {
                mUtilityDatumArrayList = bundle.getParcelableArrayList(KEY_LIST_DATA);
                UtilitySelectionAdapter mUtilitySelectionAdapter = new UtilitySelectionAdapter(getActivity(), mUtilityDatumArrayList);
                rvValueSelection.setAdapter(mUtilitySelectionAdapter);
            } else if (screenType.equalsIgnoreCase("sub_utility_category")) {
                mCategoryDatumArrayList = bundle.getParcelableArrayList(KEY_LIST_DATA);
                UtilityCategorySelectionAdapter mUtilityCategorySelectionAdapter = new UtilityCategorySelectionAdapter(getActivity(), mCategoryDatumArrayList);
                rvValueSelection.setAdapter(mUtilityCategorySelectionAdapter);
            }

        }
    }

    // Creates the dialog with the list matching the given screen type
    public static FragmentSelectionDialog getInstance(String screen, ArrayList<UtilityDatum> utilityDatumArrayList, ArrayList<CategoryDatum> categoryDatumArrayList) {
        // Only the list for the given screen is stored. An unrecognised screen gives a bundle with
        // just the type, and onViewCreated then sets no adapter.
        FragmentSelectionDialog mFragmentSelectionDialog = new FragmentSelectionDialog();
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_SCREEN_TYPE, screen);
        if (screen.equalsIgnoreCase("utility")) {
            mBundle.putParcelableArrayList(KEY_LIST_DATA, utilityDatumArrayList);
        } else if (screen.equalsIgnoreCase("sub_utility_category")) {
            mBundle.putParcelableArrayList(KEY_LIST_DATA, categoryDatumArrayList);
        }
        mFragmentSelectionDialog.setArguments(mBundle);
        return mFragmentSelectionDialog;
    }

    @OnClick(R.id.tvSelect)
    void onTvSelectClick() {
        // Traced with selections: three non-hospital utilities fail the first check; hospital plus
        // blood bank fails the second; nothing selected fails the third; hospital plus one other
        // utility passes. Category mode sends its list without any checks.
        switch (screenType) {
            case "utility":
                if (!isHospitalSelected(mUtilityDatumArrayList) && getUtilitySelectedCount(mUtilityDatumArrayList) > 1) {
                    showError("Please select only one utility");
                } else if (isHospitalSelected(mUtilityDatumArrayList) && isBloodBankSelected(mUtilityDatumArrayList)) {
                    showError("You cannot select blood bank along with hospital");
                } else if (getUtilitySelectedCount(mUtilityDatumArrayList) == 0) {
                    showError("Please select at least one utility");
                } else {
                    mOnUtilityDialogClickListener.onUtilityDialogClickListener(mUtilityDatumArrayList, true);
                    dismiss();
                }
                break;

            case "sub_utility_category":
                mOnCategoryDialogClickListener.onSubCategoryDialogClickListener(mCategoryDatumArrayList, true);
                dismiss();
                break;
        }

    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        // Cancel still sends the list, with false, so the host gets the list object back in both
        // cases.
        switch (screenType) {
            case "utility":
                mOnUtilityDialogClickListener.onUtilityDialogClickListener(mUtilityDatumArrayList, false);
                dismiss();
                break;

            case "sub_utility_category":
                mOnCategoryDialogClickListener.onSubCategoryDialogClickListener(mCategoryDatumArrayList, false);
                dismiss();
                break;
        }
    }

    /**
     * The list arrives as Object, and the receiver must cast it to the list type of its mode.
     */
    public interface OnUtilityDialogClickListener {
        void onUtilityDialogClickListener(Object list, boolean isActionPositive);
    }

    public interface OnCategoryDialogClickListener {
        void onSubCategoryDialogClickListener(Object list, boolean isActionPositive);
    }
}
