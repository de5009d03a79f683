package com.quarovex.mvp.presenters;

public interface HospitalListPresenter extends BasePresenter{

    /**
     * Loads one page of hospitals, filtered by utility, category, region and search text.
     */
    public void getHospitalList(int pageNumber, String utilityId,
                                String searchText, String categoryId, String regionId);

}
