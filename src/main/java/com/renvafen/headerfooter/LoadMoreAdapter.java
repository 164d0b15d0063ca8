/*
 * Wraps an inner adapter and appends one extra last row that shows a loading, error or no-more
 * view, depending on state. That row is a blank view while the list is unscrolled (vertical offset
 * 0) or when the chosen view has neither a View nor a layout resource. Binding the row in
 * STATE_LOAD_MORE posts onLoadMore after 500 ms, and the caller reports the outcome through
 * setState. Tapping the no-more row switches back to loading.
 */
package com.renvafen.headerfooter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

public class LoadMoreAdapter extends RecyclerView.Adapter {

    private Context context;

    private RecyclerView recyclerView;

    private RecyclerView.Adapter innerAdapter;

    private View loadingView;

    private View errorView;

    private View noMoreView;

    private int loadingLayoutRes;

    private int errorLayoutRes;

    private int noMoreLayoutRes;

    public static final int STATE_LOAD_MORE = 0;

    public static final int STATE_ERROR = 1;

    public static final int STATE_NO_MORE = 2;

    /**
     * Starts as STATE_LOAD_MORE.
     */
    private int state = 0;

    /**
     * These four view types are used only for the extra row, so the inner adapter's types must
     * differ from them.
     */
    public static final int SPINNER_VIEW = 10002;

    public static final int ERROR_VIEW = 10003;

    public static final int NO_MORE_VIEW = 10004;

    public static final int EMPTY_VIEW = 10005;

    private LoadMoreAdapter.OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener {
        /**
         * load more
         *
         */
        void onLoadMore();
    }

    public LoadMoreAdapter(Context context, RecyclerView.Adapter innerAdapter, RecyclerView recyclerView) {
        this.context = context;
        this.innerAdapter = innerAdapter;
        this.recyclerView = recyclerView;
    }

    private boolean hasLoadingView() {
        return loadingView != null || loadingLayoutRes != 0;
    }

    private boolean hasErrorView() {
        return errorView != null || errorLayoutRes != 0;
    }

    private boolean hasNoMoreView() {
        return noMoreView != null || noMoreLayoutRes != 0;
    }

    private boolean isRecyclerViewScrolled() {
        // This is true only once the content is scrolled away from the top; at offset 0 the extra
        // row stays blank and never triggers loading.
        return recyclerView.computeVerticalScrollOffset() != 0;
    }

    private boolean isLoadMorePosition(int position) {
        // Only the last position qualifies, because getItemCount adds exactly one; with 10 inner
        // items, position 10 is the extra row.
        return position >= innerAdapter.getItemCount();
    }

    public LoadMoreAdapter setErrorLayoutRes(@LayoutRes int errorLayoutRes) {
        this.errorLayoutRes = errorLayoutRes;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            // At offset 0 the row is blank whatever the state.
            if (!isRecyclerViewScrolled()) {
                return EMPTY_VIEW;
            }

            switch (state) {
                case STATE_LOAD_MORE:
                    // Each state falls back to EMPTY_VIEW when neither a View nor a layout
                    // resource is set for it.
                    return hasLoadingView() ? SPINNER_VIEW : EMPTY_VIEW;
                case STATE_ERROR:
                    return hasErrorView() ? ERROR_VIEW : EMPTY_VIEW;
                case STATE_NO_MORE:
                    return hasNoMoreView() ? NO_MORE_VIEW : EMPTY_VIEW;
            }
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case SPINNER_VIEW:
                if (loadingView != null) {
                    holder = ViewHolderFactory.createViewHolder(context, loadingView);
                } else {
                    // The layout resource is inflated with the RecyclerView as parent.
                    holder = ViewHolderFactory.createViewHolder(context, viewGroup, loadingLayoutRes);
                }
                break;
            case ERROR_VIEW:
                if (errorView != null) {
                    holder = ViewHolderFactory.createViewHolder(context, errorView);
                } else {
                    holder = ViewHolderFactory.createViewHolder(context, viewGroup, errorLayoutRes);
                }
                break;
            case NO_MORE_VIEW:
                if (noMoreView != null) {
                    holder = ViewHolderFactory.createViewHolder(context, noMoreView);
                } else {
                    holder = ViewHolderFactory.createViewHolder(context, viewGroup, noMoreLayoutRes);
                }
                break;
            case EMPTY_VIEW:
                // A fresh empty View is used as a blank placeholder.
                holder = ViewHolderFactory.createViewHolder(context, new View(context));
                break;
            default:
                holder = innerAdapter.onCreateViewHolder(viewGroup, viewType);

        }
        return holder;
    }

    public LoadMoreAdapter setNoMoreLayoutRes(@LayoutRes int noMoreLayoutRes) {
        this.noMoreLayoutRes = noMoreLayoutRes;
        return this;
    }

    public LoadMoreAdapter setLoadingLayoutRes(@LayoutRes int loadingLayoutRes) {
        this.loadingLayoutRes = loadingLayoutRes;
        return this;
    }

    public void setState(int state) {
        // STATE_LOAD_MORE is stored without a refresh, so the next bind of the extra row requests
        // more data.
        if (state == STATE_LOAD_MORE) {
            this.state = state;
        } else {
            // Error and no-more states are applied only when scrolled; at offset 0 the call is
            // ignored and the state stays unchanged.
            if (isRecyclerViewScrolled()) {
                this.state = state;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is always one extra row, so an empty inner adapter still gives a count of 1.
        return innerAdapter.getItemCount() + 1;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public LoadMoreAdapter setLoadMoreListener(OnLoadMoreListener listener) {
        // A null listener is ignored and the previous one is kept.
        if (listener != null) {
            loadMoreListener = listener;
        }
        return this;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!isLoadMorePosition(position)) {
            innerAdapter.onBindViewHolder(holder, position);
            return;
        }


        // When unscrolled the row stays blank and no load is requested.
        if (!isRecyclerViewScrolled()) {
            return;
        }
        switch (state) {
            case STATE_LOAD_MORE:
                // The listener is read when the runnable runs, 500 ms later; every bind of the row
                // in this state posts another request, including rebinds caused by
                // notifyDataSetChanged.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }, 500);
                break;
            case STATE_ERROR:
                // Nothing is attached here; the row only shows the error view.
                break;
            case STATE_NO_MORE:
                // A tap switches back to loading and refreshes, which rebinds the row and, if
                // scrolled, posts onLoadMore.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        state = STATE_LOAD_MORE;
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }
}
