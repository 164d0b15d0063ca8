/*
 * Fetches the advertisement for a community, device and type from the cloud API and reports the
 * outcome to an IndexView. The request runs through RxSchedulers.ioMainSingle and is handed to
 * addDisposable. A result lands in showAdvertise, while a null body and a server failure both end
 * in onAdvertiseEmpty.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;

/**
 * 广告
 */
public class AdvertisePresenter extends BasePresenter<IndexContract.IndexView> {
  public AdvertisePresenter(Context context, IndexContract.IndexView view) {
    super(context, view);
  }

  public void loadAdvertise(String communityId, String devideId, String typeId) {
    addDisposable(RetrofitClient.getCloudApi().getadvertisement(
        communityId, devideId, typeId)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<AdvertiseByPosition>() {
          @Override
          public void onSuccess(AdvertiseByPosition data) {
            // A null body is routed through onFailure with message "data is empty" and code "-1",
            // so the view sees the same onAdvertiseEmpty call as for a server-reported failure.
            if (data == null) {
              onFailure("data is empty", "-1");
            } else {
              view.showAdvertise(data);
            }
          }

          @Override
          public void onFailure(String message, String code) {
            view.onAdvertiseEmpty();
          }

          @Override
          public void handleError(Throwable t) {
            // Qualified with AdvertisePresenter.this because the observer overrides handleError
            // itself; an unqualified call would recurse into this override.
            AdvertisePresenter.this.handleError(t);
          }
        }));
  }
}
