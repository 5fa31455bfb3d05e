/*
 * Shows referendum polls in a RecyclerView and lets the user vote or change a vote. It shows
 * either every poll or, when the arguments carry "isFromProfile", one user's polls. loadData asks
 * the presenter for the list. The presenter answers through onReferendumResponse, onNoReferendum,
 * onResponseFailure or onSessionExpire, and each of these hides the progress dialog the request
 * showed. A vote from the adapter goes to radioResponse, and a change of answer opens
 * ReferendumUpdateActivity. Both record the tapped row in mPosition, and the updated counts that
 * come back are written into that row of questionDataList before only that row is redrawn.
 */
package com.dradalio.governeye.ui.home.referendum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BaseFragment;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.ReferendumEditResponse;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.ReferendumPollOptions;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.ReferendumUpdatedData;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.UpdateReferendumRequest;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumQuestionData;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumQuestionOptions;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.home.referendum.ReferendumContract;
import com.dradalio.governeye.presenter.home.referendum.ReferendumPresenter;
import com.dradalio.governeye.ui.home.feed.FeedFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.SessionUtils;

import java.util.List;

/**
 * Acts as the presenter's view and as the adapter's SubmitAnswer listener, so vote and
 * change-answer taps in the list come back to this fragment.
 */
public class ReferendumFragment extends BaseFragment<ReferendumContract.View,
    ReferendumContract.Presenter> implements ReferendumContract.View, ReferendumAdapter.SubmitAnswer {

  private static final String TAG = "ReferendumFragment";

  @BindView(R.id.rcv_referendum) RecyclerView rcvReferendum;

  @BindView(R.id.txt_no_answr) TextView mTxtNoAnswr;

  private ReferendumAdapter referendumAdapter;
  private boolean isFromProfile=false;
  /**
   * Index of the row that the last vote or change-answer tap came from. updateResponse writes into
   * this row, and a freshly loaded list is scrolled to it. It stays 0 until a tap sets it.
   */
  private int mPosition;

  /**
   * The list last received and handed to the adapter. updateResponse edits its items in place and
   * then calls notifyItemChanged.
   */
  private List<ReferendumQuestionData> questionDataList;

  /**
   * Set only when the host activity implements FeedFragment.FeedUICallback; otherwise it stays
   * null.
   */
  private FeedFragment.FeedUICallback mCallback;
  /**
   * Name whose polls were last requested in profile mode. onShareClick appends it to the shared
   * address, so it is null when only the full list was loaded.
   */
  private String mUserName;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // A failed cast is only logged, so attaching still succeeds. mCallback is used later in
    // onReferendumResponse when the list is not in profile mode.
    try {
      mCallback = (FeedFragment.FeedUICallback) context;
    } catch (ClassCastException e) {
      Log.e(TAG,"Error while casting callback, Activity must implement FeedUICallback",e);
    }
  }

  @Override protected void initLayout(View view) {
    ButterKnife.bind(this, view);

    // The options menu is requested only when arguments exist and lack the "is_home" key. With no
    // arguments at all, no menu is requested.
    if (getArguments() != null && !getArguments().containsKey("is_home")) {
      setHasOptionsMenu(true);
    }

    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rcvReferendum.setLayoutManager(manager);
  }

  /**
   * Starts loading the list; nothing in this class calls it. When offline, only a snackbar appears
   * and no progress dialog is opened.
   */
  public void loadData(){
    if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
      if(getArguments()!= null && getArguments().containsKey("isFromProfile"))
      {
        // Takes the argument's boolean value. If the key is present but false, the request still
        // goes to getMyReferData while the adapter is built in non-profile mode.
        isFromProfile=getArguments().getBoolean("isFromProfile");
        getMyReferData();
      }
      else {
        getAllReferData();
      }
    } else {
      showSnackbar(getString(R.string.nonetwork));
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Hides the first item of whatever menu is already there; an empty menu is left alone.
    if (menu.size()>0) {
      menu.getItem(0).setVisible(false);
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_referendum;
  }

  @Override
  public void onReferendumResponse(@NonNull ReferendumResponse response) {
    hideDialog();

    // When getData() is null, the previous questionDataList is kept and nothing below runs.
    if (response.getData() != null) {
      questionDataList = response.getData().getData();
    }
    // An empty list leaves both views as they are. The no-answer text is shown only through
    // onNoReferendum.
    if(response.getData() != null && questionDataList.size()>0){

      handleVisibility(View.VISIBLE,View.GONE);

      // A new adapter is built on each response, so the scroll below brings back the row last
      // acted on. For example, after a reload with mPosition 4 the list opens at row 4.
      referendumAdapter = new ReferendumAdapter(getActivity(),questionDataList,this,isFromProfile);
      rcvReferendum.setAdapter(referendumAdapter);
      Log.d(TAG, "onReferendumResponse: mPos=>"+mPosition);
      rcvReferendum.scrollToPosition(mPosition);

      // Only the full list clears the referendum counter, both in the host UI and in the stored
      // "showReferendumCounter" flag, and only the full list may show the been-so-long dialog.
      if (!isFromProfile) {
        mCallback.setReferendumCounterVisibility(View.GONE);
        SharedPrefHandler.getInstance(getActivity()).putBoolean("showReferendumCounter",false);

        //Been so long logic
        if (response.getData().isBeenSoLong()) {
          new AlertDialog.Builder(getActivity())
              .setMessage(getResources().getString(R.string.been_so_long_msg))
              .setPositiveButton(getResources().getString(R.string.okk), null)
              .show();
        }
      }
    }
  }

  @Override public void onReferendumUpdateResponse(@NonNull ReferendumEditResponse response) {
    hideDialog();

    if(response.getData() != null ) {
      updateResponse(response.getData());
    }
  }

  /**
   * Marks the row at mPosition as voted and stores the user's vote. It then updates each of the
   * question's options from the server's poll option at the same index, so the server must return
   * its options in the same order and at least as many. Finally, only that row is redrawn.
   */
  private void updateResponse(ReferendumUpdatedData referendumUpdatedData){
    ReferendumQuestionData questionData = questionDataList.get(mPosition);
    questionData.setHasVoted(true);

    questionData.setUserAnswer(referendumUpdatedData.getUserVote());

    List<ReferendumQuestionOptions> qstnOption = questionData.getOptions();
    List<ReferendumPollOptions> pollOption = referendumUpdatedData.getPollOption();

    // For a question with three options, pollOption entries 0, 1 and 2 update options 0, 1 and 2
    // in turn; any extra entries in pollOption are ignored.
    for (int i=0;i<qstnOption.size();i++){
      qstnOption.get(i).update(pollOption.get(i));
    }

    referendumAdapter.notifyItemChanged(mPosition);
  }

  @Override
  public void onNoReferendum(String message) {
    hideDialog();

    handleVisibility(View.GONE,View.VISIBLE);

    mTxtNoAnswr.setText(message);
  }

  /**
   * Switches between the list and the no-answer text; callers pass VISIBLE and GONE in opposite
   * order.
   */
  private void handleVisibility(int rcvReferendumVisibility,int mTxtNoAnswrVisibility){
    rcvReferendum.setVisibility(rcvReferendumVisibility);
    mTxtNoAnswr.setVisibility(mTxtNoAnswrVisibility);
  }

  private void getAllReferData(){
    showDialog();

    presenter.delegateReferendum();
  }

  /**
   * Requests the polls of the user named in the "user_name" argument, or else the stored "u_name".
   * The name is kept in mUserName for sharing.
   */
  private void getMyReferData(){
    showDialog();

    if(getArguments()!= null && getArguments().containsKey("user_name")) {
      mUserName = getArguments().getString("user_name");
      presenter.delegateMyReferendum(getArguments().getString("user_name"));
    }else {
      presenter.delegateMyReferendum(SharedPrefHandler.getInstance(getActivity()).getString("u_name"));
      mUserName=SharedPrefHandler.getInstance(getActivity()).getString("u_name");
    }
  }

  @Override
  public void onResponseFailure(Throwable throwable) {
    hideDialog();
    // Once the fragment is detached the snackbar is skipped, but the stack trace is still printed.
    if (getActivity() != null) {
      showSnackbar(throwable.getMessage());
    }
    throwable.printStackTrace();
  }

  @Override
  public void radioResponse(int position, String optionId, String pollId) {
    // Votes only when the stored "login" flag is true. Otherwise the login dialog shows and
    // mPosition is left unchanged.
    if (SharedPrefHandler.getInstance(mActivity).getBoolean("login")) {
      // mPosition is set before the request so that onReferendumUpdateResponse updates the row
      // that was tapped.
      this.mPosition=position;
      UpdateReferendumRequest updateReferendumRequest = new UpdateReferendumRequest();
      updateReferendumRequest.setOption_id(optionId);
      updateReferendumRequest.setPoll_id(pollId);
      showDialog();
      presenter.delegateUpdateReferendum(updateReferendumRequest);
    } else {
      SessionUtils.loginDialog(mActivity);
    }
  }

  @Override
  public void changeAnswerClicked(int mPosition, ReferendumQuestionData referendumQuestionData) {
    this.mPosition=mPosition;
    Intent intent = new Intent(getActivity(), ReferendumUpdateActivity.class);
    intent.putExtra("qstn_model", referendumQuestionData);
    // Request code 400 ties the result to onActivityResult below. The question travels as a
    // Parcelable under "qstn_model", which ReferendumUpdateFragment reads.
    startActivityForResult(intent,400);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for request 400 is used; leaving the activity with back gives no update.
    if (requestCode==400 && resultCode == Activity.RESULT_OK)
    {
      // The data under "updated_qstn_model" is set by ReferendumUpdateFragment when its update
      // succeeds. It is applied to row mPosition just like a vote made in the list.
      ReferendumUpdatedData referendumUpdatedData=data.getParcelableExtra("updated_qstn_model");
      if (referendumUpdatedData != null) {
        updateResponse(referendumUpdatedData);
      }
    }
  }

  /**
   * Shares, through the system chooser, a plain-text link made of a fixed web address followed by
   * mUserName.
   */
  public void onShareClick(){
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.civicapp.example/" + mUserName);
    shareIntent.setType("text/plain");
    startActivity(Intent.createChooser(shareIntent, "Share link"));
  }

  /**
   * The presenter for this fragment is built here from the activity alone; setPresenter below
   * ignores whatever it is given.
   */
  @Override protected synchronized ReferendumContract.Presenter initPresenter() {
    // Create the presenter
    return new ReferendumPresenter(getActivity());
  }

  @Override public void setPresenter(@NonNull ReferendumContract.Presenter presenter) {
  }

  @Override
  public void onSessionExpire() {
    hideDialog();
    SessionUtils.showSessionExpireDialog(getActivity());
  }

}
