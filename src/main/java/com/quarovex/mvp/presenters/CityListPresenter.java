/*
 * Declares a paged city list request filtered by search text.
 */
package com.quarovex.mvp.presenters;

public interface CityListPresenter extends BasePresenter {

    public void getCityList(int pageNumber, String citySearchText);

}
