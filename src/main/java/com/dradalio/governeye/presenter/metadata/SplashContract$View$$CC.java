/*
 * Static forms of the splash view's default callbacks, each taking the view as its first argument.
 * showUpdateDialog always returns false and the other three methods do nothing, matching the
 * defaults in SplashContract.View.
 */
package com.dradalio.governeye.presenter.metadata;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.api.MetaDataResponse;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.network.NetworkResponse;

public abstract class SplashContract$View$$CC {
	public static boolean showUpdateDialog(SplashContract.View view, int appFlag) {
		return false;
	}
	public static void onNetworkResponse(@NonNull SplashContract.View view, NetworkResponse networkResponse) {
	}
	public static void onFieldResponse(@NonNull SplashContract.View view, FieldsResponse fieldsResponse) {
	}
	public static void onSplashFinish(@NonNull SplashContract.View view, MetaDataResponse response) {
	}
}
