/*
 * Receives one page of utility list data, as loaded by UtilityListPresenterImpl.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.utilitylist.UtilityDataInfo;

public interface UtilityView extends BaseView {
    void showUtilityList(UtilityDataInfo utilityDataInfo);
}
