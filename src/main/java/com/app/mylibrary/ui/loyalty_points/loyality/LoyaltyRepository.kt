/*
 * Exposes loyalty network calls as RxJava Single results by passing each argument unchanged to the
 * injected ApiHelper. It adds no caching, mapping or threading of its own. The injector supplies
 * the ApiHelper, and @Singleton scoping lets it share one instance.
 */
package com.app.mylibrary.ui.loyalty_points.loyality

import com.app.mylibrary.models.LoyaltyFindVouchersResponse
import com.app.mylibrary.models.LoyaltyPointsHistoryResponse
import com.app.mylibrary.models.LoyaltyVouchersHistoryResponse
import com.app.mylibrary.models.UserData
import com.app.mylibrary.models.create_voucher.CreateVoucherResponse
import com.app.mylibrary.network.ApiHelper

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoyaltyRepository @Inject constructor(
    private val apiHelper: ApiHelper
) {

    /**
     * Page and size default to null and are passed on as null, so when they are omitted ApiHelper
     * decides how paging works.
     */
    fun getLoyaltyPointsHistory(merchantAccNo: String, mobileNo: String, page: Int? = null, size: Int? = null): Single<LoyaltyPointsHistoryResponse> {
        return apiHelper.getLoyaltyPointsHistory(merchantAccNo, mobileNo, page, size)
    }

    fun getLoyaltyVouchersHistory(merchantAccNo: String, mobileNo: String, page: Int? = null, size: Int? = null): Single<LoyaltyVouchersHistoryResponse> {
        return apiHelper.getLoyaltyVouchersHistory(merchantAccNo, mobileNo, page, size)
    }

    fun findVouchersProgram(merchantAccNo: String, mobileNo: String): Single<ArrayList<LoyaltyFindVouchersResponse>>{
        return apiHelper.getFindVouchersProgram(merchantAccNo,mobileNo)
    }

    fun getCustomerDataByToken(): Single<UserData> {
        return apiHelper.getCustomerDataByToken()
    }

    /**
     * The request is untyped (Any?), so nothing here checks its shape before passing it to
     * ApiHelper.
     */
    fun createVoucher(baseRequest: Any?): Single<CreateVoucherResponse>{
        return apiHelper.createVoucher(baseRequest)
    }
}
