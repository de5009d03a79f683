/*
 * Shows a service provider's approved hospital details as a read-only screen, with its inputs
 * disabled and the edit button enabled only when approved data exists and no unapproved change is
 * pending. After the view is built, onActivityCreated requests the hospital data. Its result fills
 * the text fields, stores the sector, utility, city and category ids, and then requests the
 * sector, utility and city lists. Each list result fills its spinner or rows and selects the
 * entries that match the stored ids, and each selected utility that has categories triggers a
 * category request whose result adds category rows. Contact details for utility and category rows
 * come from the approved contact entries, while a blood bank hospital instead gets one contact
 * block and one disabled quantity row per blood type.
 */
package com.quarovex.fragments.service_provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.quarovex.LatLangActivity;
import com.quarovex.R;
import com.quarovex.fragments.BaseFragment;
import com.quarovex.mvp.model.hospitaldetail.BloodBankCat;
import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.model.service_provider_hospital_information.ApprovedData;
import com.quarovex.mvp.model.service_provider_hospital_information.CategoryArr;
import com.quarovex.mvp.model.service_provider_hospital_information.HospitalInformation;
import com.quarovex.mvp.model.service_provider_signup.category.Category;
import com.quarovex.mvp.model.service_provider_signup.category.CategoryDatum;
import com.quarovex.mvp.model.service_provider_signup.city_list.City;
import com.quarovex.mvp.model.service_provider_signup.city_list.CityDatum;
import com.quarovex.mvp.model.service_provider_signup.sector.Sector;
import com.quarovex.mvp.model.service_provider_signup.sector.SectorDatum;
import com.quarovex.mvp.model.service_provider_signup.utility.Utility;
import com.quarovex.mvp.model.service_provider_signup.utility.UtilityDatum;
import com.quarovex.mvp.presenters.ServiceProviderHospitalInformationPresenterImpl;
import com.quarovex.mvp.views.OnAlertDialogButtonClickListener;
import com.quarovex.mvp.views.ServiceProviderHospitalInformationView;
import com.quarovex.mvp.views.views.CustomCheckBox;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the view callbacks the presenter calls with each server result; every callback that
 * touches views, except cityResult, first checks isAdded so a result arriving after the fragment
 * has left its activity is dropped.
 */
public class FragmentHospitalInformationApproved extends BaseFragment implements ServiceProviderHospitalInformationView {
    private static final String TAG = FragmentHospitalInformationApproved.class.getName();
    /**
     * Joins the selected titles in the utility and subcategory summaries; its length is also what
     * gets cut off the end of each built string.
     */
    final String SEPARATOR_COMA_SPACE = ", ";
    @BindView(R.id.etHospitalName)
    EditText etHospitalName;
    @BindView(R.id.spSector)
    Spinner spSector;
    @BindView(R.id.tvSubCategory)
    TextView tvSubCategory;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.spCity)
    Spinner spCity;
    @BindView(R.id.etLatitude)
    EditText etLatitude;
    @BindView(R.id.etLongitude)
    EditText etLongitude;
    @BindView(R.id.cbAvailable24)
    CustomCheckBox cbAvailable24;
    @BindView(R.id.llBloodBankView)
    LinearLayout llBloodBankView;
    @BindView(R.id.llUtility)
    LinearLayout llUtility;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.ivUpdate)
    ImageView ivUpdate;
    @BindView(R.id.fbEditInformation)
    FloatingActionButton fbEditInformation;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tvUtility)
    TextView tvUtility;
    /**
     * Saved in onAttach and used for adapters, the font, dialogs and the views built in code.
     */
    private Context context;
    private Typeface typefaceRegular;
    private ServiceProviderHospitalInformationPresenterImpl mServiceProviderPresenter;
    /**
     * The whole server result, kept so bloodBankView can read the first contact entry of the
     * approved data.
     */
    private HospitalInformation hopitalInformation;
    /**
     * Categories of all selected utilities combined; reset in utilityResult and then added to by
     * each categoryResult.
     */
    private List<CategoryDatum> mCategoryDatumList;
    private List<UtilityDatum> mUtilityDatumArrayList;
    private List<CityDatum> mCityDatumList;
    private List<SectorDatum> mSectorDatumList;
    /**
     * Contact entries for utilities and categories, matched by type and master id when their rows
     * are built; left empty for a blood bank hospital.
     */
    private List<CategoryArr> contactInfoCategoryArray;
    /**
     * These start as empty strings so the selection helpers select nothing before data arrives;
     * utilityId and categoryId may hold several ids joined by commas, such as "3,7".
     */
    private String sectorId = "", utilityId = "", cityId = "", categoryId = "";
    private boolean isBloodBank;
    private ApprovedData approvedData;
    /**
     * Taken in onCreate and used by bloodBankView to inflate the contact block.
     */
    private LayoutInflater inflater;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each input is disabled right after binding and the update icon is hidden, so this layout
        // only displays data here.
        View view = inflater.inflate(R.layout.layout_hospital_information, container, false);
        ButterKnife.bind(this, view);
        // Created fresh for each view, before the hospital result can add contact entries to it.
        contactInfoCategoryArray = new ArrayList<>();
        typefaceRegular = ResourcesCompat.getFont(context, R.font.roboto_regular);
        mServiceProviderPresenter = new ServiceProviderHospitalInformationPresenterImpl(this);
        spSector.setEnabled(false);
        tvUtility.setEnabled(false);
        tvSubCategory.setEnabled(false);
        etHospitalName.setEnabled(false);
        etAddress.setEnabled(false);
        spCity.setEnabled(false);
        etLatitude.setEnabled(false);
        etPhoneNumber.setEnabled(false);
        etLongitude.setEnabled(false);
        cbAvailable24.setEnabled(false);
        ivUpdate.setVisibility(View.GONE);
        // The edit button stays disabled until the hospital result shows that editing is allowed.
        fbEditInformation.setEnabled(false);
        // The hosting activity must implement EditClicked; otherwise the cast throws
        // ClassCastException when the button is pressed.
        fbEditInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditClicked) getActivity()).onEditChanged();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isConnectedToInternet()) {
            // Starts the whole load chain: the stored user id, or an empty string if none is
            // stored, goes to the presenter, and its answer arrives in
            // serviceProviderGetHospitalInformationResult. Without a connection nothing is
            // requested and the screen stays empty.
            mServiceProviderPresenter.getHospitalData(appPreferences.getString("serProUserId", ""), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "OnActivity Result");
        // Any non-null result intent is used, whatever the request and result codes; a missing
        // extra falls back to 0, which is shown as "0.0".
        if (data != null) {
            double lat = data.getDoubleExtra("latitude", 0);
            double lang = data.getDoubleExtra("longitude", 0);
            etLatitude.setText(String.valueOf(lat));
            etLongitude.setText(String.valueOf(lang));
        }
    }

    /**
     * Both coordinate fields open the same picker with the same request code, so onActivityResult
     * always fills both fields together.
     */
    @OnClick(R.id.etLongitude)
    void onLongitudeClick() {
        if (isConnectedToInternet()) {
            Intent mIntent = new Intent(context, LatLangActivity.class);
            startActivityForResult(mIntent, Constants.REQUEST_CODE_LAT_LONG);
        }
    }

    @OnClick(R.id.etLatitude)
    void onLatitudeClick() {
        if (isConnectedToInternet()) {
            Intent mIntent = new Intent(context, LatLangActivity.class);
            startActivityForResult(mIntent, Constants.REQUEST_CODE_LAT_LONG);
        }
    }

    @Override
    public void serviceProviderGetHospitalInformationResult(HospitalInformation mHospitalInformation) {
        if (isAdded()) {
            hopitalInformation = mHospitalInformation;
            // Editing stays off when nothing approved exists; the || short-circuit keeps a null
            // result from being dereferenced.
            if (mHospitalInformation == null || mHospitalInformation.getData().getApprovedData() == null) {
                fbEditInformation.setEnabled(false);
            } else {
                // A pending unapproved change also blocks editing, so the button is enabled only
                // when approved data exists and none is pending.
                if (mHospitalInformation.getData().getUnapprovedData() != null) {
                    fbEditInformation.setEnabled(false);
                } else {
                    fbEditInformation.setEnabled(true);
                }
                approvedData = mHospitalInformation.getData().getApprovedData();
                etHospitalName.setText(approvedData.getHospitalName());
                // A null phone number is shown as an empty field.
                etPhoneNumber.setText(approvedData.getPhoneNumber() != null ? approvedData.getPhoneNumber() : "");
                etAddress.setText(approvedData.getAddress());
                etLatitude.setText(approvedData.getLatitude());
                etLongitude.setText(approvedData.getLongitude());
                // Only "Yes", in any letter case, checks the round-the-clock box; any other value
                // clears it.
                if (approvedData.getIsHours().equalsIgnoreCase("Yes")) {
                    cbAvailable24.setChecked(true);
                } else {
                    cbAvailable24.setChecked(false);
                }
                // These ids must be stored before the list requests below are sent, because each
                // list result reads them to mark what was chosen.
                sectorId = approvedData.getSectorId();
                utilityId = approvedData.getUtilityId();
                cityId = approvedData.getCityId();
                // The category id is turned into a string so categoryResult can split it on commas
                // like the utility id.
                categoryId = String.valueOf(approvedData.getCategoryId());
                // Only 1 marks a blood bank.
                isBloodBank = approvedData.getIsBloodBank() == 1;

                // Blood bank hospitals read their contact entries directly in bloodBankView, so
                // only other hospitals load them here for matching utility and category rows. The
                // entries are appended to whatever the list already holds.
                if (!isBloodBank && approvedData.getCategoryArr() != null && approvedData.getCategoryArr().size() > 0) {
                    //set category Array of  contact person
                    contactInfoCategoryArray.addAll(approvedData.getCategoryArr());
                }

                // These are three independent requests whose results may arrive in any order; each
                // result handles only its own views.
                if (isConnectedToInternet()) {
                    mServiceProviderPresenter.sectorList();
                    mServiceProviderPresenter.utilityList();
                    mServiceProviderPresenter.cityList();
                }
            }
        }
    }

    @Override
    public void serviceProviderUpdateResult(CommonResult mCommonResultResponse) {
        if (isAdded()) {
            // Shows the server's message; the positive button closes the hosting activity, and the
            // negative one leaves the screen as it is.
            CommonFunctions.showDialogWithListener(context, mCommonResultResponse.getMessage(), new OnAlertDialogButtonClickListener() {
                @Override
                public void onPositiveButtonClicked() {
                    getActivity().finish();
                }

                @Override
                public void onNegativeButtonClicked() {
                }
            });
        }
    }

    @Override
    public void sectorResult(Sector sector) {
        if (isAdded()) {
            // ArrayAdapter shows each SectorDatum through its toString.
            mSectorDatumList = sector.getData().getSectorData();
            ArrayAdapter<SectorDatum> adapter = new ArrayAdapter<>(context, R.layout.item_drop_down, mSectorDatumList);
            adapter.setDropDownViewResource(R.layout.item_drop_down);
            spSector.setAdapter(adapter);
            // The selection must follow setAdapter, because it indexes into the list that was just
            // set.
            setSector(sectorId);
        }
    }

    private void setSector(String sectorId) {
        // The position counts list entries from 0, and the spinner is set on each id match
        // compared ignoring case, so with duplicates the last match wins. For example, with ids
        // "4", "9" and "12" and a stored "9", position 1 is selected. An empty id selects nothing.
        int position = -1;
        if (!sectorId.isEmpty()) {
            for (SectorDatum mSectorDatum : mSectorDatumList) {
                position++;
                if (mSectorDatum.getSectorId().equalsIgnoreCase(sectorId)) {
                    spSector.setSelection(position);
                }
            }
        }
    }

    @OnItemSelected(R.id.spSector)
    void onSectorItemSelected(int position) {
        // The list is null until sectorResult arrives, so earlier selection callbacks are ignored;
        // after that, each selection replaces the stored sectorId.
        if (mSectorDatumList != null) {
            SectorDatum mSectorDatum = mSectorDatumList.get(position);
            sectorId = mSectorDatum.getSectorId();
        }
    }

    @Override
    public void utilityResult(Utility utility) {
        if (isAdded()) {
            mUtilityDatumArrayList = utility.getData().getUtilityData();
            // The views are cleared first so a repeated result does not add the same rows twice.
            // The categories start anew too, as each category request below adds to them.
            llUtility.removeAllViews();
            llCategory.removeAllViews();
            mCategoryDatumList = new ArrayList<>();
            // For each utility, an id string holding commas is split, and each part is compared
            // exactly with the utility id; a single id is compared whole. For example, utilityId
            // "3,7" checked against utilities 3, 5 and 7 marks 3 and 7. A null or empty id selects
            // nothing and leaves the summary text unchanged.
            if (utilityId != null && !utilityId.isEmpty()) {
                for (UtilityDatum utilityDatum : mUtilityDatumArrayList) {
                    if (utilityId.contains(",")) {
                        for (String s : utilityId.split(",")) {
                            if (s.equals(utilityDatum.getUtilityId())) {
                                utilityDatum.setSelected(true);
                                //get category of selected utility from API ;
                                if (utilityDatum.getHasCategory().equals(1)) {
                                    mServiceProviderPresenter.categoryList(utilityDatum.getUtilityId(), utilityDatum.getIsBloodBank().equals("1"));
                                } else {
                                    checkIfUtilityIsSelected(utilityDatum);
                                }
                            }
                        }
                    } else if (utilityId.equals(utilityDatum.getUtilityId())) {
                        utilityDatum.setSelected(true);
                        //get category of selected utility from API ;
                        if (utilityDatum.getHasCategory().equals(1)) {
                            mServiceProviderPresenter.categoryList(utilityDatum.getUtilityId(), utilityDatum.getIsBloodBank().equals("1"));
                        } else {
                            checkIfUtilityIsSelected(utilityDatum);
                        }
                    }
                }
                // The summary is built after the loop, from every utility marked as selected.
                tvUtility.setText(makeUtilitySelectedString());
            }
            // For blood bank hospitals the utility summary is locked, and the blood bank block is
            // built from the approved data's own list.
            if (isBloodBank) {
                tvUtility.setEnabled(false);
                tvUtility.setClickable(false);
                bloodBankView(approvedData.getBloodbankArr(), utility);
            }
        }
    }

    /**
     * Builds one display row for a selected utility that has no categories and appends it to
     * llUtility.
     */
    private void checkIfUtilityIsSelected(final UtilityDatum utilityDatum) {
        LinearLayout llUtilityItem = (LinearLayout) getLayoutInflater().inflate(R.layout.item_utility, null, false);
        TextView tvCategoryName = llUtilityItem.findViewById(R.id.tvCategoryName);
        tvCategoryName.setText(utilityDatum.getUtilityTitle());
        ImageView ivAddUtility = llUtilityItem.findViewById(R.id.ivAddCategory);
        ImageView ivDeleteCategory = llUtilityItem.findViewById(R.id.ivCategoryDelete);
        // The add and delete icons are hidden because rows on this screen cannot be changed.
        ivAddUtility.setVisibility(View.INVISIBLE);
        ivDeleteCategory.setVisibility(View.INVISIBLE);
        llUtilityItem.setTag(utilityDatum.getUtilityTitle());

        // Only the first contact entry of type "utility" with this utility's id is shown. It
        // replaces the child at index 1 of the row, so item_utility needs at least two children.
        // Without a match, the row keeps its inflated second child.
        for (CategoryArr categoryArr : contactInfoCategoryArray) {
            if (categoryArr.getType().equals("utility")
                    && categoryArr.getMasterId().equals(utilityDatum.getUtilityId())) {
                LinearLayout llUtility = (LinearLayout) getLayoutInflater().inflate(R.layout.item_utility_detail, null, false);
                TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
                // The utility's own label for the contact name is used when it is set; otherwise
                // the standard contact person label is shown.
                tvContactPersonLabel.setText((utilityDatum.getDoctorNameField() == null || utilityDatum.getDoctorNameField().isEmpty()) ?
                        getString(R.string.contact_person_name) : utilityDatum.getDoctorNameField());
                TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                tvPersonName.setText(categoryArr.getContactPersonName());
                tvContactNumber.setText(categoryArr.getContactNumber());
                tvDescription.setText(categoryArr.getDescription());
                llUtilityItem.removeViewAt(1);
                llUtilityItem.addView(llUtility);
                break;
            }
        }
        llUtility.addView(llUtilityItem);
    }

    private String makeUtilitySelectedString() {
        // For example, selected "ICU" and "Lab" build "ICU, Lab, ", and cutting the separator's
        // two characters gives "ICU, Lab"; when nothing is selected the result is "".
        StringBuilder utilityBuilder = new StringBuilder();
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected()) {
                utilityBuilder.append(mUtilityDatum.getUtilityTitle());
                utilityBuilder.append(SEPARATOR_COMA_SPACE);
            }
        }
        String utility = utilityBuilder.toString();
        if (!utility.isEmpty()) {
            utility = utility.substring(0, utility.length() - SEPARATOR_COMA_SPACE.length());
        } else utility = "";
        return utility;
    }

    @Override
    public void cityResult(City city) {
        // This is filled and selected the same way as the sector spinner; cityId is already
        // stored, because the city request is only sent after it is set.
        mCityDatumList = city.getData().getCityData();
        ArrayAdapter<CityDatum> adapter = new ArrayAdapter<>(context, R.layout.item_drop_down, mCityDatumList);
        adapter.setDropDownViewResource(R.layout.item_drop_down);
        spCity.setAdapter(adapter);
        setCityItemSelected(cityId);
    }

    /**
     * Uses the same matching as setSector: ids are compared ignoring case, the last match wins,
     * and an empty id selects nothing.
     */
    private void setCityItemSelected(String mCityID) {
        int position = -1;
        if (!mCityID.isEmpty()) {
            for (CityDatum mCityDatum : mCityDatumList) {
                position++;
                if (mCityDatum.getCityId().equalsIgnoreCase(mCityID)) {
                    spCity.setSelection(position);
                }
            }
        }
    }

    @OnItemSelected(R.id.spCity)
    void OnCityItemSelected(int position) {
        // Selections before the list arrives are ignored; after that, cityId is kept in step with
        // the spinner.
        if (mCityDatumList != null) {
            CityDatum mCityDatum = mCityDatumList.get(position);
            cityId = mCityDatum.getCityId();
        }
    }

    @Override
    public void categoryResult(Category category, boolean isBloodBank) {
        // Results flagged as blood bank, or with no category data, change nothing on screen. Each
        // selected utility with categories sends one result, and each adds its categories.
        if (isAdded())
            if (category.getData().getCategoryData() != null && !isBloodBank) {
                // Results are added to the combined list rather than replacing it, so the
                // subcategory summary covers the categories of every utility. The list already
                // exists, because utilityResult creates it before sending any category request.
                mCategoryDatumList.addAll(category.getData().getCategoryData());
                // Ids are matched the same way as for utilities: split on commas and compared
                // exactly, or compared whole when there is a single id.
                if (categoryId != null && !categoryId.isEmpty()) {
                    for (CategoryDatum mCategoryDatum : category.getData().getCategoryData()) {
                        if (categoryId.contains(",")) {
                            for (String s : categoryId.split(",")) {
                                if (s.equals(mCategoryDatum.getCatId())) {
                                    mCategoryDatum.setSelected(true);
                                    checkIfCategorySelected(mCategoryDatum);
                                }
                            }
                        } else if (categoryId.equals(mCategoryDatum.getCatId())) {
                            mCategoryDatum.setSelected(true);
                            checkIfCategorySelected(mCategoryDatum);
                        }
                    }
                }
                // The summary is rebuilt on each result, in arrival order. For example, if utility
                // 3 returns categories 10 and 11, utility 7 returns 20, and categoryId is "11,20",
                // the text shows only 11's title after the first result and both titles, joined by
                // ", ", after the second.
                tvSubCategory.setVisibility(View.VISIBLE);
                tvSubCategory.setText(makeUtilitySubCategorySelectedString());
            }
    }

    /**
     * Builds rows the same way as checkIfUtilityIsSelected, but matches contact entries of type
     * "category", always labels the name as a doctor, and appends the row to llCategory.
     */
    private void checkIfCategorySelected(final CategoryDatum mCategoryDatum) {
        mCategoryDatum.setSelected(true);
        LinearLayout llCategoryItem = (LinearLayout) getLayoutInflater().inflate(R.layout.item_utility, null, false);
        TextView tvCategoryName = llCategoryItem.findViewById(R.id.tvCategoryName);
        tvCategoryName.setText(mCategoryDatum.getCategoryTitle());
        ImageView ivAddUtility = llCategoryItem.findViewById(R.id.ivAddCategory);
        ImageView ivDeleteCategory = llCategoryItem.findViewById(R.id.ivCategoryDelete);
        llCategoryItem.setTag(mCategoryDatum.getCategoryTitle());
        ivAddUtility.setVisibility(View.INVISIBLE);
        ivDeleteCategory.setVisibility(View.INVISIBLE);
        for (CategoryArr categoryArr : contactInfoCategoryArray) {
            if (categoryArr.getType().equals("category")
                    && categoryArr.getMasterId().equals(mCategoryDatum.getCatId())) {
                LinearLayout llUtility = (LinearLayout) getLayoutInflater().inflate(R.layout.item_utility_detail, null, false);
                TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
                tvContactPersonLabel.setText(getString(R.string.doctor_name));
                TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                tvPersonName.setText(categoryArr.getContactPersonName());
                tvContactNumber.setText(categoryArr.getContactNumber());
                tvDescription.setText(categoryArr.getDescription());
                llCategoryItem.removeViewAt(1);
                llCategoryItem.addView(llUtility);
                break;
            }
        }
        llCategory.addView(llCategoryItem);
    }

    @Override
    public void bloodBankResult(Category category, boolean isBloodBank, String utilityTitle) {

    }

    /**
     * Joins titles the same way as makeUtilitySelectedString, but over the combined category list.
     */
    private String makeUtilitySubCategorySelectedString() {
        StringBuilder utilityBuilder = new StringBuilder();
        for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
            if (mCategoryDatum.isSelected()) {
                utilityBuilder.append(mCategoryDatum.getCategoryTitle());
                utilityBuilder.append(SEPARATOR_COMA_SPACE);
            }
        }
        String category = utilityBuilder.toString();
        if (!category.isEmpty()) {
            category = category.substring(0, category.length() - SEPARATOR_COMA_SPACE.length());
        } else category = "";
        return category;
    }

    /**
     * Builds the blood bank block: one contact section, followed by one row per blood type with
     * its quantity.
     */
    private void bloodBankView(LinkedList<BloodBankCat> bloodBankCats, Utility utility) {
        EditText etBlood;
        ArrayList<EditText> mBloodEditTextList = new ArrayList<>();
        String utilityTitle = null;
        // The loop does not stop at the first match, so with several blood bank utilities the last
        // one's name field becomes the label; with none, or with a null field, the default contact
        // person label is used.
        for (UtilityDatum datum : utility.getData().getUtilityData()) {
            if (datum.getIsBloodBank().equalsIgnoreCase("1"))
                utilityTitle = datum.getDoctorNameField();
        }
        llBloodBankView.setBackgroundColor(getResources().getColor(R.color.colorUtilityDetailBg));
        LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
        TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
        TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
        tvContactPersonLabel.setText(utilityTitle == null ? getString(R.string.contact_person_name) : utilityTitle);
        TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
        TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
        // Contact details come straight from the first contact entry of the approved data, because
        // contactInfoCategoryArray is left empty for blood banks; with no entries, the fields stay
        // as inflated.
        if (hopitalInformation.getData().getApprovedData().getCategoryArr() != null && hopitalInformation.getData().getApprovedData().getCategoryArr().size() > 0) {
            CategoryArr categoryArr = hopitalInformation.getData().getApprovedData().getCategoryArr().get(0);
            tvPersonName.setText(categoryArr.getContactPersonName());
            tvContactNumber.setText(categoryArr.getContactNumber());
            tvDescription.setText(categoryArr.getDescription());
        }
        llBloodBankView.addView(llUtility);
        llBloodBankView.setVisibility(View.VISIBLE);
        // Each row gives the blood type name a weight of 0.8 and its quantity field a weight of
        // 0.2, with margin_10 on both sides.
        for (BloodBankCat bloodBankCat : bloodBankCats) {
            LinearLayout temp = new LinearLayout(context);
            temp.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_10), 0, getResources().getDimensionPixelOffset(R.dimen.margin_10), 0);
            temp.setLayoutParams(mLayoutParams);
            TextView tvBloodType = new TextView(context);
            tvBloodType.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
            tvBloodType.setText(bloodBankCat.getCatName());
            tvBloodType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_20px));
            tvBloodType.setTypeface(typefaceRegular);
            tvBloodType.setTextColor(getResources().getColor(R.color.colorAccent));
            temp.addView(tvBloodType);
            etBlood = new EditText(context);
            etBlood.setTypeface(typefaceRegular);
            etBlood.setBackground(ContextCompat.getDrawable(context, R.drawable.et_bottom_grey_border));
            etBlood.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            etBlood.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_20px));
            // A quantity accepts at most 50 characters of numeric input and is shown disabled;
            // each field's tag holds its BloodBankCat.
            etBlood.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            etBlood.setTextColor(getResources().getColor(R.color.colorAccent));
            etBlood.setHint("Quantity");
            etBlood.setInputType(InputType.TYPE_CLASS_NUMBER);
            etBlood.setText(bloodBankCat.getQty());
            etBlood.setTag(bloodBankCat);
            etBlood.setEnabled(false);
            mBloodEditTextList.add(etBlood);
            temp.addView(etBlood);
            llBloodBankView.addView(temp);
        }
    }

    /**
     * Callback the hosting activity implements to switch to editing when the edit button is
     * pressed.
     */
    public interface EditClicked {
        void onEditChanged();
    }


}
