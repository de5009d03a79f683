/*
 * Receives the utility category list, along with the shared progress and error callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.utilitycategorylist.UtilityCategoryDataInfo;

public interface UtilityCategoryView extends BaseView {
    void showUtilityCategoryList(UtilityCategoryDataInfo utilityCategoryDataInfo);
}
