/*
 * Receives search results, along with the shared progress and error callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.search.SearchListDataInfo;

public interface SearchView extends BaseView {
    void showSearchResponse(SearchListDataInfo searchListDataInfo);
}
