/*
 * One no-argument callback, so any needed data must come from the implementer's own state.
 */
package com.quarovex.interfaces;

public interface OnNonLocationAdvertisementCall {

    void onMakeNonLocationAdvertisementCall();
}
