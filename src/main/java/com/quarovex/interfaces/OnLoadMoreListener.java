/*
 * Single no-argument callback, so implementers must track any paging state themselves.
 */
package com.quarovex.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
