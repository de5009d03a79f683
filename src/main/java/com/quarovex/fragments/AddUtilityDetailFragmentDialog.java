/*
 * Dialog that collects a contact name, a contact number and a description, and on Save validates
 * them and hands them to an OnDialogDismiss callback. Its arguments can set the name hint, prefill
 * all three fields, give a tag that is echoed back, and choose between the utility and the
 * category callback. The callback comes from the setter or, if none was set by onCreate, from the
 * host activity when it implements the interface. Cancel only dismisses, with no callback.
 */
package com.quarovex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.R;
import com.quarovex.interfaces.OnDialogDismiss;
import com.quarovex.utils.Constants;

public class AddUtilityDetailFragmentDialog extends BaseDialog {
    private static final String TAG = AddUtilityDetailFragmentDialog.class.getSimpleName();

    @BindView(R.id.etContactPersonName)
    EditText etContactPersonName;
    @BindView(R.id.etContactNumber)
    EditText etContactNumber;
    @BindView(R.id.etDescription)
    EditText etDescription;

    /**
     * Comes from the key_tag argument and is passed back unchanged in either save callback; it
     * stays null when the argument is absent.
     */
    private String tagValue;

    /**
     * Set from KEY_IS_UTILITY. When that argument is missing it stays false, which sends Save to
     * the category callback.
     */
    private boolean isUtility = false;

    private OnDialogDismiss mOnDialogDismiss;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use the host activity as the callback when it implements the interface and no listener
        // was set
        if(mOnDialogDismiss == null && getActivity() instanceof OnDialogDismiss)
        mOnDialogDismiss = (OnDialogDismiss) getActivity();

    }

    /**
     * A listener set here before onCreate wins over the host activity; one set later replaces
     * whatever onCreate picked.
     */
    public void setAddOnDialogDismissListener(OnDialogDismiss mOnDialogDismissListener) {
        mOnDialogDismiss = mOnDialogDismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_utility_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read here rather than in onCreate because the EditTexts exist only after
        // onCreateView has bound them.
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("key_tag")) {
                tagValue = bundle.getString("key_tag");
            }

            if (bundle.containsKey("key_label")) {

                // This hint doubles as the field's label: the validation messages and both save
                // callbacks read it back.
                etContactPersonName.setHint(bundle.getString("key_label"));
            }

            if(bundle.containsKey("CONTACT_PERSON"))

            {etContactPersonName.setText(bundle.getString("CONTACT_PERSON"));}

            if(bundle.containsKey("CONTACT_NUMBER"))

            {etContactNumber.setText(bundle.getString("CONTACT_NUMBER"));}

            if(bundle.containsKey("CONTACT_DESCRIPTION"))

            {etDescription.setText(bundle.getString("CONTACT_DESCRIPTION"));}



            if(bundle.containsKey("KEY_IS_UTILITY"))
            { isUtility = bundle.getBoolean("KEY_IS_UTILITY");}


        }
    }

    @OnClick(R.id.tvSave)
    void OnSaveClick() {
        // When validation fails nothing is sent and the dialog stays open.
        if (isValidData()) {
            if(isUtility) {
                // The last argument is the name field's hint, so the callback gets the key_label
                // text when one was given, otherwise the layout's own hint.
                mOnDialogDismiss.onUtilityInformationDialogDismiss(etContactPersonName.getText().toString(), etContactNumber.getText().toString(), etDescription.getText().toString(), tagValue, etContactPersonName.getHint().toString());
            }
            else
            {
                mOnDialogDismiss.onCategoryInformationDialogDismiss(etContactPersonName.getText().toString(), etContactNumber.getText().toString(), etDescription.getText().toString(), tagValue, etContactPersonName.getHint().toString());
            }
            dismiss();
        }
    }

    @OnClick(R.id.tvCancel)
    void OnCancelClick() {
        dismiss();
    }

    /**
     * Checks run in order and only the first failure is reported, each message built from that
     * field's hint. For example, a name of only spaces trims to length 0 and gives "Please enter
     * <name hint>.". The number is not trimmed, so spaces count toward its length, and a number
     * shorter than Constants.MIN_PHONE_NUMBER_LENGTH gives "Please enter valid <number hint>.".
     */
    private boolean isValidData() {

        boolean isValid = false;
        if (etContactPersonName.getText().toString().trim().length() == 0) {
            showError(String.format("Please enter %s.", etContactPersonName.getHint().toString()));

        } else if (etContactNumber.getText().toString().length() == 0) {
            showError(String.format("Please enter %s.", etContactNumber.getHint().toString()));

        } else if (etContactNumber.getText().toString().length() < Constants.MIN_PHONE_NUMBER_LENGTH) {
            showError(String.format("Please enter valid %s.", etContactNumber.getHint().toString()));

        }
        else if (etDescription.getText().toString().trim().length() == 0) {
            showError(String.format("Please enter %s.", etDescription.getHint().toString()));

        }

        else {
            isValid = true;
        }


        return isValid;
    }



}
