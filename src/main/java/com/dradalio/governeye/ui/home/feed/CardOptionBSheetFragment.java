/*
 * Bottom sheet that builds a menu of actions for a feed post or comment, shows it through
 * CardOptionAdapter, and passes the tapped action to the host Activity through CardOptionCallback
 * before closing. createOptionList adds entries from the argument Bundle and the stored user
 * level, then onCreateView removes some of them from further argument flags. Entries are matched
 * by their display strings at every step, so the same string resources tie building, removal and
 * click handling together. The host must implement CardOptionCallback, and arguments must be set
 * before the view is created.
 */
package com.dradalio.governeye.ui.home.feed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.feed.CardOptionMenu;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardOptionBSheetFragment extends BottomSheetDialogFragment {
	private static final String TAG = "CardOptionSheetFragment";
	/**
	 * Set from the host context in onAttach. If the host does not implement the interface, the
	 * cast failure is only logged and this stays null.
	 */
	private CardOptionCallback mCallback;
	/**
	 * Rebuilt on each onCreateView. The adapter and the click handler read this same list, so a
	 * tapped position indexes straight into it.
	 */
	private List<CardOptionMenu> mCardOptionList;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			mCallback = (CardOptionCallback) context;
		} catch (ClassCastException ex) {
			Log.e(TAG, "onAttach: Activitiy must implements CardOptionCallback interface", ex);
		}
	}
	
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_card_option_bottom_sheet, container, false);
		ButterKnife.bind(this, view);
		// This has to run before the removals and before the adapter is built, since both read
		// mCardOptionList.
		createOptionList(getArguments().getBoolean("is_comment"));
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		
		//remove items from list in case of comment post
		if (getArguments().getInt("comment_post") != 0) {
			// A comment's list holds only delete and a report entry, so these four removals find
			// nothing there. can_delete 1 then keeps delete and drops the report entry; otherwise
			// delete goes and the report entry stays.
			removeItem(getString(R.string.share));
			removeItem(getString(R.string.bookmark));
			removeItem(getString(R.string.reaction_analysis));
			removeItem(getString(R.string.download));
			if (getArguments().getInt("can_delete") == 1) {
				removeItem(getString(R.string.reportabuse));
			} else {
				removeItem(getString(R.string.delete));
			}
		} else if (getArguments().getBoolean("same_user")) {
			// On the user's own post the report entry is dropped.
			removeItem(getString(R.string.reportabuse));
		} else {
			// On another user's post, delete and reaction analysis are dropped.
			removeItem(getString(R.string.delete));
			removeItem(getString(R.string.reaction_analysis));
		}
		// A missing can_download key reads as false, so download is removed unless the flag is set
		// to true.
		if (!getArguments().getBoolean("can_download")) {
			removeItem(getString(R.string.download));
		}
		mRecyclerView.setAdapter(new CardOptionAdapter(getActivity(), mCardOptionList));
		// The position from the touch listener indexes mCardOptionList, so the branch is picked by
		// the tapped entry's name.
		mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (itemView, position) -> {
			String itemText = mCardOptionList.get(position).getName();
			if (getString(R.string.share).equals(itemText)) {
				mCallback.onShareClick();
			} else if (getString(R.string.delete).equals(itemText) && getArguments().getBoolean("same_user")) {
				mCallback.onDeleteClick(getArguments().getInt("card_position"));
			} else if (getString(R.string.reportabuse).equals(itemText) || getString(R.string.reportabuserecord).equals(itemText)) {
				// Both report labels lead to the same callback.
				mCallback.onReportAbuseClick(getArguments().getInt("card_position"));
			} else if (getString(R.string.bookmark).equals(itemText) || getString(R.string.bookmark_remove).equals(itemText)) {
				mCallback.onBookmarkClick(getArguments().getInt("card_position"));
			} else if (getString(R.string.embed_post).equals(itemText)) {
				mCallback.onEmbedPostClick();
			} else if (getString(R.string.download).equals(itemText)) {
				mCallback.onDownloadClick(getArguments().getInt("card_position"), getArguments().getInt("post_type"));
			} else if (getString(R.string.edit).equals(itemText)) {
				mCallback.onEditClick();
			} else if (getString(R.string.stats).equals(itemText)) {
				mCallback.onStatsClick();
			} else if (getString(R.string.reaction_analysis).equals(itemText) && getArguments().getBoolean("same_user")) {
				mCallback.onReactionAnalysisClick(getArguments().getInt("feed_id"));
			}
			// Every tap closes the sheet, including one that matched no branch.
			dismiss();
		}));
		return view;
	}
	
	/**
	 * Removes entries whose name equals itemName, ignoring case. After a removal i still advances
	 * past the entry that moved into slot i, so this relies on each name appearing at most once,
	 * which is how createOptionList builds the list.
	 */
	private void removeItem(String itemName) {
		for (int i = 0; i < mCardOptionList.size(); i++) {
			if (mCardOptionList.get(i).getName().equalsIgnoreCase(itemName)) {
				mCardOptionList.remove(i);
			}
		}
	}
	
	/**
	 * Comment lists get only delete and a report entry. For posts the order is: reaction analysis,
	 * stats, embed and share, bookmark, delete and edit, then download and report. Example: a
	 * non-campaign, non-embedded post by the same user at level 8 gives reaction analysis,
	 * bookmark, delete, edit, download and report.
	 */
	private void createOptionList(boolean isComment) {
		mCardOptionList = new ArrayList<>();
		if (isComment) {
			CardOptionMenu option = new CardOptionMenu();
			option.setName(getString(R.string.delete));
			option.setIcon(R.drawable.delete);
			mCardOptionList.add(option);
			Bundle args = getArguments();
			CardOptionMenu cardOptionMenu = new CardOptionMenu();
			// A report_abuse value of 1 swaps in the reportabuserecord label.
			if (args.getInt("report_abuse") == 1) {
				cardOptionMenu.setName(getString(R.string.reportabuserecord));
			} else {
				cardOptionMenu.setName(getString(R.string.reportabuse));
			}
			cardOptionMenu.setIcon(R.drawable.report_abuse);
			mCardOptionList.add(cardOptionMenu);
		} else {
			// The user level read from SharedPrefHandler decides reaction analysis here and stats
			// below.
			int levelId = SharedPrefHandler.getInstance(getActivity()).getInt("level_id");
			if (getArguments() != null && !getArguments().getBoolean("campaign_post")) {
				// user levels allowed to see reaction analysis
				if (levelId == 12 || levelId == 19 || levelId == 17 ||
						levelId == 16 || levelId == 11 || levelId == 10 ||
						levelId == 9 || levelId == 8 || levelId == 6 ||
						levelId == 20 || levelId == 21 || levelId == 22 ||
						levelId == 23 || levelId == 24) {
					CardOptionMenu cardOptionMenu = new CardOptionMenu();
					cardOptionMenu.setName(getString(R.string.reaction_analysis));
					cardOptionMenu.setIcon(R.drawable.reaction_analysis);
					mCardOptionList.add(cardOptionMenu);
				}
			}
			
			if (getArguments() != null && getArguments().getBoolean("campaign_post")) {
				// Stats appear when show_stats is set, when the stored level is 1 or 2, or when
				// the stored level equals the level_id argument.
				if (getArguments().getBoolean("show_stats") || levelId == 1 ||
						levelId == 2 || levelId == getArguments().getInt("level_id")) {
					CardOptionMenu cardOptionMenu = new CardOptionMenu();
					cardOptionMenu.setName(getString(R.string.stats));
					cardOptionMenu.setIcon(R.drawable.stats);
					mCardOptionList.add(cardOptionMenu);
				}
			}
			// Embedded posts get both embed and share entries.
			if (getArguments() != null && getArguments().getBoolean("embedded_post")) {
				CardOptionMenu cardOptionMenu = new CardOptionMenu();
				cardOptionMenu.setName(getString(R.string.embed_post));
				cardOptionMenu.setIcon(R.drawable.embed);
				mCardOptionList.add(cardOptionMenu);
				cardOptionMenu = new CardOptionMenu();
				cardOptionMenu.setName(getString(R.string.share));
				cardOptionMenu.setIcon(R.drawable.share);
				mCardOptionList.add(cardOptionMenu);
			}
			// Non-campaign posts get bookmark, with the remove label when bookmark_key is 1,
			// followed by delete, and edit on the user's own post.
			if (!getArguments().getBoolean("campaign_post")) {
				Bundle args = getArguments();
				CardOptionMenu cardOptionMenu = new CardOptionMenu();
				if (args.getInt("bookmark_key") == 1) {
					cardOptionMenu.setName(getString(R.string.bookmark_remove));
				} else {
					cardOptionMenu.setName(getString(R.string.bookmark));
				}
				cardOptionMenu.setIcon(R.drawable.bookmarks);
				mCardOptionList.add(cardOptionMenu);
				cardOptionMenu = new CardOptionMenu();
				cardOptionMenu.setName(getString(R.string.delete));
				cardOptionMenu.setIcon(R.drawable.delete);
				mCardOptionList.add(cardOptionMenu);
				if (getArguments().getBoolean("same_user")) {
					cardOptionMenu = new CardOptionMenu();
					cardOptionMenu.setName(getString(R.string.edit));
					cardOptionMenu.setIcon(R.drawable.pen_j);
					mCardOptionList.add(cardOptionMenu);
				}
			}
			// Download and the report entry are added to every post list; onCreateView may remove
			// either one later.
			CardOptionMenu download = new CardOptionMenu();
			download.setName(getString(R.string.download));
			download.setIcon(R.drawable.download);
			mCardOptionList.add(download);
			Bundle args = getArguments();
			CardOptionMenu cardOptionMenu = new CardOptionMenu();
			if (args.getInt("report_abuse") == 1) {
				cardOptionMenu.setName(getString(R.string.reportabuserecord));
			} else {
				cardOptionMenu.setName(getString(R.string.reportabuse));
			}
			cardOptionMenu.setIcon(R.drawable.report_abuse);
			mCardOptionList.add(cardOptionMenu);
		}
	}
	
	/**
	 * Implemented by the host Activity. The int it passes is the card_position, post_type or
	 * feed_id argument, not an index into this menu.
	 */
	public interface CardOptionCallback {
		void onDeleteClick(int position);
		
		void onBookmarkClick(int position);
		
		void onEditClick();
		
		void onShareClick();
		
		void onReportAbuseClick(int position);
		
		void onEmbedPostClick();
		
		void onDownloadClick(int position, int postType);
		
		void onStatsClick();
		
		void onReactionAnalysisClick(int feedId);
	}
}
