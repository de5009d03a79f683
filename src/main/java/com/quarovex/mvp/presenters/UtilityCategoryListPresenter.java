/*
 * Contract for loading one page of categories within a utility.
 */
package com.quarovex.mvp.presenters;

public interface UtilityCategoryListPresenter extends BasePresenter {
    public void getUtilityCategoryList(int pageNumber, String utilityId);
}
