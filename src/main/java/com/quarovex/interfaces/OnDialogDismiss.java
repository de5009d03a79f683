package com.quarovex.interfaces;

/**
 * Both callbacks take the same five string arguments in the same order.
 */
public interface OnDialogDismiss {

    void onUtilityInformationDialogDismiss(String imageUrl, String fileUrl, String cityId, String categoryId, String utilityId);

    void onCategoryInformationDialogDismiss(String imageUrl, String fileUrl, String cityId, String categoryId, String utilityId);
}
