/*
 * Renders referendum questions in a RecyclerView in one of three ways. In profile mode a row shows
 * the question and the first option's text. Otherwise, a voted question shows the user's answer, a
 * change-answer link and a coloured percentage bar per option, and an unvoted one shows radio
 * buttons. Each bind stores its holder in viewHolder, and every helper writes through that field,
 * so helpers must run only after onBindViewHolder sets it.
 */
package com.dradalio.governeye.ui.home.referendum;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumQuestionData;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumQuestionOptions;

import java.util.List;

public class ReferendumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ReferendumAdapter.class.getSimpleName();
    private Activity mContext;
    private List<ReferendumQuestionData> mQuestionData;
    private SubmitAnswer submitAnswer;
    private boolean isFromProfile = false;
    /**
     * Holds the row currently being bound; it is overwritten on each bind and read by every
     * helper.
     */
    private ReferendumViewHolder viewHolder;

    /**
     * Implemented by the owning screen; both calls carry the adapter position of the row.
     */
    public interface SubmitAnswer {
        void radioResponse(int position, String optionId, String questionId);

        void changeAnswerClicked(int position, ReferendumQuestionData questionData);
    }

    ReferendumAdapter(Activity context, List<ReferendumQuestionData> mQuestionData, SubmitAnswer submitAnswer, boolean isFromProfile) {
        this.mContext = context;
        this.mQuestionData = mQuestionData;
        this.submitAnswer = submitAnswer;
        this.isFromProfile = isFromProfile;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_referendum_item, parent, false);
        return new ReferendumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        viewHolder = (ReferendumViewHolder) holder;
        if (isFromProfile) {
            fromProfile(position);
        } else {
            // The number passed to the format counts down from the list size: with five questions,
            // position 0 gets 5 and position 4 gets 1.
            viewHolder.mTvQstn.setText(mContext.getString(R.string.question, getItemCount() - position, mQuestionData.get(position).getQuestion()));
            fromHome(position);
        }
    }

    private void fromProfile(int position) {
        // Shows the answer, question and ref view, and hides the change link, percentages and
        // radio group.
        handleVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
        viewHolder.mTvQstn.setText(mQuestionData.get(position).getQuestion());
        // Reads option 0, so in profile mode each question needs at least one option.
        viewHolder.mTvAnswr.setText(mQuestionData.get(position).getOptions().get(0).getOption());
    }

    private void fromHome(int position) {
        // String resources holding colour values; option i is drawn with entry i, which
        // createLayout parses.
        final int[] colorIds = {R.string.green, R.string.red, R.string.blue, R.string.yellow,
                R.string.orange, R.string.purple, R.string.brown, R.string.darkslategrey,
                R.string.olive, R.string.teal, R.string.chocolate, R.string.cyan, R.string.khaki, R.string.gold, R.string.black};
        if (mQuestionData.get(position).getHasVoted()) {
            // Voted: shows the answer, change link, percentages, question and ref view, and hides
            // the radio group.
            handleVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);
            viewHolder.mTvAnswr.setText(mQuestionData.get(position).getUserAnswer());
            // Recycled holders still carry bars from their previous bind, so those are removed
            // first; otherwise the bars would pile up.
            viewHolder.mLnrPercentage.removeAllViews();
            viewHolder.mTvChngeAnswr.setOnClickListener(clickedView -> submitAnswer.changeAnswerClicked(position, mQuestionData.get(position)));
            // Runs from the last option down because createLayout inserts at the front; the result
            // still lists option 0 first.
            for (int i = mQuestionData.get(position).getOptions().size() - 1; i >= 0; i--) {
                createLayout(position, i, colorIds[i]);
            }
        } else if (mQuestionData.get(position).getOptions() != null && mQuestionData.get(position).getOptions().size() > 0) {
            handleVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            viewHolder.mRadioGroup.removeAllViews();
            for (int i = 0; i < mQuestionData.get(position).getOptions().size(); i++) {
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setText(mQuestionData.get(position).getOptions().get(i).getOption());
                radioButton.setTextColor(Color.GRAY);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen._12ssp));
                // The button id is the option index, so the listener can index the options with
                // checkedId directly.
                radioButton.setId(i);
                viewHolder.mRadioGroup.addView(radioButton);
                // Reassigned on every pass, but each copy behaves the same: it sends the checked
                // option's id and the question id as strings.
                viewHolder.mRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> submitAnswer.radioResponse(position, String.valueOf(mQuestionData.get(position).getOptions().get(checkedId).getOptionId()), String.valueOf(mQuestionData.get(position).getId())));
            }
        }
    }

    /**
     * Both views go in at the front, at index 0 and 1. With options A and B added B first, the
     * layout ends as A label, A bar, B label, B bar.
     */
    private void createLayout(int position, int i, int colorRes) {
        TextView txtOption = new TextView(mContext);
        txtOption.setText(mQuestionData.get(position).getOptions().get(i).getOption());
        LinearLayout lnrProgress = new LinearLayout(mContext);
        lnrProgress.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lnrProgress.setOrientation(LinearLayout.HORIZONTAL);
        lnrProgress.setGravity(Gravity.CENTER_VERTICAL);
        // With a weight sum of 2, the bar's 1.65 and the text's 0.35 give 82.5% and 17.5% of the
        // row width.
        lnrProgress.setWeightSum(2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.65f);
        ProgressBar progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // Tints only the progress drawable; Color.parseColor throws if the string is not a colour
        // it accepts.
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor(mContext.getString(colorRes)), PorterDuff.Mode.SRC_IN);
        // The cast drops any fraction, so 66.7 fills the bar to 66 on the default 0 to 100 scale,
        // while the label keeps the full value.
        progressBar.setProgress((int) (mQuestionData.get(position).getOptions().get(i).getPercentage()));
        progressBar.setLayoutParams(params);
        TextView txtPrgsPercentage = new TextView(mContext);
        txtPrgsPercentage.setText(String.valueOf(mQuestionData.get(position).getOptions().get(i).getPercentage() + " %"));
        txtPrgsPercentage.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.35f));
        txtPrgsPercentage.setPadding((int) mContext.getResources().getDimension(R.dimen._3sdp), 0, 0, 0);
        lnrProgress.addView(progressBar, 0);
        lnrProgress.addView(txtPrgsPercentage, 1);
        viewHolder.mLnrPercentage.addView(txtOption, 0);
        viewHolder.mLnrPercentage.addView(lnrProgress, 1);
    }

    /**
     * Arguments apply in order to the answer, change link, percentage layout, radio group,
     * question and ref view. The parameter names do not limit which visibility each one gets.
     */
    private void handleVisibility(int visibility, int gone, int gone2, int visible, int visible2, int visible3) {
        viewHolder.mTvAnswr.setVisibility(visibility);
        viewHolder.mTvChngeAnswr.setVisibility(gone);
        viewHolder.mLnrPercentage.setVisibility(gone2);
        viewHolder.mRadioGroup.setVisibility(visible);
        viewHolder.mTvQstn.setVisibility(visible2);
        viewHolder.mRefView.setVisibility(visible3);
    }

    @Override
    public int getItemCount() {
        // The question list must be non-null; unlike the option adapters, there is no null check.
        return mQuestionData.size();
    }

    static class ReferendumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question)
        TextView mTvQstn;
        @BindView(R.id.rdg_options)
        RadioGroup mRadioGroup;
        @BindView(R.id.lnr_percentage)
        LinearLayout mLnrPercentage;
        @BindView(R.id.tv_answr)
        TextView mTvAnswr;
        @BindView(R.id.tv_change_answr)
        TextView mTvChngeAnswr;
        @BindView(R.id.ref_view)
        View mRefView;

        /**
         * ButterKnife fills the six fields from the row view.
         */
        private ReferendumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
