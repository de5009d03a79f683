/*
 * Checks a customer's sign-up details and submits them to the server, reporting either success
 * with the entered names or an error to the view. First and last names are required, while email
 * and address are optional. The checks run in order, and the first failure shows its message
 * without sending a request or showing the progress dialog. The request is sent asynchronously
 * with the session token. Its callback handles an empty body, status 1, any other status and a
 * network failure, each with its own view call.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.login.LoginResponse;
import com.quarovex.mvp.views.SignUpView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpPresenterImpl implements SignUpPresenter {

  private SignUpView signUpView;

  public SignUpPresenterImpl(SignUpView signUpView) {
    this.signUpView = signUpView;
  }

  @Override
  public void signUpUser(final String firstName, final String lastName, String emailAddress, String address, String customerId) {
    if (firstName == null || firstName.isEmpty()) {
      signUpView.showError("Please enter the first name.");
    } else if (lastName == null || lastName.isEmpty()) {
      signUpView.showError("Please enter the last name.");
    } else if (emailAddress != null && !emailAddress.isEmpty() && !CommonFunctions.isEmailValid(emailAddress)) {
      signUpView.showError("Please enter a valid email address");
    } else {
      signUpView.showProgressDialog();
      ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
      final Map<String, String> signUpParameters = new HashMap<>();
      signUpParameters.put("action", "customer_sign");
      signUpParameters.put("token", CommonFunctions.getSessionToken());
      signUpParameters.put("customer_id", customerId);
      signUpParameters.put("first_name", firstName);
      signUpParameters.put("last_name", lastName);
      // A missing email or address is sent as an empty string rather than left out, while
      // customerId goes as given.
      signUpParameters.put("email", emailAddress == null || emailAddress.isEmpty() ? "" : emailAddress);
      signUpParameters.put("address", address == null || address.isEmpty() ? "" : address);
      Call<LoginResponse> loginResponseCall = apiInterface.signUpUser(signUpParameters);
      loginResponseCall.enqueue(new Callback<LoginResponse>() {
        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
          signUpView.hideProgressDialog();
          LoginResponse loginResponse = response.body();
          // Unsuccessful HTTP responses carry no body
          if (loginResponse == null) {
            signUpView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
            return;
          }
          if (loginResponse.getStatus() == 1) {
            // Success reports the names taken from the arguments, which is why firstName and
            // lastName are final; the response body itself is not passed on.
            signUpView.showSuccessfulSignedUpUser(firstName, lastName);
          } else {
            signUpView.showError(loginResponse.getMessage());
          }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
          signUpView.hideProgressDialog();
          signUpView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
        }
      });
    }
  }
}
