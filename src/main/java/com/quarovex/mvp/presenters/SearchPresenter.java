/*
 * Presenter contract for searching by free text within one city.
 */
package com.quarovex.mvp.presenters;

public interface SearchPresenter extends BasePresenter {

    void getSearchResults(String searchText, String cityId);
}
