/*
 * Receives sector list data, along with the shared progress and error callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.sectorlist.SectorDataInfo;

public interface SectorsView extends BaseView {
    void showSectorList(SectorDataInfo sectorDataInfo);
}
