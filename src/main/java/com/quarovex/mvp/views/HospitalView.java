/*
 * Receives hospital list data, along with the shared progress and error callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.hospitallist.HospitalDataInfo;

public interface HospitalView extends BaseView {
    void showHospitalList(HospitalDataInfo hospitalDataInfo);
}
