/*
 * Declares the Retrofit endpoints the app calls, each one a form-encoded POST whose path is
 * resolved against the base URL of the client that creates it. UtilityListPresenterImpl shows the
 * pattern: it calls ApiClient.getClient().create(ApiInterface.class), fills a String map with the
 * fields, gets back a Call and enqueues it. Retrofit converts each reply body into the declared
 * model type. General endpoints come first, then service-provider ones from
 * serviceProviderRegister onward, most of whose paths begin with sp_.
 */
package com.quarovex.network;

import com.quarovex.mvp.model.advertisement.AdvertisementResponse;
import com.quarovex.mvp.model.citylist.CityListResponse;
import com.quarovex.mvp.model.countrylist.CountryResponse;
import com.quarovex.mvp.model.customer_feedback.FeedbackResponse;
import com.quarovex.mvp.model.customerotp.CustomerOtpResponse;
import com.quarovex.mvp.model.hospitaldetail.HospitalDetailResponse;
import com.quarovex.mvp.model.hospitallist.HospitalListResponse;
import com.quarovex.mvp.model.login.LoginResponse;
import com.quarovex.mvp.model.profile_information.ServiceProviderManageProfile;
import com.quarovex.mvp.model.schemes.Schemes;
import com.quarovex.mvp.model.search.SearchListResponse;
import com.quarovex.mvp.model.sectorlist.SectorListResponse;
import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.model.service_provider_hospital_information.HospitalInformation;
import com.quarovex.mvp.model.service_provider_login.ServiceProviderLogin;
import com.quarovex.mvp.model.service_provider_signup.category.Category;
import com.quarovex.mvp.model.service_provider_signup.city_list.City;
import com.quarovex.mvp.model.service_provider_signup.sector.Sector;
import com.quarovex.mvp.model.service_provider_signup.utility.Utility;
import com.quarovex.mvp.model.sos.SosNumber;
import com.quarovex.mvp.model.utilitycategorylist.UtilityCategoryListResponse;
import com.quarovex.mvp.model.utilitylist.UtilityListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit implements this interface at run time through a proxy, so its methods have no bodies;
 * the annotation only silences unused-member warnings.
 */
@SuppressWarnings("unused")
public interface ApiInterface {
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> loginUser(@FieldMap Map<String, String> loginParameters);

    /**
     * Sign-up shares LoginResponse with loginUser, so one model parses both replies.
     */
    @FormUrlEncoded
    @POST("customer_sign")
    Call<LoginResponse> signUpUser(@FieldMap Map<String, String> signUpParameters);

    @FormUrlEncoded
    @POST("customer_new_otp")
    Call<CustomerOtpResponse> regenerateOtp(@FieldMap Map<String, String> loginParameters);

    /**
     * Two hospital list paths exist, this one and get_hospital_list_v2 below; both parse into
     * HospitalListResponse, so switching between them needs no model change.
     */
    @FormUrlEncoded
    @POST("get_hospital_list")
    Call<HospitalListResponse> getHospitalList(@FieldMap Map<String, String> hospitalListParameters);

    @FormUrlEncoded
    @POST("city_list")
    Call<CityListResponse> getCityList(@FieldMap Map<String, String> cityListParameters);

    /**
     * getServiceProviderSector also posts to sector_list but parses the reply into Sector instead
     * of SectorListResponse.
     */
    @FormUrlEncoded
    @POST("sector_list")
    Call<SectorListResponse> getSectorList(@FieldMap Map<String, String> sectorListParameters);

    @FormUrlEncoded
    @POST("get_advertisement")
    Call<AdvertisementResponse> getAdvertisement(@FieldMap Map<String, String> advertisementParameters);

    @FormUrlEncoded
    @POST("search_result_by_city")
    Call<SearchListResponse> getSearchResponse(@FieldMap Map<String, String> searchListParameters);

    @FormUrlEncoded
    @POST("get_hospital_list_v2")
    Call<HospitalListResponse> getHospitalListV2(@FieldMap Map<String, String> hospitalListByCityParameters);

    @FormUrlEncoded
    @POST("get_hospital_detail")
    Call<HospitalDetailResponse> getHospitalDetail(@FieldMap Map<String, String> hospitalDetailParameters);

    /**
     * UtilityListPresenterImpl calls this with the fields action, token, page and city_id.
     */
    @FormUrlEncoded
    @POST("get_utility_list")
    Call<UtilityListResponse> getUtilityList(@FieldMap Map<String, String> utilityListParameters);

    @FormUrlEncoded
    @POST("get_utility_category_list")
    Call<UtilityCategoryListResponse> getUtilityCategoryList(@FieldMap Map<String, String> utilityCategoryListParameters);

    /**
     * A ratings update replies with HospitalDetailResponse, the same model as get_hospital_detail.
     */
    @FormUrlEncoded
    @POST("update_ratings")
    Call<HospitalDetailResponse> updateRatings(@FieldMap Map<String, String> updateRatingsParameters);

    @FormUrlEncoded
    @POST("get_country_list")
    Call<CountryResponse> getCountryList(@FieldMap Map<String, String> countryListParameters);

    @FormUrlEncoded
    @POST("customer_feedback")
    Call<FeedbackResponse> sendCustomerFeedback(@FieldMap Map<String, String> feedbackParameters);

    /**
     * The service-provider endpoints start here; sp_register, sp_update_hospital, sp_setmyprofile,
     * sp_forgotpassword and sp_resetpassword all reply with the shared CommonResult.
     */
    @FormUrlEncoded
    @POST("sp_register")
    Call<CommonResult> serviceProviderRegister(@FieldMap Map<String, String> signup);

    @FormUrlEncoded
    @POST("sp_login")
    Call<ServiceProviderLogin> serviceProviderLogin(@FieldMap Map<String, String> login);

    @FormUrlEncoded
    @POST("sp_gethospitaldata")
    Call<HospitalInformation> getHospitalInformation(@FieldMap Map<String, String> getHospitalInformation);

    @FormUrlEncoded
    @POST("sp_update_hospital")
    Call<CommonResult> serviceProviderUpdateHospitalInformation(@FieldMap Map<String, String> updateHospitalInformation);

    @FormUrlEncoded
    @POST("sp_category_list")
    Call<Category> getServiceProviderCategory(@FieldMap Map<String, String> map);

    /**
     * The blood bank list parses into Category, the same model as sp_category_list.
     */
    @FormUrlEncoded
    @POST("sp_category_bloodbank_list")
    Call<Category> getServiceProviderBloodBank(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sp_utility_list")
    Call<Utility> getServiceProviderUtility(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sp_city_list")
    Call<City> getServiceProviderCity(@FieldMap Map<String, String> map);

    /**
     * Same path as getSectorList; only the reply model differs.
     */
    @FormUrlEncoded
    @POST("sector_list")
    Call<Sector> getServiceProviderSector(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sp_sosnumbers")
    Call<SosNumber> getSosNumber(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sp_schemes")
    Call<Schemes> getSchemes(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sp_setmyprofile")
    Call<CommonResult> serviceProviderManageProfile(@FieldMap Map<String, String> map);

    /**
     * The profile read returns ServiceProviderManageProfile, while the profile write above returns
     * only CommonResult.
     */
    @FormUrlEncoded
    @POST("sp_getmyprofile")
    Call<ServiceProviderManageProfile> getserviceProviderManageProfile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sp_forgotpassword")
    Call<CommonResult> serviceProviderForgotPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sp_resetpassword")
    Call<CommonResult> serviceProviderResetPassword(@FieldMap Map<String, String> map);
}
