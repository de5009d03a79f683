/*
 * Holds compile-time constants in a single interface. There are top-level keys, limits and
 * user-facing message texts, some of them format patterns. Nested interfaces each pair an ACTION
 * name string with the key strings grouped under it. Every field of an interface is implicitly
 * public, static and final, and every nested interface is implicitly static, so values are read as
 * Constants.X or Constants.Login.ACTION with no instance, and an implementing class sees the
 * top-level names unqualified. String and int constants like these are inlined at compile time, so
 * a changed value reaches another class only when that class is recompiled.
 */
package com.quarovex.utils;

public interface Constants {
    String ENCRYPTION_TEXT = "YOUR_ENCRYPTION_TEXT";
    String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";
    String ENCRYPTION_IV = "YOUR_ENCRYPTION_IV";

    /**
     * Holds the same text "utility" as TYPE_UTILITY, so a comparison against either gives the same
     * result until one of them is changed alone.
     */
    String SCREEN_TYPE_UTILITY = "utility";
    String SCREEN_TYPE_SUB_UTILITY_CATEGORY = "sub_utility_category";
    String PREF_SERVICE_PROVIDER_USER_ID = "serProUserId";
    String PREF_SERVICE_PROVIDER_NAME = "serProName";
    /**
     * Inside each nested interface the simple name ACTION means that interface's own field, which
     * hides this one; elsewhere ACTION alone means this "action" string.
     */
    String ACTION = "action";
    /**
     * The password limits are inclusive bounds 8 and 12. The same numbers are typed literally into
     * ENTER_PASSWORD_INSUFFICIENT_CHARACTER and ENTER_PASSWORD_CHARACTER_EXCEEDED, so changing a
     * limit here needs those texts edited by hand.
     */
    int MIN_PASSWORD_LENGTH = 8;
    int MAX_PASSWORD_LENGTH = 12;
    int MIN_PHONE_NUMBER_LENGTH = 10;
    /**
     * REQUEST_CODE_LAT_LONG (12) and PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_FOR_HOSPITAL_DETAIL
     * (1234) are distinct values, so a code received back can be told apart from the other.
     */
    int REQUEST_CODE_LAT_LONG = 12;

    String TYPE_UTILITY = "utility";
    String TYPE_CATEGORY = "category";
    String SIGN_UP_COMPLETED = "SIGN_UP_COMPLETED";

    String HOSPITAL_NAME = "HOSPITAL_NAME";
    String TITLE_NAME = "TITLE_NAME";
    String DASH_BOARD = "DASHBOARD";

    String FIRST_NAME = "FIRST_NAME";
    String LAST_NAME = "LAST_NAME";
    String MOBILE_NO = "MOBILE_NUMBER";
    String IMAGE_URL = "IMAGE_URL";
    /**
     * These keys are upper-case "LAT" and "LONG", unlike the lower-case "lat"/"long" keys in the
     * nested interfaces and the "latitude"/"longitude" keys below, so the three sets are not
     * interchangeable.
     */
    String LAT = "LAT";
    String LONG = "LONG";
    String QUANTITY = "Quantity";
    String TOKEN = "token";
    String COMMENTS = "comments";
    String CITY_SEARCH_TEXT = "city_search_text";

    String SCHEME_TYPE = "scheme_type";

    String ARG_CITY_NAME = "city_name";
    String ARG_CITY_ID = "city_id";
    String ARG_SECTOR_ID = "sector_id";


    String PAGE = "page";

    String KEY_LATITUDE = "latitude";
    String KEY_LONGITUDE = "longitude";

    String KEY_TAG = "key_tag";
    String KEY_LABEL = "key_label";

    String ENTER_FIRST_NAME = "Please enter the first name.";
    String ENTER_LAST_NAME = "Please enter the last name.";
    String ENTER_MOBILE_NUMBER = "Please provide the mobile number";
    String ENTER_VALID_MOBILE_NUMBER = "Please enter a valid mobile number";
    String ENTER_EMAIL = "Please enter email.";
    String ENTER_VALID_EMAIL = "Please enter a valid email address";
    String SELECT_COUNTRY = "Please select a country";
    String ENTER_SEARCH_TEXT = "Please enter the value to be searched";
    String SELECT_LATITUDE_OR_LONGITUDE = "Please select latitude or longitude.";

    String ENTER_OTP = "Please enter the OTP";
    String SELECT_ONE_UTILITY = "Please select at least one utility";
    String SELECT_ONLY_ONE_UTILITY = "Please select only one utility";

    /**
     * Format pattern with one %s; String.format(REJECTED_REASON, "incomplete") gives "Rejected:
     * incomplete".
     */
    String REJECTED_REASON = "Rejected: %s";
    String RESPONSE_ISSUE_MESSAGE = "We're sorry but an unexpected error occurred while processing your request. Please try again";
    String NO = "No";
    String YES = "Yes";
    /**
     * A fixed text with no format specifier, unlike the %s patterns elsewhere in this interface.
     */
    String OTP_MESSAGE_PATTERN = "Your My Health verification code is";

    String CUSTOMER_ID = "customer_id";
    String UTILITY_ID = "utility_id";

    int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_FOR_HOSPITAL_DETAIL = 1234;

    String ENTER_EMAIL_ADDRESS = "Please enter email address.";
    String ENTER_PASSWORD = "Please enter password.";
    String ENTER_OLD_PASSWORD = "Please enter old password.";
    String ENTER_NEW_PASSWORD = "Please enter new password.";
    String ENTER_CONFIRM_PASSWORD = "Please enter confirm password.";
    /**
     * States in words the rule that PASSWORD_REGEX and PASSWORD_REGEX_2 express as patterns.
     */
    String ENTER_PASSWORD_ALPHANUMERIC = "Password must contain at least one numeric and one alphabetic character.";
    String ENTER_PASSWORD_INSUFFICIENT_CHARACTER = "Password should be greater than and equal to 8 characters";
    String ENTER_PASSWORD_CHARACTER_EXCEEDED = "Password should be less than and equal to 12 characters.";
    String CONFIRM_PASSWORD_DOES_NOT_MATCH = "Password and confirm password should be equal.";

    /**
     * Each pattern alone demands an order: this one needs a letter somewhere before a digit,
     * PASSWORD_REGEX_2 a digit before a letter. Accepting a match against either covers both
     * orders: "abc1" matches only this one, "1abc" only the second, "abcd" neither. Other
     * characters pass through the .* parts, and . does not match line terminators by default.
     */
    String PASSWORD_REGEX="^.*[a-zA-Z]+.*[0-9]+.*$";
    String PASSWORD_REGEX_2="^.*[0-9]+.*[a-zA-Z]+.*$";
    /**
     * SELECT_CATEGORY and SELECT_CATEGORY_WARN hold identical text.
     */
    String SELECT_CATEGORY = "Please select category.";
    String SELECT_UTILITY = "Please select utility.";
    String SELECT_SECTOR = "Please select sector.";
    String SELECT_CATEGORY_WARN = "Please select category.";
    String SELECT_CITY = "Please select city.";

    String ENTER_CONTACT_NUMBER = "Please enter contact number.";
    String ENTER_VALID_CONTACT_NUMBER = "Please enter valid contact number.";
    String ENTER_VALID_PHONE_NUMBER = "Please enter valid phone number.";

    String ENTER_HOSPITAL_NAME = "Please enter hospital name.";

    String ENTER_DOCTOR_NAME = "Please enter doctor name.";
    String ENTER_ADDRESS = "Please enter address.";
    String ENTER_PHONE_NUMBER = "Please enter phone number.";
    String ENTER_CONTACT_PERSON_NAME = "Please enter contact person name.";
    String ENTER_CONTACT_DESCRIPTION = "Please enter description.";

    String CHECK_INTERNET_CONNECTION = "Internet connection is not available or request timed out.";
    String PROFILE_INFORMATION_UPDATE_MESSAGE = "Profile information update successfully.";
    String HOSPITAL_INFORMATION_UPDATED = "Hospital information updated successfully.";
    String PROFILE_PASSWORD_RESET_MESSAGE = "Password reset successfully.";
    String DELETE_UTILITY_MESSAGE = "Are you sure you want to delete this utility";
    String DELETE_CAT_MESSAGE = "Are you sure you want to delete this category";

    /**
     * In %1s the 1 is a minimum width, not an argument index (that would be %1$s), so the pattern
     * consumes two arguments in order. String.format(ENTER_UTILITY_DETAIL, "Hospital",
     * "Emergency") gives "Please add Hospital Emergency detail.", and passing only one argument
     * throws MissingFormatArgumentException.
     */
    String ENTER_UTILITY_DETAIL = "Please add %s %1s detail.";
    /**
     * Both hint patterns take one argument; String.format(ENTER_HINT_CATEGORY_NAME, "name") gives
     * "Please enter name.".
     */
    String ENTER_HINT_VALID_CONTACT_NUMBER = "Please enter valid %s.";
    String ENTER_HINT_CATEGORY_NAME = "Please enter %s.";
    String CONTACT_NO_NOT_AVAILABLE = "Contact number is not available";
    String SERVICE_PROVIDER_ENTER_FIRST_NAME = "Please enter first name";
    String SERVICE_PROVIDER_ENTER_LAST_NAME = "Please enter last name";

    String ADVERTISEMENT_URL="ADVERTISEMENT_URL";
    String KEY_CONTACT_NUMBER = "CONTACT_NUMBER";
    String KEY_CONTACT_PERSON = "CONTACT_PERSON";
    String KEY_CONTACT_DESCRIPTION = "CONTACT_DESCRIPTION";

    String KEY_FNAME = "KEY_FNAME";
    String KEY_LANAME = "KEY_LANAME";
    String KEY_EMAIL = "KEY_EMAIL";
    String KEY_ADDRESS = "KEY_ADDRESS";
    String KEY_SCHME_TYPE = "KEY_SCHME_TYPE";
    String KEY_IS_UTILITY = "KEY_IS_UTILITY";
    String KEY_BLOOD_CATEGORY = "KEY_BLOOD_CATEGORY";

    String BLOOD_BANK_ALERT = "Are you sure you want to keep BloodBank Bank as Utility? Note you can not change BloodBank Bank Utility afterwards.";
    String BLOOD_BANK_SELECT_MESSAGE = "You can not update to BloodBank Bank Utility.";
    String YOU_CAN_NOT_SELECT_BLOOD_BANK_ALONG_WITH_HOSPITAL = "You cannot select blood bank along with hospital";
    String ADD_RATING="Please provide your ratings";
    String RATINGS_UPDATED="Ratings Updated successfully!";




    /**
     * Tags for the screens
     */
    interface TAGS{
        /**
         * Each tag string equals its own field name, so no two tags in this group share a value.
         */
        String HOME_FRAG = "HOME_FRAG";
        String UTILITY_FRAG = "UTILITY_FRAG";
        String UTILITY_CATEGORY_FRAG = "UTILITY_CATEGORY_FRAG";
        String HOSPITAL_FRAG = "HOSPITAL_FRAG";
        String FEEDBACK_FRAG = "FEEDBACK_FRAG";
        String PROFILE_FRAG = "PROFILE_FRAG";
        String SEARCH_RESULTS_FRAG = "SEARCH_RESULTS_FRAG";
        String HOSPITAL_DETAIL_FRAG = "HOSPITAL_DETAIL_FRAG";
    }


    /**
     * Each nested interface from here on groups an ACTION name string with its key strings. Being
     * implicitly static, Constants.CustomerNewOtp.ACTION reads "customer_new_otp" with no
     * enclosing instance.
     */
    interface CustomerNewOtp{
        String ACTION = "customer_new_otp";
    }

    interface GetCountryList{
        String ACTION = "get_country_list";
    }





    interface SignUp{
        String ACTION = "customer_sign";
        String FIRST_NAME = "first_name";
        String LAST_NAME = "last_name";
        String ADDRESS = "address";
        String EMAIL = "email";
    }

    interface Login {
        String ACTION = "login";
        String MOBILE_NUMBER = "mobile_number";
    }

    interface VerifyOtp{
        String ACTION = "verify_otp";
        String CUSTOMER_OTP = "customer_otp";
    }

    /**
     * Longitude is keyed "long" here and in Search but "lng" in HospitalListV2, so each key has to
     * be taken from its own interface.
     */
    interface Advertisement{
        String ACTION = "get_advertisement";
        String LONGITUDE = "long";
        String LATITUDE = "lat";
    }


    interface FetchCustomerData{
        String ACTION = "get_customer_data";
    }

    interface SectorListData{
        String ACTION = "sector_list";
    }



    interface CityListData {
        String ACTION = "city_list";
    }

    interface UtilityListData {
        String ACTION = "get_utility_list";
        String CITY_ID = "city_id";
        String SECTOR_ID = "sector_id";
    }

    interface UtilityCategoryListData {
        String ACTION = "get_utility_category_list";
    }

    interface HospitalList {
        String ACTION = "get_hospital_list";
        String SECTOR_ID = "sector_id";
        String CATEGORY_ID = "category_id";
        /**
         * Hides Constants.YES inside this interface; both hold "Yes", so either name gives the
         * same text.
         */
        String YES = "Yes";
    }

    interface HospitalListV2 {
        String ACTION = "get_hospital_list_v2";
        String LAT = "lat";
        String LNG = "lng";
    }

    interface HospitalDetail {
        String ACTION = "get_hospital_detail";
        String CATEGORY_ID = "category_id";
        String HOSPITAL_ID = "hospital_id";
    }

    interface UpdateRatings {
        String ACTION = "update_ratings";
        String RATING = "rating";
        String ID = "id";
        String IS_BLOOD_BANK = "is_blood_bank";
    }

    interface Search{
        String ACTION = "search_result_by_city";
        String SEARCH_TEXT = "search_text";
        String LONGITUDE = "long";
    }

    interface ServiceProviderLogin{
        String ACTION = "sp_login";
        String EMAIL = "email";
        String PASSWORD = "password";
    }


    interface ServiceProviderForgotPassword{
        String ACTION = "sp_forgotpassword";
        String USER_NAME = "username";
    }

    interface ServiceProviderResetPassword{
        String ACTION = "sp_resetpassword";
        String USER_ID = "user_id";
        String PASSWORD = "password";
        String OLD_PASSWORD = "old_password";
    }


    interface ServiceProviderManageProfile{
        String ACTION = "sp_setmyprofile";
        String USER_ID = "user_id";
        String FIRST_NAME = "first_name";
        String LAST_NAME = "last_name";
    }

    interface GetServiceProviderUtility{
        String ACTION = "sp_utility_list";
    }

    interface GetServiceProviderCategoryList{
        String ACTION = "sp_category_list";
        String UTILITY_ID = "utility_id";
    }


    interface GetServiceProviderBloodBank {
        String ACTION = "sp_category_bloodbank_list";
        String UTILITY_ID = "utility_id";
    }

    /**
     * Same "sector_list" value as SectorListData.ACTION, so the two names are equal by value.
     */
    interface GetServiceProviderSector{
        String ACTION = "sector_list";
    }

    /**
     * Shares most key strings with ServiceProviderUpdateHospitalInformation. That form adds
     * USER_ID and has no EMAIL, PASSWORD, FIRST_NAME or LAST_NAME key.
     */
    interface ServiceProviderRegister{
        String ACTION = "sp_register";
        String FIRST_NAME = "first_name";
        String LAST_NAME = "last_name";
        String ADDRESS = "address";
        String EMAIL = "email";
        String PASSWORD = "password";
        /**
         * Inside this interface HOSPITAL_NAME, FIRST_NAME, LAST_NAME and LONG hide the outer
         * upper-case constants of the same names, so the simple names here mean these lower-case
         * values.
         */
        String HOSPITAL_NAME = "hospital_name";
        String DOCTOR_NAME = "doctor_name";
        String PHONE_NO = "phone_number";
        String IS_24 = "is_24_hours";
        String LAT = "lat";
        String LONG = "long";
        String CITY_ID = "city_id";
        String SECTOR_ID = "sector_id";
        String UTILITY_ID = "utility_id";
        /**
         * CategoryArr here and CATEGORYARR in ServiceProviderUpdateHospitalInformation both hold
         * "categoryArr" despite the different field spelling.
         */
        String CategoryArr = "categoryArr";
        String BLOODBANK_ARRAY = "bloodbank_arr";
        String CATEGORY_ID = "category_id";
    }

    interface GetServiceProviderCityList{
        String ACTION = "sp_city_list";
    }


    interface SendCustomerFeedback{
        String ACTION = "customer_feedback";
    }


    interface GetSosNumber{
        String ACTION = "sp_sosnumbers";
    }

    interface GetServiceProviderManageProfile{
        String ACTION = "sp_getmyprofile";
        String USER_ID = "user_id";
    }

    interface GetSchemes {
        String ACTION = "sp_schemes";
    }

    interface ServiceProviderUpdateHospitalInformation{
        String ACTION = "sp_update_hospital";
        String USER_ID = "user_id";
        String HOSPITAL_NAME = "hospital_name";
        String DOCTOR_NAME = "doctor_name";
        String PHONE_NO = "phone_number";
        String IS_24 = "is_24_hours";
        String LAT = "lat";
        String LONG = "long";
        String CITY_ID = "city_id";
        String SECTOR_ID = "sector_id";
        String ADDRESS = "address";
        String UTILITY_ID = "utility_id";
        /**
         * Same "categoryArr" string as ServiceProviderRegister.CategoryArr, so either field name
         * yields the same key.
         */
        String CATEGORYARR = "categoryArr";
        String BLOODBANK_ARRAY = "bloodbank_arr";
        String CATEGORY_ID = "category_id";
    }


    /**
     * Takes only USER_ID, the same "user_id" string used by the other service-provider groups that
     * have one.
     */
    interface ServiceProviderGetHospitalInformation{
        String ACTION = "sp_gethospitaldata";
        String USER_ID = "user_id";
    }


}
