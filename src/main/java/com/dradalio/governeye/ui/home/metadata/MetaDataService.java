/*
 * Bound service that syncs app metadata. delegateMetaData sends the stored sync state, saves the
 * returned tab labels and VIP tab level, then fetches fields, networks or both as the response
 * flags ask. Each finished follow-up call stores its data and its largest date and id in shared
 * preferences, and those values feed the next request. Clients bind through LocalBinder, must
 * register an OnServiceActionListener first, and are told to unbind when the sync ends or fails.
 */
package com.dradalio.governeye.ui.home.metadata;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dradalio.governeye.model.api.Data;
import com.dradalio.governeye.model.api.MetaDataRequest;
import com.dradalio.governeye.model.api.MetaDataResponse;
import com.dradalio.governeye.model.fields.Field;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.network.NetworkData;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MetaDataService extends Service {
	/**
	 * Gives in-process clients this same service instance through getService.
	 */
	private final IBinder mBinder = new LocalBinder();
	private ApiClient mNetworkApi;
	private OnServiceActionListener serviceActionListener;
	/**
	 * mCount counts follow-up calls that have finished and mNetworkHitCount counts those started;
	 * unbinding happens when the two are equal.
	 */
	private int mCount = 0;
	private int mNetworkHitCount = 0;
	private DatabaseHandler mDbHandler;
	SharedPrefHandler mSharedPrefHandler;

	public class LocalBinder extends Binder {
		public MetaDataService getService() {
			return MetaDataService.this;
		}
	}

	@Override
	public void onCreate() {
		mNetworkApi = GovernEyeApplication.getClient();
		mSharedPrefHandler = SharedPrefHandler.getInstance(this);
		mDbHandler = DatabaseHandler.getInstance(this);
		super.onCreate();
	}

	/**
	 * Must be called before delegateMetaData, because every response path calls this listener
	 * without a null check.
	 */
	public void setServiceActionListener(OnServiceActionListener serviceActionListener) {
		this.serviceActionListener = serviceActionListener;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public void delegateMetaData() {
		MetaDataRequest metaDataRequest = getMetaDataRequest();
		Call<MetaDataResponse> call = mNetworkApi.getMetaData(metaDataRequest, GovernEyeApplication.getCommonHeaders());
		call.enqueue(new Callback<MetaDataResponse>() {
			@Override
			public void onResponse(Call<MetaDataResponse> call, Response<MetaDataResponse> response) {
				// A missing app-flag header means 0; a non-numeric value makes parseInt throw
				// NumberFormatException inside the callback.
				int appFlag = 0;
				if (response.headers().get("app-flag") != null) {
					appFlag = Integer.parseInt(response.headers().get("app-flag"));
				}

				// If the listener returns true, the body is ignored and unBindService is not
				// called on this path.
				if (!serviceActionListener.onShowUpgradeDialog(appFlag)) {
					if (response.body() != null) {
						MetaDataResponse metaDataResponse = response.body();
						// Only a status of 200 in the body counts as success; any other status, an
						// empty body or a failed call ends the sync by unbinding.
						if (metaDataResponse.getStatus() == 200) {
							onMetaDataCallFinish(metaDataResponse);
						} else {
							serviceActionListener.unBindService();
						}
					} else {
						serviceActionListener.unBindService();
					}
				}
			}

			@Override
			public void onFailure(Call<MetaDataResponse> call, Throwable t) {
				serviceActionListener.unBindService();
			}
		});
	}

	/**
	 * Builds the request from the stored sync state, using default values when nothing is stored yet.
	 */
	public MetaDataRequest getMetaDataRequest() {
		MetaDataRequest metaDataRequest = new MetaDataRequest();
		metaDataRequest.setNetworkLastdate(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("network_last_date")) ?
				               "3661000" : mSharedPrefHandler.getString("network_last_date"));

		metaDataRequest.setFieldsLastdate(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("field_last_date")) ?
				               "3661000" : mSharedPrefHandler.getString("field_last_date"));

		metaDataRequest.setLastNetworkId(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("last_network_id")) ?
				                                 "0" : mSharedPrefHandler.getString("last_network_id"));

		metaDataRequest.setLastFieldId(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("last_field_id")) ?
				                               "0" : mSharedPrefHandler.getString("last_field_id"));

		return metaDataRequest;
	}


	/**
	 * Labels and VIP tab level are saved before the flags are checked, so they update even when no
	 * follow-up call runs. When both flags are false, the service asks to unbind at once.
	 */
	public void onMetaDataCallFinish(@NonNull MetaDataResponse metaDataResponse) {

		// getData() must be non-null for a status-200 response, since it is dereferenced without a
		// check.
		mSharedPrefHandler.putString("normal_tab_name", metaDataResponse.getData().getNormalTabLabel());
		mSharedPrefHandler.putString("vip_tab_label", metaDataResponse.getData().getVipTabLabel());
		mSharedPrefHandler.putString("factchecker_tab_label", metaDataResponse.getData().getFactCheckerTabLabel());

		//Save VIP Tab Level
		mSharedPrefHandler.saveVIPTabLevel("meta_data", metaDataResponse.getData().getVipTabLevel());

		if (metaDataResponse.getData().getFields() || metaDataResponse.getData().getNetwork()) {
			delegateFieldsNetworkCall(metaDataResponse);
		} else {
			serviceActionListener.unBindService();
		}
	}

	/**
	 * Adds one to mNetworkHitCount per call started; with both flags true it gains 2, so
	 * navigateLogin unbinds only after the second callback. Counting after enqueue is still in
	 * time, because Retrofit on Android posts callbacks to the main thread, which is running this
	 * method.
	 */
	protected void delegateFieldsNetworkCall(MetaDataResponse metaDataResponse) {
		if (metaDataResponse != null) {

			Data data = metaDataResponse.getData();
			if (data.getFields()) {
				delegateFields();
				mNetworkHitCount++;
			}
			if (data.getNetwork()) {
				delegateNetworks();
				mNetworkHitCount++;
			}
		} else {
			serviceActionListener.unBindService();
		}

	}

	/**
	 * Inserts the returned field data into the database before handing it on. An empty body or a
	 * failure still reaches onFieldResponse with null, so the finished-call count advances.
	 */
	public void delegateFields() {
		Call<FieldsResponse> call = mNetworkApi.getFieldsResponse(GovernEyeApplication.getCommonHeaders());
		call.enqueue(new Callback<FieldsResponse>() {
			@Override
			public void onResponse(Call<FieldsResponse> call, Response<FieldsResponse> response) {
				if (response.body() != null) {
					mDbHandler.insertField(response.body().getData());
					onFieldResponse(response.body());
				} else {
					onFieldResponse(null);
				}
			}

			@Override
			public void onFailure(Call<FieldsResponse> call, Throwable t) {
				onFieldResponse(null);
			}
		});
	}

	/**
	 * Unlike delegateFields, nothing goes to the database; network data is kept only in shared
	 * preferences by onNetworkResponse.
	 */
	public void delegateNetworks() {
		Call<NetworkResponse> call = mNetworkApi.getNetworkResponse(GovernEyeApplication.getCommonHeaders());
		call.enqueue(new Callback<NetworkResponse>() {
			@Override
			public void onResponse(Call<NetworkResponse> call, Response<NetworkResponse> response) {
				if (response.body() != null) {
					onNetworkResponse(response.body());
				} else {
					onNetworkResponse(null);
				}
			}

			@Override
			public void onFailure(Call<NetworkResponse> call, Throwable t) {
				onNetworkResponse(null);
			}
		});
	}

	/**
	 * Saves the whole response plus its newest date and largest id for the next
	 * getMetaDataRequest. navigateLogin runs even for null, so each finished call is counted.
	 */
	public void onNetworkResponse(NetworkResponse networkResponse) {
		if (networkResponse != null && networkResponse.getData() != null) {
			mSharedPrefHandler.putObject("network_response", networkResponse);
			mSharedPrefHandler.putString("network_last_date", getRecentDateFrmNetwork(networkResponse));
			mSharedPrefHandler.putString("last_network_id", getLastNetworkId(networkResponse));
		}
		navigateLogin();
	}

	/**
	 * Does for fields what onNetworkResponse does for networks: it stores the response and its
	 * largest date and id, then counts the call as finished whether or not data arrived.
	 */
	public void onFieldResponse(FieldsResponse response) {
		if (response != null && response.getData() != null) {
			mSharedPrefHandler.putObject("fields_response", response);
			mSharedPrefHandler.putString("field_last_date", getRecentDateFrmField(response));
			mSharedPrefHandler.putString("last_field_id", getLastFieldId(response));
		}
		navigateLogin();
	}

	/**
	 * Unbinds once every started call (network/fields) has finished.
	 */
	private void navigateLogin() {
		mCount++;
		if (mCount == mNetworkHitCount) {
			serviceActionListener.unBindService();
		}
	}


	/**
	 * Returns the largest updatedDate after an ascending sort: 1500, 900, 1200 gives "1500". No
	 * fields gives an empty string, which the next request replaces with its default. A
	 * non-numeric date throws NumberFormatException.
	 */
	private String getRecentDateFrmField(FieldsResponse field) {
		List<Long> updatedDate = new ArrayList<>();
		for (Field fields : field.getData().getFields()) {
			updatedDate.add(Long.valueOf(fields.getUpdatedDate()));
		}
		Collections.sort(updatedDate);
		return updatedDate.size() != 0 ? String.valueOf(updatedDate.get(updatedDate.size() - 1)) : StringUtil.getEmpty();
	}

	/**
	 * Returns the largest field id as a string: ids 7, 42, 13 sort to 7, 13, 42 and give "42". An
	 * empty list gives an empty string. Ids are compared as numbers, so "10" ranks above "9", and
	 * a non-numeric id throws NumberFormatException.
	 */
	private String getLastFieldId(FieldsResponse field) {
		List<Long> lastField = new ArrayList<>();
		for (Field fields : field.getData().getFields()) {
			lastField.add(Long.valueOf(fields.getFieldId()));
		}
		Collections.sort(lastField);
		return lastField.size() != 0 ? String.valueOf(lastField.get(lastField.size() - 1)) : StringUtil.getEmpty();
	}

	/**
	 * Like the field version: returns the largest updatedDate, or an empty string when there is
	 * no data.
	 */
	private String getRecentDateFrmNetwork(NetworkResponse network) {
		List<Long> updatedDate = new ArrayList<>();
		// Null data leaves the list empty, so the result is an empty string rather than an
		// exception.
		if (network.getData() != null)
			for (NetworkData networkData : network.getData()) {
				updatedDate.add(Long.valueOf(networkData.getUpdatedDate()));
			}
		Collections.sort(updatedDate);
		return updatedDate.size() != 0 ? String.valueOf(updatedDate.get(updatedDate.size() - 1)) : StringUtil.getEmpty();
	}

	/**
	 * This loop has no null check; onNetworkResponse only calls it after confirming getData() is
	 * non-null.
	 */
	private String getLastNetworkId(NetworkResponse network) {
		List<Long> lastNetwork = new ArrayList<>();
		for (NetworkData networkData : network.getData()) {
			lastNetwork.add(Long.valueOf(networkData.getNetworkId()));
		}
		Collections.sort(lastNetwork);
		return lastNetwork.size() != 0 ? String.valueOf(lastNetwork.get(lastNetwork.size() - 1)) : StringUtil.getEmpty();
	}
}
