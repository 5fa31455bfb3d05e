/*
 * Shows one referendum question with a radio button per option and sends the chosen option as an
 * update. initLayout reads the question from the "qstn_model" argument, builds the buttons and
 * preselects the current answer. Checking a button stores its option_id and the poll_id.
 * radioChangeAnswr, called from the activity's done item, sends those ids through mPresenter. A
 * successful reply returns the updated data to the calling activity as an OK result and closes it.
 */
package com.dradalio.governeye.ui.home.referendum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.ReferendumEditResponse;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.UpdateReferendumRequest;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumQuestionData;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumResponse;
import com.dradalio.governeye.presenter.home.referendum.ReferendumContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;

public class ReferendumUpdateFragment extends BaseFragment implements ReferendumContract.View {

  private static final String TAG = "ReferendumUpdateFragmen";

  @BindView(R.id.tv_question) TextView tvQstn;
  @BindView(R.id.rdg_options) RadioGroup radioGroup;
  @BindView(R.id.ref_view) View refView;

  private ReferendumQuestionData mQuestionData;
  private String option_id;
  private String poll_id;
  private ReferendumContract.Presenter mPresenter;

  @Override protected void initLayout(View view) {
    ButterKnife.bind(this, view);

    refView.setVisibility(View.GONE);

    if (getArguments() != null) {
      int[] colorNames = new int[]{
          R.string.red, R.string.green, R.string.blue, R.string.yellow, R.string.orange, R.string.purple,
          R.string.brown, R.string.darkslategrey, R.string.olive, R.string.teal, R.string.chocolate, R.string.cyan,
          R.string.khaki, R.string.gold, R.string.black
      };

      mQuestionData = getArguments().getParcelable("qstn_model");
      if (mQuestionData != null) {
        tvQstn.setText(mQuestionData.getQuestion());
        for (int i = 0; i < mQuestionData.getOptions().size(); i++) {
          RadioButton rb = new RadioButton(getActivity());
          rb.setText(mQuestionData.getOptions().get(i).getOption());
          rb.setTextColor(Color.GRAY);

          // A button is preselected when the question was voted on and the button's text equals
          // the stored answer. Both ids are filled here as well, so submitting without a change
          // still sends the current option.
          if(mQuestionData.getHasVoted() && StringUtil.isStringEqual(mQuestionData.getUserAnswer(), rb.getText().toString())){
            rb.setChecked(true);
            option_id = String.valueOf(mQuestionData.getOptions().get(i).getOptionId());
            poll_id = String.valueOf(mQuestionData.getId());
          }

          rb.setPadding((int) getResources().getDimension(R.dimen._3sdp), 0, 0, 0);
          rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._14ssp));
          // Each button's id is its option index; for example, the third option gets id 2.
          // onCheckedChanged uses that id to look the option back up in mQuestionData.
          rb.setId(i);
          radioGroup.addView(rb);
        }

        // The listener is attached only after preselection, so the preselected check does not pass
        // through onCheckedChanged; its ids are set directly above.
        radioGroup.setOnCheckedChangeListener(ReferendumUpdateFragment.this::onCheckedChanged);
      }
    }
  }

  @Override protected int getLayout() {
    return R.layout.recycler_view_referendum_item;
  }

  private void onCheckedChanged(RadioGroup radioGroup, int checkId) {
    option_id = String.valueOf(mQuestionData.getOptions().get(checkId).getOptionId());
    poll_id = String.valueOf(mQuestionData.getId());
  }

  public void radioChangeAnswr() {
    // Both ids stay null until a button is checked or preselected. Until then, only a snackbar
    // asks for a choice.
    if (!StringUtil.isNullOrEmpty(option_id) && !StringUtil.isNullOrEmpty(poll_id)) {
      UpdateReferendumRequest updateReferendumRequest = new UpdateReferendumRequest();
      updateReferendumRequest.setOption_id(option_id);
      updateReferendumRequest.setPoll_id(poll_id);
      showDialog();
      // The reply arrives at onReferendumUpdateResponse or at one of onResponseFailure,
      // onNoReferendum or onSessionExpire, and each of these hides this dialog.
      mPresenter.delegateUpdateReferendum(updateReferendumRequest);

    } else {
      showSnackbar(getString(R.string.updterefmsg));
    }
  }

  @Override public void setPresenter(@NonNull ReferendumContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override public void onResponseFailure(Throwable throwable) {
    throwable.printStackTrace();
    hideDialog();
    String message = throwable.getLocalizedMessage();
    // Falls back to the network_error text when the exception carries no message.
    showSnackbar(message != null ? message : getString(R.string.network_error));
  }

  @Override public void onReferendumUpdateResponse(@NonNull ReferendumEditResponse response) {
    hideDialog();

    // Without data the activity stays open and only the dialog is hidden.
    if (response.getData() != null && getActivity() != null) {
      getActivity().setResult(Activity.RESULT_OK,new Intent().putExtra("updated_qstn_model", response.getData()));
      getActivity().finish();
    }
  }

  /**
   * This screen only sends updates, so a list response is ignored.
   */
  @Override public void onReferendumResponse(@NonNull ReferendumResponse response) {

  }

  @Override public void onNoReferendum(String message) {
    hideDialog();
    showSnackbar(message);
  }

  @Override public void onSessionExpire() {
    hideDialog();
    SessionUtils.showSessionExpireDialog(getActivity());
  }
}
