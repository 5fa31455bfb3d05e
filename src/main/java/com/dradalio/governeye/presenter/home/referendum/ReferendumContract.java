/*
 * Defines the referendum screen's presenter and view pair. The presenter loads all referendums,
 * loads those for a token, or sends an update. The view receives a list, an edit result, or a
 * message when there are none. Failure and session-expiry callbacks come from the inherited base
 * view interfaces.
 */
package com.dradalio.governeye.presenter.home.referendum;

import android.support.annotation.NonNull;

import com.dradalio.governeye.arch.BaseContract;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.ReferendumEditResponse;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.UpdateReferendumRequest;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface ReferendumContract {
    interface Presenter extends BasePresenter, BaseContract.Presenter<View> {
        void delegateReferendum();
        void delegateMyReferendum(String token);
        void delegateUpdateReferendum(@NonNull UpdateReferendumRequest request);
    }

    interface View extends BaseView<Presenter>, BaseContract.View {
        void onReferendumResponse(@NonNull ReferendumResponse response);
        void onReferendumUpdateResponse(@NonNull ReferendumEditResponse response);
        /**
         * The presenter calls this with the body's msg when the body status is 204.
         */
        void onNoReferendum(String msg);
    }
}
