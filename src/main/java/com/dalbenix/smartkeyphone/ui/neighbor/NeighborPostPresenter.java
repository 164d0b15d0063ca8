/*
 * Publishes a post. publish builds a multipart form with user, board, content and community fields
 * plus one part for each image file. It sends the form's parts through the cloud API's
 * addCommunityBBS call, and the outcome goes to the PostView's success or failure callback. The
 * request's Disposable is registered with addDisposable.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.AddCommunityBBS;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NeighborPostPresenter extends BasePresenter<NeighborPostContract.PostView> {

    public NeighborPostPresenter(Context context, NeighborPostContract.PostView view) {
        super(context, view);
    }

    public void publish(String userId, String boardId, String content, String communityId, List<File> fileList) {
        // Null ids become empty strings, but content is not defaulted, so callers must pass
        // non-null text or OkHttp throws while building the field.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId == null ? "" : userId)
                .addFormDataPart("boardId", boardId == null ? "" : boardId)
                .addFormDataPart("content", content)
                .addFormDataPart("communityId", communityId == null ? "" : communityId);

        // A null or empty list sends the text fields only.
        if (fileList != null && fileList.size() > 0) {
            LogUtil2.i("文件集合大小: " + fileList.size());
            for (File file : fileList) {
                // Each file is read from disk when the request body is written, and every file
                // uses the field name images; three photos give three images parts, each with its
                // own file name.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("images", file.getName(), requestBody);
            }
        }

        // The body is built once and split into parts so that the API method receives all fields
        // as a list.
        List<MultipartBody.Part> parts = builder.build().parts();

        addDisposable(RetrofitClient.getCloudApi().addCommunityBBS(parts)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<AddCommunityBBS>() {
                    @Override
                    public void onSuccess(AddCommunityBBS addCommunityBBS) {
                        view.onAddSuccess(addCommunityBBS);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onAddFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualifying with the outer class runs the presenter's handleError instead
                        // of recursing into this override.
                        NeighborPostPresenter.this.handleError(e);
                    }
                }));
    }
}
