/*
 * Runs a service-provider sign-up form. It loads sectors, utilities and cities through the
 * presenter, lets the user pick utilities and their categories in selection dialogs, and gathers a
 * contact for each pick, plus per-type quantities for a blood-bank utility. The shared state is
 * mUtilityDatumArrayList and mCategoryDatumList, whose selected flags decide which rows are drawn
 * in llUtility and llCategory, along with contactInformationHashMap and bloodBankMap, which hold
 * what the detail dialogs returned. Dialog callbacks update these lists and maps, redraw rows and
 * find rows by the title string set as each row's tag. On submit, isValidField checks the fields
 * in a fixed order, and signupWebService turns the maps into JSON strings for one presenter call.
 */
package com.quarovex;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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

import com.quarovex.fragments.AddUtilityDetailFragmentDialog;
import com.quarovex.fragments.BloodBankDialogFragment;
import com.quarovex.fragments.FragmentSelectionDialog;
import com.quarovex.interfaces.OnBloodDialogDismiss;
import com.quarovex.interfaces.OnDialogDismiss;
import com.quarovex.mvp.model.BloodBank;
import com.quarovex.mvp.model.ContactInformation;
import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.model.service_provider_signup.category.Category;
import com.quarovex.mvp.model.service_provider_signup.category.CategoryDatum;
import com.quarovex.mvp.model.service_provider_signup.city_list.City;
import com.quarovex.mvp.model.service_provider_signup.city_list.CityDatum;
import com.quarovex.mvp.model.service_provider_signup.sector.Sector;
import com.quarovex.mvp.model.service_provider_signup.sector.SectorDatum;
import com.quarovex.mvp.model.service_provider_signup.utility.Utility;
import com.quarovex.mvp.model.service_provider_signup.utility.UtilityDatum;
import com.quarovex.mvp.presenters.ServiceProviderSignupPresenterImpl;
import com.quarovex.mvp.views.OnAlertDialogButtonClickListener;
import com.quarovex.mvp.views.ServiceProviderSignupView;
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
 * Implements the view contract the presenter reports into, and the listener interfaces whose
 * callbacks are the dialog-dismiss and dialog-click methods overridden below.
 */
public class ServiceProviderSignupActivity extends BasicActivity implements ServiceProviderSignupView,
        FragmentSelectionDialog.OnUtilityDialogClickListener, FragmentSelectionDialog.OnCategoryDialogClickListener,
        OnDialogDismiss, OnBloodDialogDismiss {
    private static final String TAG = ServiceProviderSignupActivity.class.getSimpleName();
    /**
     * Filled only from the location picker's result in onActivityResult; tapping this field or
     * etLongitude opens that picker instead of typing.
     */
    @BindView(R.id.etLatitude)
    EditText etLatitude;

    @BindView(R.id.etLongitude)
    EditText etLongitude;

    @BindView(R.id.etAddress)
    EditText etAddress;

    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.etFirstName)
    EditText etFirstName;

    @BindView(R.id.etLastName)
    EditText etLastName;

    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    @BindView(R.id.spSector)
    Spinner spSector;

    @BindView(R.id.spCity)
    Spinner spCity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvUtility)
    TextView tvUtility;

    @BindView(R.id.tvSubCategory)
    TextView tvSubCategory;

    @BindView(R.id.etHospitalName)
    EditText etHospitalName;

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;

    @BindView(R.id.cbAvailable24)
    CustomCheckBox cbAvailable24;

    @BindView(R.id.llCategory)
    LinearLayout llCategory;

    @BindView(R.id.llUtility)
    LinearLayout llUtility;


    /**
     * Created in onCreate; every network call goes through it, and its results come back through
     * the ServiceProviderSignupView methods below (sectorResult, utilityResult, cityResult,
     * categoryResult, bloodBankResult, serviceProviderSignupResult).
     */
    private ServiceProviderSignupPresenterImpl mServiceProviderSignupPresenter;

    /**
     * Backs the sector spinner. OnItemSectorSelected indexes into this same list object, so
     * spinner positions and list indices agree. It is null until sectorResult runs.
     */
    private List<SectorDatum> mSectorDatumList;

    /**
     * Field-by-field snapshot of mCategoryDatumList, taken when the category dialog opens. A
     * cancel copies it back by index, so the live list must keep its size and order while the
     * dialog is up.
     */
    private ArrayList<CategoryDatum> mCategoryCopyDatumList;

    /**
     * Backs the city spinner the same way mSectorDatumList backs the sector spinner, and is null
     * until cityResult runs.
     */
    private List<CityDatum> mCityDatumList;


    /**
     * Master list of utilities, appended by utilityResult. The selection dialog receives this very
     * list and toggles the selected flags on its objects. Those flags decide which rows are drawn,
     * which ids are sent and which contact entries survive pruning.
     */
    private ArrayList<UtilityDatum> mUtilityDatumArrayList = new ArrayList<>();
    /**
     * Snapshot of mUtilityDatumArrayList taken in OnUtilityClick and restored by index when the
     * utility dialog is cancelled.
     */
    private ArrayList<UtilityDatum> mUtilityDatumCopyArrayList;

    /**
     * Blood quantities keyed by category id. Because this is a TreeMap with String keys,
     * getBloodArray walks it in ascending string order, so "10" comes before "2". A non-empty map
     * is what makes signupWebService send a blood payload instead of "[]".
     */
    private TreeMap<String, BloodBank> bloodBankMap;


    private Typeface typefaceBold;
    private Typeface typefaceRegular;

    /**
     * Stays "" until the city spinner reports a selection. An empty value fails validation with
     * "Please select city.".
     */
    private String cityId = "";
    /**
     * Categories of the utility whose categories were fetched last. categoryResult replaces the
     * contents in place instead of the reference, so the category dialog, which was given this
     * object, and every loop below keep seeing the same list.
     */
    private ArrayList<CategoryDatum> mCategoryDatumList = new ArrayList<>();
    /**
     * Stays "" until the sector spinner reports a selection. An empty value fails validation with
     * "Please select sector.".
     */
    private String sectorId = "";
    /**
     * Rows currently added to llUtility, one per drawn utility, each tagged with the utility
     * title. The information-dismiss callbacks and addBloodBankChildView search this list by that
     * tag, ignoring case.
     */
    private List<LinearLayout> utilityViewList;
    /**
     * Rows currently added to llCategory, each tagged with the category title and searched by
     * onCategoryInformationDialogDismiss.
     */
    private List<LinearLayout> categoryViewList;
    private LayoutInflater inflater;
    /**
     * Joins titles for the on-screen labels. The id builders shadow it with a bare ",", so ids go
     * out as "3,7" while labels read "A, B".
     */
    final String SEPARATOR = ", ";
    /**
     * One contact record per selected utility or category, keyed by its title. utilityView and
     * categoryView insert empty-name placeholders for rows that have none, and the detail dialogs'
     * callbacks overwrite them. The remove...HashMapValue helpers drop keys whose item was
     * deselected. isContactInformationAdded rejects the form while any placeholder remains, and
     * getContactInformationCategoryArray sends every value.
     */
    private HashMap<String, ContactInformation> contactInformationHashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_signup);
        // Binding has to follow setContentView, so that the @BindView fields such as toolbar are
        // non-null for the rest of onCreate.
        ButterKnife.bind(this);
        inflater = getLayoutInflater();
        bloodBankMap = new TreeMap<>();
        utilityViewList = new ArrayList<>();
        categoryViewList = new ArrayList<>();
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.sign_up));
        // The two fonts are loaded once and reused, for the title here and for the blood-type rows
        // built later in addBloodBankChildView.
        typefaceBold = ResourcesCompat.getFont(this, R.font.roboto_bold);
        typefaceRegular = ResourcesCompat.getFont(this, R.font.roboto_regular);
        tvTitle.setTypeface(typefaceBold);
        mServiceProviderSignupPresenter = new ServiceProviderSignupPresenterImpl(this);
        // When offline, no request is made. The spinners then stay empty and sectorId and cityId
        // stay "", so sign-up cannot pass validation.
        if (isConnectedToInternet()) {
            mServiceProviderSignupPresenter.sectorList();
            // utilityResult may chain a category request for the first utility that has
            // categories.
            mServiceProviderSignupPresenter.utilityList();
            mServiceProviderSignupPresenter.cityList();
        }

    }

    @OnClick(R.id.ivBack)
    void OnBackClick() {
        finish();
    }

    @OnClick(R.id.btnSignUp)
    void OnSignupClick() {
        // Validation runs only when connected. Every text field except the phone number is
        // trimmed, and the utility and category labels are passed exactly as displayed;
        // signupWebService then reads the same widgets again.
        if (isConnectedToInternet() && isValidField(sectorId, getSelectedUtilityIds(), cityId, etEmailAddress.getText().toString().trim(), etPassword.getText().toString().trim(), etConfirmPassword.getText().toString().trim(), etFirstName.getText().toString().trim(), etLastName.getText().toString().trim(), tvUtility.getText().toString(), tvSubCategory.getText().toString(), etHospitalName.getText().toString().trim(), etAddress.getText().toString().trim(), etPhoneNumber.getText().toString(), etLatitude.getText().toString().trim(), etLongitude.getText().toString().trim())) {
            signupWebService();
        }
    }


    /**
     * Serializes every entry of contactInformationHashMap, in HashMap order (which is
     * unspecified), into a JSON array string such as
     * [{"contact_person_name":"A","contact_number":"1","type":"utility","description":"d","master_id":"5"}].
     * The map key, the title, is not sent; master_id carries the id instead. An empty map gives
     * "[]".
     */
    private String getContactInformationCategoryArray() {
        JSONArray mJsonArray = new JSONArray();
        for (Map.Entry<String, ContactInformation> entry : contactInformationHashMap.entrySet()) {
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
        String categoryArry = mJsonArray.toString();
        return categoryArry;
    }

    /**
     * Turns bloodBankMap into a string such as [{"cat_id":"2","qty":"5"}], one object per entry in
     * ascending key order. An empty map yields "[]", but signupWebService only calls this when the
     * map is non-empty.
     */
    private String getBloodArray() {
        JSONArray mJsonArray = new JSONArray();
        for (Map.Entry<String, BloodBank> entry : bloodBankMap.entrySet()) {
            JSONObject mJsonObject = new JSONObject();
            try {
                mJsonObject.put("cat_id", entry.getValue().getCat_id());
                mJsonObject.put("qty", entry.getValue().getQty());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mJsonArray.put(mJsonObject);
        }
        String bloodArray = mJsonArray.toString();
        return bloodArray;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is reported by showError,
     * by showDialog, or inside the helper that was called. True is returned only when every check
     * passes. Email presence is tested first, in the outer branch. The sectorId and cityId
     * parameters shadow the fields of the same name, so the values passed in are the ones checked.
     */
    public boolean isValidField(String sectorId, String utilityId, String cityId, String emailAddress, String password, String confirmPassword, String firstName, String lastName, String tvUtilityLbl, String tvSubCategoryLbl, String hospitalName, String address, String phoneNumber, String latitude, String longitude) {
        boolean isValidField = false;
        if (emailAddress != null && !emailAddress.isEmpty()) {
            if (!CommonFunctions.isEmailValid(emailAddress)) {
                showError("Please enter a valid email address");
            } else if (password == null || password.isEmpty()) {
                showError("Please enter password.");
            } else if (password.length() < Constants.MIN_PASSWORD_LENGTH) {
                showError("Password should be greater than and equal to 8 characters");
            } else if (password.length() > Constants.MAX_PASSWORD_LENGTH) {
                showError("Password should be less than and equal to 12 characters.");
            } else if (!password.matches("^.*[a-zA-Z]+.*[0-9]+.*$") && !password.matches("^.*[0-9]+.*[a-zA-Z]+.*$")) {
                showError("Password must contain at least one numeric and one alphabetic character.");
            } else if (confirmPassword == null || confirmPassword.isEmpty()) {
                showError("Please enter confirm password.");
            } else if (!confirmPassword.equals(password)) {
                showError("Password and confirm password should be equal.");
            } else if (firstName == null || firstName.isEmpty()) {
                showError("Please enter first name");
            } else if (lastName == null || lastName.isEmpty()) {
                showError("Please enter last name");
            } else if (sectorId == null || sectorId.isEmpty()) {
                showError("Please select sector.");
            } else if (utilityId == null || utilityId.isEmpty()) {
                showError("Please select utility.");
            } else if (tvUtilityLbl.isEmpty()) {
                showError("Please select utility.");
            } else if (tvSubCategory.getVisibility() == View.VISIBLE && tvSubCategoryLbl.isEmpty()) {
                showError("Please select category.");
            } else if (isHospitalSelected() && getSelectedCategoryIds().equals("0")) {
                showDialog("Please select category.");
            } else if (!isContactInformationAdded()) {
                Log.e(TAG, "Contact information not added ");
            } else if (isBloodBankSelected(mUtilityDatumArrayList) && !isBloodInformationAdded()) {
                Log.e(TAG, "Is Blood information not valid ");
            } else if (hospitalName == null || hospitalName.isEmpty()) {
                // The message reuses the field's current hint, which the utility dialog sets from
                // the selected utility's hospital-name label, so the wording follows the chosen
                // utility.
                showError(String.format("Please enter %s.", etHospitalName.getHint().toString()));
            } else if (address == null || address.isEmpty()) {
                showError("Please enter address.");
            } else if (cityId == null || cityId.isEmpty()) {
                showError("Please select city.");
            } else if (phoneNumber == null || phoneNumber.isEmpty()) {
                // The phone number arrives untrimmed, so spaces typed into it count toward the
                // length checked next.
                showError("Please enter phone number.");
            } else if (phoneNumber.length() < Constants.MIN_PHONE_NUMBER_LENGTH) {
                showError("Please enter valid phone number.");
            } else if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) {
                showError("Please select latitude or longitude.");
            } else isValidField = true;
        } else {
            showError("Please enter email address.");
        }
        return isValidField;
    }


    /**
     * True when any selected utility has categories (hasCategory 1) and its isBloodBank value is
     * exactly "0". The check is case-sensitive, unlike isBloodBankSelected, which compares against
     * "1" ignoring case.
     */
    private boolean isHospitalSelected() {
        for (UtilityDatum utilityDatum : mUtilityDatumArrayList) {
            if (utilityDatum.getHasCategory() == 1) {
                if (utilityDatum.isSelected() && utilityDatum.getIsBloodBank().equals("0")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Takes the list as a parameter, but in this class it is only ever called with
     * mUtilityDatumArrayList.
     */
    protected boolean isBloodBankSelected(ArrayList<UtilityDatum> mUtilityDatumArrayList) {
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.getIsBloodBank().equalsIgnoreCase("1") && mUtilityDatum.isSelected()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Walks the map in HashMap order and stops at the first entry whose contact name is empty,
     * meaning a placeholder left by utilityView or categoryView. Its dialog is built from the key
     * and the entry's type, for example "Please add Clinic utility detail."; the %1s only sets a
     * minimum width of one, so the type prints in full. An empty map passes.
     */
    private boolean isContactInformationAdded() {
        Iterator it = contactInformationHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if (((ContactInformation) pair.getValue()).getContact_person_name().equalsIgnoreCase("")) {
                showDialog(String.format("Please add %s %1s detail.", pair.getKey(), ((ContactInformation) pair.getValue()).getType()));
                return false;
            } else {
                System.out.println("Key = " + pair.getKey() + ", Value = " + ((ContactInformation) pair.getValue()).getContact_person_name());
            }
        }
        return true;
    }

    /**
     * An empty bloodBankMap fails with a fixed Blood Bank message. Otherwise the check fails only
     * on an entry whose cat_id is empty; quantities are not examined here.
     */
    private boolean isBloodInformationAdded() {


        if (bloodBankMap.size() != 0) {

            Iterator it = bloodBankMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();

                if (((BloodBank) pair.getValue()).getCat_id().equalsIgnoreCase("")) {
                    showDialog(String.format("Please add %s %1s detail.", pair.getKey(), "utility"));

                    return false;
                } else {
                    System.out.println("Key = " + pair.getKey() + ", Value = " + ((BloodBank) pair.getValue()).getCat_id());
                }

            }
            return true;
        } else {

            showDialog(String.format("Please add %s %1s detail.", "Blood Bank", "utility"));
            return false;
        }


    }

    /**
     * Snapshots every utility's fields before the dialog opens. The dialog is then handed the live
     * list, not the copy, in "utility" mode, so its toggles land directly on the objects the rest
     * of the activity reads. onUtilityDialogClickListener either keeps those toggles or restores
     * the snapshot.
     */
    @OnClick(R.id.tvUtility)
    void OnUtilityClick() {
        mUtilityDatumCopyArrayList = new ArrayList<>();

        for (UtilityDatum mDatum : mUtilityDatumArrayList) {
            UtilityDatum datum = new UtilityDatum();
            datum.setSelected(mDatum.isSelected());
            datum.setDoctorNameField(mDatum.getDoctorNameField());
            datum.setHospitalNameField(mDatum.getHospitalNameField());
            datum.setHasCategory(mDatum.getHasCategory());
            datum.setIsBloodBank(mDatum.getIsBloodBank());
            datum.setSectorId(mDatum.getSectorId());
            datum.setUtilityTitle(mDatum.getUtilityTitle());
            datum.setUtilityId(mDatum.getUtilityId());

            mUtilityDatumCopyArrayList.add(datum);

        }
        FragmentSelectionDialog mUtilitySelectionDialog = FragmentSelectionDialog.getInstance("utility", mUtilityDatumArrayList, null);
        mUtilitySelectionDialog.show(getFragmentManager(), FragmentSelectionDialog.class.getSimpleName());
    }

    /**
     * Snapshots the categories the same way, then opens the same dialog class in
     * "sub_utility_category" mode with the live category list and no utility list.
     * onSubCategoryDialogClickListener either keeps the edits or restores the snapshot.
     */
    @OnClick(R.id.tvSubCategory)
    void OnUtilityCategoryClick() {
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
        FragmentSelectionDialog mUtilitySelectionDialog = FragmentSelectionDialog.getInstance("sub_utility_category", null, mCategoryDatumList);
        mUtilitySelectionDialog.show(getFragmentManager(), FragmentSelectionDialog.class.getSimpleName());
    }

    @Override
    public void serviceProviderSignupResult(CommonResult mCommonResultResponse) {
        // A null response shows nothing and keeps the form open. Otherwise the server message is
        // shown, and its positive button closes the activity.
        if (mCommonResultResponse != null) {
            CommonFunctions.showDialogWithListener(this, mCommonResultResponse.getMessage(), new OnAlertDialogButtonClickListener() {
                @Override
                public void onPositiveButtonClicked() {
                    finish();
                }

                @Override
                public void onNegativeButtonClicked() {

                }
            });
        }
    }

    /**
     * Replaces the list reference and installs a new adapter over it. ArrayAdapter renders each
     * SectorDatum through its toString into item_drop_down.
     */
    @Override
    public void sectorResult(Sector sector) {
        mSectorDatumList = sector.getData().getSectorData();
        ArrayAdapter<SectorDatum> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item_drop_down, mSectorDatumList);
        adapter.setDropDownViewResource(R.layout.item_drop_down);
        spSector.setAdapter(adapter);
    }

    @OnItemSelected(R.id.spSector)
    void OnItemSectorSelected(int position) {
        // Ignored while the list is null. Otherwise the position indexes the same list the adapter
        // displays.
        if (mSectorDatumList != null) {
            SectorDatum mSectorDatum = mSectorDatumList.get(position);
            sectorId = mSectorDatum.getSectorId();
        }
    }

    /**
     * Appends instead of replacing, so a repeated result would add duplicate entries. Categories
     * are then requested only for the first utility that has categories, and categoryResult fills
     * mCategoryDatumList from that single response.
     */
    @Override
    public void utilityResult(Utility utility) {
        mUtilityDatumArrayList.addAll(utility.getData().getUtilityData());
        for (UtilityDatum datum : mUtilityDatumArrayList) {
            if (datum.getHasCategory() == 1) {
                mServiceProviderSignupPresenter.categoryList(datum.getUtilityId(), false);
                break;
            }
        }
    }

    @Override
    public void cityResult(City city) {
        // Same pattern as sectorResult: the list reference is replaced and a fresh adapter shows
        // it.
        mCityDatumList = city.getData().getCityData();
        ArrayAdapter<CityDatum> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item_drop_down, mCityDatumList);
        adapter.setDropDownViewResource(R.layout.item_drop_down);
        spCity.setAdapter(adapter);
    }

    @OnItemSelected(R.id.spCity)
    void OnCityItemSelected(int position) {
        if (mCityDatumList != null) {
            CityDatum mCityDatum = mCityDatumList.get(position);
            cityId = mCityDatum.getCityId();
        }
    }


    @Override
    public void categoryResult(Category category, boolean isBloodBank) {
        // A null category list leaves everything untouched. Otherwise the contents are swapped in
        // place, the rows redrawn, and contacts of unselected categories dropped. The order
        // matters: categoryView adds placeholders for the selected items before the pruning
        // removes keys of the unselected ones.
        if (category.getData().getCategoryData() != null) {
            mCategoryDatumList.clear();
            mCategoryDatumList.addAll(category.getData().getCategoryData());
            categoryView();
            removeCategoryHashMapValue();
            tvSubCategory.setText(makeCategorySelectedString());

        }
    }

    @Override
    public void bloodBankResult(Category category, boolean isBloodBank, String utilityTitle) {
        // Runs after the bloodBankList request made when a blood-bank utility is confirmed. A null
        // category list leaves the form as it was.
        if (category.getData().getCategoryData() != null) {

            // Category selections are incompatible with a blood bank, so every category is
            // deselected and its contact removed before the blood-bank row is drawn.
            for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
                mCategoryDatum.setSelected(false);
                contactInformationHashMap.remove(mCategoryDatum.getCategoryTitle());
            }

            ArrayList<CategoryDatum> mBloodCategoryDataumList = category.getData().getCategoryData();
            // Category rows go away, and bloodBankView redraws llUtility with only the selected
            // blood-bank rows, passing along this response's category list for the add dialog.
            llCategory.removeAllViews();
            bloodBankView(mBloodCategoryDataumList);

            if (bloodBankMap != null && bloodBankMap.size() > 0) {

                // Previously entered quantities are re-rendered by wrapping each stored BloodBank
                // in a throwaway EditText that only carries it as a tag. That is the shape
                // addBloodBankChildView receives from the blood dialog.
                LinkedList<EditText> editTexts = new LinkedList<>();
                for (Map.Entry<String, BloodBank> entry : bloodBankMap.entrySet()) {
                    EditText editText = new EditText(this);
                    editText.setTag(entry.getValue());
                    editTexts.add(editText);
                }
                // The detail is redrawn only when a contact was already saved under this
                // blood-bank utility's title. The label falls back to the contact-person string
                // unless a blood-bank utility has a doctor-name field; when several do, the last
                // one in the list wins.
                if (contactInformationHashMap.containsKey(utilityTitle)) {
                    ContactInformation contactInformation = contactInformationHashMap.get(utilityTitle);
                    String doctorLabel = getString(R.string.contact_person_name);

                    if (mUtilityDatumArrayList != null && mUtilityDatumArrayList.size() > 0) {
                        for (UtilityDatum utilityDatum : mUtilityDatumArrayList) {
                            if (utilityDatum.getIsBloodBank().equals("1")) {
                                if (utilityDatum.getDoctorNameField() != null) {
                                    doctorLabel = utilityDatum.getDoctorNameField();
                                }
                            }
                        }
                    }
                    addBloodBankChildView(utilityTitle, editTexts, contactInformation.getContact_person_name(), contactInformation.getContact_number(), contactInformation.getDescription(), doctorLabel);

                }
            }
            // Final pruning: contacts of unselected categories and of unselected utilities are
            // dropped.
            removeCategoryHashMapValue();
            removeUtilityHashMapValue();

        }
    }


    /**
     * Opens the location picker, passing the current field texts as "LAT" and "LONG" strings; the
     * result comes back through onActivityResult.
     */
    @OnClick(R.id.etLongitude)
    void onLongitudeClick() {
        if (isConnectedToInternet()) {
            Intent mIntent = new Intent(this, LatLangActivity.class);
            mIntent.putExtra("LAT", etLatitude.getText().toString());
            mIntent.putExtra("LONG", etLongitude.getText().toString());
            startActivityForResult(mIntent, Constants.REQUEST_CODE_LAT_LONG);
        }
    }

    /**
     * Same behaviour as onLongitudeClick, so tapping either coordinate field opens the picker.
     */
    @OnClick(R.id.etLatitude)
    void onLatitudeClick() {
        if (isConnectedToInternet()) {
            Intent mIntent = new Intent(this, LatLangActivity.class);
            mIntent.putExtra("LAT", etLatitude.getText().toString());
            mIntent.putExtra("LONG", etLongitude.getText().toString());
            startActivityForResult(mIntent, Constants.REQUEST_CODE_LAT_LONG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent overwrites both fields, whatever the request or result code. A
        // missing extra defaults to 0.0 and is shown as "0.0". A null intent, for example from a
        // picker closed without a result, leaves the fields unchanged.
        if (data != null) {
            double lat = data.getDoubleExtra("latitude", 0.0);
            double lang = data.getDoubleExtra("longitude", 0.0);
            etLatitude.setText(String.valueOf(lat));
            etLongitude.setText(String.valueOf(lang));
        }
    }

    @Override
    public void onUtilityDialogClickListener(Object object, boolean isSelect) {
        // Confirm path. The category label is hidden first and the utility label rebuilt from the
        // flags the dialog just set; the scan below then decides whether categories, a blood bank
        // or only plain rows are shown.
        if (isSelect) {
            tvSubCategory.setVisibility(View.GONE);
            String selectedUtility = makeUtilitySelectedString();
            if (!selectedUtility.isEmpty()) {
                tvUtility.setText(selectedUtility);
            } else {
                tvUtility.setText("");
            }
            boolean doesHaveCategory = false;
            boolean isBloodBank = false;

            // The loop stops at the first selected blood bank or other utility that has
            // categories. For plain utilities it keeps going, so the hospital hint ends up coming
            // from the last plain one seen.
            for (UtilityDatum datum : mUtilityDatumArrayList) {
                if (datum.isSelected()) {
                    // A selected utility with categories that is not a blood bank shows the
                    // category label. Its hospital-name field, or the organisation-name string
                    // when that field is null, becomes the etHospitalName hint.
                    if (datum.getHasCategory() == 1 && !datum.getIsBloodBank().equalsIgnoreCase("1")) {
                        doesHaveCategory = true;
                        tvSubCategory.setVisibility(View.VISIBLE);
                        if (datum.getHospitalNameField() != null) {
                            etHospitalName.setHint(datum.getHospitalNameField());
                        } else {
                            etHospitalName.setHint(getString(R.string.orgenization_name));
                        }

                        break;
                    } else {
                        // A selected blood bank clears both row containers and the contacts of
                        // deselected items, then requests its categories. bloodBankResult draws
                        // the blood-bank row when the response arrives.
                        if (datum.getIsBloodBank().equalsIgnoreCase("1")) {
                            isBloodBank = true;

                            tvSubCategory.setVisibility(View.GONE);
                            if (datum.getHospitalNameField() != null) {
                                etHospitalName.setHint(datum.getHospitalNameField());
                            } else {
                                etHospitalName.setHint(getString(R.string.orgenization_name));
                            }
                            removeCategoryHashMapValue();
                            removeUtilityHashMapValue();
                            // Emptied so that rows from before the request cannot be matched by
                            // tag while the request is pending.
                            utilityViewList.clear();

                            llUtility.removeAllViews();
                            llCategory.removeAllViews();
                            mServiceProviderSignupPresenter.bloodBankList(datum.getUtilityId(), true, datum.getUtilityTitle());
                            break;
                        } else {
                            if (datum.getHospitalNameField() != null) {
                                etHospitalName.setHint(datum.getHospitalNameField());
                            } else {
                                etHospitalName.setHint(getString(R.string.orgenization_name));
                            }

                        }

                    }
                }
            }

            // When no category utility is selected, every category is deselected and its row and
            // contact removed. makeUtilitySubCategorySelectedString then returns "" because
            // nothing is left selected.
            if (!doesHaveCategory) {
                llCategory.removeAllViews();
                tvSubCategory.setVisibility(View.GONE);
                for (CategoryDatum categoryDatum : mCategoryDatumList) {
                    categoryDatum.setSelected(false);
                }
                tvSubCategory.setText(makeUtilitySubCategorySelectedString());
                removeCategoryHashMapValue();
            }
            // Plain utility rows are redrawn only when no blood bank was found. Doing so also
            // prunes stale utility contacts and discards any stored blood quantities.
            if (!isBloodBank) {

                utilityView();
                removeUtilityHashMapValue();
                bloodBankMap.clear();
            }
        } else {
            // Cancel path: the snapshot taken in OnUtilityClick is copied back onto the same
            // objects, which the rows' tags hold, so the selection reverts for them too.
            for (int i = 0; i < mUtilityDatumCopyArrayList.size(); i++) {
                UtilityDatum mDatum = mUtilityDatumCopyArrayList.get(i);
                UtilityDatum datum = mUtilityDatumArrayList.get(i);
                datum.setSelected(mDatum.isSelected());
                datum.setDoctorNameField(mDatum.getDoctorNameField());
                datum.setHospitalNameField(mDatum.getHospitalNameField());
                datum.setHasCategory(mDatum.getHasCategory());
                datum.setIsBloodBank(mDatum.getIsBloodBank());
                datum.setSectorId(mDatum.getSectorId());
                datum.setUtilityTitle(mDatum.getUtilityTitle());
                datum.setUtilityId(mDatum.getUtilityId());
            }
        }
    }


    /**
     * Joins the titles of selected categories with ", " and cuts the trailing separator, so "A, B,
     * " becomes "A, B"; with nothing selected it returns "". It is identical to
     * makeCategorySelectedString.
     */
    private String makeUtilitySubCategorySelectedString() {
        StringBuilder utilityBuilder = new StringBuilder();
        for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
            if (mCategoryDatum.isSelected()) {
                utilityBuilder.append(mCategoryDatum.getCategoryTitle());
                utilityBuilder.append(SEPARATOR);

            }
        }
        String category = utilityBuilder.toString();
        if (!category.isEmpty()) {
            category = category.substring(0, category.length() - SEPARATOR.length());
        } else {
            category = "";
        }
        return category;
    }

    @Override
    public void onSubCategoryDialogClickListener(Object object, boolean isSelect) {

        // A cancel copies the snapshot taken in OnUtilityCategoryClick back onto the same
        // objects, which the rows' tags hold.
        if (!isSelect) {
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
            // On confirm with nothing selected, the label, the rows and the contacts are all left
            // as they were. Otherwise stale contacts are pruned before categoryView adds
            // placeholders for newly selected categories.
            String selectedCategoryUtility = makeCategorySelectedString();
            if (!selectedCategoryUtility.isEmpty()) {
                tvSubCategory.setText(selectedCategoryUtility);
                removeCategoryHashMapValue();
                categoryView();

            }
        }
    }

    /**
     * Removes the key of each unselected category by title. Keys of selected categories and keys
     * belonging to utilities stay. Both fields are initialised at declaration, so the null checks
     * do not trigger in this class.
     */
    private void removeCategoryHashMapValue() {
        if (mCategoryDatumList != null && contactInformationHashMap != null) {
            for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
                if (!mCategoryDatum.isSelected()) {
                    contactInformationHashMap.remove(mCategoryDatum.getCategoryTitle());
                }
            }
        }
    }

    /**
     * Removes the key of each unselected utility by title, the same way removeCategoryHashMapValue
     * does for categories.
     */
    private void removeUtilityHashMapValue() {
        if (mUtilityDatumArrayList != null && contactInformationHashMap != null) {
            for (UtilityDatum mDatum : mUtilityDatumArrayList) {
                if (!mDatum.isSelected()) {
                    contactInformationHashMap.remove(mDatum.getUtilityTitle());
                }
            }
        }
    }

    /**
     * Called when the utility detail dialog closes with data. It finds the row whose tag equals
     * tag (ignoring case), stores a "utility" ContactInformation under that key, switches the add
     * icon to edit mode, rewires the edit and delete buttons, and swaps the row's detail view. If
     * no row matches, nothing is stored.
     */
    @Override
    public void onUtilityInformationDialogDismiss(String contactPersonName, String contactNo, String description, final String tag, String label) {

        for (final LinearLayout layout : utilityViewList) {
            if (tag.equalsIgnoreCase(layout.getTag().toString())) {
                final LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
                // The label is shown exactly as the dialog returned it, with no fallback, unlike
                // the category and blood-bank versions.
                tvContactPersonLabel.setText(label);

                TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                tvPersonName.setText(contactPersonName);
                tvContactNumber.setText(contactNo);
                tvDescription.setText(description);
                ContactInformation mContactInformation = new ContactInformation();
                mContactInformation.setContact_number(contactNo);
                mContactInformation.setContact_person_name(contactPersonName);
                mContactInformation.setDescription(description);
                // This is "" when the title does not belong to a currently selected utility.
                mContactInformation.setMaster_id(getUtilityId(tag, mUtilityDatumArrayList));
                mContactInformation.setType("utility");
                contactInformationHashMap.put(tag, mContactInformation);
                ImageView ivAddCategory = layout.findViewById(R.id.ivAddCategory);
                ivAddCategory.setImageResource(R.drawable.signup_edit_icon);
                ivAddCategory.setTag(mContactInformation);
                // The edit button now reopens the detail dialog, prefilled from the
                // ContactInformation stored as its tag, under the same tag key.
                ivAddCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContactInformation contactInformation = (ContactInformation) view.getTag();
                        AddUtilityDetailFragmentDialog mAddUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("key_tag", tag);
                        mBundle.putString("CONTACT_DESCRIPTION", contactInformation.getDescription());
                        mBundle.putString("CONTACT_NUMBER", contactInformation.getContact_number());
                        mBundle.putString("CONTACT_PERSON", contactInformation.getContact_person_name());
                        mBundle.putBoolean("KEY_IS_UTILITY", true);
                        mAddUtilityDetailFragmentDialog.setArguments(mBundle);
                        mAddUtilityDetailFragmentDialog.show(getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                    }
                });
                ImageView ivCategoryDelete = layout.findViewById(R.id.ivCategoryDelete);
                // The delete button's tag becomes the row's title string, replacing the
                // UtilityDatum that utilityView stored, so this listener finds the utility by its
                // title.
                ivCategoryDelete.setTag(layout.getTag());
                ivCategoryDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String tags = (String) view.getTag();
                        CommonFunctions.showDialogPositiveNegativeWithListener(ServiceProviderSignupActivity.this, "Are you sure you want to delete this utility", "Yes", "No", new OnAlertDialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // The confirmed delete empties the row's views, while the row
                                // stays in llUtility and in utilityViewList; it then deselects the
                                // matching utility, relabels, and drops the contact.
                                layout.removeAllViews();
                                for (UtilityDatum mDatum : mUtilityDatumArrayList) {
                                    if (mDatum.getUtilityTitle().equalsIgnoreCase(tags)) {
                                        mDatum.setSelected(false);
                                        tvUtility.setText(makeUtilitySelectedString());
                                    }

                                }
                                contactInformationHashMap.remove(tags);
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });

                    }
                });
                // Removes the row's child at index 1 and appends the new detail view, the same
                // swap utilityView makes when it draws a saved contact.
                layout.removeViewAt(1);
                layout.addView(llUtility);


            }

        }
    }

    @Override
    public void onCategoryInformationDialogDismiss(String contactPersonName, String contactNo, String description, final String tag, String label) {


        for (final LinearLayout layout : categoryViewList) {
            if (tag.equalsIgnoreCase(layout.getTag().toString())) {
                final LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);

                TextView tvContactPersonLabel = llUtility.findViewById(R.id.tvContactPersonLabel);
                tvContactPersonLabel.setText(label != null ? label : getString(R.string.doctor_name));

                TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                tvPersonName.setText(contactPersonName);
                tvContactNumber.setText(contactNo);
                tvDescription.setText(description);
                ContactInformation mContactInformation = new ContactInformation();
                mContactInformation.setContact_number(contactNo);
                mContactInformation.setContact_person_name(contactPersonName);
                mContactInformation.setDescription(description);
                // This is "" when the title does not belong to a currently selected category.
                mContactInformation.setMaster_id(getCategoryId(tag, mCategoryDatumList));
                mContactInformation.setType("category");
                contactInformationHashMap.put(tag, mContactInformation);
                ImageView ivAddCategory = layout.findViewById(R.id.ivAddCategory);
                ivAddCategory.setImageResource(R.drawable.signup_edit_icon);
                ivAddCategory.setTag(mContactInformation);
                ivAddCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContactInformation contactInformation = (ContactInformation) view.getTag();
                        AddUtilityDetailFragmentDialog mAddUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("key_tag", tag);
                        mBundle.putString("CONTACT_DESCRIPTION", contactInformation.getDescription());
                        mBundle.putString("CONTACT_NUMBER", contactInformation.getContact_number());
                        mBundle.putString("CONTACT_PERSON", contactInformation.getContact_person_name());

                        mBundle.putBoolean("KEY_IS_UTILITY", false);
                        mAddUtilityDetailFragmentDialog.setArguments(mBundle);
                        mAddUtilityDetailFragmentDialog.show(getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                    }
                });
                ImageView ivCategoryDelete = layout.findViewById(R.id.ivCategoryDelete);
                ivCategoryDelete.setTag(layout.getTag());
                ivCategoryDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String tags = (String) view.getTag();
                        CommonFunctions.showDialogPositiveNegativeWithListener(ServiceProviderSignupActivity.this, "Are you sure you want to delete this category", "Yes", "No", new OnAlertDialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // The confirmed delete empties the row, deselects the category,
                                // rebuilds the label (an empty selection gives ""), and drops the
                                // contact under the deleted row's title.
                                layout.removeAllViews();
                                for (CategoryDatum mDatum : mCategoryDatumList) {
                                    if (mDatum.getCategoryTitle().equalsIgnoreCase(tags)) {
                                        mDatum.setSelected(false);
                                        String selectedCategoryUtility = makeCategorySelectedString();
                                        if (!selectedCategoryUtility.isEmpty()) {
                                            tvSubCategory.setText(selectedCategoryUtility);
                                        } else {
                                            tvSubCategory.setText("");
                                        }
                                    }

                                }
                                contactInformationHashMap.remove(tags);
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });

                    }
                });
                layout.removeViewAt(1);
                layout.addView(llUtility);


            }

        }
    }

    /**
     * Matches by title ignoring case, but only a selected item counts. An unknown or deselected
     * title returns "".
     */
    private String getCategoryId(String tag, ArrayList<CategoryDatum> categoryDatumArrayList) {
        for (CategoryDatum mDatum : categoryDatumArrayList) {
            if (mDatum.getCategoryTitle().equalsIgnoreCase(tag)) {
                if (mDatum.isSelected()) {
                    return mDatum.getCatId();
                }
            }
        }
        return "";
    }

    /**
     * Utility counterpart of getCategoryId: the selected item's id, or "".
     */
    private String getUtilityId(String tag, ArrayList<UtilityDatum> utilityDatumArrayList) {
        for (UtilityDatum mDatum : utilityDatumArrayList) {
            if (mDatum.getUtilityTitle().equalsIgnoreCase(tag)) {
                if (mDatum.isSelected()) {
                    return mDatum.getUtilityId();
                }
            }
        }
        return "";
    }


    /**
     * Redraws a blood-bank row with its contact and a read-only list of quantities, and saves both
     * the contact and the quantities into the maps. It serves both the blood dialog's dismissal
     * and bloodBankResult's re-render. Only a row in utilityViewList whose tag equals tag,
     * ignoring case, is affected.
     */
    private void addBloodBankChildView(String tag, LinkedList<EditText> mEditTextList, String contactName, String contactNumber, String description, String label) {
        for (final LinearLayout layout : utilityViewList) {
            if (tag.equalsIgnoreCase(layout.getTag().toString())) {
                // Keeps only the row's first child, dropping any earlier detail and quantity views
                // so that repeated calls do not stack them.
                while (layout.getChildCount() > 1) {
                    layout.removeView(layout.getChildAt(layout.getChildCount() - 1));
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
                ContactInformation mContactInformation = new ContactInformation();
                mContactInformation.setContact_number(contactNumber);
                mContactInformation.setContact_person_name(contactName);
                mContactInformation.setDescription(description);
                // The master id is resolved by title among the selected utilities, and is "" if
                // the blood-bank utility has been deselected.
                mContactInformation.setMaster_id(getUtilityId(tag, mUtilityDatumArrayList));
                mContactInformation.setType("utility");

                contactInformationHashMap.put(tag, mContactInformation);


                ImageView ivAddCategory = layout.findViewById(R.id.ivAddCategory);
                ivAddCategory.setImageResource(R.drawable.signup_edit_icon);


                // Container for the quantity lines built below; it is appended after the detail
                // view.
                LinearLayout llBloodBank = (LinearLayout) inflater.inflate(R.layout.item_blood_bank_view, null, false);


                // Builds one line per carried BloodBank: a bold type name at weight 0.8 and a
                // number field at weight 0.2. Each BloodBank is also put into bloodBankMap under
                // its cat id, so entries with the same id overwrite one another and ids from
                // earlier calls remain until the map is cleared.
                for (int i = 0; i < mEditTextList.size(); i++) {
                    LinearLayout temp = new LinearLayout(this);
                    temp.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_5), 0, getResources().getDimensionPixelOffset(R.dimen.margin_5), 0);
                    temp.setLayoutParams(mLayoutParams);
                    TextView tvBloodType = new TextView(this);
                    tvBloodType.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
                    BloodBank mBloodBank = (BloodBank) mEditTextList.get(i).getTag();
                    mBloodBank.setQty(mBloodBank.getQty());
                    mBloodBank.setCat_id(mBloodBank.getCat_id());
                    bloodBankMap.put(mBloodBank.getCat_id(), mBloodBank);
                    tvBloodType.setText(mBloodBank.getCatName());
                    tvBloodType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_20px));
                    tvBloodType.setTypeface(typefaceBold);
                    tvBloodType.setTextColor(getResources().getColor(R.color.colorBlack));
                    temp.addView(tvBloodType);
                    EditText etBlood = new EditText(this);
                    etBlood.setTypeface(typefaceRegular);
                    etBlood.setBackground(ContextCompat.getDrawable(this, R.drawable.et_bottom_grey_border));
                    etBlood.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
                    etBlood.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_18px));
                    etBlood.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_10));
                    etBlood.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    etBlood.setTextColor(getResources().getColor(R.color.colorAccent));
                    etBlood.setHint("Quantity");
                    etBlood.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Not focusable, so the quantity can only be viewed here; it is edited through
                    // the blood-bank dialog, reopened from the row's add button.
                    etBlood.setFocusable(false);
                    etBlood.setFocusableInTouchMode(false);
                    etBlood.setText(mBloodBank.getQty());
                    etBlood.setTag(mBloodBank);

                    temp.addView(etBlood);
                    llBloodBank.addView(temp);
                }
                layout.addView(llUtility);
                layout.addView(llBloodBank);
            }
        }
    }

    @Override
    public void onBloodDialogDismiss(String jsonString, LinkedList<EditText> mEditTextList, String tag, String contactName, String contactNumber, String description, String label) {
        // Delegates straight to addBloodBankChildView; jsonString is not read.
        addBloodBankChildView(tag, mEditTextList, contactName, contactNumber, description, label);

    }


    /**
     * Joins the selected utility titles with ", " and drops the trailing separator, so selections
     * A and B give "A, B" and none gives "". As a side effect, it resets the organisation-name
     * hint when no utility is selected.
     */
    private String makeUtilitySelectedString() {
        StringBuilder utilityBuilder = new StringBuilder();
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected()) {
                utilityBuilder.append(mUtilityDatum.getUtilityTitle());
                utilityBuilder.append(SEPARATOR);
            }
        }
        String utility = utilityBuilder.toString();
        if (!utility.isEmpty()) {
            utility = utility.substring(0, utility.length() - SEPARATOR.length());
        } else {
            utility = "";
        }

        if (getUtilitySelectedCount(mUtilityDatumArrayList) == 0) {
            etHospitalName.setHint(getString(R.string.orgenization_name));
        }
        return utility;
    }

    /**
     * Counts the selected entries; an empty list gives 0.
     */
    protected int getUtilitySelectedCount(ArrayList<UtilityDatum> mUtilityArrayList) {
        int utilitySelectedCount = 0;
        for (UtilityDatum mUtilityDatum : mUtilityArrayList) {
            if (mUtilityDatum.isSelected()) {
                utilitySelectedCount++;
            }
        }

        return utilitySelectedCount;
    }


    /**
     * Builds the category label the same way: "A, B" for two selections, or "" for none.
     */
    private String makeCategorySelectedString() {
        StringBuilder utilityBuilder = new StringBuilder();
        for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
            if (mCategoryDatum.isSelected()) {
                utilityBuilder.append(mCategoryDatum.getCategoryTitle());
                utilityBuilder.append(SEPARATOR);
            }
        }
        String category = utilityBuilder.toString();
        if (!category.isEmpty()) {
            category = category.substring(0, category.length() - SEPARATOR.length());
        } else {
            category = "";
        }
        return category;
    }


    /**
     * Produces comma-joined ids without spaces, so ids 4 and 9 give "4,9". With nothing selected
     * it returns "", which isValidField rejects.
     */
    private String getSelectedUtilityIds() {
        String SEPARATOR = ",";
        StringBuilder utilityBuilder = new StringBuilder();
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected()) {
                utilityBuilder.append(mUtilityDatum.getUtilityId());
                utilityBuilder.append(SEPARATOR);
            }
        }
        String utility = utilityBuilder.toString();
        if (!utility.isEmpty()) {
            utility = utility.substring(0, utility.length() - SEPARATOR.length());
        }
        return utility;
    }


    /**
     * Produces the same comma-joined format, but returns "0" instead of "" when no category is
     * selected. The "0" is what gets sent in that case, and it is what isHospitalSelected's
     * validation branch tests for.
     */
    private String getSelectedCategoryIds() {
        String SEPARATOR = ",";
        StringBuilder utilityBuilder = new StringBuilder();
        for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
            if (mCategoryDatum.isSelected()) {
                utilityBuilder.append(mCategoryDatum.getCatId());
                utilityBuilder.append(SEPARATOR);
            }
        }
        String categoryIds = utilityBuilder.toString();
        if (!categoryIds.isEmpty()) {
            categoryIds = categoryIds.substring(0, categoryIds.length() - SEPARATOR.length());
        } else {
            categoryIds = "0";
        }
        return categoryIds;
    }

    /**
     * Rebuilds llUtility from scratch with one row per selected utility whose hasCategory is not
     * 1. A saved contact is drawn into the row; a row without one gets an empty placeholder in
     * contactInformationHashMap, except for blood banks, so that validation will demand the
     * details.
     */
    private void utilityView() {


        utilityViewList.clear();
        llUtility.removeAllViews();
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected()) {
                if (mUtilityDatum.getHasCategory() != 1) {
                    final LinearLayout llUtilityItem = (LinearLayout) inflater.inflate(R.layout.item_utility, null, false);
                    TextView tvCategoryName = llUtilityItem.findViewById(R.id.tvCategoryName);
                    tvCategoryName.setText(mUtilityDatum.getUtilityTitle());
                    final ImageView ivAddUtility = llUtilityItem.findViewById(R.id.ivAddCategory);
                    ImageView ivDeleteCategory = llUtilityItem.findViewById(R.id.ivCategoryDelete);
                    llUtilityItem.setTag(mUtilityDatum.getUtilityTitle());
                    ivDeleteCategory.setTag(mUtilityDatum);
                    ivAddUtility.setTag(mUtilityDatum);
                    // Looked up before any placeholder is inserted, so for a new row mContactInfo
                    // stays null and the plus icon is chosen below.
                    ContactInformation mContactInfo = contactInformationHashMap.get(mUtilityDatum.getUtilityTitle());
                    if (mContactInfo != null) {
                        if (!mContactInfo.getContact_person_name().equals("")) {
                            final   LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                            TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                            TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                            TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                            tvPersonName.setText(mContactInfo.getContact_person_name());
                            tvContactNumber.setText(mContactInfo.getContact_number());
                            tvDescription.setText(mContactInfo.getDescription());
                            llUtilityItem.removeViewAt(1);
                            llUtilityItem.addView(llUtility);
                        }
                    }
                    if (mContactInfo == null) {
                        if (!mUtilityDatum.getIsBloodBank().equalsIgnoreCase("1")) {
                            ContactInformation mContactInformation = new ContactInformation();
                            mContactInformation.setContact_number("");
                            mContactInformation.setContact_person_name("");
                            mContactInformation.setDescription("");
                            mContactInformation.setMaster_id("");
                            mContactInformation.setType("utility");
                            contactInformationHashMap.put(mUtilityDatum.getUtilityTitle(), mContactInformation);
                        }
                    }

                    if (mContactInfo != null && !mContactInfo.getContact_person_name().equalsIgnoreCase("")) {
                        ivAddUtility.setImageResource(R.drawable.signup_edit_icon);
                    } else ivAddUtility.setImageResource(R.drawable.signup_plus_icon);
                    // The add button opens the detail dialog keyed by the utility title, labelled
                    // with the utility's doctor-name field or the contact-person string. It is
                    // prefilled only when a named contact is already saved.
                    ivAddUtility.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilityDatum utilityDatum = (UtilityDatum) v.getTag();
                            ContactInformation contactInformation = contactInformationHashMap.get(utilityDatum.getUtilityTitle());

                            if (contactInformation != null && !contactInformation.getContact_person_name().equalsIgnoreCase("")) {
                                if (!contactInformation.getContact_person_name().equalsIgnoreCase("")) {
                                    AddUtilityDetailFragmentDialog mAddUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("key_tag", utilityDatum.getUtilityTitle());
                                    mBundle.putString("key_label", utilityDatum.getDoctorNameField() != null && !utilityDatum.getDoctorNameField().isEmpty() ? utilityDatum.getDoctorNameField() : getString(R.string.contact_person_name));
                                    mBundle.putString("CONTACT_DESCRIPTION", contactInformation.getDescription());
                                    mBundle.putString("CONTACT_NUMBER", contactInformation.getContact_number());
                                    mBundle.putString("CONTACT_PERSON", contactInformation.getContact_person_name());

                                    mBundle.putBoolean("KEY_IS_UTILITY", true);
                                    mAddUtilityDetailFragmentDialog.setArguments(mBundle);
                                    mAddUtilityDetailFragmentDialog.show(getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                                }
                            } else {
                                AddUtilityDetailFragmentDialog mUserDetail = new AddUtilityDetailFragmentDialog();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("key_tag", utilityDatum.getUtilityTitle());
                                mBundle.putString("key_label", utilityDatum.getDoctorNameField() != null && !utilityDatum.getDoctorNameField().isEmpty() ? utilityDatum.getDoctorNameField() : getString(R.string.contact_person_name));
                                mBundle.putBoolean("KEY_IS_UTILITY", true);
                                mUserDetail.setArguments(mBundle);
                                mUserDetail.show(getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());

                            }
                        }
                    });


                    // The confirmed delete empties the row, deselects the utility, relabels, and
                    // drops its contact. The emptied row stays in the layout and in
                    // utilityViewList until the next redraw.
                    ivDeleteCategory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final UtilityDatum utilityDatum = (UtilityDatum) view.getTag();

                            CommonFunctions.showDialogPositiveNegativeWithListener(ServiceProviderSignupActivity.this, "Are you sure you want to delete this utility", "Yes", "No", new OnAlertDialogButtonClickListener() {
                                @Override
                                public void onPositiveButtonClicked() {
                                    llUtilityItem.removeAllViews();
                                    utilityDatum.setSelected(false);
                                    tvUtility.setText(makeUtilitySelectedString());
                                    contactInformationHashMap.remove(utilityDatum.getUtilityTitle());


                                }

                                @Override
                                public void onNegativeButtonClicked() {

                                }
                            });
                        }
                    });

                    // Registered so that onUtilityInformationDialogDismiss and
                    // addBloodBankChildView can find the row by its title tag.
                    utilityViewList.add(llUtilityItem);
                    llUtility.addView(llUtilityItem);
                }
            }


        }
    }

    /**
     * Rebuilds llCategory with one row per selected category. Saved contacts are drawn into their
     * rows, missing ones get a "category" placeholder, and the add button's dialog is always
     * labelled with the doctor-name string.
     */
    private void categoryView() {
        categoryViewList.clear();
        llCategory.removeAllViews();
        for (CategoryDatum mCategoryDatum : mCategoryDatumList) {
            if (mCategoryDatum.isSelected()) {
                final LinearLayout llCategoryItem = (LinearLayout) inflater.inflate(R.layout.item_utility, null, false);
                TextView tvCategoryName = llCategoryItem.findViewById(R.id.tvCategoryName);
                tvCategoryName.setText(mCategoryDatum.getCategoryTitle());
                ImageView ivAddUtility = llCategoryItem.findViewById(R.id.ivAddCategory);
                ivAddUtility.setImageResource(R.drawable.signup_plus_icon);

                ImageView ivDeleteCategory = llCategoryItem.findViewById(R.id.ivCategoryDelete);
                llCategoryItem.setTag(mCategoryDatum.getCategoryTitle());
                ivAddUtility.setTag(mCategoryDatum);
                ivDeleteCategory.setTag(mCategoryDatum);
                // Read before the placeholder is inserted, which keeps new rows on the plus icon.
                ContactInformation mContactInfo = contactInformationHashMap.get(mCategoryDatum.getCategoryTitle());
                if (mContactInfo != null) {
                    if (!mContactInfo.getContact_person_name().equals("")) {
                        LinearLayout llUtility = (LinearLayout) inflater.inflate(R.layout.item_utility_detail, null, false);
                        TextView tvPersonName = llUtility.findViewById(R.id.tvPersonName);
                        TextView tvContactNumber = llUtility.findViewById(R.id.tvContactNumber);
                        TextView tvDescription = llUtility.findViewById(R.id.tvDescription);
                        tvPersonName.setText(mContactInfo.getContact_person_name());
                        tvContactNumber.setText(mContactInfo.getContact_number());
                        tvDescription.setText(mContactInfo.getDescription());
                        llCategoryItem.removeViewAt(1);
                        llCategoryItem.addView(llUtility);
                    }
                }

                if (mContactInfo == null) {
                    ContactInformation mContactInformation = new ContactInformation();
                    mContactInformation.setContact_number("");
                    mContactInformation.setContact_person_name("");
                    mContactInformation.setDescription("");
                    mContactInformation.setMaster_id("");
                    mContactInformation.setType("category");
                    contactInformationHashMap.put(mCategoryDatum.getCategoryTitle(), mContactInformation);
                }
                if (mContactInfo != null && !mContactInfo.getContact_person_name().equalsIgnoreCase("")) {
                    ivAddUtility.setImageResource(R.drawable.signup_edit_icon);
                } else ivAddUtility.setImageResource(R.drawable.signup_plus_icon);
                ivAddUtility.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CategoryDatum categoryDatum = (CategoryDatum) v.getTag();
                        ContactInformation contactInformation = contactInformationHashMap.get(categoryDatum.getCategoryTitle());

                        if (contactInformation != null && !contactInformation.getContact_person_name().equalsIgnoreCase("")) {
                            if (!contactInformation.getContact_person_name().equalsIgnoreCase("")) {
                                AddUtilityDetailFragmentDialog mAddUtilityDetailFragmentDialog = new AddUtilityDetailFragmentDialog();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("key_tag", categoryDatum.getCategoryTitle());
                                mBundle.putString("CONTACT_DESCRIPTION", contactInformation.getDescription());
                                mBundle.putString("CONTACT_NUMBER", contactInformation.getContact_number());
                                mBundle.putString("CONTACT_PERSON", contactInformation.getContact_person_name());
                                mBundle.putString("key_label", getString(R.string.doctor_name));
                                mBundle.putBoolean("KEY_IS_UTILITY", false);
                                mAddUtilityDetailFragmentDialog.setArguments(mBundle);
                                mAddUtilityDetailFragmentDialog.show(getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());
                            }
                        } else {
                            AddUtilityDetailFragmentDialog mUserDetail = new AddUtilityDetailFragmentDialog();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("key_tag", categoryDatum.getCategoryTitle());
                            mBundle.putBoolean("KEY_IS_UTILITY", false);
                            mBundle.putString("key_label", getString(R.string.doctor_name));

                            mUserDetail.setArguments(mBundle);
                            mUserDetail.show(getFragmentManager(), AddUtilityDetailFragmentDialog.class.getSimpleName());

                        }
                    }
                });
                // The confirmed delete empties the row, deselects the category, rebuilds the
                // label, and removes the contact if one is present.
                ivDeleteCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CategoryDatum categoryDatum = (CategoryDatum) view.getTag();

                        CommonFunctions.showDialogPositiveNegativeWithListener(ServiceProviderSignupActivity.this, "Are you sure you want to delete this category", "Yes", "No", new OnAlertDialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                llCategoryItem.removeAllViews();
                                categoryDatum.setSelected(false);
                                tvSubCategory.setText(makeCategorySelectedString());
                                if (contactInformationHashMap.containsKey(categoryDatum.getCategoryTitle())) {
                                    contactInformationHashMap.remove(categoryDatum.getCategoryTitle());
                                }
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });
                    }
                });

                // Registered so that onCategoryInformationDialogDismiss can find the row by its
                // title tag.
                categoryViewList.add(llCategoryItem);
                llCategory.addView(llCategoryItem);
            }
        }
    }

    /**
     * Rebuilds llUtility with rows only for selected blood-bank utilities, so other selected
     * utilities lose their rows here. Nothing is cleared when the utility list is empty. The
     * category list passed in is shared with every add button created in this call.
     */
    private void bloodBankView(final ArrayList<CategoryDatum> categoryDatumArrayList) {
        if (mUtilityDatumArrayList != null && mUtilityDatumArrayList.size() > 0) {
            utilityViewList.clear();
            llUtility.removeAllViews();
            for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
                if (mUtilityDatum.isSelected()) {
                    if (mUtilityDatum.getIsBloodBank().equalsIgnoreCase("1")) {

                        final LinearLayout llUtilityItem = (LinearLayout) inflater.inflate(R.layout.item_utility, null, false);
                        TextView tvCategoryName = llUtilityItem.findViewById(R.id.tvCategoryName);
                        tvCategoryName.setText(mUtilityDatum.getUtilityTitle());
                        ImageView ivAddUtility = llUtilityItem.findViewById(R.id.ivAddCategory);
                        ImageView ivDeleteCategory = llUtilityItem.findViewById(R.id.ivCategoryDelete);
                        llUtilityItem.setTag(mUtilityDatum.getUtilityTitle());
                        ivAddUtility.setTag(mUtilityDatum);
                        ivDeleteCategory.setTag(mUtilityDatum);
                        ivAddUtility.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final UtilityDatum mUtilityDatum = (UtilityDatum) v.getTag();


                                // Quantities are seeded from bloodBankMap by each category's id
                                // when the map has entries, and blanked otherwise. The dialog then
                                // receives the list, the saved contact if any, the title as
                                // key_tag, and the label.
                                BloodBankDialogFragment mUserDetail = new BloodBankDialogFragment();
                                Bundle mBundle = new Bundle();
                                if (bloodBankMap != null && bloodBankMap.size() > 0) {
                                    for (CategoryDatum categoryDatum : categoryDatumArrayList) {
                                        categoryDatum.setQuantity(bloodBankMap.get(categoryDatum.getCatId()).getQty());

                                    }
                                } else {
                                    for (CategoryDatum datum : categoryDatumArrayList) {
                                        datum.setQuantity("");
                                    }
                                }

                                mBundle.putParcelableArrayList("KEY_BLOOD_CATEGORY", categoryDatumArrayList);
                                if (contactInformationHashMap.containsKey(mUtilityDatum.getUtilityTitle())) {
                                    ContactInformation contactInformation = contactInformationHashMap.get(mUtilityDatum.getUtilityTitle());
                                    mBundle.putString("CONTACT_DESCRIPTION", contactInformation.getDescription());
                                    mBundle.putString("CONTACT_NUMBER", contactInformation.getContact_number());
                                    mBundle.putString("CONTACT_PERSON", contactInformation.getContact_person_name());
                                }
                                mBundle.putString("key_tag", mUtilityDatum.getUtilityTitle());
                                mBundle.putString("key_label", mUtilityDatum.getDoctorNameField() != null && !mUtilityDatum.getDoctorNameField().isEmpty() ? mUtilityDatum.getDoctorNameField() : getString(R.string.contact_person_name));

                                mUserDetail.setArguments(mBundle);
                                mUserDetail.show(getFragmentManager(), BloodBankDialogFragment.class.getSimpleName());

                            }
                        });
                        ivDeleteCategory.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final UtilityDatum utilityDatum = (UtilityDatum) view.getTag();

                                CommonFunctions.showDialogPositiveNegativeWithListener(ServiceProviderSignupActivity.this, "Are you sure you want to delete this utility", "Yes", "No", new OnAlertDialogButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClicked() {
                                        // The confirmed delete also clears every stored blood
                                        // quantity, besides deselecting the utility and dropping
                                        // its contact.
                                        llUtilityItem.removeAllViews();
                                        utilityDatum.setSelected(false);
                                        tvUtility.setText(makeUtilitySelectedString());
                                        bloodBankMap.clear();
                                        if (contactInformationHashMap.containsKey(utilityDatum.getUtilityTitle())) {
                                            contactInformationHashMap.remove(utilityDatum.getUtilityTitle());
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClicked() {

                                    }
                                });
                            }
                        });
                        // Registered so that addBloodBankChildView can find this row by title.
                        utilityViewList.add(llUtilityItem);
                        llUtility.addView(llUtilityItem);
                    }

                }


            }
        }

    }


    /**
     * Collects the remaining request values and makes a single presenter call. It assumes
     * isValidField has just passed on the same click.
     */
    private void signupWebService() {
        String is24;
        String categoryArray;
        // The 24-hour flag is sent as the string "1" or "0".
        if (cbAvailable24.isChecked()) {
            is24 = "1";
        } else is24 = "0";
        // A non-empty bloodBankMap is sent as its JSON array; otherwise an empty JSON array, "[]",
        // is sent in the same slot.
        if (bloodBankMap.size() > 0) {
            Log.e(TAG, "Blood Array " + getBloodArray());
            categoryArray = getBloodArray();
            if (categoryArray == null) {
                return;
            } else {
                Log.e(TAG, "Blood Arrray " + getBloodArray());

            }
        } else {
            JSONArray mJsonArray = new JSONArray();
            categoryArray = mJsonArray.toString();
        }
        // The email and password are trimmed before sending, matching the trimmed values that were
        // validated.
        mServiceProviderSignupPresenter.serviceProviderSignup(sectorId, getSelectedUtilityIds(), getSelectedCategoryIds(), getContactInformationCategoryArray(), cityId, etEmailAddress.getText().toString().trim(), etPassword.getText().toString().trim(), etConfirmPassword.getText().toString().trim(), etFirstName.getText().toString().trim(), etLastName.getText().toString().trim(), etHospitalName.getText().toString().trim(), etAddress.getText().toString().trim(), etLatitude.getText().toString().trim(), etLongitude.getText().toString().trim(), is24, categoryArray, false, etPhoneNumber.getText().toString());
    }
}
