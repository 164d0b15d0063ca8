/*
 * Fragment base that creates its presenter when the view is created and detaches it when the view
 * is destroyed, disposing the fragment's own subscriptions at the same time. Helpers wrap a
 * RecyclerView adapter in a LoadMoreAdapter with loading, failed and empty footers, then switch
 * its state; each state setter ignores a null adapter. The adapter's load-more listener is
 * loadMore, which logs and delegates to the onLoadMore hook.
 */
package com.dalbenix.smartkeyphone.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class MVPBaseFragment<T extends BasePresenter> extends BaseFragment {
    protected CompositeDisposable disposables = null;
    protected T presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Created before calling super, so the presenter is already set when the superclass's
        // onViewCreated runs.
        presenter = createPresenter();
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.detachView();
            // Fragment-level subscriptions are disposed only when a presenter exists. The field is
            // nulled so that addDisposable builds a new composite next time.
            if (null != disposables) {
                disposables.dispose();
                disposables.clear();
                disposables = null;
            }
        }
    }

    /**
     * 显示加载失败
     */
    protected void showLoadFailed(LoadMoreAdapter mLoadMoreAdapter) {
        if (null != mLoadMoreAdapter) {
            mLoadMoreAdapter.setState(LoadMoreAdapter.STATE_ERROR);
        }
    }

    protected void onReload() {
    }

    /**
     * 显示内容为空
     */
    protected void showEmpty(LoadMoreAdapter mLoadMoreAdapter) {
        if (null != mLoadMoreAdapter) {
            mLoadMoreAdapter.setState(LoadMoreAdapter.STATE_NO_MORE);
        }
    }

    /**
     * Hook for subclasses; it is empty by default, so load-more requests do nothing unless it is
     * overridden.
     */
    protected void onLoadMore() {
    }


    void loadMore() {
        LogUtil2.i("执行加载更多中..........");
        onLoadMore();
    }

    protected LoadMoreAdapter createLoadMoreView(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        return new LoadMoreAdapter(context, adapter, recyclerView)
                .setLoadingLayoutRes(R.layout.view_load_more_footer)
                .setErrorLayoutRes(R.layout.view_load_failed_footer)
                .setNoMoreLayoutRes(R.layout.view_empty_more_footer)
                .setLoadMoreListener(this::loadMore);
    }

    protected void setLinearLayout(RecyclerView recyclerView, int orientation) {
        // orientation is a LinearLayoutManager constant such as LinearLayoutManager.VERTICAL.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 显示加载更多
     */
    protected void showLoading(LoadMoreAdapter mLoadMoreAdapter) {
        if (null != mLoadMoreAdapter) {
            mLoadMoreAdapter.setState(LoadMoreAdapter.STATE_LOAD_MORE);
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }
}
