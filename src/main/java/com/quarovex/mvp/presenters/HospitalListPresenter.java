package com.quarovex.mvp.presenters;

public interface HospitalListPresenter extends BasePresenter{

    /**
     * Loads one page of hospitals, filtered by utility, category, sector and city.
     */
    public void getHospitalList(int pageNumber, String utilityId,
                                String categoryId, String sectorId, String cityId);

}
