/*
 * Collects the audience filters for a campaign post and hands them to CreatePostActivity. The
 * filter rows arrive in setData and show in a RecyclerView, beside a max reach field and an expiry
 * date. Tapping a row's change control calls onChangeOptionClicked, which stores the row index in
 * selectedPosition and opens a bottom sheet. The host activity then passes the chosen index to
 * onOptionSelected, which applies it to that stored row. Creating the post packs the checked
 * inputs into a CustomPostFilterRequest and starts CreatePostActivity with request code 123. A
 * RESULT_OK from that activity finishes the host activity with RESULT_OK.
 */
package com.dradalio.governeye.ui.home.custompost;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.custompost.CommonBasicData;
import com.dradalio.governeye.model.home.custompost.CustomPostFilterRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostOpinion;
import com.dradalio.governeye.model.home.custompost.FilterOptionsListData;
import com.dradalio.governeye.model.network.NetworkData;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.custompost.CustomPostFilterContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;
import com.dradalio.governeye.ui.profile.bottomsheet.OptionsBSheetFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.NetworkType;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CustomPostFilterFragment extends BaseFragment implements View.OnClickListener, CustomPostFilterContract.View,
        OnChangeOptionClickListener {

    @BindView(R.id.rv_filter_options)
    RecyclerView rvFilterOption;
    @BindView(R.id.edt_max_reach)
    EditText edtMaxReach;
    @BindView(R.id.edt_expiry_date)
    EditText edtExpiryDate;
    @BindView(R.id.txt_btn_create_post)
    TextView btnCreatePost;
    @BindView(R.id.layout)
    ConstraintLayout layout;

    /**
     * Rows are read by fixed index: 1 state, 2 constituency, 3 assembly, 4 gender, 5 age group, 6
     * qualification, 7 language, and every row from 9 on is an opinion question. The list stays
     * null until setData runs.
     */
    private ArrayList<FilterOptionsListData> mFilterOptionsListData;
    private CustomPostFilterAdapter customPostFilterAdapter;

    private CustomPostFilterContract.Presenter mPresenter;
    /**
     * Index of the last row whose change control was tapped; onOptionSelected writes the bottom
     * sheet result to this row.
     */
    private int selectedPosition;
    /**
     * Expiry as Unix seconds, set together with the text of edtExpiryDate.
     */
    private long expiryTime;

    @Override
    protected int getLayout() {
        return R.layout.fragment_custom_post_filter;
    }

    @Override
    protected void initLayout(View view) {
        ButterKnife.bind(this, view);
        btnCreatePost.setOnClickListener(this);
        edtExpiryDate.setOnClickListener(this);
        // The progress dialog stays up until setData, onResponseFailure or onSessionExpire hides
        // it.
        showDialog();

        // setPresenter must have run before the layout is built, otherwise mPresenter is null
        // here.
        mPresenter.delegateBasicData();
        setDefaultValue();
    }

    private void setDefaultValue() {
        // Default expiry is 10 days from now, keeping the current time of day, so expiryTime is
        // now plus 864000 seconds.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.DATE, 10);
        edtExpiryDate.setText(DateTimeUtils.getDate(calendar, "dd-MM-yyyy"));
        expiryTime = TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_btn_create_post:
                // The reach is sent on as the raw text once it passes isReachInvalid.
                String maxReach = edtMaxReach.getText().toString();
                String expiryDate = edtExpiryDate.getText().toString();

                // Reach must be at least 100. Text that is not a number or does not fit in an int
                // is rejected as well.
                if (maxReach.isEmpty() || isReachInvalid(maxReach)) {
                    showErrorSnackbar(getResources().getString(R.string.enter_max_reach));

                } else if (expiryDate.equals(getResources().getString(R.string.select))) {
                    showErrorSnackbar(getResources().getString(R.string.enter_expiry_date));

                } else {
                    // The network is checked before the language row, so an offline user sees the
                    // no-network message first.
                    if (ConnectivityUtils.isNetworkEnabled(getActivity())) {

                        // The language row is the only one checked for an unset selection before
                        // its index is used.
                        if (mFilterOptionsListData.get(7).getSelectedOptionPosition() == -1) {
                            showErrorSnackbar(getResources().getString(R.string.select_one_language));
                            return;
                        }

                        Intent intent = new Intent(getActivity(), CreatePostActivity.class);
                        CustomPostFilterRequest request = new CustomPostFilterRequest();
                        // State always takes the row's first option, whatever is selected.
                        request.setState(((CommonBasicData) mFilterOptionsListData.get(1).getOptions().get(0)).getValue());
                        request.setConstituency(((CommonBasicData) mFilterOptionsListData.get(2).getOptions()
                                .get(mFilterOptionsListData.get(2).getSelectedOptionPosition())).getValue());
                        request.setAssembly(((CommonBasicData) mFilterOptionsListData.get(3).getOptions()
                                .get(mFilterOptionsListData.get(3).getSelectedOptionPosition())).getValue());
                        request.setGender(((CommonBasicData) mFilterOptionsListData.get(4).getOptions()
                                .get(mFilterOptionsListData.get(4).getSelectedOptionPosition())).getValue());
                        request.setAgeGroup(((CommonBasicData) mFilterOptionsListData.get(5).getOptions()
                                .get(mFilterOptionsListData.get(5).getSelectedOptionPosition())).getValue());
                        request.setQualification(((CommonBasicData) mFilterOptionsListData.get(6).getOptions()
                                .get(mFilterOptionsListData.get(6).getSelectedOptionPosition())).getValue());
                        request.setLanguage(((CommonBasicData) mFilterOptionsListData.get(7).getOptions()
                                .get(mFilterOptionsListData.get(7).getSelectedOptionPosition())).getValue());

                        ArrayList<CustomPostOpinion> opinions = new ArrayList<>();
                        // Each opinion pairs the row title's value with the value of its selected
                        // option.
                        for (int i = 9; i < mFilterOptionsListData.size(); i++) {
                            opinions.add(new CustomPostOpinion(
                                    mFilterOptionsListData.get(i).getTitle().getValue(),
                                    ((CommonBasicData) mFilterOptionsListData.get(i).getOptions()
                                            .get(mFilterOptionsListData.get(i).getSelectedOptionPosition())).getValue()));
                        }
                        request.setOpinion(opinions);
                        request.setTargetedUserCount(maxReach);
                        request.setEndDate(expiryTime);

                        intent.putExtra("customPostFilterData", request);
                        // Code 123 is matched in onActivityResult.
                        startActivityForResult(intent, 123);

                    } else {
                        showSnackbar(getString(R.string.nonetwork));
                    }
                }
                break;

            case R.id.edt_expiry_date:
                showDatePicker(edtExpiryDate.getText().toString());
                break;
        }
    }

    /**
     * Returns true for anything below 100 or not an int. For example "99" is invalid, "100" is
     * valid, and "abc" or "3000000000" throw NumberFormatException and count as invalid.
     */
    private boolean isReachInvalid(String maxReach) {
        try {
            return Integer.valueOf(maxReach) < 100;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancel, leaves this screen open with its inputs.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Shows a date picker for the expiry date, limited to 10 to 40 days from today.
     *
     * @param savedDateText currently shown expiry date in dd-MM-yyyy format
     */
    private void showDatePicker(String savedDateText) {

        if (getActivity() == null)
            return;

        // The picked day is stored as midnight UTC. Milliseconds are not reset, but toSeconds
        // drops them.
        DatePickerDialog.OnDateSetListener mOnDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            try {
                Calendar obj = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                obj.set(Calendar.YEAR, year);
                obj.set(Calendar.MONTH, monthOfYear);
                obj.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                obj.set(Calendar.HOUR_OF_DAY, 0);
                obj.set(Calendar.MINUTE, 0);
                obj.set(Calendar.SECOND, 0);

                edtExpiryDate.setText(DateTimeUtils.getDate(obj, "dd-MM-yyyy"));
                expiryTime = TimeUnit.MILLISECONDS.toSeconds(obj.getTimeInMillis());

            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // The dialog opens on the shown date, parsed back to millis, or on today in the local zone
        // while the placeholder is shown.
        Calendar now = Calendar.getInstance();
        if (!savedDateText.equals(getResources().getString(R.string.select))) {
            now.setTimeInMillis(DateTimeUtils.getLongData("dd-MM-yyyy", savedDateText));
        }

        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(), mOnDateSetListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));

        //Setting the min date
        Calendar minCal = Calendar.getInstance();
        // Both bounds count from the current local time, giving a range of 10 to 40 days ahead.
        minCal.add(Calendar.DATE, 10);
        dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());

        //Setting the max date
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.DATE, 40);
        dialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());

        dialog.show();
    }

    @Override
    public void setData(ArrayList<FilterOptionsListData> mFilterOptionsListData) {
        layout.setVisibility(View.VISIBLE);
        // The row list replaces any earlier one, and a new adapter is built over it.
        hideDialog();

        this.mFilterOptionsListData = mFilterOptionsListData;
        customPostFilterAdapter = new CustomPostFilterAdapter(getActivity(), this.mFilterOptionsListData);
        customPostFilterAdapter.setChangeOptionClickListener(this);
        rvFilterOption.setAdapter(customPostFilterAdapter);
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        rvFilterOption.setNestedScrollingEnabled(false);
    }

    @Override
    public void setPresenter(@NonNull CustomPostFilterContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        showSnackbar(throwable.getMessage());
    }

    private void openBSheet(ArrayList<String> mArrayList) {
        if (getActivity() != null) {
            OptionsBSheetFragment optionsBSheetFragment = new OptionsBSheetFragment();
            Bundle bundle = new Bundle();
            // The option labels go to the sheet under the key "profile".
            bundle.putStringArrayList("profile", mArrayList);
            optionsBSheetFragment.setArguments(bundle);
            optionsBSheetFragment.show(getActivity().getSupportFragmentManager(),
                    OptionsBSheetFragment.class.getSimpleName());
        }
    }

    @Override
    public void onChangeOptionClicked(int position) {
        this.selectedPosition = position;
        // The sheet labels come from the tapped row's own options.
        openBSheet(mFilterOptionsListData.get(selectedPosition)
                .getBSheetOptions(mFilterOptionsListData.get(selectedPosition).getOptions()));
    }

    /**
     * After selection of any option in BottomSheet
     *
     * @param position: index of the selected option
     */
    public void onOptionSelected(int position) {
        // A choice on the assembly row is always applied and redrawn. Other rows return early when
        // the same index is picked again.
        if (selectedPosition == 3) {
            mFilterOptionsListData.get(selectedPosition).setSelectedOptionPosition(position);
            customPostFilterAdapter.notifyItemChanged(selectedPosition);
        } else {
            if (mFilterOptionsListData.get(selectedPosition).getSelectedOptionPosition() == position)
                return;

            mFilterOptionsListData.get(selectedPosition).setSelectedOptionPosition(position);
            // A new constituency reloads the assembly options and selects their last entry
            if (selectedPosition == 2) {
                // The chosen constituency's value becomes the parent id for the assembly lookup.
                String constituencyId = String.valueOf(((CommonBasicData) mFilterOptionsListData.get(selectedPosition)
                        .getOptions().get(position)).getValue());
                FilterOptionsListData optionData = getOptionData(constituencyId);
                mFilterOptionsListData.set(3, optionData);
                // The last entry is the "all" item that getOptionData appends. When the cache has
                // no data the list is empty and this sets -1.
                mFilterOptionsListData.get(3).setSelectedOptionPosition(optionData.getOptions().size() - 1);
                customPostFilterAdapter.notifyItemChanged(3);
            }
            customPostFilterAdapter.notifyItemChanged(selectedPosition);
        }
    }

    // Builds the sorted assembly options of the given constituency from the cached network data
    private FilterOptionsListData getOptionData(String parentId) {
        ArrayList<CommonBasicData> list = new ArrayList<>();
        NetworkResponse networkResponse =
                (NetworkResponse) SharedPrefHandler
                        .getInstance(getActivity())
                        .getObject("network_response", NetworkResponse.class);
        // With no cached response, the assembly row gets an empty option list and no "all" entry.
        if (networkResponse != null && networkResponse.getData() != null && networkResponse.getData().size() > 0) {
            for (NetworkData networkData : networkResponse.getData()) {
                if (networkData.getNetworkType() == NetworkType.ASSEMBLY.getValue()
                        && StringUtil.isStringEqual(String.valueOf(networkData.getParentNetworkTypeId()), parentId)) {
                    // One network id is left out of the options.
                    if (networkData.getNetworkId() != 4738) {
                        list.add(new CommonBasicData(networkData.getNetworkId(), networkData.getTitle()));
                    }
                }
            }

            // Options are sorted by label, ignoring case, before "all" is appended so that it
            // stays last.
            Collections.sort(list, (o1, o2) -> o1.getLabel().compareToIgnoreCase(o2.getLabel()));
            list.add(new CommonBasicData(getResources().getString(R.string.all)));
        }

        return new FilterOptionsListData(new CommonBasicData(getResources().getString(R.string.assembly)), list);
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        // The session expiry dialog takes over from here.
        SessionUtils.showSessionExpireDialog(getActivity());
    }
}
