/*
 * Receives an advertisement response, along with the shared progress and error callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.advertisement.AdvertisementResponse;

public interface AdvertisementView extends BaseView {
    void showAdvertisementResponse(AdvertisementResponse advertisementResponse);
}
