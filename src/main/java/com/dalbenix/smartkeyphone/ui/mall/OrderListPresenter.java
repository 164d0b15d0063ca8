/*
 * Presenter for the order list screen. It forwards already-loaded MyOrderListBean values to the
 * view, sends an appPay request, and loads paged order lists through a cache. Each of the five
 * show methods calls one view method whose name differs from its own, so match them by body rather
 * than by name. Both network calls register their subscription with addDisposable and pass
 * transport errors to the presenter's own handleError.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

import java.util.List;

public class OrderListPresenter extends BasePresenter<MyOrderListContract.MyOrderListView> {
    public OrderListPresenter(Context context, MyOrderListContract.MyOrderListView view) {
        super(context, view);
    }

    public void showRefund(MyOrderListBean test) {
        // Does nothing when view is null; the same check guards the four forwarders below.
        if(null!=view){
            view.showCancelled(test);
        }
    }

    public void showOrders(MyOrderListBean test) {
        if(null!=view){
            view.showPaid(test);
        }
    }

    public void showEmpty(MyOrderListBean test) {
        if(null!=view){
            view.showReceived(test);
        }
    }

    public void showError(MyOrderListBean test) {
        if(null!=view){
            view.showShipped(test);
        }
    }

    public void showOrderList(MyOrderListBean test) {
        if(null!=view){
            view.showOrder(test);
        }
    }

    /**
     * The eight strings go to appPay with null in its eighth position, between reason1 and
     * payPassword.
     */
    public void submitOrderBack(String que, String userId, String goodsId, String orderPrice, String orderIntegral, String reason, String reason1, String payPassword) {
        addDisposable(RetrofitClient.getInstance()
                .appPay(que,userId,goodsId,orderPrice,orderIntegral,reason,reason1,null,payPassword)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>(){

                    @Override
                    public void onSuccess(String data) {
                        // The response is logged before the null check. A null body is routed to
                        // onFailure with code -1, so the user sees the error text rather than a
                        // message.
                        LogUtil2.i(JsonUtil.getInstance().formatJson(data));
                        if (data==null) onFailure("data is empty","-1");else{
                            view.showMessage(data);
                        }
                    }

                    @Override
                    public void onFailure(String desc, String code) {
                        view.showError(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        OrderListPresenter.this.handleError(e);
                    }
                }));
    }

    public void loadMyOrderList(String id, int orderCode, String status) {
        // The cache key uses only the user id and page number, for example id 42 and page 2 give
        // getMyOrderList?userId=42&pageNo=2. status is sent with the request but does not appear
        // in the key.
        String cacheKey = String.format("getMyOrderList?userId=%1$s&pageNo=%2$s",id,Integer.valueOf(orderCode) );
        // The TypeToken subclass keeps the full generic type HttpResult<List<MyOrderListBean>>,
        // which erasure would otherwise lose. The observer gets true only for page 1, along with
        // the same cache key.
        addDisposable(HttpRequest.loadWithCache(
                cacheKey,
                new TypeToken<HttpResult<List<MyOrderListBean>>>(){
                }.getType(),
                RetrofitClient.getInstance().getMyOrderList(id, orderCode, status))
                        .subscribeWith(new HttpResultObserver<List<MyOrderListBean>>(orderCode==1,cacheKey) {
                            @Override
                            public void onFailure(String desc, String code) {
                                // Any failure code shows the empty state, not an error message.
                                view.showEmpty();
                            }

                            @Override
                            public void handleError(Throwable e) {
                                OrderListPresenter.this.handleError(e);
                            }

                            @Override
                            public void onSuccess(List<MyOrderListBean> data) {
                                view.showOrders(data);
                            }
                        }));

    }

}
