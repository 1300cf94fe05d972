/*
 * Declares the Retrofit endpoints the library calls, each resolved against the base URL Retrofit
 * is built with unless the method takes an @Url value. All but one return an RxJava Single, which
 * runs the request when subscribed and emits a single parsed response or an error. Many methods
 * share one path and differ only in the response type they parse, so the request body decides what
 * the server does. Headers come from static @Headers, per-call @Header values or caller-supplied
 * header maps.
 */
package com.app.mylibrary.network

import com.app.mylibrary.headers.BaseHeader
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

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {

    /**
     * Several methods post to this same service path, so the contents of baseRequest select the
     * operation, and the caller must pick the method whose response type matches it.
     */
    @POST("fawrypay-api/api/service/")
    fun getMerchants(@Body baseRequest: Any? = null): Single<MerchantResponse>

    @POST("fawrypay-api/api/service/")
    fun getShippingInfo(@Body baseRequest: Any? = null): Single<ShippingResponse>

    /**
     * Card, reference number, wallet and Valu calls all post to this charge path, and their
     * responses are parsed into different types depending on the method used.
     */
    @POST("fawrypay-api/api/payments/charge")
    fun makeCardPayment(@Body baseRequest: Any? = null): Single<CardPaymentResponse>

    @POST("fawrypay-api/api/service/")
    fun makeMigsRequest(@Body baseRequest: Any? = null): Single<MigsResponseWrapper>

    @POST("fawrypay-api/api/service/")
    fun makeShippingCalculationReq(@Body baseRequest: Any? = null): Single<CalculateShippingFeesResponse>

    @POST("fawrypay-api/api/service/")
    fun makeBillUploadRq(@Body baseRequest: Any? = null): Single<BillUploadResponse>

    @POST("fawrypay-api/api/service/")
    fun makeAnonymousPayRequest(@Body baseRequest: Any? = null): Single<AnonymousPayResponse>

    /**
     * The static Content-Type header is added to every call of this method, alongside whatever the
     * body converter produces.
     */
    @POST("fawrypay-api/api/payments/charge")
    @Headers("Content-Type: application/json")
    fun createPayRefNo(@Body baseRequest: Any? = null): Single<CreatePayRefNoResponse>

    /**
     * Accept and Accept-Language are required here and set per call, so the caller chooses the
     * response format and language for each wallet payment.
     */
    @POST("fawrypay-api/api/payments/charge")
    fun makeMWalletPayment(
        @Header("Accept") type: String,
        @Header("Accept-Language") lang: String,
        @Body baseRequest: Any? = null
    ): Single<MWalletPaymentResponse>

    @POST("fawrypay-api/api/payments/charge")
    fun makeValuPayment(@Body baseRequest: Any? = null): Single<BaseResponse>

    @POST("fawrypay-api/api/payments/charge")
    fun makeValuInstalmentPlansApi(@Body baseRequest: Any? = null): Single<ValuInstalmentPlanResponse>

    /**
     * The coupon is sent in the body, while headerParams supplies extra request headers and params
     * is added to the URL as query pairs.
     */
    @POST("fawrypay-api/api/merchant/promo/coupons/validate")
    fun validateCoupon(
        @Body baseRequest: Any? = null, @HeaderMap headerParams: HashMap<String, String>? = null,
        @QueryMap params: HashMap<String, String>? = null
    ): Single<CouponValidationResponse>

    /**
     * Headers and query filters are passed as maps, so the caller supplies all plan filters by
     * name.
     */
    @GET("fawrypay-api/api/merchant/installment-plans")
    fun makeInstallmentPlansRequest(
        @HeaderMap headerParams: HashMap<String, String>? = null,
        @QueryMap params: HashMap<String, String>? = null
    ): Single<List<InstallmentPlanModel>>

    /**
     * The default header map is a new BaseHeader instance, because Kotlin evaluates a default
     * argument on each call that omits it.
     */
    @POST("ECommerceWeb/api/customers/login")
    fun performLogin(
        @HeaderMap headerMap: HashMap<String, String>? = BaseHeader(),
        @Body bodyMap: HashMap<String, String>? = null
    ): Single<UserData>

    @POST("fawrypay-api/api/cards/cardToken")
    fun addCardDetail(@Body bodyMap: HashMap<String, String>? = null): Single<AddCardDetailResponse>

    /**
     * The path comes entirely from the url argument. An absolute URL replaces the base URL, and a
     * relative one is resolved against it.
     */
    @DELETE
    fun deleteCard(@Url url: String): Single<BaseResponse>

    @GET
    fun getCardsListUrl(@Url url: String): Single<CardsListResponse>

    /**
     * With encoded = true these values are placed in the query string as given, so the caller must
     * percent-encode them first. A null argument leaves its parameter out of the URL.
     */
    @GET("fawrypay-api/api/cards/cardToken")
    fun getCardsList(
        @Query(
            "merchantCode",
            encoded = true
        ) merchantCode: String? = null, @Query(
            "customerProfileId",
            encoded = true
        ) profileId: String? = null, @Query("signature", encoded = true) signature: String? = null
    ): Single<CardsListResponse>

    @GET("fawrypay-api/api/lookups/govs?")
    fun getGovernoratesLookup(
        @HeaderMap headerMap: HashMap<String, String>? = null,
        @Query("beId") beid: String? = null
    ): Single<List<Governorate>>

    /**
     * This uses the same path as makeInstallmentPlansRequest, but takes fixed Accept and
     * Accept-Language headers and a single account number instead of maps.
     */
    @GET("fawrypay-api/api/merchant/installment-plans")
    fun getInstalments(
        @Header("Accept") type: String,
        @Header("Accept-Language") lang: String,
        @Query("accountNumber", encoded = true) accountNumber: String? = null
    ): Single<ArrayList<InstallmentPlanModel>>

    /**
     * The address calls take an explicit Authorization value on every call in addition to the
     * optional header map.
     */
    @POST("fawrypay-api/api/customers/addresses")
    fun addAddress(
        @HeaderMap headerParams: HashMap<String, String>? = null,
        @Header("Authorization") authHeader: String, @Body bodyMap: Any? = null
    ): Single<ShippingAddress>

    @GET("fawrypay-api/api/customers/addresses")
    fun getAddressList(
        @HeaderMap headerParams: HashMap<String, String>? = null,
        @Header("Authorization") authHeader: String
    ): Single<ArrayList<ShippingAddress>>

    /**
     * The id is URL-encoded into the path. The raw ResponseBody is returned unparsed, so the
     * caller reads it and must close it.
     */
    @DELETE("fawrypay-api/api/customers/addresses/{id}")
    fun deleteAddress(
        @Header("Authorization") authHeader: String,
        @HeaderMap headerParams: HashMap<String, String>? = null,
        @Path("id") addressId: Int
    ): Single<ResponseBody>

    @PUT("fawrypay-api/api/customers/addresses")
    fun editAddress(
        @HeaderMap headerParams: HashMap<String, String>? = null,
        @Header("Authorization") authHeader: String,
        @Body bodyMap: Any? = null
    ): Single<ShippingAddress>

    /**
     * This returns a Retrofit Call rather than a Single, so nothing is sent until the caller
     * executes or enqueues it.
     */
    @GET()
    fun getGooglePlaces(@Url url: String): Call<GooglePlaceModal>

    @POST("fawrypay-api/api/couriers/")
    @Headers("Accept: application/json")
    fun getCourier(@Body bodyMap: Any? = null): Single<ArrayList<CourierResponse>>

    /**
     * The points and vouchers history calls page with page and size. Leaving either null omits it
     * from the query, so the server's own paging applies.
     */
    @GET("fawrypay-api/api/merchant/promo/customer-points")
    fun getLoyaltyPointsHistory(
        @Query(
            "merchantAccNo",
            encoded = true
        ) merchantAccNo: String, @Query("mobileNo") mobileNo: String,
        @Query("page") page: Int? = null, @Query("size") size: Int? = null
    ): Single<LoyaltyPointsHistoryResponse>

    @GET("fawrypay-api/api/merchant/promo/customer-vouchers")
    fun getLoyaltyVouchersHistory(
        @Query(
            "merchantAccNo",
            encoded = true
        ) merchantAccNo: String, @Query("mobileNo") mobileNo: String,
        @Query("page") page: Int? = null, @Query("size") size: Int? = null
    ): Single<LoyaltyVouchersHistoryResponse>

    @GET("fawrypay-api/api/merchant/promo/program/vouchers")
    fun getFindProgramVouchers(
        @Query(
            "merchantAccNo",
            encoded = true
        ) merchantAccNo: String, @Query("mobileNo") mobileNo: String
    ): Single<ArrayList<LoyaltyFindVouchersResponse>>


    /**
     * No token parameter is declared, so any authorization must come from headers that the
     * client's interceptors add.
     */
    @GET("fawrypay-api/api/customers/auth-data")
    fun getCustomerDataByToken(): Single<UserData>

    /**
     * businessEntityId is always sent as a query parameter, because the String type does not allow
     * null.
     */
    @GET("be-api/regions")
    fun getRegions(@Query("businessEntityId") businessEntityId: String = ""): Single<ArrayList<RegionResponse>>

    /**
     * The region id becomes a path segment, and getDistricts below works the same way with an area
     * id, giving a region, area, district lookup chain.
     */
    @GET("be-api/areas/{region_id}")
    fun getAreas(@Path("region_id") region_id: Int): Single<ArrayList<AreaNewResponse>>

    @GET("be-api/districts/{area_id}")
    fun getDistricts(@Path("area_id") area_id: Int): Single<ArrayList<DistrictResponse>>

    /**
     * The voucher purchase request is whatever object the body converter serializes from bodyMap.
     */
    @POST("fawrypay-api/api/merchant/promo/vouchers/buy")
    fun createVoucher(@Body bodyMap: Any? = null):Single<CreateVoucherResponse>
}
