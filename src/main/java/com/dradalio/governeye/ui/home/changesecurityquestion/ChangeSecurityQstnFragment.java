/*
 * Lets the signed-in user see their current security question and answer, pick another question
 * and submit a new answer. When the layout is set up, it asks the presenter for the current
 * question of the stored username, and the response fills in the question text, its id and the
 * answer. Tapping the question field opens a bottom sheet listing questions from the cached fields
 * response; the host activity passes back the chosen index through onQstnSelected, which maps it
 * to an id through the parallel id list. Submitting checks the answer, needs a question id and
 * sends a change request; on success a message shows and the screen closes five seconds later.
 */
package com.dradalio.governeye.ui.home.changesecurityquestion;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.changepassword.ChangePasswdResponse;
import com.dradalio.governeye.model.changepassword.ChangePasswordRequest;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.fields.SecurityQue;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.SecurityQstnChange.ChngeSecrtyQstnContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.profile.bottomsheet.OptionsBSheetFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.InputFilterUtil;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.SoftKeyboardStateWatcher;
import com.dradalio.governeye.utils.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * This class lets the user pick a different security question and change its answer.
 */

public class ChangeSecurityQstnFragment extends BaseFragment implements ChngeSecrtyQstnContract.View {

    @BindView(R.id.edt_chnge_qstn)
    EditText mEdtChngeQstn;
    @BindView(R.id.edt_chnge_answr)
    EditText mEdtChngeAnswr;

    /**
     * Underline of the answer field, recolored by showError and removeError.
     */
    @BindView(R.id.chnge_uname_underline)
    View mViewUname;
    @BindView(R.id.txt_uname_error)
    TextView mTxtUnameError;

    /**
     * Must be set through setPresenter before initLayout runs, because initLayout calls it right
     * away when online.
     */
    private ChngeSecrtyQstnContract.Presenter mPresenter;

    /**
     * Assigned in onAttach; used for the success snackbar color and to close the screen after a
     * change.
     */
    private Activity mActivity;
    /**
     * Question ids in the same order as the texts in mOptionsList, so one list position selects
     * both the text and its id.
     */
    private ArrayList<Integer> mQstnIds = new ArrayList<>();
    /**
     * Id of the question to submit, kept as a string; null until the current question loads or the
     * user picks one.
     */
    private String mQstnId;
    private ArrayList<String> mOptionsList = new ArrayList<>();
    private static final String TAG = "ChangeSecurityQstnFragm";
    /**
     * Created on the fragment's creating thread; runs the delayed close and is cleared in
     * onDestroyView.
     */
    private final Handler mHandler = new Handler();

   

    public ChangeSecurityQstnFragment() {
    }

     
    @Override
    protected void initLayout(View rootView) {
        ButterKnife.bind(this, rootView);
        Drawable mDyIc = getResources().getDrawable(R.drawable.blue_dropdown);
        mDyIc.setTint(getResources().getColor(R.color.grey_color));
        mEdtChngeQstn.setCompoundDrawablesWithIntrinsicBounds(null, null, mDyIc, null);
        // When offline the current question is not requested, so mQstnId stays null and a later
        // submit fetches it first.
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            ForgotPswdRequest forgotPswdRequest = new ForgotPswdRequest();
            forgotPswdRequest.setUsername(SharedPrefHandler.getInstance(getActivity()).getString("u_name"));
            mPresenter.delegateGetQuestions(forgotPswdRequest);
        } else {
            showSnackbar(getString(R.string.nonetwork));
        }
        String json = SharedPrefHandler.getInstance(getActivity()).getObject("fields_response");
        // Gson returns null for a null JSON string, and getQuestionList then yields an empty list,
        // so the bottom sheet opens with no options.
        FieldsResponse mFieldsResp = new Gson().fromJson(json, FieldsResponse.class);

        InputFilterUtil inputFilterUtils = new InputFilterUtil();
        mEdtChngeAnswr.setFilters(new InputFilter[]{inputFilterUtils});


        mEdtChngeAnswr.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEdtChngeQstn.setOnClickListener(v -> {
            if (getActivity() != null) {
                OptionsBSheetFragment optionsBSheetFragment = new OptionsBSheetFragment();
                Bundle fArgs = new Bundle();
                // The question list is rebuilt on every tap from the fields response read when the
                // layout was set up.
                mOptionsList = getQuestionList(mFieldsResp);
                fArgs.putStringArrayList("profile", mOptionsList);
                optionsBSheetFragment.setArguments(fArgs);
                optionsBSheetFragment.show(getActivity().getSupportFragmentManager(), OptionsBSheetFragment.class.getSimpleName());
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_chnge_scrty_qstn;
    }

    /**
     * This method provide an interface to the presenter to communicate back to the view.
     *
     * @param presenter {@link ChngeSecrtyQstnContract.Presenter}
     */
    @Override
    public void setPresenter(@NonNull ChngeSecrtyQstnContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns question texts in server order and appends each matching id to mQstnIds; returns an
     * empty list when the response, its data or its question list is empty. For questions A with
     * id 3 and B with id 7, it returns [A, B] and appends 3 and 7.
     */
    private ArrayList<String> getQuestionList(FieldsResponse mFieldsResp) {
        ArrayList<String> mQstnList = new ArrayList<>();
        if (mFieldsResp == null || mFieldsResp.getData() == null
                || !(mFieldsResp.getData().getSecurityQue().size() > 0)) {
            return new ArrayList<>();
        }
        for (SecurityQue rsp : mFieldsResp.getData().getSecurityQue()) {
            mQstnList.add(rsp.getQuestionDesc());
            mQstnIds.add(rsp.getQuestionId());
        }
        return mQstnList;
    }


    /**
     * Only acts while attached to a context: shows the underline and message and colors the
     * underline red.
     */
    private void showError(View view, TextView tvError, String errorMessage) {
        if (getContext() != null) {
            view.setVisibility(View.VISIBLE);
            tvError.setVisibility(TextView.VISIBLE);
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_red));
            tvError.setText(errorMessage);
        }
    }

    /**
     * Hides the message and restores the divider color but leaves the underline visible.
     */
    private void removeError(View view, TextView tvError) {
        if (getActivity() != null) {
            tvError.setVisibility(TextView.GONE);
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.et_divider));
        }
    }

    /**
     * This method will be called if there is a failure and can get as a response.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        throwable.printStackTrace();
        // Falls back to the no-network text when the throwable carries no message.
        showSnackbar(throwable.getMessage() != null ? throwable.getMessage() : getString(R.string.nonetwork));
    }

    /**
     * Validates the answer and submits the selected security question and answer.
     */
    public void onSubmitClick() {

        SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), mEdtChngeAnswr);
        // A blank answer stops here with an inline error; no request is sent.
        if (StringUtil.isNullOrEmpty(mEdtChngeAnswr.getText().toString())) {
            showError(mViewUname, mTxtUnameError, getString(R.string.cannot_be_blank));
            return;
        }
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            // A null id means the current question never loaded; instead of submitting, it
            // requests it again, and the user has to press submit once more.
            if (mQstnId == null) {
                ForgotPswdRequest forgotPswdRequest = new ForgotPswdRequest();
                forgotPswdRequest.setUsername(SharedPrefHandler.getInstance(getActivity()).getString("u_name"));
                mPresenter.delegateGetQuestions(forgotPswdRequest);
                return;
            }
            // The progress dialog is hidden again by whichever callback answers: success, failure,
            // no match or session expiry.
            showDialog();
            removeError(mViewUname, mTxtUnameError);

            ChangePasswordRequest chngePasswdReq = new ChangePasswordRequest();
            chngePasswdReq.setAnswer(mEdtChngeAnswr.getText().toString());
            chngePasswdReq.setSecurityQuestionId(mQstnId);
            chngePasswdReq.setQuestionSubmit(true);
            mPresenter.delegateChangeQuestion(chngePasswdReq);
        } else {
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    /**
     * This method will be called if get a security questions on call an api delegateGetQuestions.
     */
    @Override
    public void onSecurityQstnResponse(@NonNull ForgotPswdResponse forgotPwdResponse) {
        // Expects the response data to hold a question, its id and a non-null answer; the cursor
        // is then placed at the end of the prefilled answer.
        mEdtChngeQstn.setText(forgotPwdResponse.getData().getQuestion());
        mQstnId = String.valueOf(forgotPwdResponse.getData().getQuestionId());
        mEdtChngeAnswr.setText(forgotPwdResponse.getData().getAnswer());
        mEdtChngeAnswr.setSelection(forgotPwdResponse.getData().getAnswer().length());
    }

    /**
     * This method will be called if get a response from an api when a user proceed
     * to change a security question.
     */
    @Override
    public void onQuestionChangedResponse(ChangePasswdResponse changePasswdResponse) {
        hideDialog();
        showSnackbar(changePasswdResponse.getMsg(), ContextCompat.getColor(mActivity, R.color.green_snack_bg));
        // Triggers back 5000 ms after the success message; removing the handler's callbacks in
        // onDestroyView stops it from firing after the view is gone.
        mHandler.postDelayed(() -> {
            try {
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            } catch (Exception e) {
                Logger.err(TAG, "onQuestionChangedResponse error", e);
            }
        }, 5000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        this.mActivity = (Activity) context;

    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * This method will be called whenever the api response failure.
     */
    @Override
    public void onNoMatch(String message) {
        hideDialog();
        showSnackbar(message);
    }

    /**
     * clickedPos indexes both mOptionsList and mQstnIds and is ignored while the option list is
     * empty. The answer is cleared because it belonged to the previous question. With options [A,
     * B] and ids [3, 7], picking position 1 shows B and sets mQstnId to "7".
     */
    public void onQstnSelected(int clickedPos) {
        if (mOptionsList != null && mOptionsList.size() > 0) {
            mEdtChngeQstn.setText(mOptionsList.get(clickedPos));
            mEdtChngeAnswr.setText("");
            mQstnId = String.valueOf(mQstnIds.get(clickedPos));
        }
    }

    @Override
    public void onSessionExpire() {
        // Dismisses any progress dialog before the shared session-expiry dialog is shown.
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }
}
