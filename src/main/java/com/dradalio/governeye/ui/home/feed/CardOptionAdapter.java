/*
 * Shows a list of CardOptionMenu entries in a RecyclerView, one row per entry. Each row is a
 * single TextView from adapter_card_option_item: its text is the entry's name and its start icon
 * is the entry's icon, tinted grey. The holder finds the TextView through ButterKnife when it is
 * created, and onBindViewHolder only fills in text and icon.
 */
package com.dradalio.governeye.ui.home.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.feed.CardOptionMenu;

import java.util.List;

public class CardOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final String TAG = "CardOptionAdapter";
	private Context mContext;
	/**
	 * The caller's list is kept as given, so indexes into it match the row positions the adapter
	 * reports.
	 */
	private List<CardOptionMenu> mCardList;
	
	public CardOptionAdapter(Context context, List<CardOptionMenu> cards) {
		mCardList = cards;
		mContext = context;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card_option_item, parent, false);
		return new CardViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int currentPosition = holder.getAdapterPosition();
		// The index comes from the holder rather than the position argument; the caller's click
		// code reads the same list by position.
		CardOptionMenu cardOption = mCardList.get(currentPosition);
		CardViewHolder cardViewHolder = (CardViewHolder) holder;
		cardViewHolder.text.setText(cardOption.getName());
		// getIcon must hold a drawable resource id, since it is passed straight to getDrawable.
		Drawable drawable = mContext.getDrawable(cardOption.getIcon());
		drawable.setTint(mContext.getResources().getColor(R.color.grey_color));
		// The icon is sized from its own dimensions and drawn to the left of the text, with
		// nothing on the other three sides.
		cardViewHolder.text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty, so no rows are requested.
		return mCardList != null ? mCardList.size() : 0;
	}
	
	static class CardViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.txt_crd_opt_itm)
		TextView text;
		
		CardViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
