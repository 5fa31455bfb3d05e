package com.dradalio.governeye.presenter.metadata;

import android.support.annotation.NonNull;

import com.dradalio.governeye.arch.BaseContract;
import com.dradalio.governeye.model.api.MetaDataRequest;
import com.dradalio.governeye.model.api.MetaDataResponse;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.network.NetworkFieldRequest;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

/**
 * Contract for the splash screen's metadata, network-list and field-list requests.
 */
public interface SplashContract {
    interface Presenter extends BasePresenter, BaseContract.Presenter<View> {
        void delegateMetaData(@NonNull MetaDataRequest metaDataRequest);
        void delegateNetworks();
        void delegateFields();
        /**
         * Built from the stored last-sync values, with fixed fallbacks when nothing is stored yet.
         */
        @NonNull MetaDataRequest getMetaDataRequest();
        @NonNull NetworkFieldRequest getNetworkRequest();
        @NonNull NetworkFieldRequest getFieldsRequest();
    }

    /**
     * Every View callback below has a default that does nothing or returns false, so a view
     * overrides only the ones it needs.
     */
    interface View extends BaseView<Presenter>, BaseContract.View {
        default void onSplashFinish(@NonNull MetaDataResponse response) {}

        /**
         * Shows an update dialog according to the app flag of the metadata response.
         * @param appFlag Value of the "app-flag" header, 0 when it is absent
         * @return true if the dialog was shown and the metadata response should not be handled
         */
        default boolean showUpdateDialog(final int appFlag) { return false;}

        /**
         * Receives the network-list body as delivered, with no status check by the presenter.
         */
        default void onNetworkResponse(@NonNull final NetworkResponse networkResponse) { }

        default void onFieldResponse(@NonNull final FieldsResponse fieldsResponse) {}
    }
}
