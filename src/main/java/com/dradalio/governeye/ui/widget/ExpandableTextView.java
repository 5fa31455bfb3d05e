/*
 * A vertical layout around a child TextView whose text can be expanded to its full length with a
 * tap. init reads the collapsed-line limit from the ExpandableTextViews styleable, defaulting to
 * 4, and hides the layout. Once inflation finishes, the child with id expandable_text is found and
 * its clicks come here. setText shows the layout only for non-empty text and, after layout,
 * checkInputLines makes the text tappable with an expand icon when it has more lines than the
 * limit. onClick lifts the line limit and ellipsis and removes the icon.
 */
package com.dradalio.governeye.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalio.governeye.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;
    private static final int DEFAULT_TRIM_LENGTH = 100;

    private static final String ViewMore = "<font color=\"#20A0FC\"> Continue reading</font>";

    private CharSequence originalText;
    private CharSequence trimmedText;
    private TextView.BufferType bufferType;
    private boolean trim = true;
    private int trimLength;
    private int textLines;

    private TextView mTv;
    private int mMaxCollapsedLines;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    private void init(AttributeSet attrs) {
        final Context context = getContext();

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextViews);
        // Index 0 is the first attribute in the styleable; when it is absent the limit is 4 lines.
        mMaxCollapsedLines = a.getInt(
                0,
                MAX_COLLAPSED_LINES);
        a.recycle();

        setOrientation(VERTICAL);

        // Stays hidden until setText receives non-empty text.
        setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only after inflation, so mTv is looked up here, and setText and
        // onClick need this to have run first.
        findViews();
    }

    private void findViews() {
        mTv = (TextView) findViewById(R.id.expandable_text);
        mTv.setOnClickListener(this);
    }

    private void checkInputLines() {
        textLines = mTv.getLineCount();

        // With the default limit of 4, a 5-line text gets the expand icon and becomes clickable,
        // while a text of exactly 4 lines does not.
        if (textLines > mMaxCollapsedLines) {
            mTv.setClickable(true);
            mTv.setFocusable(true);
            mTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_more, 0, 0, 0);
        } else {
            mTv.setClickable(false);
            mTv.setFocusable(false);
            mTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Nullable
    public CharSequence getText() {
        // Before inflation there is no child, so an empty string is returned instead of null.
        if (mTv == null) {
            return "";
        }
        return mTv.getText();
    }

    public void setText(@Nullable final CharSequence text) {
        mTv.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // The line count is known only once the new text is laid out.
        mTv.post(this::checkInputLines);
    }

    @Override
    public void onClick(View v) {
        mTv.setText(getText());
        // Integer.MAX_VALUE removes any line cap, and clearing the ellipsis shows the text in
        // full; making it unclickable keeps the expanded text from being tapped again.
        mTv.setMaxLines(Integer.MAX_VALUE);
        mTv.setEllipsize(null);
        mTv.setClickable(false);
        mTv.setFocusable(false);
        mTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
