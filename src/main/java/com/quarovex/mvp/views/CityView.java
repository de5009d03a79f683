/*
 * Receives the city list data, along with the shared progress and error callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.citylist.CityDataInfo;

public interface CityView extends BaseView {
    void showCityList(CityDataInfo cityDataInfo);
}
