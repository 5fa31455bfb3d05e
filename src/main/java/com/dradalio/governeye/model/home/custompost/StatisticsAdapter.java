/*
 * Shows a custom post's statistics as a RecyclerView list. Position 0 is a header with reactions,
 * views and end date, position 1 is the demography row, and each later position is one opinion.
 * getItemViewType maps positions to three row types, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills the row by position, so the two mappings must agree or its casts
 * fail. Text comes from format strings in resources filled with values from the shared
 * StatisticsData.
 */
package com.dradalio.governeye.model.home.custompost;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;

public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "StatisticsAdapter";
    /**
     * These constants serve both as view types and as the fixed positions of the first two rows.
     */
    private static final int STATS_HEADER = 0;
    private static final int STATS_DEMOGRAPHY = 1;
    private static final int STATS_OPINIONS = 2;

    private Context mContext;
    private StatisticsData mStatisticsData;

    /**
     * The StatisticsData is kept by reference and read on each bind.
     */
    public StatisticsAdapter(Context mContext, StatisticsData statisticsData) {
        this.mContext = mContext;
        this.mStatisticsData = statisticsData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Any view type other than 0 or 1 falls to the opinion layout.
        if (viewType == STATS_HEADER) {
            Logger.d(TAG, "Stats header");
            // Passing false for attachToRoot lets RecyclerView attach the row itself while still
            // using the parent's layout params.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stats_header, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == STATS_DEMOGRAPHY) {
            Logger.d(TAG, "Stats Demography");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_states_demography, parent, false);
            holder = new DemographyHolder(view);
        } else {
            Logger.d(TAG, "Stats Opinion");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_opinions, parent, false);
            holder = new OpinionHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on position rather than on the holder type. This only works because
        // getItemViewType gives type 0 to position 0 and type 1 to position 1.
        if (position == STATS_HEADER) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // Each line fills a resource format string with one StatisticsData value through
            // String.format.
            headerHolder.targetReaction
                    .setText(String.format(mContext.getString(R.string.target_reaction),
                            mStatisticsData.getTargetReactions()));
            headerHolder.totalViews
                    .setText(String.format(mContext.getString(R.string.total_views),
                            mStatisticsData.getTotalViews()));
            // The end date is narrowed with intValue and formatted with the "MMM dd, yyyy" pattern
            // before being put into the camp_end_date string.
            headerHolder.campaignEndDate
                    .setText(String.format(mContext.getString(R.string.camp_end_date),
                            DateTimeUtils
                                    .getDate("MMM dd, yyyy",
                                            mStatisticsData.getCampaignEndDate().intValue())));

        } else if (position == STATS_DEMOGRAPHY) {
            DemographyHolder demographyHolder = (DemographyHolder) holder;
            demographyHolder.state.setText(String.format(mContext.getString(R.string.demography_state),
                    mStatisticsData.getStateName()));
            demographyHolder.constituency.setText(String.format(mContext.getString(R.string.demography_constituency),
                    mStatisticsData.getConstituencyName()));
            demographyHolder.gender.setText(String.format(mContext.getString(R.string.demography_gender),
                    mStatisticsData.getGender()));
            demographyHolder.ageGroup.setText(String.format(mContext.getString(R.string.demography_age_group),
                    mStatisticsData.getAgeGroup()));
            demographyHolder.qualification.setText(String.format(mContext.getString(R.string.demography_qualification),
                    mStatisticsData.getQualification()));
            demographyHolder.language.setText(String.format(mContext.getString(R.string.demography_language),
                    mStatisticsData.getLanguage()));

        } else {
            OpinionHolder opinionHolder = (OpinionHolder) holder;
            // Opinion rows start at position 2, so position 2 reads opinion index 0 and position 4
            // reads index 2.
            Opinion opinion = mStatisticsData.getOpinion().get(position - 2);
            // The number shown is position - 1, so the first opinion at position 2 is labelled 1,
            // followed by its question and answer.
            opinionHolder.opinion.setText(String.format(mContext.getString(R.string.opinion_q),
                    position - 1,
                    opinion.getQuestion(), opinion.getAnswer()));
        }
    }

    @Override
    public int getItemCount() {
        // Counts two fixed rows plus one per opinion. For example, three opinions give 5 rows, and
        // a null list still gives 2.
        return mStatisticsData.getOpinion() != null ? 2 + mStatisticsData.getOpinion().size() : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 return their own type, and every position from 2 up returns
        // STATS_OPINIONS.
        return position == STATS_HEADER ? STATS_HEADER : position == STATS_DEMOGRAPHY ? STATS_DEMOGRAPHY : STATS_OPINIONS;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_target_reactions)
        TextView targetReaction;
        @BindView(R.id.txt_total_views)
        TextView totalViews;
        @BindView(R.id.txt_campaign_end_date)
        TextView campaignEndDate;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Demography row holder with six TextViews, one per demographic value, bound from the row view
     * on construction.
     */
    static class DemographyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_demography_state)
        TextView state;
        @BindView(R.id.txt_demography_constituency)
        TextView constituency;
        @BindView(R.id.txt_demography_gender)
        TextView gender;
        @BindView(R.id.txt_demography_age_group)
        TextView ageGroup;
        @BindView(R.id.txt_demography_qualification)
        TextView qualification;
        @BindView(R.id.txt_demography_language)
        TextView language;

        public DemographyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opinion row holder with a single TextView that shows a numbered question and its answer.
     */
    static class OpinionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_opinion)
        TextView opinion;

        public OpinionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
