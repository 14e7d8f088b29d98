// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library), not served by any registry:
// BaseQuickAdapter. Written from its callers: header views, an empty view, paged load-more with
// a loading row, item and child click listeners.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 0x10000000;
    private static final int TYPE_EMPTY = 0x10000001;
    private static final int TYPE_HEADER = 0x20000000;

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;

    private final List<View> headerViews = new ArrayList<>();
    private View emptyView;
    private View loadingView;

    private int pageSize = -1;
    private boolean nextLoadEnable;
    private boolean loadingMore;

    private boolean loadAnimation;
    private int lastAnimatedPosition = -1;

    private OnRecyclerViewItemClickListener itemClickListener;
    private OnRecyclerViewItemChildClickListener itemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;

    /** Item click: position counts data rows only (headers are not counted). */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Click on a child view registered with
     * {@link BaseViewHolder#setOnClickListener(int, OnItemChildClickListener)}; position as for item
     * clicks.
     */
    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Asked for the next page when the loading row comes into view. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Forwards a child view's click to the adapter's child click listener. */
    public class OnItemChildClickListener implements View.OnClickListener {
        BaseViewHolder holder;

        @Override
        public void onClick(View v) {
            if (itemChildClickListener != null && holder != null) {
                int position = holder.getLayoutPosition() - headerViews.size();
                if (position >= 0 && position < mData.size()) {
                    itemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, position);
                }
            }
        }
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setLoadingView(View view) {
        loadingView = view;
    }

    /** Turns paging on: a full page (pageSize rows or more) shows a loading row at the end. */
    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.nextLoadEnable = enable;
    }

    /** Called when a page has arrived; false means there is no further page. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        nextLoadEnable = isNextLoad;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void openLoadAnimation() {
        loadAnimation = true;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && emptyView != null;
    }

    private boolean showsLoading() {
        return nextLoadEnable && loadMoreListener != null && pageSize > 0 && mData.size() >= pageSize;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return headerViews.size() + 1;
        }
        return headerViews.size() + mData.size() + (showsLoading() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Each header gets its own row and its own view type in this stub, while the library
            // puts all header views together into a single header row. Item and child click
            // positions still count only data rows, so callers see the same positions either way.
            return TYPE_HEADER + position;
        }
        int index = position - headerViews.size();
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        return index < mData.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType >= TYPE_HEADER) {
            view = detached(headerViews.get(viewType - TYPE_HEADER), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (viewType == TYPE_EMPTY) {
            view = detached(emptyView, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (viewType == TYPE_LOADING) {
            if (loadingView == null) {
                FrameLayout frame = new FrameLayout(mContext);
                frame.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.Gravity.CENTER));
                loadingView = frame;
            }
            view = detached(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        return new BaseViewHolder(view);
    }

    private static View detached(View view, int height) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOADING) {
            if (!loadingMore && loadMoreListener != null) {
                loadingMore = true;
                loadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        if (viewType != TYPE_ITEM) {
            return;
        }
        int index = position - headerViews.size();
        convert(holder, mData.get(index));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition() - headerViews.size();
                    if (itemClickListener != null && pos >= 0 && pos < mData.size()) {
                        itemClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
        if (loadAnimation && index > lastAnimatedPosition) {
            lastAnimatedPosition = index;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }
}
