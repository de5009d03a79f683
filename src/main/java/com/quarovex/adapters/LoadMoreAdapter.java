/*
 * Generic base for paged RecyclerView lists. Subclasses create and bind item rows and handle taps,
 * while this class supplies the loading layout and triggers page loads from scrolling. The items
 * list is held by reference, so the caller appends pages or a null placeholder to it and then
 * notifies the adapter. When the last row becomes visible the scroll listener sets isLoading and
 * posts onLoadMore.
 */
package com.quarovex.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarovex.R;
import com.quarovex.interfaces.OnLoadMoreListener;
import com.quarovex.interfaces.OnValueSelectedListener;

import java.util.List;

/**
 * Base of the paged lists. A null entry in the shared list is the loading row. Scrolling to the
 * last row asks the OnLoadMoreListener for the next page once, until setLoaded is called.
 */
abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types returned by getItemViewType; VIEW_TYPE_LOADING selects the item_loading
     * layout.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    protected final Context context;
    /**
     * The caller's own list, not a copy, so its additions show once the adapter is notified.
     */
    protected final List<T> items;
    protected OnValueSelectedListener onValueSelectedListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by the scroll listener and cleared only by setLoaded; if setLoaded is never called, no
     * further page is requested.
     */
    private boolean isLoading;

    LoadMoreAdapter(Context context, List<T> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        // The cast below requires the RecyclerView to use a LinearLayoutManager, otherwise the
        // first scroll throws.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                // With 20 rows, a request fires when position 19 is the last visible one; an empty
                // list never fires, nor does a missing listener.
                if (!isLoading && itemCount > 0 && layoutManager.findLastVisibleItemPosition() == itemCount - 1
                        && onLoadMoreListener != null) {
                    isLoading = true;
                    // Posted: this may run inside a layout pass, where adapter changes are lost.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadMoreListener.onLoadMore();
                        }
                    });
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * The row layout item_list_row with its one name text.
     */
    protected RecyclerView.ViewHolder createNameHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_row, parent, false)) {
        };
    }

    protected void bindName(RecyclerView.ViewHolder holder, String name) {
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(name);
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, T item);

    protected abstract void onItemClicked(T item);

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows are left unbound and get no click listener.
        final T item = items.get(position);
        if (item != null) {
            onBindItem(holder, item);
            // A new listener on each bind captures this position's item, so a recycled row reports
            // the item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts a null placeholder too, so the loading row is the last position the scroll check
        // sees.
        return items.size();
    }
}
