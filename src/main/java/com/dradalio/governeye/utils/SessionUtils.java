/*
 * Ends or resets a user session. logout wipes the local database table and every listed session
 * key, then opens LoginActivity as the root of a fresh task; the two dialogs lead into logout when
 * the user confirms. The reset methods clear database tables and blank the first and next id keys
 * stored with them.
 */
package com.dradalio.governeye.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.login.LoginActivity;

public final class SessionUtils {

    public static void logout(Context context) {
        // Local state is cleared before the login screen starts, so nothing from the old session
        // is left for it.
        resetSharedpref(context);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TASK removes the
        // existing activities, so Back cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

    }

    /**
     * Deletes keys one by one, including the six preference keys SaveUserPreferences writes; a key
     * stored elsewhere survives unless it is added to this list.
     */
    private static void resetSharedpref(Context context) {
        DatabaseHandler.getInstance(context).clearTable();
        SharedPrefHandler sharedPrefHandler = SharedPrefHandler.getInstance(context);
        sharedPrefHandler.delete("sid");
        sharedPrefHandler.delete("level_id");
        sharedPrefHandler.delete("u_name");
        sharedPrefHandler.delete("next_id");
        sharedPrefHandler.delete("first_id");
        sharedPrefHandler.delete("s_first_id");
        sharedPrefHandler.delete("s_next_id");
        sharedPrefHandler.delete("prfle_respnse");
        sharedPrefHandler.delete("select_regional_pref");
        sharedPrefHandler.delete("select_language_pref");
        sharedPrefHandler.delete("ministrial_pref");
        sharedPrefHandler.delete("regional_pref");
        sharedPrefHandler.delete("select_ministrial_pref");
        sharedPrefHandler.delete("notification_id");
        sharedPrefHandler.delete("regi_pref");
        sharedPrefHandler.delete("login");
        sharedPrefHandler.delete("fact_first_id");
        sharedPrefHandler.delete("fact_next_id");
        sharedPrefHandler.delete("post_time");
        sharedPrefHandler.delete("verified_email");
        sharedPrefHandler.delete("2fa");
        sharedPrefHandler.delete("u_pass");
        sharedPrefHandler.delete("lastSavedDate");
        sharedPrefHandler.delete("showReferendumCounter");
        sharedPrefHandler.delete("postSavedMsg");
        sharedPrefHandler.delete("commentSavedMsg");
        sharedPrefHandler.delete("replySavedMsg");
        sharedPrefHandler.delete("skip");
    }


    /**
     * Unlike logout, this keeps the login keys; after clearing the table it only blanks the four
     * id keys that resetFeedDb and resetSpecialFeedDb handle in pairs.
     */
    public static void resetDb(Context context) {
        DatabaseHandler.getInstance(context).clearTable();
        SharedPrefHandler sharedPrefHandler = SharedPrefHandler.getInstance(context);
        sharedPrefHandler.putString("next_id", StringUtil.getEmpty());
        sharedPrefHandler.putString("first_id", StringUtil.getEmpty());
        sharedPrefHandler.putString("s_first_id", StringUtil.getEmpty());
        sharedPrefHandler.putString("s_next_id", StringUtil.getEmpty());
    }

    /**
     * Clears only the feed table and its first_id and next_id pair, leaving the s_ pair untouched.
     */
    public static void resetFeedDb(Context context) {
        DatabaseHandler.getInstance(context).clearFeedTable();
        SharedPrefHandler sharedPrefHandler = SharedPrefHandler.getInstance(context);
        sharedPrefHandler.putString("next_id", StringUtil.getEmpty());
        sharedPrefHandler.putString("first_id", StringUtil.getEmpty());
    }

    /**
     * Counterpart to resetFeedDb for the special feed table and its s_first_id and s_next_id pair.
     */
    public static void resetSpecialFeedDb(Context context) {
        DatabaseHandler.getInstance(context).clearSpecialFeedTable();
        SharedPrefHandler sharedPrefHandler = SharedPrefHandler.getInstance(context);
        sharedPrefHandler.putString("s_first_id", StringUtil.getEmpty());
        sharedPrefHandler.putString("s_next_id", StringUtil.getEmpty());
    }

    public static void showSessionExpireDialog(final Context context) {
        // A null context returns without showing anything.
        if (context == null) return;
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.cancel();
                    logout(context);
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be dismissed with Back or by touching outside, so the OK button, which
        // logs out, is the only way to close it.
        builder.setCancelable(false);
        builder.setMessage(context.getString(R.string.session_expire))
                .setPositiveButton(context.getString(R.string.okk), dialogClickListener)
                .show();
    }


    /**
     * Offers login: the positive button runs logout, which clears stored data and opens
     * LoginActivity, and the negative button only closes the dialog.
     */
    public static void loginDialog(final Context context) {

        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.cancel();
                    logout(context);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getString(R.string.login_msg))
                .setPositiveButton(context.getString(R.string.login_text), dialogClickListener)
                .setNegativeButton(context.getString(R.string.cancel), dialogClickListener)
                .show();

    }
}
