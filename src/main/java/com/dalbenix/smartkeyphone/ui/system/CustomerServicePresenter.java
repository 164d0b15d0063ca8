/*
 * Talks to the cloud API for a feedback screen. loadCustomerServices fetches the agent list and
 * caches it in customerServices, and submitFeedback posts the user's text and photos as a
 * multipart form. When the post returns, FeedBackResultConsumer calls sendMessages before the
 * result reaches the observer. sendMessages relays the same text and each photo as chat messages
 * to one agent picked from the cache. Feedback sent before the list has loaded is posted but not
 * relayed, and outcomes reach the view through showSuccess, showError or the base handleError.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.CustomerServicesByType;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CustomerServicePresenter extends BasePresenter<CustomerServiceContract.CustomerServiceView> {

    /**
     * Set only by a successful loadCustomerServices and replaced whole on each later success; null
     * until then.
     */
    private List<CustomerServicesByType> customerServices;

    public CustomerServicePresenter(Context context, CustomerServiceContract.CustomerServiceView view) {
        super(context, view);
    }

    /**
     * Failures are only logged, so the cache keeps its previous value and the view is not told.
     */
    public void loadCustomerServices(String customerServiceId) {
        RetrofitClient.getCloudApi().getCustomerServicesByType(customerServiceId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<CustomerServicesByType>>() {
                    @Override
                    public void onFailure(String msg, String code) {
                        LogUtil2.e("获取客服列表失败>>>>>>" + msg);
                    }

                    @Override
                    public void onSuccess(List<CustomerServicesByType> list) {
                        LogUtil2.i("客服列表>>>>>>" + JsonUtil.getInstance().toJson(list));
                        customerServices = list;
                    }

                    @Override
                    public void handleError(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    public void submitFeedback(String userName, String userPhone, List<File> files, String message, String userRole, String userId) {
        // Null name, phone and id are sent as empty strings; message and platform, taken from
        // userRole, are added as given.
        @SuppressWarnings("ConstantConditions")
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("userName", userName == null ? "" : userName)
            .addFormDataPart("userPhone", userPhone == null ? "" : userPhone)
            .addFormDataPart("message", message)
            .addFormDataPart("platform", userRole)
            .addFormDataPart("userId", userId == null ? "" : userId);
        // Each file becomes its own part under the shared field name photos and keeps its file
        // name; two images give two photos parts after the five text fields.
        if (ListUtil.isNotEmpty(files)) {
            LogUtil2.i("文件集合大小: " + files.size());
            for (File file : files) {
                RequestBody fileBody = RequestBody
                    .create(MediaType.parse("multipart/form-data"), file);

                builder.addFormDataPart("photos", file.getName(), fileBody);
            }
        }
        // build is used only to reach the list of parts; the builder's FORM type is not part of
        // what is passed on.
        List<MultipartBody.Part> parts = builder.build().parts();


        // doOnNext comes before compose, so the chat relay runs ahead of the observer callbacks;
        // the subscription is registered with addDisposable so the presenter can clear it with the
        // rest.
        Disposable disposable = RetrofitClient.getCloudApi().feedbackInformation(parts)
                .doOnNext(FeedBackResultConsumer.create(this, message, files))
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.showSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showError(msg);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        CustomerServicePresenter.this.handleError(t);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 同时发送消息给技术客服
     * @param message 消息文本
     */
    void sendMessages(String message, List files, HttpResult result) throws Exception {
        // The relay happens only when the server reports success and an agent list is cached;
        // otherwise nothing is sent and no error is raised.
        if (result.isSuccess() && ListUtil.isNotEmpty(customerServices)) {
            String id = null;
            for (CustomerServicesByType type : customerServices) {
                String n = type.getName();
                // Takes the first entry whose trimmed name equals 技术客服, so surrounding spaces in a
                // name do not stop the match.
                if (n != null && n.trim().equals("技术客服")) {
                    id = type.getTEaseMobId();
                    break;
                }
            }

            // With no name match, the first cached agent receives everything; for a list of two
            // non-matching agents, the first one's id is used.
            if (id == null) {
                id = customerServices.get(0).getTEaseMobId();
            }
            EMMessage emMessage = EMMessage.createTxtSendMessage(message, id);
            EMClient.getInstance().chatManager().sendMessage(emMessage);
            // With no files, the text message is the only one sent.
            if (ListUtil.isEmpty(files)) {
                return;
            }
            // The raw list is cast to List<File>, and one image message per file follows the text
            // in list order, each sent to the same id by absolute path.
            for (File img : ((List<File>)files)) {
                EMMessage imgMessage = EMMessage.createImageSendMessage(img.getAbsolutePath(), false, id);
                EMClient.getInstance().chatManager().sendMessage(imgMessage);
            }
        }
    }
}
