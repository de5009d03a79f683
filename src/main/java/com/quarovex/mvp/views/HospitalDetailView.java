/*
 * Receives one hospital's details and confirmation that a ratings update succeeded.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.hospitaldetail.HospitalData;

public interface HospitalDetailView extends BaseView {
    void showHospitalDetail(HospitalData hospitalData);

    void showUpdateRatingsSuccess();
}
