/*
 * Keeps the SDK's launch state in one singleton and opens BaseActivity once the host app approves.
 * Each launch function stores the callback, mode, language and model in the shared fields and may
 * override AppConstants.BASE_URL. It then swaps a blank secretCode for "-", checks the URL and
 * passes a FawryPreLaunch to the host's onPreLaunch. When the host calls onContinue, the stored
 * model is checked for that mode, BaseActivity is started and onInit fires; onStop and every
 * validation failure call clearSdk. Since the state is global, a newer launch overwrites the
 * fields an earlier pending continuation will read.
 */
package com.app.mylibrary

import android.app.Activity
import android.content.Intent
import com.app.mylibrary.interfaces.FawryPreLaunch
import com.app.mylibrary.interfaces.FawrySdkCallbacks
import com.app.mylibrary.models.FawryLaunchModel
import com.app.mylibrary.models.PaymentMethod
import com.app.mylibrary.ui.BaseActivity
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.FawryUtils

/**
 * Singleton, so the fields below are shared by every caller and outlive a single launch until
 * clearSdk resets some of them.
 */
object FawrySdk {
    var callback: FawrySdkCallbacks? = null
    var launchMode: LaunchMode? = null
    var language: Languages? = null
    var fawryLaunchModel: FawryLaunchModel? = null
    /**
     * Defaults to ALL, which getType maps to -1; clearSdk does not reset this field.
     */
    var paymentMethods: PaymentMethods? = PaymentMethods.ALL

    enum class LaunchMode {
        PAYMENT,
        LOGIN,
        MANAGE_ADDRESS,
        SELECT_ADDRESS,
        MANAGE_CARDS,
        CART_DETAIL,
        CHOOSE_DELIVERY_LOCATION,
        ADDRESS_SHIPPING,
        LOYALTY_POINTS,
        CREATE_VOUCHER,
        CHOSEN_ADDRESS,
        ANONYMOUS,
        LOGIN_FOR_ANONYMOUS,
        AVL
    }

    enum class Languages {
        ENGLISH,
        ARABIC
    }

    enum class PaymentMethods {
        ALL,
        CREDIT_CARD,
        FAWRY_KIOSK
    }

    // Resolves the type from the SDK's currently selected payment methods
    fun PaymentMethods.getType(): Int {
        // The result depends only on the object's paymentMethods field, so the receiver's own
        // value plays no part; for example CREDIT_CARD gives PMT_CREDIT_CARD_TYPE, while ALL or
        // null give -1.
        return when (paymentMethods) {
            PaymentMethods.FAWRY_KIOSK -> PaymentMethod.PMT_AT_FAWRY_TYPE
            PaymentMethods.CREDIT_CARD -> PaymentMethod.PMT_CREDIT_CARD_TYPE
            else -> {
                -1
            }
        }
    }


    /**
     * Chooses between two modes by skipLogin: true keeps ANONYMOUS, false switches to
     * LOGIN_FOR_ANONYMOUS; both branches then follow the same checks and launch.
     */
    fun launchAnonymousSDK(
        activity: Activity,
        _languages: Languages,
        _baseUrl: String?,
        _fawryLaunchModel: FawryLaunchModel,
        _callback: FawrySdkCallbacks
    ) {
        // State is assigned before the URL check, so an early "invalid Url" return leaves these
        // fields set.
        callback = _callback
        launchMode = LaunchMode.ANONYMOUS
        language = _languages
        fawryLaunchModel = _fawryLaunchModel
        // With skipLogin set, the mode stays ANONYMOUS and the continuation below only acts if it
        // is still ANONYMOUS.
        if (_fawryLaunchModel.skipLogin) {
            if (!_baseUrl.isNullOrEmpty()) {
                // The override is global and stays for later launches; a null or empty argument
                // keeps whatever BASE_URL already held.
                AppConstants.BASE_URL = _baseUrl
            }
            // Normalises the secret: null, "" or "   " all become "-", while "abc" is kept as is.
            fawryLaunchModel?.secretCode = fawryLaunchModel?.secretCode?.takeIf { it.isNotBlank() } ?: "-"


            // This failure reports through the callback but does not call clearSdk, unlike the
            // failures inside onContinue.
            if (!FawryUtils.isFullPath(AppConstants.BASE_URL)) {
                callback?.onFailure("invalid Url")
                return
            }
            // The host may call onContinue later, so launchMode is read at that time; if another
            // launch has changed it meanwhile, the when falls to else and nothing happens.
            _callback.onPreLaunch(object : FawryPreLaunch {
                override fun onContinue() {
                    when (launchMode) {
                        LaunchMode.ANONYMOUS -> {
                            // Checks run in order and the first missing piece decides the message;
                            // each failure clears the SDK state before returning.
                            if (fawryLaunchModel == null) {
                                callback?.onFailure("Add merchant details")
                                clearSdk()
                                return
                            }
                            if (fawryLaunchModel?.launchMerchantModel == null) {
                                callback?.onFailure("Add merchant details")
                                clearSdk()
                                return
                            }
                            if (fawryLaunchModel?.secretCode == null) {
                                callback?.onFailure("Add Secret key for payment")
                                clearSdk()
                                return
                            }
                            if (fawryLaunchModel?.chargeItems == null) {
                                callback?.onFailure("Add items to charge user.")
                                clearSdk()
                                return
                            }

                            // BaseActivity is started from the caller's activity and, judging by
                            // this flow, reads its setup from this object's fields, so they must
                            // be set before this call.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    BaseActivity::class.java
                                )
                            )
                            // onInit is sent only after startActivity has been requested, never on
                            // a failed check.
                            callback?.onInit()
                        }
                        else -> {}
                    }

                }

                // The host declining the launch resets callback, mode and language.
                override fun onStop() {
                    clearSdk()
                }

            })
        } else {
            // Replaces the ANONYMOUS mode set above, so the continuation in this branch matches
            // only LOGIN_FOR_ANONYMOUS.
            this@FawrySdk.launchMode = LaunchMode.LOGIN_FOR_ANONYMOUS
            if (!_baseUrl.isNullOrEmpty()) {
                AppConstants.BASE_URL = _baseUrl
            }
            fawryLaunchModel?.secretCode = fawryLaunchModel?.secretCode?.takeIf { it.isNotBlank() } ?: "-"

            if (!FawryUtils.isFullPath(AppConstants.BASE_URL)) {
                callback?.onFailure("invalid Url")
                return
            }
            _callback.onPreLaunch(object : FawryPreLaunch {
                override fun onContinue() {
                    when (launchMode) {
                        // The same checks as the skipLogin branch, keyed to this mode.
                        LaunchMode.LOGIN_FOR_ANONYMOUS -> {
                            if (fawryLaunchModel == null) {
                                callback?.onFailure("Add merchant details")
                                clearSdk()
                                return
                            }
                            if (fawryLaunchModel?.launchMerchantModel == null) {
                                callback?.onFailure("Add merchant details")
                                clearSdk()
                                return
                            }
                            if (fawryLaunchModel?.secretCode == null) {
                                callback?.onFailure("Add Secret key for payment")
                                clearSdk()
                                return
                            }
                            if (fawryLaunchModel?.chargeItems == null) {
                                callback?.onFailure("Add items to charge user.")
                                clearSdk()
                                return
                            }

                            activity.startActivity(
                                Intent(
                                    activity,
                                    BaseActivity::class.java
                                )
                            )
                            callback?.onInit()
                        }
                        else -> {}
                    }

                }

                override fun onStop() {
                    clearSdk()
                }

            })
        }
    }

    /**
     * Same flow as the anonymous launch, with the mode fixed to AVL and an extra requirement for
     * launchCustomerModel.
     */
    fun launchAVL(
        activity: Activity,
        _languages: Languages,
        _baseUrl: String?,
        _fawryLaunchModel: FawryLaunchModel,
        _callback: FawrySdkCallbacks
    ) {
        callback = _callback
        launchMode = LaunchMode.AVL
        language = _languages
        fawryLaunchModel = _fawryLaunchModel
        if (!_baseUrl.isNullOrEmpty()) {
            AppConstants.BASE_URL = _baseUrl
        }
        fawryLaunchModel?.secretCode = fawryLaunchModel?.secretCode?.takeIf { it.isNotBlank() } ?: "-"

        if (!FawryUtils.isFullPath(AppConstants.BASE_URL)) {
            callback?.onFailure("invalid Url")
            return
        }
        _callback.onPreLaunch(object : FawryPreLaunch {
            override fun onContinue() {
                when (launchMode) {
                    LaunchMode.AVL -> {
                        if (fawryLaunchModel == null) {
                            callback?.onFailure("Add merchant details")
                            clearSdk()
                            return
                        }
                        if (fawryLaunchModel?.launchMerchantModel == null) {
                            callback?.onFailure("Add merchant details")
                            clearSdk()
                            return
                        }
                        // Only AVL checks the customer model; a missing one stops the launch with
                        // "Add customer details".
                        if (fawryLaunchModel?.launchCustomerModel == null) {
                            callback?.onFailure("Add customer details")
                            clearSdk()
                            return
                        }
                        if (fawryLaunchModel?.secretCode == null) {
                            callback?.onFailure("Add Secret key for payment")
                            clearSdk()
                            return
                        }
                        if (fawryLaunchModel?.chargeItems == null) {
                            callback?.onFailure("Add items to charge user.")
                            clearSdk()
                            return
                        }

                        activity.startActivity(
                            Intent(
                                activity,
                                BaseActivity::class.java
                            )
                        )
                        callback?.onInit()
                    }
                    else -> {}
                }

            }

            override fun onStop() {
                clearSdk()
            }

        })
    }
    /**
     * Shared launcher that takes the mode from its caller and checks no model fields before
     * starting BaseActivity.
     */
    private fun launchSdk(
        activity: Activity,
        _launchMode: LaunchMode,
        _languages: Languages,
        _baseUrl: String?,
        _fawryLaunchModel: FawryLaunchModel,
        _callback: FawrySdkCallbacks
    ) {
        callback = _callback
        launchMode = _launchMode
        language = _languages
        fawryLaunchModel = _fawryLaunchModel
        if (!_baseUrl.isNullOrEmpty()) {
            AppConstants.BASE_URL = _baseUrl
        }
        fawryLaunchModel?.secretCode = fawryLaunchModel?.secretCode?.takeIf { it.isNotBlank() } ?: "-"

        if (!FawryUtils.isFullPath(AppConstants.BASE_URL)) {
            callback?.onFailure("invalid Url")
            return
        }
        _callback.onPreLaunch(object : FawryPreLaunch {
            override fun onContinue() {
                when (launchMode) {
                    // Only these four modes open BaseActivity; for any other mode onContinue does
                    // nothing, with no onInit, no failure and no clearing of state.
                    LaunchMode.PAYMENT,
                    LaunchMode.MANAGE_ADDRESS,
                    LaunchMode.MANAGE_CARDS,
                    LaunchMode.ADDRESS_SHIPPING -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                BaseActivity::class.java
                            )
                        )
                        callback?.onInit()
                    }
                    else -> {}
                }

            }

            override fun onStop() {
                clearSdk()
            }

        })
    }

    /**
     * Resets only callback, mode and language; fawryLaunchModel, paymentMethods and
     * AppConstants.BASE_URL keep their values for the next launch.
     */
    fun clearSdk() {
        callback = null
        launchMode = null
        language = null
    }
}
