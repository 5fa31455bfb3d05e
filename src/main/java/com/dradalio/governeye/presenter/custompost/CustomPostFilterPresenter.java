/*
 * Loads the custom-post filter metadata from the server and turns it into the ordered list of
 * option groups the view shows. delegateBasicData enqueues one asynchronous request. Its callback
 * sends a 401 to session expiry, sends a body with status 200 through getFilterOptionsListData
 * into view.setData, and sends anything else to onResponseFailure. The list builder also reads the
 * stored level_id and the cached network_response from SharedPrefHandler, which decide where
 * assembly options come from and whether "All" is offered.
 */
package com.dradalio.governeye.presenter.custompost;

import android.content.Context;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.custompost.BasicData;
import com.dradalio.governeye.model.home.custompost.BasicDataResponse;
import com.dradalio.governeye.model.home.custompost.CommonBasicData;
import com.dradalio.governeye.model.home.custompost.FilterOptionsListData;
import com.dradalio.governeye.model.home.custompost.PollOption;
import com.dradalio.governeye.model.home.custompost.PollQuestion;
import com.dradalio.governeye.model.network.NetworkData;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;
import com.dradalio.governeye.utils.NetworkType;
import com.dradalio.governeye.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomPostFilterPresenter implements CustomPostFilterContract.Presenter {



    private final ApiClient mNetworkApi;
    private Context mContext;
    private CustomPostFilterContract.View view;

    public CustomPostFilterPresenter(Context mContext,CustomPostFilterContract.View view) {
        this.mContext = mContext;
        this.view = view;
        mNetworkApi = GovernEyeApplication.getClient();
    }

    @Override
    public void delegateBasicData() {

        // Asynchronous: setData or a failure reaches the view later, after this method has already
        // returned.
        mNetworkApi.getBasicDataResponse(GovernEyeApplication.getFeedHeaders())
                .enqueue(new Callback<BasicDataResponse>() {
                    @Override
                    public void onResponse(Call<BasicDataResponse> call, Response<BasicDataResponse> response) {
                        // The 401 check comes before any look at the body, so an expired session
                        // is reported even when a body came back.
                        if (response.code() != 401) {
                            // Success needs a parsed body whose own status is 200; an HTTP 200
                            // whose body carries another status falls to the failure branch.
                            if (response != null && response.body() != null && response.body().getStatus() == 200) {
                                BasicData data = response.body().getData();
                                view.setData(getFilterOptionsListData(data));

                            } else {
                                // The server's message is preferred; with no body, for example on
                                // an HTTP error, the generic network_error string is used.
                                if (response.body() != null) {
                                    view.onResponseFailure(new Exception(response.body().getMsg()));
                                } else {
                                    view.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                                }
                            }
                        } else {
                            view.onSessionExpire();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicDataResponse> call, Throwable t) {
                        // Transport failures such as no connection or a timeout become a readable
                        // message through NetworkErrorUtil.
                        view.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                    }
                });

    }

    /**
     * Builds the list in a fixed order: 0 null, 1 state, 2 parliamentary constituency, 3 assembly,
     * 4 gender, 5 age group, 6 qualifications, 7 languages, 8 null, then one group per poll from 9
     * on. Server lists are copied into new ArrayLists before trailing items are added, so
     * basicData's own lists are left unchanged.
     */
    private ArrayList<FilterOptionsListData> getFilterOptionsListData(BasicData basicData) {
        ArrayList<FilterOptionsListData> data = new ArrayList<>();
        // The null entries at 0 and 8 go to the view as they are, so whatever reads the list must
        // allow null items.
        data.add(null);

        // The state group uses the single-argument constructor: one state item, no title item and
        // no "All" choice.
        ArrayList<CommonBasicData> commonBasicData = new ArrayList<>();
        commonBasicData.add(basicData.getState());
        data.add(new FilterOptionsListData(commonBasicData));

        ArrayList<CommonBasicData> pcData = new ArrayList<>(basicData.getConstituency());
        // The trailing "All" item is added only when the stored level_id is neither 23 nor 24; for
        // those two levels the group holds just the server's constituencies.
        if (SharedPrefHandler.getInstance(mContext).getInt("level_id") != 24
                && SharedPrefHandler.getInstance(mContext).getInt("level_id") != 23) {
            pcData.add(new CommonBasicData(mContext.getResources().getString(R.string.all)));
        }

        data.add(new FilterOptionsListData(new CommonBasicData(mContext.getResources().getString(R.string.parlmnt)), pcData));

        // With no server-supplied assemblies, the list is built locally. For level 23 or 24 it
        // comes from the cached network_response; for any other level it ends up holding only the
        // "All" item.
        if (basicData.getAssembly() == null) {
            ArrayList<CommonBasicData> acList = new ArrayList<>();
            if(SharedPrefHandler.getInstance(mContext).getInt("level_id") == 24
                    || SharedPrefHandler.getInstance(mContext).getInt("level_id") == 23) {

				NetworkResponse networkResponse = (NetworkResponse) SharedPrefHandler.getInstance(mContext).getObject("network_response", NetworkResponse.class);
                if(networkResponse != null && networkResponse.getData() != null && networkResponse.getData().size() > 0){
                    for (NetworkData networkData : networkResponse.getData()){
                        // Keeps assembly-type networks whose parent id, compared as text, equals
                        // the first constituency's value, and skips network id 4738. This path
                        // therefore needs a non-empty constituency list.
                        if(networkData.getNetworkType() == NetworkType.ASSEMBLY.getValue() && StringUtil.isStringEqual(String.valueOf(
                                networkData.getParentNetworkTypeId()), String.valueOf(basicData.getConstituency().
                                get(0).getValue())) && networkData.getNetworkId() != 4738)  {
                            acList.add(new CommonBasicData(networkData.getNetworkId(),networkData.getTitle()));
                        }
                    }


					// Sorting by label ignoring case happens before "All" is appended, so "All"
					// stays last: [beta, Alpha] becomes [Alpha, beta, All].
					Collections.sort(acList, (d1, d2) -> d1.getLabel().compareToIgnoreCase(d2.getLabel()));
                }

            }

			acList.add(new CommonBasicData(mContext.getResources().getString(R.string.all)));

			data.add(new FilterOptionsListData(new CommonBasicData(mContext.getResources().getString(R.string.assembly)), acList));


        } else {
            ArrayList<CommonBasicData> acData = (new ArrayList<>(basicData.getAssembly()));
            data.add(new FilterOptionsListData(new CommonBasicData(mContext.getResources().getString(R.string.assembly)), acData));

        }


        ArrayList<CommonBasicData> genderData = new ArrayList<>(basicData.getGender());
        genderData.add(new CommonBasicData(mContext.getResources().getString(R.string.all)));
        data.add(new FilterOptionsListData(new CommonBasicData(mContext.getResources().getString(R.string.gender)), genderData));

        ArrayList<CommonBasicData> ageData = new ArrayList<>(basicData.getAgeGroup());
        ageData.add(new CommonBasicData(mContext.getResources().getString(R.string.all)));
        data.add(new FilterOptionsListData(new CommonBasicData(mContext.getResources().getString(R.string.age_group)), ageData));

        ArrayList<CommonBasicData> qualification = new ArrayList<>(basicData.getQualifications());
        qualification.add(new CommonBasicData(mContext.getResources().getString(R.string.all)));
        data.add(new FilterOptionsListData(new CommonBasicData(mContext.getResources().getString(R.string.qualifiaction)), qualification));

        ArrayList<CommonBasicData> languages = new ArrayList<>(basicData.getLanguages());
        FilterOptionsListData languageData = new FilterOptionsListData(new CommonBasicData(mContext.getResources().getString(R.string.txtlang)), languages);
        // The languages group gets no "All" item and starts with selected position -1, meaning
        // nothing is selected.
        languageData.setSelectedOptionPosition(-1);
        data.add(languageData);

        data.add(null);

        // Each poll becomes one group whose title item carries the poll id. Its options get a
        // trailing "Any" item. The title is formatted from poll_question_title with the 1-based
        // number, so the third poll (i = 2) is shown as number 3.
        for (int i = 0; i < basicData.getPolls().size(); i++) {
            PollQuestion pollQuestion = basicData.getPolls().get(i);
            ArrayList<CommonBasicData> options = new ArrayList<>();
            for (PollOption option : pollQuestion.getOptions()) {
                options.add(new CommonBasicData(option.getId(), option.getOption()));
            }
            options.add(new CommonBasicData(mContext.getResources().getString(com.dradalio.governeye.R.string.any)));
            data.add(new FilterOptionsListData(new CommonBasicData(pollQuestion.getId(),
                    String.format(mContext.getResources().getString(com.dradalio.governeye.R.string.poll_question_title),
                            i + 1, pollQuestion.getQuestion())), options));
        }

        return data;
    }


}
