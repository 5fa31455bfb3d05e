/*
 * Shows user search results as cards in a RecyclerView and reports the username of a tapped card
 * through the onItemClick callback. The adapter keeps the list reference it receives rather than a
 * copy. The owner can therefore append to or clear that same list and then call
 * notifyDataSetChanged. Each bind chooses a placeholder image by gender while Picasso loads the
 * user's picture, and fills in the name, badge and rating. The age, gender and state lines are
 * hidden when their source value is null or empty.
 */
package com.dradalio.governeye.ui.usersearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.usersearch.UserSearchData;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CardOptionAdapter";
    /**
     * This is the same list object the constructor received, so changes made on either side are
     * what the adapter shows.
     */
    private List<UserSearchData> userSearchData;
    private Context mContext;
    private onItemClick onItemClick;

    public UserSearchAdapter(ArrayList<UserSearchData> userSearchData, Context context, onItemClick click) {
        this.userSearchData = userSearchData;
        mContext = context;
        onItemClick = click;
    }

    public void clearList() {
        // This empties the shared list itself, so the owner's list is emptied too, and then all
        // rows are redrawn.
        userSearchData.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_user_search_item, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder parentHolder, int position) {
        // The row's data is read at the holder's adapter position rather than at the position
        // parameter.
        final UserSearchData data = userSearchData.get(parentHolder.getAdapterPosition());
        CardViewHolder holder = (CardViewHolder) parentHolder;
        if (data != null) {
            String gender=data.getGender();
            // Null or empty gender and "Other" use the generic placeholder, and "Male" and
            // "Female" each use their own. Any other value matches no branch, so no image is
            // requested for this row.
            if(StringUtil.isNullOrEmpty(gender)){
                Picasso.with(mContext).load(data.getUrl()).placeholder(R.drawable.user).into(holder.mImgUser);

            }else if( StringUtil.isStringEqual(gender,"Male")){
                Picasso.with(mContext).load(data.getUrl()).placeholder(R.drawable.user_male).into(holder.mImgUser);

            }else if((StringUtil.isStringEqual(gender,"Female"))){
                Picasso.with(mContext).load(data.getUrl()).placeholder(R.drawable.user_female).into(holder.mImgUser);
            }else if(StringUtil.isStringEqual(gender,"Other")){
                Picasso.with(mContext).load(data.getUrl()).placeholder(R.drawable.user).into(holder.mImgUser);
            }
            holder.txtUserName.setText(data.getUsername());
            TextUtils.setBadgeForOneLiner(data.getLevelId(), holder.txtUserName, mContext);
            TextUtils.setUserRating(data.getUserRating(), holder.userRating, mContext);
            if (StringUtil.isNullOrEmpty(data.getBirthday())) {
                holder.txtUserAge.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because holders are recycled, and a row bound
                // earlier may have left this view GONE.
                holder.txtUserAge.setVisibility(View.VISIBLE);
                holder.txtUserAge.setText(String.format(mContext.getString(R.string.search_age), DateTimeUtils.getAgeFromString(data.getBirthday())));
            }
            if (StringUtil.isNullOrEmpty(data.getGender())) {
                holder.txtUserGender.setVisibility(View.GONE);
            } else {
                holder.txtUserGender.setVisibility(View.VISIBLE);
                holder.txtUserGender.setText(String.format(mContext.getString(R.string.search_gender), data.getGender()));
            }

            if (StringUtil.isNullOrEmpty(data.getState())) {
                holder.txtUserState.setVisibility(View.GONE);
            } else {
                holder.txtUserState.setVisibility(View.VISIBLE);
                holder.txtUserState.setText(String.format(mContext.getString(R.string.search_state), data.getState()));
            }
            // The listener captures this row's data. Each bind replaces the previous listener, so
            // a recycled card reports its current username.
            holder.mRltvUserSearch.setOnClickListener(view -> onItemClick.onItemClick(data.getUsername()));
        } else {
            Logger.err(TAG, "onBindViewHolder: userdata is null");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (userSearchData != null) ? userSearchData.size() : 0;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_search_user)     ImageView mImgUser;
        @BindView(R.id.rltv_usr_search)     RelativeLayout mRltvUserSearch;
        @BindView(R.id.txt_search_usr_name) TextView txtUserName;
        @BindView(R.id.txt_search_usr_age)  TextView txtUserAge;
        @BindView(R.id.txt_search_usr_gender) TextView txtUserGender;
        @BindView(R.id.txt_search_usr_state) TextView txtUserState;
        @BindView(R.id.user_rating)  TextView userRating;


        CardViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means each view is looked up once per holder, not on
            // every bind.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClick {
        /**
         * Receives the username of the tapped card.
         */
        void onItemClick(String userName);
    }
}
