/*
 * Builds signed card-token request paths from the launch model held by FawrySdk and hands them to
 * CardListRepository. The screen observes the two LiveData fields, which are the repository's own
 * objects, so the results of those requests show up there. getAllCards lists the stored cards and
 * deleteCard removes one. Both methods rebuild the signature on each call from the current launch
 * model.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.BaseResponse
import com.app.mylibrary.models.CardDetail
import com.app.mylibrary.models.CardsListResponse
import com.app.mylibrary.utils.EncryptionUtil
import com.app.mylibrary.utils.Resource

class CardListViewModel @ViewModelInject constructor(
    val cardListRepository: CardListRepository
) : ViewModel() {
    /**
     * Exposes the repository's instance directly, so anything it posts here reaches observers
     * without copying.
     */
    val cardsListResponse: MutableLiveData<Resource<CardsListResponse>> =
        cardListRepository.cardsListResponse
    val deleteCardLive: MutableLiveData<Resource<BaseResponse>> =
        cardListRepository.deleteCardResponse

    fun getAllCards() {
        // Signature input is merchantCode, customerProfileId and secretCode joined with no
        // separator. For example, "M1" and "42" give the prefix "M142". A null part becomes the
        // text "null".
        var signature =
            (FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString() + FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString() + FawrySdk.fawryLaunchModel?.secretCode)
        // The same merchantCode and customerProfileId go both into the query and into the hash, so
        // they should read the same values.
        var data =
            "fawrypay-api/api/cards/cardToken?merchantCode=${FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString()}&customerProfileId=${FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString()}&signature=${
                EncryptionUtil.encryptToSHA256(signature)
            }"
        cardListRepository.getCardsListUrl(data)
    }

    fun deleteCard(cardDetail: CardDetail) {
        // The card token sits between the profile id and secretCode. This order differs from the
        // listing signature.
        var signature =
            (FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString() + FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString() + cardDetail.token.toString() + FawrySdk.fawryLaunchModel?.secretCode)
        val sign = EncryptionUtil.encryptToSHA256(signature)
        var cardToken=cardDetail.token.toString()
        // Uses the same path as the listing, with cardToken appended. The repository method chosen
        // tells the two requests apart.
        var data =
            "fawrypay-api/api/cards/cardToken?merchantCode=${FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode.toString()}&customerProfileId=${FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId.toString()}&signature=${
                sign
            }&cardToken=${cardDetail.token.toString()}"
        cardListRepository.deleteCard(data)
    }

}
