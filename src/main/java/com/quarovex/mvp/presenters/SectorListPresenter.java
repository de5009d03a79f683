/*
 * Presenter contract for loading the list of sectors.
 */
package com.quarovex.mvp.presenters;

public interface SectorListPresenter extends BasePresenter {

    void getSectorList();
}
