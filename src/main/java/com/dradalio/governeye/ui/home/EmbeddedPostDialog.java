/*
 * Builds and immediately shows a dialog that displays a given post text in a read-only, scrollable
 * box, with a bold title and subtitle above it. The constructor stores the context and text and
 * then calls createDialog, so creating an instance is all a caller does; no reference to the
 * dialog is kept for dismissing it later. The Copy button puts the displayed text on the system
 * clipboard and confirms with a toast, while Cancel only closes the dialog.
 */
package com.dradalio.governeye.ui.home;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.dradalio.governeye.R;

/**
 * This class use to show the text which can be added as an embedded post.
 */

public class EmbeddedPostDialog {

    private static final String TAG = "EmbeddedPostDialog";

    /**
     * Used for the builder, every view, resources, the clipboard service and the toast, so it must
     * be a context able to show a dialog, such as an Activity.
     */
    private Context mContext;
    private String mText;

    public EmbeddedPostDialog(Context context, String text) {
        this.mContext = context;
        this.mText = text;
        // Must come after both fields are assigned, because createDialog reads them.
        createDialog();
    }

    /**
     * This method use to create a dialog box and layout of a dialog and its text editor.
     */
    private void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final LinearLayout dialogLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setLayoutParams(layoutParam);
        // Padding and the margins below are raw pixel values, not dp, so their visual size varies
        // with screen density.
        dialogLayout.setPadding(2, 2, 2, 2);
        TextView tvTitle = new TextView(mContext);
        tvTitle.setText(mContext.getString(R.string.embed_this_post));
        tvTitle.setTextSize(15f);
        tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(15);
        params.topMargin = 15;

        dialogLayout.addView(tvTitle, params);

        TextView tvSubTitle = new TextView(mContext);
        tvSubTitle.setText(mContext.getString(R.string.add_this_post));
        tvSubTitle.setTextSize(15f);
        tvSubTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        tvSubTitle.setTypeface(tvSubTitle.getTypeface(), Typeface.BOLD);
        LinearLayout.LayoutParams subTitleParam =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        subTitleParam.setMarginStart(15);

        subTitleParam.topMargin = 5;
        subTitleParam.bottomMargin = 5;
        dialogLayout.addView(tvSubTitle, subTitleParam);

        final EditText etText = new EditText(mContext);
        etText.setTextSize(15f);
        etText.setTextColor(mContext.getResources().getColor(R.color.black));
        // The Scroller, the vertical scroll bar and ScrollingMovementMethod together let text
        // longer than the box scroll inside it.
        etText.setScroller(new Scroller(mContext));
        etText.setVerticalScrollBarEnabled(true);
        etText.setMovementMethod(new ScrollingMovementMethod());
        etText.setText(mText);
        // Disabled so the user cannot change the text, which means Copy always takes the text
        // passed to the constructor.
        etText.setEnabled(false);
        etText.setGravity(Gravity.TOP);
        etText.setBackground(mContext.getResources()
                .getDrawable(R.drawable.embeddeddialog));
        // Fixed height of 500 pixels, so long text scrolls inside the box instead of making the
        // dialog grow.
        LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        textparams.setMarginStart(15);
        textparams.setMarginEnd(15);
        textparams.topMargin = 5;
        dialogLayout.addView(etText, textparams);
        builder.setView(dialogLayout);
        builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), (dialog, id) -> dialog.cancel());
        builder.setPositiveButton(mContext.getResources().getString(R.string.copy), (dialog, id) -> {
            ClipboardManager clipboard = (ClipboardManager)
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", etText.getText());
            // getSystemService may return null; then nothing is copied and no toast appears, but
            // the dialog is still closed below.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, R.string.copied, Toast.LENGTH_LONG).show();
            }
            dialog.cancel();
        });
        builder.show();
    }

}
