/*
 * Contract for submitting a service provider's password change, with the new password entered
 * twice.
 */
package com.quarovex.mvp.presenters;

public interface ServiceProviderResetPasswordPresenter {
    void serviceProviderResetPassword(String userId,
                                      String oldPassword,
                                      String newPassword,
                                      String confirmNewPassword);
}
