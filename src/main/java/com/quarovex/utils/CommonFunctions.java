/*
 * Static helpers with no shared state, used by the screens. The token is built by AES encryption
 * of values held in Constants. The one-button dialog delegates to the two-button one, so both use
 * the same non-cancelable builder and report clicks to the listener.
 */
package com.quarovex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quarovex.mvp.views.OnAlertDialogButtonClickListener;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers shared by the screens: the session token, e-mail check, keyboard and alert dialogs.
 */
public class CommonFunctions {

    /**
     * The token sent with every request: ENCRYPTION_TEXT encrypted with AES/CBC under
     * ENCRYPTION_KEY and ENCRYPTION_IV (each cut or padded to 16 bytes), in Base64.
     */
    public static String getSessionToken() {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Arrays.copyOf fits the key and the IV to the 16 bytes that AES-128 and a CBC IV
            // need: a 10-byte string gets six zero bytes appended, and a 20-byte one loses its
            // last four.
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(Arrays.copyOf(Constants.ENCRYPTION_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(Constants.ENCRYPTION_IV.getBytes(StandardCharsets.UTF_8), 16)));
            byte[] encrypted = cipher.doFinal(Constants.ENCRYPTION_TEXT.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flag
            // inserts, so it travels as a single field.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked crypto exceptions are rethrown unchecked, so callers get either a token or
            // an exception, never null.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEmailValid(String email) {
        // matches() needs the whole string to fit the pattern, so text like "a@" fails; a null
        // email throws rather than returning false.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showDialogWithListener(Context context, String message, final OnAlertDialogButtonClickListener listener) {
        // Only onPositiveButtonClicked can fire here, since no negative button is added.
        showDialogPositiveNegativeWithListener(context, message, "OK", null, listener);
    }

    /**
     * A null negative button name leaves the dialog with its positive button only.
     */
    public static void showDialogPositiveNegativeWithListener(Context context, String message, String positiveButtonName,
                                                              String negativeButtonName, final OnAlertDialogButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonName, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onPositiveButtonClicked();
                    }
                });
        if (negativeButtonName != null) {
            builder.setNegativeButton(negativeButtonName, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    listener.onNegativeButtonClicked();
                }
            });
        }
        builder.show();
    }
}
