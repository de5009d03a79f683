package com.quarovex.mvp.presenters;

/**
 * Contract for loading one page of utilities for a sector and city; only the city is sent.
 */
public interface UtilityListPresenter extends BasePresenter {
  void getUtilityList(int pageNumber, String sectorId, String cityId);
}
