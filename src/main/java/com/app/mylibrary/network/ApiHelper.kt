/*
 * Gateway interface the library calls for each back-end request: merchant and shipping lookups,
 * payments by card, wallet, reference number and instalments, saved cards, addresses, location
 * lookups, loyalty and vouchers. Every call except getGooglePlaces returns an RxJava Single, which
 * emits one parsed response or an error, so a caller subscribes once per request. getGooglePlaces
 * instead returns a Retrofit Call that the caller must execute or enqueue. NetworkModule binds
 * this interface to ApiHelperImpl.
 */
package com.app.mylibrary.network

import com.app.mylibrary.models.AddCardDetailResponse
import com.app.mylibrary.models.AnonymousPayResponse
import com.app.mylibrary.models.AreaNewResponse
import com.app.mylibrary.models.BaseResponse
import com.app.mylibrary.models.BillUploadResponse
import com.app.mylibrary.models.CalculateShippingFeesResponse
import com.app.mylibrary.models.CardPaymentResponse
import com.app.mylibrary.models.CardsListResponse
import com.app.mylibrary.models.CouponValidationResponse
import com.app.mylibrary.models.CourierResponse
import com.app.mylibrary.models.CreatePayRefNoResponse
import com.app.mylibrary.models.DistrictResponse
import com.app.mylibrary.models.GooglePlaceModal
import com.app.mylibrary.models.Governorate
import com.app.mylibrary.models.InstallmentPlanModel
import com.app.mylibrary.models.LoyaltyFindVouchersResponse
import com.app.mylibrary.models.LoyaltyPointsHistoryResponse
import com.app.mylibrary.models.LoyaltyVouchersHistoryResponse
import com.app.mylibrary.models.MWalletPaymentResponse
import com.app.mylibrary.models.MerchantResponse
import com.app.mylibrary.models.MigsResponseWrapper
import com.app.mylibrary.models.RegionResponse
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.ShippingResponse
import com.app.mylibrary.models.UserData
import com.app.mylibrary.models.ValuInstalmentPlanResponse
import com.app.mylibrary.models.create_voucher.CreateVoucherResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call

interface ApiHelper {

    /**
     * Bodies are typed Any?, so the compiler does not check which request model a call gets; the
     * caller must pass the one the endpoint expects.
     */
    fun getMerchants(baseRequest: Any?): Single<MerchantResponse>

    fun getShippingInfo(baseRequest: Any?): Single<ShippingResponse>

    fun makeMigsRequest(baseRequest: Any?): Single<MigsResponseWrapper>

    fun makeAnonymousPayRequest(baseRequest: Any?): Single<AnonymousPayResponse>

    fun makeShippingCalculationReq(baseRequest: Any?): Single<CalculateShippingFeesResponse>

    fun makeBillUploadRq(baseRequest: Any?): Single<BillUploadResponse>

    fun makeCardPayment(baseRequest: Any?): Single<CardPaymentResponse>

    /**
     * Coupon validation takes a body plus separate header and query maps, and either map may be
     * null.
     */
    fun validateCoupon(baseRequest: Any?, headerParams: HashMap<String, String>?, params: HashMap<String, String>?): Single<CouponValidationResponse>

    fun makeInstallmentPlansRequest(headerParams: HashMap<String, String>?, params: HashMap<String, String>?): Single<List<InstallmentPlanModel>>

    /**
     * The login body is a plain string map rather than a request model.
     */
    fun performLogin(bodyMap: java.util.HashMap<String, String>?): Single<UserData>

    /**
     * One of two getCardsList overloads: this one takes merchant code, profile id and signature as
     * separate values, the other a finished URL.
     */
    fun getCardsList(merchantCode: String?, profileId: String?, signature: String?): Single<CardsListResponse>

    fun addCardDetail(queryMap: HashMap<String, String>?): Single<AddCardDetailResponse>

    /**
     * deleteCard and the URL form of getCardsList take a complete URL, so the caller must build
     * the path and query.
     */
    fun deleteCard(url: String): Single<BaseResponse>

    fun getGovernoratesLookup(headerMap: HashMap<String, String>?, beid: String?): Single<List<Governorate>>

    fun getCardsList(url: String): Single<CardsListResponse>

    fun createPayRefNo(baseRequest: Any?): Single<CreatePayRefNoResponse>

    fun makeMWalletPayment(baseRequest: Any?): Single<MWalletPaymentResponse>

    fun makeValuPayment(baseRequest: Any?): Single<BaseResponse>

    fun makeValuInstalmentPlansApi(baseRequest: Any?): Single<ValuInstalmentPlanResponse>

    fun getInstalmentsPlans(accountNumber: String?): Single<java.util.ArrayList<InstallmentPlanModel>>

    /**
     * Address calls carry the auth header as its own string next to an optional header map.
     */
    fun addAddress(baseRequest: Any?, authHeader: String, headerParams: HashMap<String, String>?): Single<ShippingAddress>

    fun getAddressList(authHeader: String, headerParams: HashMap<String, String>?): Single<ArrayList<ShippingAddress>>

    /**
     * Emits the raw ResponseBody, which the subscriber should close once it has been read.
     */
    fun deleteAddress(authHeader: String, headerParams: HashMap<String, String>?, addressId: Int ): Single<ResponseBody>

    fun editAddress(baseRequest: Any?, authHeader: String, headerParams: HashMap<String, String>?): Single<ShippingAddress>

    /**
     * A Call rather than a Single: nothing is sent until execute or enqueue runs, and the call
     * sits outside any Rx chain.
     */
    fun getGooglePlaces(url: String): Call<GooglePlaceModal>

    fun getCourier(baseRequest: Any?): Single<java.util.ArrayList<CourierResponse>>

    /**
     * page and size are nullable; both loyalty history calls are keyed by merchant account number
     * and mobile number.
     */
    fun getLoyaltyPointsHistory(merchantAccNo: String, mobileNo: String, page: Int?, size: Int?): Single<LoyaltyPointsHistoryResponse>

    fun getLoyaltyVouchersHistory(merchantAccNo: String, mobileNo: String, page: Int?, size: Int?): Single<LoyaltyVouchersHistoryResponse>

    fun getFindVouchersProgram(merchantAccNo: String, mobileNo: String): Single<java.util.ArrayList<LoyaltyFindVouchersResponse>>

    /**
     * Takes no parameters, so the customer cannot be chosen through this call's arguments.
     */
    fun getCustomerDataByToken(): Single<UserData>

    fun getRegions(businessEntityId: String): Single<java.util.ArrayList<RegionResponse>>

    fun getAreas(regionID: Int): Single<ArrayList<AreaNewResponse>>

    fun getDistricts(areaID: Int): Single<ArrayList<DistrictResponse>>

    fun createVoucher(baseRequest: Any?): Single<CreateVoucherResponse>
}
