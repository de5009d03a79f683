package com.quarovex.mvp.presenters;

/**
 * Contract for loading one page of utilities filtered by city and sector.
 */
public interface UtilityListPresenter extends BasePresenter {
  void getUtilityList(int pageNumber, String cityId, String sectorId);
}
