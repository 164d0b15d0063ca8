/*
 * Loads the guide video list for a platform and reports it to the view. loadVideos builds a
 * request URL and a Gson type for HttpResult<List<GuideVideoBean>>, sends the cloud API call
 * through HttpRequest with RxSchedulers.ioMainSingle applied, and registers the subscription with
 * addDisposable. Results reach onVideoListLoaded or onVideoLoadFailed, and thrown errors go to the
 * presenter's own handleError.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.http.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;

public class VideoHelpPresenter extends BasePresenter<VideoHelpContract.VideoHelpView> {
    public VideoHelpPresenter(Context context, VideoHelpContract.VideoHelpView view) {
        super(context, view);
    }

    public void loadVideos(String platform) {
        // Platform "1" gives getGuideVideo?platform=1; this URL goes to HttpRequest and to the
        // observer.
        String url = String.format("getGuideVideo?platform=%1$s", platform);
        // The anonymous TypeToken subclass keeps the full generic type at run time, which a plain
        // class literal would erase.
        final Type type = new TypeToken<HttpResult<List<GuideVideoBean>>>() {
        }.getType();
        addDisposable(HttpRequest.request(url, type, RetrofitClient.getCloudApi().getGuideVideo(platform))
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<GuideVideoBean>>(true, url) {
                    @Override
                    public void onFailure(String msg, String code) {
                        // Each view callback is guarded, so a response arriving with no view
                        // attached is dropped.
                        if (view != null) {
                            view.onVideoLoadFailed(msg);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with VideoHelpPresenter.this because an unqualified call would
                        // recurse into this observer's own handleError.
                        VideoHelpPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<GuideVideoBean> data) {
                        if (view != null) {
                            view.onVideoListLoaded(data);
                        }
                    }
                }));
    }
}
