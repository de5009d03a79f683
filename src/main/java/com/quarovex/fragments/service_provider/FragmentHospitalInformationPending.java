/*
 * Loads a service provider's hospital record, fills an editable form with it, and sends the edited
 * record back through ServiceProviderHospitalInformationPresenterImpl. Control runs as a chain of
 * callbacks: onActivityCreated asks for the record, the record callback stores the saved ids and
 * asks for the sector, utility and city lists, and utilityResult marks the saved utilities and
 * asks for category or blood bank lists, whose callbacks build the detail rows. The selected flags
 * on the utility and category lists drive the summary texts, the rows and the id strings that are
 * sent. Contacts live in one map keyed by utility or category title, blood bank quantities in a
 * second map keyed by category id, and OnUpdateClick validates both before calling the presenter.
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
import android.text.TextUtils;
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
import com.quarovex.fragments.AddUtilityDetailFragmentDialog;
import com.quarovex.fragments.BaseFragment;
import com.quarovex.fragments.BloodBankDialogFragment;
import com.quarovex.fragments.FragmentSelectionDialog;
import com.quarovex.interfaces.OnBloodDialogDismiss;
import com.quarovex.interfaces.OnDialogDismiss;
import com.quarovex.mvp.model.BloodBank;
import com.quarovex.mvp.model.ContactInformation;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view for the load, list and update results, and as the listener for
 * the selection dialog, the contact detail dialog and the blood bank dialog, so every dialog
 * reports back through a method of this class.
 */
public class FragmentHospitalInformationPending extends BaseFragment implements ServiceProviderHospitalInformationView,
        FragmentSelectionDialog.OnUtilityDialogClickListener,
        FragmentSelectionDialog.OnCategoryDialogClickListener,
        OnDialogDismiss,
        OnBloodDialogDismiss {

    /**
     * Argument key read in onCreateView; true shows the approved record, while false or an absent
     * key shows the unapproved one.
     */
    public static final String NEED_TO_EDIT_DATA = "NEED_TO_EDIT_DATA";
    private static final String TAG = FragmentHospitalInformationPending.class.getName();
    @BindView(R.id.etHospitalName)
    EditText etHospitalName;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.spCity)
    Spinner spCity;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.spSector)
    Spinner spSector;
    @BindView(R.id.tvUtility)
    TextView tvUtility;
    @BindView(R.id.tvSubCategory)
    TextView tvSubCategory;
    @BindView(R.id.cbAvailable24)
    CustomCheckBox cbAvailable24;
    @BindView(R.id.llUtility)
    LinearLayout llUtility;
    @BindView(R.id.llBloodBankView)
    LinearLayout llBloodBankView;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.etLatitude)
    EditText etLatitude;
    @BindView(R.id.etLongitude)
    EditText etLongitude;
    @BindView(R.id.ivUpdate)
    ImageView ivUpdate;
    @BindView(R.id.fbEditInformation)
    FloatingActionButton fbEditInformation;
    /**
     * Saved sector id; replaced by the record's value on load and by the spinner's item whenever
     * onSectorItemSelected fires, and sent as is on update.
     */
    private String sectorId = "";
    /**
     * Utility ids from the loaded record, either one id or a comma-separated list such as "3,7";
     * utilityResult uses it only to mark the initial selection, and later changes are tracked on
     * the list items instead.
     */
    private String utilityId = "";
    /**
     * Saved city id, kept in step with the city spinner the same way sectorId follows the sector
     * spinner.
     */
    private String cityId = "";
    /**
     * Category ids from the loaded record, one id or comma-separated, used by categoryResult for
     * the initial selection; OnUpdateClick sets it to "0" when blood bank quantities are sent.
     */
    private String categoryId = "";
    /**
     * Utility list whose selected flags are the current selection. The same instance is handed to
     * the selection dialog and held by row tags, so utilityResult clears and refills it instead of
     * replacing it.
     */
    private ArrayList<UtilityDatum> mUtilityDatumArrayList;
    /**
     * Blood bank categories with their quantities; bloodBankResult refills this same instance,
     * which the click handler built in bloodBankView captures.
     */
    private ArrayList<CategoryDatum> mBloodCategoryDataumList;
    /**
     * Categories of the first utility that has categories. categoryResult replaces the reference,
     * so handlers read the field at click time rather than holding the old list.
     */
    private ArrayList<CategoryDatum> mCategoryDatumList;
    private List<SectorDatum> mSectorDatumList;
    private List<CityDatum> mCityDatumList;
    /**
     * Utility rows currently shown, each tagged with its utility title; the dialog dismiss
     * callbacks find the row to update by comparing that tag with the dialog's tag, ignoring case.
     */
    private List<LinearLayout> utilityViewList;
    /**
     * Category rows currently shown, tagged with category titles and searched the same way by
     * onCategoryInformationDialogDismiss.
     */
    private List<LinearLayout> categoryViewList;
    /**
     * Snapshots taken when a selection dialog opens and copied back by index on cancel.
     */
    private ArrayList<UtilityDatum> mUtilityDatumCopyArrayList;
    private ArrayList<CategoryDatum> mCategoryCopyDatumList;
    private LayoutInflater inflater;
    private Typeface typefaceBold;
    private Typeface typefaceRegular;
    private ServiceProviderHospitalInformationPresenterImpl mServiceProviderPresenter;
    /**
     * Contact details keyed by utility or category title, one shared key space. An entry with an
     * empty contact name is a placeholder added when a row is built, and isContactInformationAdded
     * stops the update until it is filled; every entry is sent as JSON by
     * getContactInformationCategoryArray.
     */
    private HashMap<String, ContactInformation> stringUtilityDetailHashMap;
    /**
     * Blood bank quantities keyed by category id. Being a TreeMap, it iterates in ascending string
     * order of the ids, which sets the order of the quantity lines and of the sent JSON array.
     */
    private TreeMap<String, BloodBank> bloodBankMap;
    final String SEPARATOR_COMA_SPACE = ", ";
    private Context context;
    /**
     * True when the loaded record is a blood bank record; utilityResult and
     * onUtilityDialogClickListener declare locals of the same name that shadow it.
     */
    private boolean isBloodBank;

    @BindView(R.id.tvRejectedReason)
    TextView tvRejectedReason;

    /**
     * Set from the arguments before the record arrives; decides which half of the response
     * serviceProviderGetHospitalInformationResult reads.
     */
    private boolean needToEditData = false;
    /**
     * Category entries of the loaded record; filled with addAll, so a second load result adds to
     * them rather than replacing them.
     */
    private List<CategoryArr> contactInfoCategoryArray;

    @Override
    public void onAttach(Context context) {
        // The stored context is used for adapters, dialogs and fonts in callbacks that run after
        // the view exists.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fonts are loaded once: bold for the blood type labels and regular for the quantity
        // fields built in addBloodBankChildView.
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        typefaceBold = ResourcesCompat.getFont(getActivity(), R.font.roboto_bold);
        typefaceRegular = ResourcesCompat.getFont(getActivity(), R.font.roboto_regular);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views and creates every collection here, so all presenter and dialog callbacks
        // must come after this method; before it, the fields would still be null.
        View view = inflater.inflate(R.layout.layout_hospital_information, container, false);
        ButterKnife.bind(this, view);
        fbEditInformation.setVisibility(View.GONE);
        // Loads the regular font again, this time through the context saved in onAttach.
        typefaceRegular = ResourcesCompat.getFont(context, R.font.roboto_regular);
        contactInfoCategoryArray = new ArrayList<>();
        mUtilityDatumArrayList = new ArrayList<>();
        utilityViewList = new ArrayList<>();
        categoryViewList = new ArrayList<>();
        mBloodCategoryDataumList = new ArrayList<>();
        mCategoryDatumList = new ArrayList<>();
        stringUtilityDetailHashMap = new HashMap<>();
        bloodBankMap = new TreeMap<>();
        mServiceProviderPresenter = new ServiceProviderHospitalInformationPresenterImpl(this);

        // With no arguments, or without the key, needToEditData stays false and the unapproved
        // record is shown.
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey(NEED_TO_EDIT_DATA)) {
            needToEditData = extras.getBoolean(NEED_TO_EDIT_DATA);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The record is asked for only when online. Offline, no result arrives, so the form stays
        // empty and its inputs stay enabled, since only the result callback disables them.
        super.onActivityCreated(savedInstanceState);

        if (isConnectedToInternet()) {
            // The user id comes from preferences under "serProUserId", with "" when it is absent.
            mServiceProviderPresenter.getHospitalData(appPreferences.getString("serProUserId", ""), 2);
        }

    }

    /**
     * Factory that puts the flag in the fragment's arguments, which Android keeps when it
     * recreates the fragment, unlike a constructor parameter.
     */
    public static FragmentHospitalInformationPending getInstance(boolean needToEditApprovedData) {
        FragmentHospitalInformationPending fragmentHospitalInformationPending = new FragmentHospitalInformationPending();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_TO_EDIT_DATA, needToEditApprovedData);
        fragmentHospitalInformationPending.setArguments(bundle);
        return fragmentHospitalInformationPending;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "OnActivity Result");
        // Any result carrying data is treated as coordinates, whatever the request or result code;
        // a missing extra falls back to 0.0, so the field then reads "0.0".
        if (data != null) {
            double lat = data.getDoubleExtra("latitude", 0.0);
            double lang = data.getDoubleExtra("longitude", 0.0);
            etLatitude.setText(String.valueOf(lat));
            etLongitude.setText(String.valueOf(lang));
        }
    }

    /**
     * The dialog receives the live list and changes its selection flags directly. This snapshot is
     * what onUtilityDialogClickListener restores on cancel. It carries selection, category flag,
     * blood bank flag, sector, title, id and the doctor and hospital name fields.
     */
    @OnClick(R.id.tvUtility)
    void OnUtilityClick() {

        mUtilityDatumCopyArrayList = new ArrayList<>();
        for (UtilityDatum mDatum : mUtilityDatumArrayList) {
            UtilityDatum datum = new UtilityDatum();
            datum.setSelected(mDatum.isSelected());
            datum.setHasCategory(mDatum.getHasCategory());
            datum.setIsBloodBank(mDatum.getIsBloodBank());
            datum.setSectorId(mDatum.getSectorId());
            datum.setUtilityTitle(mDatum.getUtilityTitle());
            datum.setUtilityId(mDatum.getUtilityId());
            datum.setDoctorNameField(mDatum.getDoctorNameField());
            datum.setHospitalNameField(mDatum.getHospitalNameField());
            mUtilityDatumCopyArrayList.add(datum);
        }

        // The dialog is given the live list rather than the snapshot, so its changes show at once;
        // the fragment is registered as both click listeners, and the reply comes to
        // onUtilityDialogClickListener.
        FragmentSelectionDialog mUtilitySelectionDialog = FragmentSelectionDialog.getInstance("utility", mUtilityDatumArrayList, null);
        mUtilitySelectionDialog.setmOnUtilityDialogClickListener(this, this);
        mUtilitySelectionDialog.show(getActivity().getFragmentManager(), FragmentSelectionDialog.class.getSimpleName());
    }

    @OnClick(R.id.tvSubCategory)
    void OnUtilityCategoryClick() {

        // Same snapshot pattern for categories: quantity, title, id, selection and utility id are
        // copied so onSubCategoryDialogClickListener can restore them on cancel.
        mCategoryCopyDatumList = new ArrayList<>();
        for (CategoryDatum mDatum : mCategoryDatumList) {
            CategoryDatum categoryDatum = new CategoryDatum();
            categoryDatum.setQuantity(mDatum.getQuantity());
            categoryDatum.setCategoryTitle(mDatum.getCategoryTitle());
            categoryDatum.setCatId(mDatum.getCatId());
            categoryDatum.setSelected(mDatum.isSelected());
            categoryDatum.setUtilityId(mDatum.getUtilityId());
            mCategoryCopyDatumList.add(categoryDatum);
        }

        // Opens the dialog in sub category mode with the live category list; the utility list
        // argument is null in this mode.
        FragmentSelectionDialog mUtilitySelectionDialog = FragmentSelectionDialog.getInstance("sub_utility_category", null, mCategoryDatumList);
        mUtilitySelectionDialog.setmOnUtilityDialogClickListener(this, this);
        mUtilitySelectionDialog.show(getActivity().getFragmentManager(), FragmentSelectionDialog.class.getSimpleName());
    }

    @OnClick(R.id.etLongitude)
    void onLongitudeClick() {
        // Tapping either coordinate field opens the map picker with the current text as LAT and
        // LONG; the picked values come back through onActivityResult. Offline, the tap does
        // nothing.
        if (isConnectedToInternet()) {
            Intent mIntent = new Intent(context, LatLangActivity.class);
            mIntent.putExtra("LAT", etLatitude.getText().toString());
            mIntent.putExtra("LONG", etLongitude.getText().toString());
            startActivityForResult(mIntent, Constants.REQUEST_CODE_LAT_LONG);
        }
    }


    @OnClick(R.id.etLatitude)
    void onLatitudeClick() {
        // Same picker launch as onLongitudeClick, so both fields lead to the one result handler.
        if (isConnectedToInternet()) {
            Intent mIntent = new Intent(context, LatLangActivity.class);
            mIntent.putExtra("LAT", etLatitude.getText().toString());
            mIntent.putExtra("LONG", etLongitude.getText().toString());
            startActivityForResult(mIntent, Constants.REQUEST_CODE_LAT_LONG);
        }
    }

    @OnClick(R.id.ivUpdate)
    void OnUpdateClick() {

        if (isConnectedToInternet()) {
            // The 24-hour flag is sent as "1" when the box is checked and "0" otherwise.
            String is24 = "0";
            if (cbAvailable24.isChecked()) {
                is24 = "1";
            }
            JSONArray categoryArray = new JSONArray();
            // Blood bank quantities are packed only when a blood bank utility is selected and the
            // map has entries; in every other case an empty JSON array goes to the presenter.
            // categoryId is set to "0" on the blood bank path.
            if (isBloodBankSelected(mUtilityDatumArrayList)) {

                if (bloodBankMap.size() > 0) {
                    Log.e(TAG, "Blood Array " + getBloodArray());
                    categoryId = "0";
                    categoryArray = getBloodArray();
                    if (categoryArray == null) {
                        return;
                    }
                    Log.e(TAG, "Blood Arrray " + getBloodArray());
                }
            }

            // isValidField shows its own message on the first failing check, so nothing more is
            // needed when it returns false. On success, utility ids go as a comma list, categories
            // as a comma list or "0", contacts as a JSON string, and the phone number untrimmed.
            if (isValidField()) {
                mServiceProviderPresenter.setHospitalInformationData(appPreferences.getString("serProUserId", ""),
                        sectorId,
                        getSelectedUtilityIds(),
                        getSelectedCategoryIds(),
                        getContactInformationCategoryArray(),
                        cityId,
                        etHospitalName.getText().toString().trim(),
                        etAddress.getText().toString().trim(),
                        etLatitude.getText().toString().trim(),
                        etLongitude.getText().toString().trim(),
                        is24,
                        categoryArray,
                        etPhoneNumber.getText().toString());
            }
        }
    }

    @Override
    public void serviceProviderGetHospitalInformationResult(HospitalInformation mHospitalInformation) {

        // isAdded guards against a result arriving after the fragment has left its activity.
        if (isAdded()) {
            ApprovedData data = null;

            if (mHospitalInformation != null) {

                // needToEditData picks the approved record, otherwise the unapproved one; a null
                // response or a missing record leaves data null and leads to the read-only branch
                // below.
                if (needToEditData) {
                    if (mHospitalInformation.getData().getApprovedData() != null) {
                        data = mHospitalInformation.getData().getApprovedData();
                    }
                } else {
                    if (mHospitalInformation.getData().getUnapprovedData() != null) {
                        data = mHospitalInformation.getData().getUnapprovedData();
                    }
                }
            }


            if (data != null) {

                // A non-null reason means the record was rejected; it is shown as "Rejected: "
                // followed by the reason, and the label stays hidden otherwise.
                if (data.getReason() != null) {
                    tvRejectedReason.setVisibility(View.VISIBLE);
                    tvRejectedReason.setText(String.format("Rejected: %s", data.getReason()));
                }
                etHospitalName.setText(data.getHospitalName());
                etAddress.setText(data.getAddress());
                etLatitude.setText(data.getLatitude());
                etLongitude.setText(data.getLongitude());
                etPhoneNumber.setText(data.getPhoneNumber() != null ? data.getPhoneNumber() : "");
                // Only "Yes", in any letter case, checks the 24-hour box; any other value clears
                // it.
                if (data.getIsHours().equalsIgnoreCase("Yes")) {
                    cbAvailable24.setChecked(true);
                } else {
                    cbAvailable24.setChecked(false);
                }

                // The saved ids are stored before the lists are requested, because sectorResult,
                // cityResult, utilityResult and categoryResult read them to preselect items.
                sectorId = data.getSectorId();
                utilityId = data.getUtilityId();
                cityId = data.getCityId();
                // String.valueOf turns the category id into text, so categoryResult can split it
                // on commas and compare the parts with catId strings.
                categoryId = String.valueOf(data.getCategoryId());
                isBloodBank = data.getIsBloodBank() == 1;

                if (data.getCategoryArr() != null && data.getCategoryArr().size() > 0 ) {
                    contactInfoCategoryArray.addAll(data.getCategoryArr());
                }

                // Rebuilds the contact map from the record's category entries, keyed by each
                // entry's name. Rows look contacts up by title, so a name must equal a utility or
                // category title to show; a repeated name keeps the last entry.
                if(contactInfoCategoryArray != null && contactInfoCategoryArray.size() >0){
                    for (CategoryArr categoryArr : contactInfoCategoryArray) {
                        ContactInformation mContactInformation = new ContactInformation();
                        mContactInformation.setContact_number(categoryArr.getContactNumber());
                        mContactInformation.setContact_person_name(categoryArr.getContactPersonName());
                        mContactInformation.setDescription(categoryArr.getDescription());
                        mContactInformation.setMaster_id(categoryArr.getMasterId());
                        mContactInformation.setType(categoryArr.getType());
                        stringUtilityDetailHashMap.put(categoryArr.getName(), mContactInformation);
                    }
                }


                if (isConnectedToInternet()) {
                    // Three list requests, each answered by its own callback. The blood bank
                    // quantities below are put into bloodBankMap in this same call, before
                    // utilityResult can ask for the blood bank list.
                    mServiceProviderPresenter.sectorList();
                    mServiceProviderPresenter.utilityList();
                    mServiceProviderPresenter.cityList();
                    if (isBloodBank) {
                        // A blood bank record has no category picker; its saved quantities go into
                        // bloodBankMap keyed by category id, where bloodBankResult reads them back
                        // into the category list.
                        llCategory.removeAllViews();
                        tvSubCategory.setVisibility(View.GONE);
                        LinkedList<BloodBankCat> bloodBankCatList = data.getBloodbankArr();
                        if (bloodBankCatList != null && bloodBankCatList.size() > 0) {
                            for (BloodBankCat bloodBankCat : bloodBankCatList) {
                                BloodBank bloodBank = new BloodBank();
                                bloodBank.setCatName(bloodBankCat.getCatName());
                                bloodBank.setCat_id(bloodBankCat.getCatId());
                                bloodBank.setQty(bloodBankCat.getQty());
                                bloodBankMap.put(bloodBankCat.getCatId(), bloodBank);
                            }
                        }
                    }

                }
            } else {
                // Without a record to show, the form becomes read only: the spinners, the pickers,
                // the name, address and coordinate fields, the 24-hour box and the update icon are
                // disabled.
                spSector.setEnabled(false);
                tvUtility.setEnabled(false);
                tvSubCategory.setEnabled(false);
                etHospitalName.setEnabled(false);
                etAddress.setEnabled(false);
                spCity.setEnabled(false);
                etLatitude.setEnabled(false);
                etLongitude.setEnabled(false);
                cbAvailable24.setEnabled(false);
                ivUpdate.setEnabled(false);
            }
        }
    }

    @Override
    public void serviceProviderUpdateResult(CommonResult mCommonResultResponse) {

        // Shows the server's message; confirming closes the host activity whatever the message
        // says, and the negative button does nothing.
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

    @Override
    public void sectorResult(Sector sector) {

        // Rebinds the sector spinner with a new adapter and preselects the saved id; once the
        // spinner reports a selection, onSectorItemSelected overwrites sectorId with that item's
        // id.
        if (isAdded()) {
            mSectorDatumList = sector.getData().getSectorData();
            ArrayAdapter<SectorDatum> adapter = new ArrayAdapter<>(context, R.layout.item_drop_down, mSectorDatumList);
            adapter.setDropDownViewResource(R.layout.item_drop_down);
            spSector.setAdapter(adapter);
            setSector(sectorId);
        }
    }


    @Override
    public void utilityResult(Utility utility) {
        if (isAdded()) {
            // Cleared and refilled rather than replaced, so the dialog and row tags keep pointing
            // at the list being shown.
            mUtilityDatumArrayList.clear();
            mUtilityDatumArrayList.addAll(utility.getData().getUtilityData());

            if (isConnectedToInternet()) {
                // Only the first utility with categories gets its category list requested;
                // categoryResult then treats that list as the hospital's categories.
                for (UtilityDatum datum : mUtilityDatumArrayList) {
                    if (datum.getHasCategory() == 1) {
                        mServiceProviderPresenter.categoryList(datum.getUtilityId(), false);
                        break;
                    }
                }

                // For a saved blood bank record, the first blood bank utility gets its category
                // list requested, and the category picker is hidden.
                if (isBloodBank) {
                    for (UtilityDatum datum : mUtilityDatumArrayList) {
                        if (datum.getIsBloodBank().equals("1")) {
                            tvSubCategory.setVisibility(View.GONE);
                            mServiceProviderPresenter.bloodBankList(datum.getUtilityId(), true, datum.getUtilityTitle());
                            break;
                        }
                    }
                }
            }

            // Rows are rebuilt from scratch below; the local isBloodBank and isHospital record
            // what the saved selection contains.
            utilityViewList.clear();
            llUtility.removeAllViews();
            boolean isBloodBank = false;
            boolean isHospital = false;
            // Marks each utility whose id appears in utilityId, by exact string match per comma
            // part: "3,7" selects ids "3" and "7", while a part with a space such as " 7" matches
            // nothing. The hint follows the matched utilities in list order, so the last match
            // sets it unless a hospital utility is among them.
            if (utilityId != null && !utilityId.isEmpty()) {
                for (UtilityDatum utilityDatum : mUtilityDatumArrayList) {
                    if (utilityId.contains(",")) {
                        for (String s : utilityId.split(",")) {
                            if (s.equals(utilityDatum.getUtilityId())) {
                                utilityDatum.setSelected(true);
                                // Blood bank and plain utilities take their hint from
                                // hospitalNameField, or the organisation name string when it is
                                // null; a utility with categories only sets isHospital, and its
                                // hint is set after the loop.
                                if (utilityDatum.getIsBloodBank().equals("1")) {
                                    isBloodBank = true;
                                    if(utilityDatum.getHospitalNameField() != null){
                                        etHospitalName.setHint(utilityDatum.getHospitalNameField());
                                    }else{
                                        etHospitalName.setHint(getString(R.string.orgenization_name));
                                    }
                                } else if (utilityDatum.getHasCategory() == 1) {
                                    isHospital = true;
                                } else {
                                    if(utilityDatum.getHospitalNameField() != null){
                                        etHospitalName.setHint(utilityDatum.getHospitalNameField());
                                    }else{
                                        etHospitalName.setHint(getString(R.string.orgenization_name));
                                    }
                                }
                            }
                        }
                    } else {
                        if (utilityId.equals(utilityDatum.getUtilityId())) {
                            utilityDatum.setSelected(true);
                            if (utilityDatum.getIsBloodBank().equals("1")) {
                                isBloodBank = true;
                                if(utilityDatum.getHospitalNameField() != null){
                                    etHospitalName.setHint(utilityDatum.getHospitalNameField());
                                }else{
                                    etHospitalName.setHint(getString(R.string.orgenization_name));
                                }
                            } else if (utilityDatum.getHasCategory() == 1) {
                                isHospital = true;
                            } else {
                                if(utilityDatum.getHospitalNameField() != null){
                                    etHospitalName.setHint(utilityDatum.getHospitalNameField());
                                }else{
                                    etHospitalName.setHint(getString(R.string.orgenization_name));
                                }
                            }
                        }
                    }
                }

                // When a blood bank is selected, the rows are built by bloodBankView once
                // bloodBankResult arrives, so utilityView is skipped here.
                if (!isBloodBank) {
                    utilityView();
                }

                // A hospital utility overrides any hint set in the loop and shows the category
                // picker; otherwise the picker is hidden.
                if (isHospital) {
                    etHospitalName.setHint(getString(R.string.hospital_name));
                    tvSubCategory.setVisibility(View.VISIBLE);
                } else {
                    tvSubCategory.setVisibility(View.GONE);
                }


                // The summary is set only when a saved utility id exists; with none, tvUtility
                // keeps its current text.
                tvUtility.setText(makeUtilitySelectedString());
            }
        }
    }

    @OnItemSelected(R.id.spSector)
    void onSectorItemSelected(int position) {
        // The position indexes mSectorDatumList, the list the adapter was built from; the null
        // check covers a selection event before the sector list has arrived.
        if (mSectorDatumList != null) {
            SectorDatum mSectorDatum = mSectorDatumList.get(position);
            sectorId = mSectorDatum.getSectorId();
        }
    }

    @Override
    public void cityResult(City city) {

        if (isAdded()) {
            // Same pattern as sectorResult: a new adapter over the city list, then the saved
            // cityId is preselected.
            mCityDatumList = city.getData().getCityData();
            ArrayAdapter<CityDatum> adapter = new ArrayAdapter<>(context, R.layout.item_drop_down, mCityDatumList);
            adapter.setDropDownViewResource(R.layout.item_drop_down);
            spCity.setAdapter(adapter);

            setCityItemSelected(cityId);
        }
    }

    @Override
    public void categoryResult(Category category, boolean isBloodBank) {
        if (isAdded()) {
            if (category.getData().getCategoryData() != null) {
                // Replaces the reference; the category snapshot and dialog taken afterwards use
                // this new list.
                mCategoryDatumList = category.getData().getCategoryData();
                if (!isBloodBank) {
                    categoryViewList.clear();
                    llCategory.removeAllViews();
                    // Same matching as for utilities: "12,15" selects the categories with catId
                    // "12" and "15". With no saved id the rows are not rebuilt, but the summary
                    // text is still refreshed from the selected flags.
                    if (categoryId != null && !categoryId.isEmpty()) {
                        for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
                            if (categoryId.contains(",")) {
                                for (String s : categoryId.split(",")) {
                                    if (s.equals(mCategoryDatum.getCatId())) {
                                        mCategoryDatum.setSelected(true);
                                    }
                                }
                            } else {
                                if (categoryId.equals(mCategoryDatum.getCatId())) {
                                    mCategoryDatum.setSelected(true);
                                }
                            }
                        }
                        categoryView();
                    }
                    tvSubCategory.setText(makeCategorySelectedString());
                }
            }
        }
    }

    @Override
    public void bloodBankResult(Category category, boolean isBloodBank, final String utilityTitle) {
        if (isAdded()) {
            Log.e(TAG, "Blood result");
            if (category.getData().getCategoryData() != null) {
                mBloodCategoryDataumList.clear();
                mBloodCategoryDataumList.addAll(category.getData().getCategoryData());
                // Each category gets the saved quantity for its id, or "" when bloodBankMap has
                // none, so the dialog opens with the saved values.
                for (CategoryDatum categoryDatum : mBloodCategoryDataumList) {
                    if (bloodBankMap.containsKey(categoryDatum.getCatId())) {
                        categoryDatum.setQuantity(bloodBankMap.get(categoryDatum.getCatId()).getQty());
                    } else {
                        categoryDatum.setQuantity("");
                    }
                }

                // Builds the header row for the first selected blood bank utility and records it
                // in utilityViewList, where addBloodBankChildView finds it by title.
                bloodBankView(mBloodCategoryDataumList);

                if (mCategoryDatumList != null && mCategoryDatumList.size() > 0) {
                    for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
                        if (!mCategoryDatum.isSelected()) {
                            if (stringUtilityDetailHashMap.containsKey(mCategoryDatum.getCategoryTitle())) {
                                stringUtilityDetailHashMap.remove(mCategoryDatum.getCategoryTitle());
                            }
                        }
                    }
                }

                // The detached EditTexts only carry each BloodBank as a tag, in the map's
                // ascending id order; addBloodBankChildView reads the tags and builds its own
                // fields.
                if (bloodBankMap != null && bloodBankMap.size() > 0) {
                    LinkedList<EditText> editTexts = new LinkedList<>();
                    for (Map.Entry<String, BloodBank> entry : bloodBankMap.entrySet()) {
                        EditText editText = new EditText(getActivity());
                        editText.setTag(entry.getValue());
                        editTexts.add(editText);
                    }
                    String doctorLabel = getString(R.string.doctor_name);

                    // The detail lines are added only when a contact is stored under the utility's
                    // title; without one, the row shows just its header until the blood bank
                    // dialog is filled.
                    if (stringUtilityDetailHashMap.containsKey(utilityTitle)) {

                        ContactInformation contactInformation = stringUtilityDetailHashMap.get(utilityTitle);
                        addBloodBankChildView(utilityTitle, editTexts, contactInformation.getContact_person_name(), contactInformation.getContact_number(), contactInformation.getDescription(), doctorLabel);
                    }
                }


                // Drops the contacts of every unselected category and utility, so only selected
                // items stay in the map that is sent.
                removeCategoryHashMapValue();
                removeUtilityHashMapValue();
            }
        }
    }

    @OnItemSelected(R.id.spCity)
    void OnCityItemSelected(int position) {
        // Same as onSectorItemSelected: the position indexes the city list behind the adapter.
        if (mCityDatumList != null) {
            CityDatum mCityDatum = mCityDatumList.get(position);
            cityId = mCityDatum.getCityId();
        }

    }

    /**
     * isSelect true means the dialog was confirmed; false means it was cancelled. On confirm, the
     * scan stops at the first selected blood bank or other utility that has categories. Later
     * selections therefore neither change the hint nor trigger a second blood bank request.
     */
    @Override
    public void onUtilityDialogClickListener(Object object, boolean isSelect) {
        if (isSelect) {
            // The picker is hidden first and shown again only when a selected utility has
            // categories.
            tvSubCategory.setVisibility(View.GONE);
            String selectedUtility = makeUtilitySelectedString();
            if (!selectedUtility.isEmpty()) {
                tvUtility.setText(selectedUtility);
            }else{
                tvUtility.setText("");
            }
            boolean doesHaveCategory = false;
            boolean isBloodBank = false;
            for (UtilityDatum datum : mUtilityDatumArrayList) {
                if (datum.isSelected()) {
                    // A selected utility with categories that is not a blood bank sets the hint
                    // and shows the category picker.
                    if (datum.getHasCategory() == 1 && !datum.getIsBloodBank().equalsIgnoreCase("1")) {
                        doesHaveCategory = true;
                        tvSubCategory.setVisibility(View.VISIBLE);
                        if(datum.getHospitalNameField() != null){
                            etHospitalName.setHint(datum.getHospitalNameField());
                        }else{
                            etHospitalName.setHint(getString(R.string.orgenization_name));
                        }
                        break;
                    }else{
                        // A plain utility sets the hint and the scan goes on, so a later selection
                        // can overwrite the hint.
                        if (!datum.getIsBloodBank().equalsIgnoreCase("1")) {
                            if(datum.getHospitalNameField() != null){
                                etHospitalName.setHint(datum.getHospitalNameField());
                            }else{
                                etHospitalName.setHint(getString(R.string.orgenization_name));
                            }
                        } else {
                            // A blood bank clears the unselected contacts and every row, then asks
                            // for its categories; bloodBankResult rebuilds the row when they
                            // arrive.
                            isBloodBank = true;
                            tvSubCategory.setVisibility(View.GONE);
                            if(datum.getHospitalNameField() != null){
                                etHospitalName.setHint(datum.getHospitalNameField());
                            }else{
                                etHospitalName.setHint(getString(R.string.orgenization_name));
                            }
                            removeCategoryHashMapValue();
                            removeUtilityHashMapValue();
                            utilityViewList.clear();
                            llUtility.removeAllViews();
                            llCategory.removeAllViews();
                            mServiceProviderPresenter.bloodBankList(datum.getUtilityId(), true, datum.getUtilityTitle());
                            break;
                        }

                    }
                }

            }
            // With no category utility among the selections, every category is deselected, the
            // summary cleared and their contacts dropped, so stale categories cannot be sent.
            if (!doesHaveCategory) {
                llCategory.removeAllViews();
                tvSubCategory.setVisibility(View.GONE);
                for (CategoryDatum categoryDatum : mCategoryDatumList) {
                    categoryDatum.setSelected(false);
                }

                tvSubCategory.setText(makeCategorySelectedString());
                removeCategoryHashMapValue();
            }
            // Without a blood bank, the rows for plain utilities are rebuilt, contacts of
            // unselected utilities dropped and saved quantities discarded; with a blood bank,
            // utilityView is skipped and the row comes from bloodBankView.
            if (!isBloodBank) {
                utilityView();
                removeUtilityHashMapValue();
                bloodBankMap.clear();
            }

        } else {
            // On cancel, the snapshot taken in OnUtilityClick is copied back onto the same objects,
            // which the rows' tags hold, so the selection reverts to its state before the dialog
            // opened.
            for (int i = 0; i < mUtilityDatumCopyArrayList.size(); i++) {
                UtilityDatum mDatum = mUtilityDatumCopyArrayList.get(i);
                UtilityDatum datum = mUtilityDatumArrayList.get(i);
                datum.setSelected(mDatum.isSelected());
                datum.setHasCategory(mDatum.getHasCategory());
                datum.setIsBloodBank(mDatum.getIsBloodBank());
                datum.setSectorId(mDatum.getSectorId());
                datum.setUtilityTitle(mDatum.getUtilityTitle());
                datum.setUtilityId(mDatum.getUtilityId());
                datum.setDoctorNameField(mDatum.getDoctorNameField());
                datum.setHospitalNameField(mDatum.getHospitalNameField());
            }
        }
    }


    /**
     * Contacts of categories deselected in the dialog are dropped first on confirm; a cancel keeps
     * them and copies the snapshot back onto the same objects, which the rows' tags hold. On
     * confirm with nothing selected, the summary text and rows are left as they were.
     */
    @Override
    public void onSubCategoryDialogClickListener(Object object, boolean isSelect) {

        if (isSelect) {
            removeCategoryHashMapValue();
        }
        if (!isSelect) {

            // Pairs snapshot and live items by index, so it needs mCategoryDatumList to be the
            // same list, in the same order, as when OnUtilityCategoryClick took the snapshot.
            for (int i = 0; i < mCategoryCopyDatumList.size(); i++) {
                CategoryDatum mDatum = mCategoryCopyDatumList.get(i);
                CategoryDatum categoryDatum = mCategoryDatumList.get(i);
                categoryDatum.setQuantity(mDatum.getQuantity());
                categoryDatum.setCategoryTitle(mDatum.getCategoryTitle());
                categoryDatum.setCatId(mDatum.getCatId());
                categoryDatum.setSelected(mDatum.isSelected());
                categoryDatum.setUtilityId(mDatum.getUtilityId());
            }
        } else {
            // categoryView rebuilds every row from the selected flags and reads contacts from the
            // map, so rows of categories still selected keep their details.
            String selectedCategoryUtility = makeCategorySelectedString();
            if (!selectedCategoryUtility.isEmpty()) {
                tvSubCategory.setText(selectedCategoryUtility);
                removeCategoryHashMapValue();
                categoryView();
            }
        }
    }

    @Override
    public void onUtilityInformationDialogDismiss(final String contactPersonName, String contactNo, String description, final String tag, String label) {

        for (final LinearLayout linearLayout : utilityViewList) {
            if (tag.equalsIgnoreCase(linearLayout.getTag().toString())) {

                final LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
                tvContactPersonLabel.setText(label != null ? label : getString(R.string.contact_person_name));
                TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                tvPersonName.setText(contactPersonName);
                tvContactNumber.setText(contactNo);
                tvDescription.setText(description);

                // Stored under the title with type "utility" and the id of the selected utility
                // with that title, or "" when none is selected.
                final ContactInformation mContactInformation = new ContactInformation();
                mContactInformation.setContact_number(contactNo);
                mContactInformation.setContact_person_name(contactPersonName);
                mContactInformation.setDescription(description);
                mContactInformation.setMaster_id(getUtilityId(tag, mUtilityDatumArrayList));
                mContactInformation.setType("utility");
                stringUtilityDetailHashMap.put(tag, mContactInformation);

                // The add icon becomes an edit icon and reopens the dialog prefilled from the
                // contact held in its tag.
                ImageView ivAddCategory = linearLayout.findViewById(R.id.ivAddCategory);
                ivAddCategory.setImageResource(R.drawable.signup_edit_icon);
                ivAddCategory.setTag(mContactInformation);
                ivAddCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContactInformation mContactInformation = (ContactInformation) view.getTag();
                        AddUtilityDetailFragmentDialog mAddUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                        mAddUtilityDetailFragmentDialog.setAddOnDialogDismissListener(FragmentHospitalInformationPending.this);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("key_tag", tag);
                        mBundle.putString("CONTACT_DESCRIPTION", mContactInformation.getDescription());
                        mBundle.putString("CONTACT_NUMBER", mContactInformation.getContact_number());
                        mBundle.putString("CONTACT_PERSON", mContactInformation.getContact_person_name());
                        mBundle.putBoolean("KEY_IS_UTILITY", true);
                        mAddUtilityDetailFragmentDialog.setArguments(mBundle);
                        mAddUtilityDetailFragmentDialog.show(getActivity().getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                    }
                });


                // Delete asks first; on Yes it empties the row, deselects utilities whose title
                // matches, refreshes the summary and drops the contact, so the next update neither
                // sends nor asks for it.
                ImageView ivCategoryDelete = linearLayout.findViewById(R.id.ivCategoryDelete);
                ivCategoryDelete.setTag(linearLayout.getTag());
                ivCategoryDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String tags = (String) view.getTag();
                        CommonFunctions.showDialogPositiveNegativeWithListener(getActivity(), "Are you sure you want to delete this utility", "Yes", "No", new OnAlertDialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                linearLayout.removeAllViews();
                                for (UtilityDatum mDatum : mUtilityDatumArrayList) {
                                    if (mDatum.getUtilityTitle().equalsIgnoreCase(tags)) {
                                        mDatum.setSelected(false);
                                        tvUtility.setText(makeUtilitySelectedString());
                                    }
                                }
                                stringUtilityDetailHashMap.remove(tags);
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });
                    }
                });
                // Swapping the second child replaces any earlier detail view, so repeated edits do
                // not stack.
                linearLayout.removeViewAt(1);
                linearLayout.addView(llUtility);
            }
        }
    }

    @Override
    public void onCategoryInformationDialogDismiss(final String contactPersonName, String contactNo, String description, final String tag, String label) {

        for (final LinearLayout linearLayout : categoryViewList) {
            if (tag.equalsIgnoreCase(linearLayout.getTag().toString())) {

                final LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
                tvContactPersonLabel.setText(label != null ? label : getString(R.string.doctor_name));
                TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                tvPersonName.setText(contactPersonName);
                tvContactNumber.setText(contactNo);
                tvDescription.setText(description);

                final ContactInformation mContactInformation = new ContactInformation();
                mContactInformation.setContact_number(contactNo);
                mContactInformation.setContact_person_name(contactPersonName);
                mContactInformation.setDescription(description);
                mContactInformation.setMaster_id(getCategoryId(tag, mCategoryDatumList));
                mContactInformation.setType("category");
                stringUtilityDetailHashMap.put(tag, mContactInformation);

                ImageView ivAddCategory = linearLayout.findViewById(R.id.ivAddCategory);
                ivAddCategory.setImageResource(R.drawable.signup_edit_icon);
                ivAddCategory.setTag(mContactInformation);
                ivAddCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContactInformation mContactInformation = (ContactInformation) view.getTag();
                        AddUtilityDetailFragmentDialog mAddUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                        mAddUtilityDetailFragmentDialog.setAddOnDialogDismissListener(FragmentHospitalInformationPending.this);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("key_tag", tag);
                        mBundle.putString("CONTACT_DESCRIPTION", mContactInformation.getDescription());
                        mBundle.putString("CONTACT_NUMBER", mContactInformation.getContact_number());
                        mBundle.putString("CONTACT_PERSON", mContactInformation.getContact_person_name());
                        mBundle.putBoolean("KEY_IS_UTILITY", false);
                        mAddUtilityDetailFragmentDialog.setArguments(mBundle);
                        mAddUtilityDetailFragmentDialog.show(getActivity().getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                    }
                });


                ImageView ivCategoryDelete = linearLayout.findViewById(R.id.ivCategoryDelete);
                ivCategoryDelete.setTag(linearLayout.getTag());
                ivCategoryDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String tags = (String) view.getTag();
                        // Delete here deselects categories whose title matches and refreshes the
                        // category summary, clearing it when nothing stays selected.
                        CommonFunctions.showDialogPositiveNegativeWithListener(context, "Are you sure you want to delete this category", "Yes", "No", new OnAlertDialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                linearLayout.removeAllViews();
                                for (CategoryDatum mDatum : mCategoryDatumList) {
                                    if (mDatum.getCategoryTitle().equalsIgnoreCase(tags)) {
                                        mDatum.setSelected(false);
                                        String selectedCategoryUtility = makeCategorySelectedString();
                                        if (!selectedCategoryUtility.isEmpty()) {
                                            tvSubCategory.setText(selectedCategoryUtility);
                                        }else{
                                            tvSubCategory.setText("");
                                        }
                                    }
                                }
                                stringUtilityDetailHashMap.remove(tags);
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });
                    }
                });
                linearLayout.removeViewAt(1);
                linearLayout.addView(llUtility);
            }
        }

    }

    @Override
    public void onBloodDialogDismiss(String jsonString, LinkedList<EditText> mEditTextList, String tag, String contactName, String contactNumber, String description, String label) {
        addBloodBankChildView(tag, mEditTextList, contactName, contactNumber, description, label);
    }


    /**
     * Rebuilds one row per selected category, tagged with its title. A stored contact with a name
     * is shown and turns the add icon into an edit icon; a missing contact gets an empty
     * placeholder, so validation asks for it before any update.
     */
    private void categoryView() {
        categoryViewList.clear();
        llCategory.removeAllViews();
        for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
            if (mCategoryDatum.isSelected()) {
                final LinearLayout llCategoryItem = (LinearLayout) inflater.inflate(R.layout.item_utility, null, false);
                TextView tvCategoryName = llCategoryItem.findViewById(R.id.tvCategoryName);
                tvCategoryName.setText(mCategoryDatum.getCategoryTitle());
                final ImageView ivAddUtility = llCategoryItem.findViewById(R.id.ivAddCategory);
                ivAddUtility.setImageResource(R.drawable.signup_plus_icon);
                final ImageView ivDeleteCategory = llCategoryItem.findViewById(R.id.ivCategoryDelete);
                llCategoryItem.setTag(mCategoryDatum.getCategoryTitle());

                ContactInformation mContactInfo = stringUtilityDetailHashMap.get(mCategoryDatum.getCategoryTitle());

                // The detail view takes the row's second child, as in the dismiss callbacks.
                if (mContactInfo != null && !mContactInfo.getContact_person_name().equals("")) {
                    final LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                    TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                    TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                    TextView tvContactPersonLabel =  llUtility.findViewById(R.id.tvContactPersonLabel);
                    tvContactPersonLabel.setText(getString(R.string.doctor_name));
                    TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                    tvPersonName.setText(mContactInfo.getContact_person_name());
                    tvContactNumber.setText(mContactInfo.getContact_number());
                    tvDescription.setText(mContactInfo.getDescription());
                    llCategoryItem.removeViewAt(1);
                    llCategoryItem.addView(llUtility);
                }

                if (mContactInfo == null) {
                    ContactInformation mContactInformation = new ContactInformation();
                    mContactInformation.setContact_number("");
                    mContactInformation.setContact_person_name("");
                    mContactInformation.setDescription("");
                    mContactInformation.setMaster_id("");
                    mContactInformation.setType("category");
                    stringUtilityDetailHashMap.put(mCategoryDatum.getCategoryTitle(), mContactInformation);
                }

                if (mContactInfo != null && !mContactInfo.getContact_person_name().equalsIgnoreCase("")) {
                    ivAddUtility.setImageResource(R.drawable.signup_edit_icon);
                } else {
                    ivAddUtility.setImageResource(R.drawable.signup_plus_icon);
                }

                ivAddUtility.setTag(mCategoryDatum);
                // The add icon reads the contact at click time, so it opens prefilled when a name
                // has been saved since the row was built and empty otherwise; the label is always
                // the doctor name string.
                ivAddUtility.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CategoryDatum categoryDatum = (CategoryDatum) view.getTag();
                        ContactInformation contactInformation = stringUtilityDetailHashMap.get(categoryDatum.getCategoryTitle());
                        if (contactInformation != null && !contactInformation.getContact_person_name().equalsIgnoreCase("")) {
                            AddUtilityDetailFragmentDialog mAddUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                            mAddUtilityDetailFragmentDialog.setAddOnDialogDismissListener(FragmentHospitalInformationPending.this);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("key_tag", categoryDatum.getCategoryTitle());
                            mBundle.putString("CONTACT_DESCRIPTION", contactInformation.getDescription());
                            mBundle.putString("CONTACT_NUMBER", contactInformation.getContact_number());
                            mBundle.putString("CONTACT_PERSON", contactInformation.getContact_person_name());
                            mBundle.putString("key_label", getString(R.string.doctor_name));
                            mBundle.putBoolean("KEY_IS_UTILITY", false);
                            mAddUtilityDetailFragmentDialog.setArguments(mBundle);
                            mAddUtilityDetailFragmentDialog.show(getActivity().getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                        } else {
                            AddUtilityDetailFragmentDialog mUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                            mUtilityDetailFragmentDialog.setAddOnDialogDismissListener(FragmentHospitalInformationPending.this);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("key_tag", categoryDatum.getCategoryTitle());
                            mBundle.putBoolean("KEY_IS_UTILITY", false);
                            mBundle.putString("key_label", getString(R.string.doctor_name));
                            mUtilityDetailFragmentDialog.setArguments(mBundle);
                            mUtilityDetailFragmentDialog.show(getActivity().getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                        }
                    }
                });
                // Delete works on the tagged category itself: on Yes it empties the row, deselects
                // the category, refreshes the summary and drops its contact.
                ivDeleteCategory.setTag(mCategoryDatum);
                ivDeleteCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CategoryDatum categoryDatum = (CategoryDatum) view.getTag();

                        CommonFunctions.showDialogPositiveNegativeWithListener(getActivity(), "Are you sure you want to delete this category", "Yes", "No", new OnAlertDialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                llCategoryItem.removeAllViews();
                                categoryDatum.setSelected(false);
                                tvSubCategory.setText(makeCategorySelectedString());
                                stringUtilityDetailHashMap.remove(categoryDatum.getCategoryTitle());
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });
                    }
                });
                categoryViewList.add(llCategoryItem);
                llCategory.addView(llCategoryItem);
            }
        }
    }

    /**
     * Returns the id of the first selected utility whose title equals tag, ignoring case, or ""
     * when none matches; the result becomes the contact's master id.
     */
    private String getUtilityId(String tag, ArrayList<UtilityDatum> utilityDatumArrayList) {
        for (UtilityDatum mDatum : utilityDatumArrayList) {
            if (mDatum.getUtilityTitle().equalsIgnoreCase(tag) && mDatum.isSelected()) {
                return mDatum.getUtilityId();
            }
        }
        return "";
    }

    /**
     * Contacts of unselected categories are removed by title; utility entries are touched only
     * when a utility shares a category's title.
     */
    private void removeCategoryHashMapValue() {
        if (mCategoryDatumList != null && stringUtilityDetailHashMap != null) {
            for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
                if (!mCategoryDatum.isSelected()) {
                    stringUtilityDetailHashMap.remove(mCategoryDatum.getCategoryTitle());
                }
            }
        }
    }


    /**
     * Category counterpart of getUtilityId: the first selected match by title, or "" otherwise.
     */
    private String getCategoryId(String tag, ArrayList<CategoryDatum> categoryDatumArrayList) {
        for (CategoryDatum mDatum : categoryDatumArrayList) {
            if (mDatum.getCategoryTitle().equalsIgnoreCase(tag) && mDatum.isSelected()) {
                return mDatum.getCatId();
            }
        }
        return "";
    }

    /**
     * Each selected title is followed by ", " and the last separator is cut off: titles A and B
     * give "A, B", and none gives "".
     */
    private String makeCategorySelectedString() {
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
        }else{
            category = "";
        }
        return category;
    }

    /**
     * Joins the selected utility titles the same way, putting the separator before every title
     * after the first.
     */
    private String makeUtilitySelectedString() {

        StringBuilder utilityBuilder = new StringBuilder();
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected()) {
                if (utilityBuilder.length() > 0) {
                    utilityBuilder.append(SEPARATOR_COMA_SPACE);
                    utilityBuilder.append(mUtilityDatum.getUtilityTitle());
                } else {
                    utilityBuilder.append(mUtilityDatum.getUtilityTitle());
                }
            }
        }
        String utility = utilityBuilder.toString();

        // Side effect: with nothing selected, the name hint falls back to the organisation name
        // string.
        if (getUtilitySelectedCount() == 0) {
            etHospitalName.setHint(getString(R.string.orgenization_name));
        }

        return utility;
    }


    /**
     * Rebuilds a blood bank row. Everything after the header child is removed, then the contact
     * detail and one quantity line per tagged BloodBank are added. Each BloodBank is also written
     * into bloodBankMap under its category id, replacing any earlier entry for that id.
     */
    private void addBloodBankChildView(String tag, LinkedList<EditText> mEditTextList, String contactName, String contactNumber, String description, String label) {
        Log.e(TAG, "Blood bank child");
        for (final LinearLayout linearLayout : utilityViewList) {
            if (tag.equalsIgnoreCase(linearLayout.getTag().toString())) {
                Log.e(TAG, "Blood bank inside child");
                // Repeated calls, from bloodBankResult and from each blood bank dialog dismiss,
                // therefore replace the detail lines instead of adding more.
                while (linearLayout.getChildCount() > 1) {
                    linearLayout.removeView(linearLayout.getChildAt(linearLayout.getChildCount() - 1));
                }

                final LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
                tvContactPersonLabel.setText(label != null ? label : getString(R.string.contact_person_name));
                TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                tvPersonName.setText(contactName);
                tvContactNumber.setText(contactNumber);
                tvDescription.setText(description);

                final ContactInformation mContactInformation = new ContactInformation();
                mContactInformation.setContact_number(contactNumber);
                mContactInformation.setContact_person_name(contactName);
                mContactInformation.setDescription(description);
                mContactInformation.setMaster_id(getUtilityId(tag, mUtilityDatumArrayList));
                mContactInformation.setType("utility");
                stringUtilityDetailHashMap.put(tag, mContactInformation);

                // Only the icon changes here; the click handler set by bloodBankView stays and
                // reopens the blood bank dialog.
                ImageView ivAddCategory = linearLayout.findViewById(R.id.ivAddCategory);
                ivAddCategory.setImageResource(R.drawable.signup_edit_icon);

                LinearLayout llBloodBank = (LinearLayout) inflater.inflate(R.layout.item_blood_bank_view, null, false);

                // Each quantity line is a horizontal row: the category name takes weight 0.8 and a
                // non-focusable number field weight 0.2, so quantities are shown read only and
                // changed through the dialog. Input is capped at 50 characters.
                for (int i = 0; i < mEditTextList.size(); i++) {
                    LinearLayout temp = new LinearLayout(getActivity());
                    temp.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_5), 0, getResources().getDimensionPixelOffset(R.dimen.margin_5), 0);
                    temp.setLayoutParams(mLayoutParams);
                    TextView tvBloodType = new TextView(getActivity());
                    tvBloodType.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f));
                    BloodBank mBloodBank = (BloodBank) mEditTextList.get(i).getTag();
                    mBloodBank.setQty(mBloodBank.getQty());
                    mBloodBank.setCat_id(mBloodBank.getCat_id());
                    bloodBankMap.put(mBloodBank.getCat_id(), mBloodBank);

                    tvBloodType.setText(mBloodBank.getCatName());
                    tvBloodType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_20px));
                    tvBloodType.setTypeface(typefaceBold);
                    tvBloodType.setTextColor(getResources().getColor(R.color.colorBlack));
                    temp.addView(tvBloodType);

                    EditText etBlood = new EditText(getActivity());
                    etBlood.setTypeface(typefaceRegular);
                    etBlood.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_bottom_grey_border));
                    etBlood.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
                    etBlood.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_18px));
                    etBlood.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_10));
                    etBlood.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    etBlood.setTextColor(getResources().getColor(R.color.colorAccent));
                    etBlood.setHint("Quantity");
                    etBlood.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etBlood.setFocusable(false);
                    etBlood.setFocusableInTouchMode(false);
                    etBlood.setText(mBloodBank.getQty());
                    etBlood.setTag(mBloodBank);
                    temp.addView(etBlood);
                    llBloodBank.addView(temp);
                }
                linearLayout.addView(llUtility);
                linearLayout.addView(llBloodBank);
            }
        }
    }


    /**
     * Builds the header row for the first selected blood bank utility only, as the loop stops
     * after one. The row tag is the utility title that the dismiss callbacks use to find it.
     */
    private void bloodBankView(final ArrayList<CategoryDatum> categoryDatumArrayList) {
        Log.e(TAG, "Blood bank parent view");
        if (mUtilityDatumArrayList != null && mUtilityDatumArrayList.size() > 0) {
            Log.e(TAG, "Blood bank parent inner view");
            utilityViewList.clear();
            llUtility.removeAllViews();
            for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
                if (mUtilityDatum.isSelected() && mUtilityDatum.getIsBloodBank().equalsIgnoreCase("1")) {
                    final LinearLayout llUtilityItem = (LinearLayout) inflater.inflate(R.layout.item_utility, null, false);
                    TextView tvCategoryName = llUtilityItem.findViewById(R.id.tvCategoryName);
                    tvCategoryName.setText(mUtilityDatum.getUtilityTitle());
                    ImageView ivAddUtility = llUtilityItem.findViewById(R.id.ivAddCategory);
                    ImageView ivDeleteCategory = llUtilityItem.findViewById(R.id.ivCategoryDelete);
                    llUtilityItem.setTag(mUtilityDatum.getUtilityTitle());

                    ivAddUtility.setTag(mUtilityDatum);
                    ivDeleteCategory.setTag(mUtilityDatum);

                    // The add icon opens the blood bank dialog, registered through setBlood, with
                    // the category list, any saved contact and a label taken from doctorNameField
                    // when non-empty, else the contact person string.
                    ivAddUtility.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UtilityDatum utilityDatum = (UtilityDatum) view.getTag();
                            BloodBankDialogFragment mUserDetail = new BloodBankDialogFragment();
                            mUserDetail.setBlood(FragmentHospitalInformationPending.this);
                            Bundle mBundle = new Bundle();
                            // Each listed category takes its saved quantity from bloodBankMap,
                            // or "" when it has none. When no quantities are saved, every quantity
                            // is reset to "".
                            if (bloodBankMap != null && bloodBankMap.size() > 0) {
                                for (CategoryDatum categoryDatum : categoryDatumArrayList) {
                                    categoryDatum.setQuantity(bloodBankMap.containsKey(categoryDatum.getCatId()) ? bloodBankMap.get(categoryDatum.getCatId()).getQty() : "");
                                }
                            } else {
                                for (CategoryDatum categoryDatum : categoryDatumArrayList) {
                                    categoryDatum.setQuantity("");
                                }
                            }
                            mBundle.putParcelableArrayList("KEY_BLOOD_CATEGORY", categoryDatumArrayList);

                            if (stringUtilityDetailHashMap.containsKey(utilityDatum.getUtilityTitle())) {
                                ContactInformation contactInformation = stringUtilityDetailHashMap.get(utilityDatum.getUtilityTitle());
                                mBundle.putString("CONTACT_DESCRIPTION", contactInformation.getDescription());
                                mBundle.putString("CONTACT_NUMBER", contactInformation.getContact_number());
                                mBundle.putString("CONTACT_PERSON", contactInformation.getContact_person_name());
                            }
                            mBundle.putString("key_tag", utilityDatum.getUtilityTitle());
                            mBundle.putString("key_label", utilityDatum.getDoctorNameField() != null && !utilityDatum.getDoctorNameField().isEmpty() ? utilityDatum.getDoctorNameField(): getString(R.string.contact_person_name));
                            mUserDetail.setArguments(mBundle);
                            mUserDetail.show(getActivity().getFragmentManager(), BloodBankDialogFragment.class.getSimpleName());
                        }
                    });

                    // Delete empties the row, deselects the utility, refreshes the summary, and
                    // discards all saved quantities and its contact, so the update no longer packs
                    // blood bank data.
                    ivDeleteCategory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final UtilityDatum utilityDatum = (UtilityDatum) view.getTag();
                            CommonFunctions.showDialogPositiveNegativeWithListener(context, "Are you sure you want to delete this utility", "Yes", "No", new OnAlertDialogButtonClickListener() {
                                @Override
                                public void onPositiveButtonClicked() {
                                    llUtilityItem.removeAllViews();
                                    utilityDatum.setSelected(false);
                                    tvUtility.setText(makeUtilitySelectedString());
                                    bloodBankMap.clear();
                                    if (stringUtilityDetailHashMap.containsKey(utilityDatum.getUtilityTitle())) {
                                        stringUtilityDetailHashMap.remove(utilityDatum.getUtilityTitle());
                                    }

                                }

                                @Override
                                public void onNegativeButtonClicked() {

                                }
                            });
                        }
                    });


                    utilityViewList.add(llUtilityItem);
                    llUtility.addView(llUtilityItem);
                    Log.e(TAG, "Blood bank parent view added");
                    break;
                }
            }
        }
    }

    /**
     * Utility counterpart of removeCategoryHashMapValue: contacts of unselected utilities are
     * dropped by title.
     */
    private void removeUtilityHashMapValue() {
        if (mUtilityDatumArrayList != null && stringUtilityDetailHashMap != null) {
            for (UtilityDatum mDatum : mUtilityDatumArrayList) {
                if (!mDatum.isSelected()) {
                    stringUtilityDetailHashMap.remove(mDatum.getUtilityTitle());
                }
            }
        }
    }

    /**
     * Builds rows for selected utilities without categories (hasCategory not 1), tagged with their
     * titles. A missing contact gets an empty placeholder unless the utility is a blood bank, and
     * the label shows doctorNameField when non-empty.
     */
    private void utilityView() {
        utilityViewList.clear();
        llUtility.removeAllViews();
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected() && mUtilityDatum.getHasCategory() != 1) {
                final LinearLayout llUtilityItem = (LinearLayout) inflater.inflate(R.layout.item_utility, null, false);
                TextView tvCategoryName = llUtilityItem.findViewById(R.id.tvCategoryName);
                tvCategoryName.setText(mUtilityDatum.getUtilityTitle());
                ImageView ivAddUtility = llUtilityItem.findViewById(R.id.ivAddCategory);
                ImageView ivDeleteCategory = llUtilityItem.findViewById(R.id.ivCategoryDelete);
                ivDeleteCategory.setTag(mUtilityDatum);
                ivAddUtility.setTag(mUtilityDatum);
                llUtilityItem.setTag(mUtilityDatum.getUtilityTitle());

                ContactInformation mContactInfo = stringUtilityDetailHashMap.get(mUtilityDatum.getUtilityTitle());

                if (mContactInfo != null && !mContactInfo.getContact_person_name().equals("")) {
                    final LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                    TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                    TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                    TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
                    tvContactPersonLabel.setText(mUtilityDatum.getDoctorNameField() != null && !mUtilityDatum.getDoctorNameField().isEmpty() ? mUtilityDatum.getDoctorNameField() : getString(R.string.contact_person_name));
                    TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                    tvPersonName.setText(mContactInfo.getContact_person_name());
                    tvContactNumber.setText(mContactInfo.getContact_number());
                    tvDescription.setText(mContactInfo.getDescription());
                    llUtilityItem.removeViewAt(1);
                    llUtilityItem.addView(llUtility);
                }

                if (mContactInfo == null && !mUtilityDatum.getIsBloodBank().equalsIgnoreCase("1")) {
                    ContactInformation mContactInformation = new ContactInformation();
                    mContactInformation.setContact_number("");
                    mContactInformation.setContact_person_name("");
                    mContactInformation.setDescription("");
                    mContactInformation.setMaster_id("");
                    mContactInformation.setType("utility");
                    stringUtilityDetailHashMap.put(mUtilityDatum.getUtilityTitle(), mContactInformation);
                }


                if (mContactInfo != null && !mContactInfo.getContact_person_name().equalsIgnoreCase("")) {
                    ivAddUtility.setImageResource(R.drawable.signup_edit_icon);
                } else {
                    ivAddUtility.setImageResource(R.drawable.signup_plus_icon);
                }

                // The add and delete icons act only when the blood bank flag is exactly "0"; for
                // any other value a tap does nothing.
                ivAddUtility.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilityDatum utilityDatum = (UtilityDatum) view.getTag();
                        ContactInformation mContactInfo = stringUtilityDetailHashMap.get(utilityDatum.getUtilityTitle());
                        if (mContactInfo != null && !mContactInfo.getContact_person_name().equalsIgnoreCase("")) {
                            if (utilityDatum.getIsBloodBank().equals("0")) {
                                AddUtilityDetailFragmentDialog mAddUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                                mAddUtilityDetailFragmentDialog.setAddOnDialogDismissListener(FragmentHospitalInformationPending.this);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("key_tag", utilityDatum.getUtilityTitle());
                                mBundle.putString("key_label", utilityDatum.getDoctorNameField() != null && !utilityDatum.getDoctorNameField().isEmpty() ? utilityDatum.getDoctorNameField() : getString(R.string.contact_person_name));
                                mBundle.putString("CONTACT_DESCRIPTION", mContactInfo.getDescription());
                                mBundle.putString("CONTACT_NUMBER", mContactInfo.getContact_number());
                                mBundle.putString("CONTACT_PERSON", mContactInfo.getContact_person_name());
                                mBundle.putBoolean("KEY_IS_UTILITY", true);
                                mAddUtilityDetailFragmentDialog.setArguments(mBundle);
                                mAddUtilityDetailFragmentDialog.show(getActivity().getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                            }
                        } else {
                            if (utilityDatum.getIsBloodBank().equals("0")) {
                                AddUtilityDetailFragmentDialog utilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                                utilityDetailFragmentDialog.setAddOnDialogDismissListener(FragmentHospitalInformationPending.this);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("key_tag", utilityDatum.getUtilityTitle());
                                mBundle.putString("key_label", utilityDatum.getDoctorNameField() != null && !utilityDatum.getDoctorNameField().isEmpty() ? utilityDatum.getDoctorNameField() : getString(R.string.contact_person_name));
                                mBundle.putBoolean("KEY_IS_UTILITY", true);
                                utilityDetailFragmentDialog.setArguments(mBundle);
                                utilityDetailFragmentDialog.show(getActivity().getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                            }
                        }
                    }
                });

                ivDeleteCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final UtilityDatum utilityDatum = (UtilityDatum) view.getTag();
                        CommonFunctions.showDialogPositiveNegativeWithListener(getActivity(), "Are you sure you want to delete this utility", "Yes", "No", new OnAlertDialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                if (utilityDatum.getIsBloodBank().equals("0")) {
                                    llUtilityItem.removeAllViews();
                                    utilityDatum.setSelected(false);
                                    tvUtility.setText(makeUtilitySelectedString());
                                    stringUtilityDetailHashMap.remove(utilityDatum.getUtilityTitle());
                                }
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });
                    }
                });
                utilityViewList.add(llUtilityItem);
                llUtility.addView(llUtilityItem);
            }
        }
    }

    /**
     * Counts positions through the list and selects each item whose id matches, ignoring case, so
     * among duplicates the last wins; an empty id leaves the spinner unchanged.
     */
    private void setSector(String sectorId) {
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


    /**
     * Number of selected utilities; makeUtilitySelectedString uses zero to reset the name hint.
     */
    protected int getUtilitySelectedCount() {
        int utilitySelectedCount = 0;
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected()) {
                utilitySelectedCount++;
            }
        }
        return utilitySelectedCount;
    }


    /**
     * One JSON object per contact entry with name, number, type, description and master id; the
     * title key is not sent. Order follows HashMap iteration, which is not fixed. A JSONException
     * on put is printed and the object is still added.
     */
    private String getContactInformationCategoryArray() {
        JSONArray mJsonArray = new JSONArray();
        for (Map.Entry<String, ContactInformation> entry : stringUtilityDetailHashMap.entrySet()) {
            JSONObject mJsonObject = new JSONObject();
            try {
                mJsonObject.put("contact_person_name", entry.getValue().getContact_person_name());
                mJsonObject.put("contact_number", entry.getValue().getContact_number());
                mJsonObject.put("type", entry.getValue().getType());
                mJsonObject.put("description", entry.getValue().getDescription());
                mJsonObject.put("master_id", entry.getValue().getMaster_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mJsonArray.put(mJsonObject);
        }
        String categoryArr = mJsonArray.toString();
        return categoryArr;
    }


    /**
     * True when any selected utility has the blood bank flag "1"; an empty or null list gives
     * false.
     */
    protected boolean isBloodBankSelected(ArrayList<UtilityDatum> mUtilityDatumArrayList) {
        if (mUtilityDatumArrayList != null && mUtilityDatumArrayList.size() > 0) {
            for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
                if (mUtilityDatum.getIsBloodBank().equalsIgnoreCase("1") && mUtilityDatum.isSelected()) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Checks run in order and the first failure shows its message: sector, utility, category for a
     * hospital utility, contact details, blood bank quantities when a blood bank is selected, then
     * name, address, phone presence and length, and coordinates. The category check relies on the
     * "0" that getSelectedCategoryIds returns when nothing is selected.
     */
    private boolean isValidField() {
        boolean isValid = false;
        if (sectorId == null || sectorId.isEmpty()) {
            showError("Please select sector.");
        } else if (getSelectedUtilityIds().isEmpty()) {
            showError("Please select utility.");
        } else if (isHospitalSelected() && getSelectedCategoryIds().equals("0")) {
            showDialog("Please select category.");
        }
        else if (isContactInformationAdded()) {

            // Blood Bank validation
            if (isBloodBankSelected(mUtilityDatumArrayList)) {
                // isBloodInformationAdded has already shown its message when it returns false, so
                // only a log line is written here.
                if (!isBloodInformationAdded()) {
                    Log.e(TAG, "Is Blood information not valid ");
                } else if (TextUtils.isEmpty(etHospitalName.getText().toString().trim())) {
                    // The name message uses the current hint, so it reads "Please enter " followed
                    // by whichever hint the selected utilities set.
                    showError("Please enter " + etHospitalName.getHint().toString() + ".");
                } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    showError("Please enter address.");
                } else if (etPhoneNumber.getText() == null || etPhoneNumber.getText().toString().isEmpty()) {
                    showError("Please enter phone number.");
                } else if (etPhoneNumber.getText().toString().length() < Constants.MIN_PHONE_NUMBER_LENGTH) {
                    showError("Please enter valid phone number.");
                } else if (TextUtils.isEmpty(etLatitude.getText().toString().trim()) || TextUtils.isEmpty(etLongitude.getText().toString().trim())) {
                    showError("Please select latitude or longitude.");
                } else {
                    isValid = true;
                }
            } else if (TextUtils.isEmpty(etHospitalName.getText().toString().trim())) {
                showError("Please enter " + etHospitalName.getHint().toString() + ".");
            } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                showError("Please enter address.");
            } else if (etPhoneNumber.getText() == null || etPhoneNumber.getText().toString().isEmpty()) {
                showError("Please enter phone number.");
            } else if (etPhoneNumber.getText().toString().length() < Constants.MIN_PHONE_NUMBER_LENGTH) {
                showError("Please enter valid phone number.");
            } else if (TextUtils.isEmpty(etLatitude.getText().toString().trim()) || TextUtils.isEmpty(etLongitude.getText().toString().trim())) {
                showError("Please select latitude or longitude.");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }


    /**
     * True for a selected utility with categories whose blood bank flag is exactly "0".
     */
    private boolean isHospitalSelected() {
        boolean isHospitalSelected = false;
        for (UtilityDatum utilityDatum : mUtilityDatumArrayList) {
            if (utilityDatum.getHasCategory() == 1 && utilityDatum.isSelected() && utilityDatum.getIsBloodBank().equals("0")) {
                isHospitalSelected = true;
                break;
            }
        }
        return isHospitalSelected;
    }

    /**
     * Stops at the first entry without a contact name, in HashMap order, and shows its title and
     * type; "%1s" is a width-one string format, so a title "X" of type utility gives "Please add X
     * utility detail.". Entries with names are only printed.
     */
    private boolean isContactInformationAdded() {

        for (Map.Entry<String, ContactInformation> entry : stringUtilityDetailHashMap.entrySet()) {
            if (entry.getValue().getContact_person_name().equalsIgnoreCase("")) {
                showDialog(String.format("Please add %s %1s detail.", entry.getKey(), entry.getValue().getType()));
                return false;
            }

            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue().getContact_person_name());
        }
        return true;
    }

    /**
     * An empty map asks for the blood bank detail. Otherwise each entry needs a non-empty category
     * id; quantities are not checked here.
     */
    private boolean isBloodInformationAdded() {
        if (bloodBankMap.size() != 0) {
            for (Map.Entry<String, BloodBank> entry : bloodBankMap.entrySet()) {
                if (entry.getValue().getCat_id().equalsIgnoreCase("")) {
                    showDialog(String.format("Please add %s %1s detail.", entry.getKey(), "utility"));
                    return false;
                }

                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue().getCat_id());
            }
        } else {
            showDialog(String.format("Please add %s %1s detail.", "Blood Bank", "utility"));
            return false;
        }
        return true;
    }


    /**
     * One object per saved quantity with cat_id and qty, in ascending id order; an empty map gives
     * an empty array. A put failure is printed and the object is still added.
     */
    private JSONArray getBloodArray() {
        if (bloodBankMap != null && bloodBankMap.size() > 0) {
            JSONArray array = new JSONArray();
            for (Map.Entry<String, BloodBank> entry : bloodBankMap.entrySet()) {
                JSONObject mJsonObject = new JSONObject();
                try {
                    mJsonObject.put("cat_id", entry.getValue().getCat_id());
                    mJsonObject.put("qty", entry.getValue().getQty());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(mJsonObject);
            }
            return array;
        } else {
            JSONArray array = new JSONArray();
            return array;
        }
    }


    /**
     * Selected category ids joined with commas, such as "12,15"; with none it returns "0", the
     * value isValidField compares against.
     */
    private String getSelectedCategoryIds() {
        StringBuilder utilityBuilder = new StringBuilder();
        for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
            if (mCategoryDatum.isSelected()) {
                utilityBuilder.append(mCategoryDatum.getCatId());
                utilityBuilder.append(",");
            }
        }
        String categoryIds = utilityBuilder.toString();
        if (!categoryIds.isEmpty()) {
            categoryIds = categoryIds.substring(0, categoryIds.length() - ",".length());
        } else {
            categoryIds = "0";
        }
        return categoryIds;
    }


    /**
     * Selected utility ids joined with commas, such as "3,7"; with none it returns "", which
     * isValidField reports as no utility selected.
     */
    private String getSelectedUtilityIds() {
        StringBuilder utilityBuilder = new StringBuilder();
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected()) {
                utilityBuilder.append(mUtilityDatum.getUtilityId());
                utilityBuilder.append(",");
            }
        }

        String utility = utilityBuilder.toString();
        if (!utility.isEmpty()) {
            utility = utility.substring(0, utility.length() - ",".length());
        }
        return utility;
    }

    /**
     * Same selection rule as setSector, over the city list and the city spinner.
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

}
