/*
 * Shows a dialog that collects a contact person, a phone number, a description and one quantity
 * per category, and returns them through OnBloodDialogDismiss when Save is pressed. onViewCreated
 * reads the optional arguments, prefills the three fixed fields and, when a category list is
 * present, has bloodBankView build one row per category. OnSaveClick checks the fixed fields
 * first. getCategoryArray then turns the quantity rows into a JSON string, and only a non-null
 * result reaches the listener and closes the dialog. The listener comes from the host activity in
 * onCreate or from setBlood.
 */
package com.quarovex.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.R;
import com.quarovex.interfaces.OnBloodDialogDismiss;
import com.quarovex.mvp.model.BloodBank;
import com.quarovex.mvp.model.service_provider_signup.category.CategoryDatum;
import com.quarovex.utils.Constants;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodBankDialogFragment extends BaseDialog {
    private static final String TAG = BloodBankDialogFragment.class.getSimpleName();
    @BindView(R.id.llBloodBankView)
    LinearLayout llBloodBankView;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.etContactPersonName)
    EditText etContactPersonName;
    @BindView(R.id.etContactNumber)
    EditText etContactNumber;
    @BindView(R.id.etDescription)
    EditText etDescription;

    /**
     * Must be non-null by the time Save passes validation, because OnSaveClick calls it directly.
     */
    private OnBloodDialogDismiss mOnBloodDialogDismiss;
    /**
     * Read from key_tag and handed back unchanged to the listener; stays null when that argument
     * is absent.
     */
    private String tagValue;
    private Typeface typefaceRegular;
    private Context mContext;
    private ArrayList<CategoryDatum> mCategoryDatumList;
    /**
     * One quantity EditText per category, in argument order, each tagged with its BloodBank. It
     * stays null until bloodBankView runs, and in that case getCategoryArray returns an empty
     * string.
     */
    private LinkedList<EditText> mBloodEditTextList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because bloodBankView builds its rows with this context.
        mContext = getActivity();
        typefaceRegular = ResourcesCompat.getFont(mContext, R.font.roboto_regular);
        // When the activity implements the interface it becomes the listener, replacing any
        // listener that setBlood supplied before onCreate.
        if (getActivity() instanceof OnBloodDialogDismiss) {
            mOnBloodDialogDismiss = (OnBloodDialogDismiss) getActivity();
        }
    }

    /**
     * A listener set here after onCreate is kept. One set before onCreate is overwritten if the
     * activity implements OnBloodDialogDismiss.
     */
    public void setBlood(OnBloodDialogDismiss mOnBloodDialogDismiss) {
        this.mOnBloodDialogDismiss = mOnBloodDialogDismiss;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_bank_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.DialogFragmentStyle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every key is optional. Without a bundle the layout defaults stay, no category rows are
        // built and the tag stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("key_tag"))
                tagValue = bundle.getString("key_tag");
            if (bundle.containsKey("key_label")) {
                // This hint is reused in the error messages and passed to the listener as the last
                // argument.
                etContactPersonName.setHint(bundle.getString("key_label"));
            }
            if (bundle.containsKey("CONTACT_DESCRIPTION")) {
                etDescription.setText(bundle.getString("CONTACT_DESCRIPTION"));
            }
            if (bundle.containsKey("CONTACT_NUMBER")) {
                etContactNumber.setText(bundle.getString("CONTACT_NUMBER"));
            }
            if (bundle.containsKey("CONTACT_PERSON")) {
                etContactPersonName.setText(bundle.getString("CONTACT_PERSON"));
            }
            // Without this key there are no quantity rows, and Save skips the quantity checks.
            if (bundle.containsKey("KEY_BLOOD_CATEGORY")) {
                mCategoryDatumList = bundle.getParcelableArrayList("KEY_BLOOD_CATEGORY");
                bloodBankView(mCategoryDatumList);
            }
        }
    }

    @OnClick(R.id.tvSave)
    void OnSaveClick() {

        // Checks run in this order and stop at the first failure. Each message is built from the
        // field's hint, so every field needs a hint for getHint().toString() to work.
        if (TextUtils.isEmpty(etContactPersonName.getText().toString().trim())) {
            showError(String.format("Please enter %s.", etContactPersonName.getHint().toString()));
        } else if (TextUtils.isEmpty(etContactNumber.getText().toString().trim())) {
            showError(String.format("Please enter %s.", etContactNumber.getHint().toString()));
        } else if (etContactNumber.getText().toString().trim().length() < Constants.MIN_PHONE_NUMBER_LENGTH) {
            showError(String.format("Please enter valid %s.", etContactNumber.getHint().toString()));
        } else if (TextUtils.isEmpty(etDescription.getText().toString().trim())) {
            showError(String.format("Please enter %s.", etDescription.getHint().toString()));
        } else if (getCategoryArray() != null) {
            // getCategoryArray runs a second time here to build the string that is sent. The field
            // texts go out untrimmed, even though validation trimmed them.
            mOnBloodDialogDismiss.onBloodDialogDismiss(getCategoryArray(), mBloodEditTextList, tagValue, etContactPersonName.getText().toString(), etContactNumber.getText().toString(), etDescription.getText().toString(), etContactPersonName.getHint().toString());
            dismiss();
        }
    }

    @OnClick(R.id.tvCancel)
    void OnCancelClick() {
        dismiss();
    }

    /**
     * Each row is a horizontal layout with the category title at weight 0.8 and a numeric quantity
     * field at weight 0.2. The field is limited to 50 characters and prefilled with the category's
     * current quantity. Rows are appended to llBloodBankView and made visible.
     */
    private void bloodBankView(List<CategoryDatum> categoryData) {
        // A new list on each call, so it holds only the fields built here.
        mBloodEditTextList = new LinkedList<>();
        llBloodBankView.setVisibility(View.VISIBLE);
        for (CategoryDatum mCategoryData : categoryData) {
            LinearLayout temp = new LinearLayout(mContext);
            temp.setOrientation(LinearLayout.HORIZONTAL);
            temp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvBloodType = new TextView(mContext);
            tvBloodType.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f));
            tvBloodType.setText(mCategoryData.getCategoryTitle());
            tvBloodType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_20px));
            tvBloodType.setTypeface(typefaceRegular);
            tvBloodType.setTextColor(getResources().getColor(R.color.colorAccent));
            temp.addView(tvBloodType);

            EditText etBlood = new EditText(mContext);
            etBlood.setTypeface(typefaceRegular);
            etBlood.setBackground(ContextCompat.getDrawable(mContext, R.drawable.et_bottom_grey_border));
            etBlood.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
            etBlood.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_20px));
            etBlood.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_10)
                    , getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_10));
            etBlood.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            etBlood.setTextColor(getResources().getColor(R.color.colorAccent));
            etBlood.setHint("Quantity");
            etBlood.setText(mCategoryData.getQuantity());
            // Restricts the soft keyboard to digits.
            etBlood.setInputType(InputType.TYPE_CLASS_NUMBER);

            BloodBank bloodBank = new BloodBank();
            bloodBank.setCat_id(mCategoryData.getCatId());
            bloodBank.setQty(mCategoryData.getQuantity());
            bloodBank.setCatName(mCategoryData.getCategoryTitle());

            // The tag ties the field to its category, so getCategoryArray can read cat_id and the
            // name straight from the field.
            etBlood.setTag(bloodBank);
            mBloodEditTextList.add(etBlood);
            temp.addView(etBlood);
            llBloodBankView.addView(temp);
        }
    }

    /**
     * Builds an array such as [{"cat_id":…,"qty":"3"}] in row order and writes each entered
     * quantity back into the row's BloodBank tag. For example, with rows holding "3" and " ", the
     * first row is added, then the message for the second category is shown and null is returned.
     * With no rows the result is an empty string.
     */
    private String getCategoryArray() {
        String categoryJson = "";
        JSONArray jsonArray = new JSONArray();

        if (mBloodEditTextList != null) {

            for (int i = 0; i < mBloodEditTextList.size(); i++) {
                BloodBank bloodBank = (BloodBank) mBloodEditTextList.get(i).getTag();
                // A blank or whitespace-only quantity stops the whole build, so no partial array
                // is returned.
                if (mBloodEditTextList.get(i).getText().toString().trim().length() == 0) {
                    showDialog(String.format(getString(R.string.enter_blood_quantity), bloodBank.getCatName()));
                    return null;
                }

                JSONObject bloodValue = new JSONObject();
                try {
                    bloodValue.put("cat_id", bloodBank.getCat_id());
                    if (mBloodEditTextList.get(i).getText().toString().equals(""))
                        bloodValue.put("qty", "0");
                    else {
                        bloodValue.put("qty", mBloodEditTextList.get(i).getText().toString());
                        bloodBank.setQty(mBloodEditTextList.get(i).getText().toString());
                    }
                    jsonArray.put(bloodValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.e(TAG, "json array " + jsonArray.toString());
            categoryJson = jsonArray.toString();
            return categoryJson;
        } else return categoryJson;
    }
}
