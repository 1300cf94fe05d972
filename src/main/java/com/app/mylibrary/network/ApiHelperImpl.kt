/*
 * Gives the rest of the library one implementation of ApiHelper that hands every request straight
 * to the injected ApiService and returns that service's result as is. Nothing here adds retries,
 * caching, error mapping or threading. The calls return RxJava Single values, except the places
 * lookup, which returns a Retrofit Call. Nothing here subscribes or executes anything, so no
 * request is sent until the caller subscribes to the Single or runs the Call. Callers choose the
 * schedulers and handle errors. A few methods also fill in fixed string arguments or pass
 * parameters to the service in a different order.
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
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Built by javax.inject constructor injection. The only field is the ApiService, so the class
 * keeps no other state, and its methods may be called in any order and any number of times.
 */
class ApiHelperImpl @Inject constructor(private val apiService: ApiService) : ApiHelper {

    override fun getMerchants(baseRequest: Any?): Single<MerchantResponse> {
        return apiService.getMerchants(baseRequest)
    }

    override fun getShippingInfo(baseRequest: Any?): Single<ShippingResponse> {
        return apiService.getShippingInfo(baseRequest)
    }

    override fun makeMigsRequest(baseRequest: Any?): Single<MigsResponseWrapper> {
        return apiService.makeMigsRequest(baseRequest)
    }

    override fun makeAnonymousPayRequest(baseRequest: Any?): Single<AnonymousPayResponse> {
        return apiService.makeAnonymousPayRequest(baseRequest)
    }

    override fun makeShippingCalculationReq(baseRequest: Any?): Single<CalculateShippingFeesResponse> {
        return apiService.makeShippingCalculationReq(baseRequest)
    }

    override fun makeBillUploadRq(baseRequest: Any?): Single<BillUploadResponse> {
        return apiService.makeBillUploadRq(baseRequest)
    }

    override fun makeCardPayment(baseRequest: Any?): Single<CardPaymentResponse> {
        return apiService.makeCardPayment(baseRequest)
    }

    /**
     * The body and both maps go to the service in the same order and unchanged. Null maps pass
     * through as null, and how each map is used is decided by ApiService.
     */
    override fun validateCoupon(
        baseRequest: Any?,
        headerParams: HashMap<String, String>?,
        params: HashMap<String, String>?,
    ): Single<CouponValidationResponse> {
        return apiService.validateCoupon(baseRequest, headerParams, params)
    }

    override fun makeInstallmentPlansRequest(
        headerParams: HashMap<String, String>?,
        params: HashMap<String, String>?,
    ): Single<List<InstallmentPlanModel>> {
        return apiService.makeInstallmentPlansRequest(headerParams, params)
    }

    override fun performLogin(
        bodyMap: java.util.HashMap<String, String>?,
    ): Single<UserData> {
        // The named argument binds by name, so reordering ApiService's parameters would not
        // silently swap values here.
        return apiService.performLogin(
            bodyMap = bodyMap
        )
    }

    override fun getCardsList(
        merchantCode: String?,
        profileId: String?,
        signature: String?,
    ): Single<CardsListResponse> {
        return apiService.getCardsList(merchantCode, profileId, signature)
    }

    override fun addCardDetail(queryMap: HashMap<String, String>?): Single<AddCardDetailResponse> {
        return apiService.addCardDetail(queryMap)
    }

    /**
     * Takes a complete URL string rather than a card id, so the caller must build the address.
     */
    override fun deleteCard(url: String): Single<BaseResponse> {
        return apiService.deleteCard(url)
    }

    override fun getGovernoratesLookup(
        headerMap: HashMap<String, String>?,
        beid: String?,
    ): Single<List<Governorate>> {
        return apiService.getGovernoratesLookup(headerMap, beid)
    }

    /**
     * This overload of getCardsList takes a single URL and routes to getCardsListUrl, not to the
     * three-argument getCardsList above. Kotlin picks between the two by the number and types of
     * arguments.
     */
    override fun getCardsList(url: String): Single<CardsListResponse> {
        return apiService.getCardsListUrl(url)
    }

    override fun createPayRefNo(
        baseRequest: Any?,
    ): Single<CreatePayRefNoResponse> {
        return apiService.createPayRefNo(baseRequest)
    }

    override fun makeMWalletPayment(baseRequest: Any?): Single<MWalletPaymentResponse> {
        // The two fixed strings are passed ahead of the body on every wallet payment, and callers
        // cannot override them.
        return apiService.makeMWalletPayment(
            "application/json",
            "en-gb",
            baseRequest
        )

    }

    override fun makeValuPayment(
        baseRequest: Any?,
    ): Single<BaseResponse> {
        return apiService.makeValuPayment(baseRequest)
    }

    override fun makeValuInstalmentPlansApi(
        baseRequest: Any?,
    ): Single<ValuInstalmentPlanResponse> {
        return apiService.makeValuInstalmentPlansApi(baseRequest)
    }

    override fun getInstalmentsPlans(accountNumber: String?): Single<java.util.ArrayList<InstallmentPlanModel>> {
        // Uses the same two fixed strings as the wallet payment. The account number may be null
        // and is passed on as null.
        return apiService.getInstalments("application/json", "en-gb", accountNumber);
    }

    override fun addAddress(
        baseRequest: Any?,
        authHeader: String,
        headerParams: HashMap<String, String>?,
    ): Single<ShippingAddress> {
        // The arguments are reordered. This method receives (baseRequest, authHeader,
        // headerParams), but ApiService gets (headerParams, authHeader, baseRequest), so the
        // service's positional order must be kept when editing this call.
        return apiService.addAddress(
            headerParams,
            authHeader,
            baseRequest
        )
    }

    override fun getAddressList(
        authHeader: String,
        headerParams: HashMap<String, String>?,
    ): Single<ArrayList<ShippingAddress>> {
        return apiService.getAddressList(headerParams, authHeader)
    }

    override fun deleteAddress(
        authHeader: String,
        headerParams: HashMap<String, String>?,
        addressId: Int
    ): Single<ResponseBody> {
        // Unlike addAddress and editAddress, this call keeps the caller's parameter order. It
        // returns the raw ResponseBody, so any parsing is left to the caller.
        return apiService.deleteAddress(authHeader, headerParams, addressId)
    }

    override fun editAddress(
        baseRequest: Any?,
        authHeader: String,
        headerParams: HashMap<String, String>?,
    ): Single<ShippingAddress> {
        // Same reordering as addAddress: the header map first, then the auth header, then the
        // body.
        return apiService.editAddress(headerParams, authHeader, baseRequest)
    }

    override fun getGooglePlaces(
        url: String,
    ): Call<GooglePlaceModal> {
        // Returns a Retrofit Call instead of a Single. The caller must execute or enqueue it, and
        // a Call instance can run only once, so a retry needs clone().
        return apiService.getGooglePlaces(url)
    }

    override fun getCourier(baseRequest: Any?): Single<java.util.ArrayList<CourierResponse>> {
        return apiService.getCourier(baseRequest)
    }

    override fun getLoyaltyPointsHistory(
        merchantAccNo: String,
        mobileNo: String,
        page: Int?,
        size: Int?,
    ): Single<LoyaltyPointsHistoryResponse> {
        // A null page or size is passed on unchanged, and any paging defaults are left to
        // ApiService.
        return apiService.getLoyaltyPointsHistory(merchantAccNo, mobileNo, page, size)
    }

    override fun getLoyaltyVouchersHistory(
        merchantAccNo: String,
        mobileNo: String,
        page: Int?,
        size: Int?,
    ): Single<LoyaltyVouchersHistoryResponse> {
        return apiService.getLoyaltyVouchersHistory(
            merchantAccNo,
            mobileNo,
            page,
            size
        )
    }

    override fun getFindVouchersProgram(
        merchantAccNo: String,
        mobileNo: String,
    ): Single<java.util.ArrayList<LoyaltyFindVouchersResponse>> {
        // The service method's name differs from this one: getFindVouchersProgram forwards to
        // getFindProgramVouchers.
        return apiService.getFindProgramVouchers(merchantAccNo, mobileNo)
    }

    override fun getCustomerDataByToken(): Single<UserData> {
        // Takes no arguments, so whatever identifies the customer is not supplied by this method.
        return apiService.getCustomerDataByToken()
    }

    /**
     * Expression bodies forward exactly like the block-bodied methods. Regions are looked up by a
     * String business entity id.
     */
    override fun getRegions(businessEntityId: String): Single<java.util.ArrayList<RegionResponse>> =
        apiService.getRegions(businessEntityId)

    /**
     * Areas are looked up by an Int region id, unlike getRegions, which takes a String.
     */
    override fun getAreas(regionID: Int): Single<ArrayList<AreaNewResponse>> =
        apiService.getAreas(regionID)

    /**
     * Districts are looked up by an Int area id and returned as an ArrayList.
     */
    override fun getDistricts(areaID: Int): Single<ArrayList<DistrictResponse>> =
        apiService.getDistricts(areaID)

    override fun createVoucher(baseRequest: Any?): Single<CreateVoucherResponse> {
        // The voucher request body is passed through untyped as Any?.
        return apiService.createVoucher(baseRequest)
    }

}
