/*
 * A text view that collapses to three lines after each text change and toggles between three lines
 * and unlimited on every tap. It shows a bottom "show more" drawable when the text runs past three
 * lines. currentMaxLines mirrors the last limit passed to setMaxLines, so the click handler can
 * tell the two states apart.
 */
package com.dradalio.governeye.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.dradalio.governeye.R;

@Deprecated
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int MAX_LINES = 3;
    private int currentMaxLines;

    public ExpandableTextView(Context context) {
        super(context);
        currentMaxLines = Integer.MAX_VALUE;
        setOnClickListener(this);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentMaxLines = Integer.MAX_VALUE;
        setOnClickListener(this);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentMaxLines = Integer.MAX_VALUE;
        setOnClickListener(this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        // Posted so the checks run after layout, when getLineCount and getLayout reflect the new
        // text.
        post(
                () -> {
                    Logger.inf("DC", "line count=>" + getLineCount() + " for text-" + getText());
                    if (getLineCount() > MAX_LINES) {
                        int startIndex = getLayout().getLineStart(0);
                        int endIndex = getLayout().getLineEnd(getLineCount() - 1);
                        String completeString = getText().toString().substring(startIndex, endIndex);
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.showmore);
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    if (getLayout() != null) {
                        int lineEndIndex = getLayout().getLineEnd(MAX_LINES - 1);
                        String actualString = getText().subSequence(0, lineEndIndex) + " ViewMore";
                        Logger.inf("DC", "lineEndIndex->" + lineEndIndex + " Actual Text->" + actualString);
                    }
                    // Every text change collapses the view again, even if it was expanded.
                    setMaxLines(MAX_LINES);
                }
        );
    }

    /**
     * Overridden to record the limit, since the click handler reads it back through getMyMaxLines.
     */
    @Override
    public void setMaxLines(int maxlines) {
        currentMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public int getMyMaxLines() {
        return currentMaxLines;
    }

    @Override
    public void onClick(View v) {
        // Integer.MAX_VALUE marks the expanded state; the constructors start there until the first
        // text change collapses the view.
        if (getMyMaxLines() == Integer.MAX_VALUE) {
            setMaxLines(MAX_LINES);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }
}
