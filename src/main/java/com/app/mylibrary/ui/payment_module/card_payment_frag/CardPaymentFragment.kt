/*
 * Collects a card number, expiry date and CVV, sends them to the view model together with the
 * order data passed in as arguments, and then routes the result. onViewCreated reads the optional
 * arguments into fields. It then registers the observers, the expiry watcher, back handling and
 * the confirm listener. Clicking confirm passes those fields to makePayment unchanged. A
 * makePayment success either opens MigsAuthenticationActivity, when a redirect URL is returned, or
 * opens ReceiptActivity with the response as JSON. onActivityResult closes the loop: an OK from
 * the receipt finishes the host activity, and an OK from 3DS is parsed into a receipt or a
 * failure.
 */
package com.app.mylibrary.ui.payment_module.card_payment_frag

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.models.CouponValidationRequest
import com.app.mylibrary.models.CreatePayRefNoResponse
import com.app.mylibrary.models.DeliveryDataModel
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.models.WalletAccounts
import com.app.mylibrary.network.ApiKeys
import com.app.mylibrary.ui.activities.MigsAuthenticationActivity
import com.app.mylibrary.ui.activities.receipt_activity.ReceiptActivity
import com.app.mylibrary.ui.common.FinancialTrxRepository
import com.app.mylibrary.ui.custom_views.BackImageView
import com.app.mylibrary.utils.AppConstants
import com.app.mylibrary.utils.ExpiryDateTextWatcher
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Status
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CardPaymentFragment : Hilt_CardPaymentFragment() {
    /**
     * The view model is scoped to this fragment by viewModels(). Its three LiveData streams drive
     * all UI changes after a click.
     */
    private val cardPaymentViewModel: CardPaymentViewModel by viewModels()
    lateinit var cardPaymentFragmentView: View
    lateinit var btnConfirmPayment: TextView
    lateinit var tvSave: TextView
    lateinit var first_separator: View
    lateinit var ivAgree: ImageView
    lateinit var tvAgree: TextView
    lateinit var switchSave: SwitchCompat
    /**
     * These six fields stay null unless the matching argument key exists. They are forwarded as
     * they are to makePayment on every click.
     */
    var shippingAddress: ShippingAddress? = null
    var deliveryDataModel: DeliveryDataModel? = null
    var loyaltyPoints: Double? = null
    var loyaltyPointsMonetary: Double? = null
    var walletAccount: WalletAccounts? = null
    var couponValidationRequest: CouponValidationRequest? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        cardPaymentFragmentView =
            inflater.inflate(R.layout.fragment_add_card_details, container, false)

        btnConfirmPayment = cardPaymentFragmentView.findViewById(R.id.btnConfirmPayment)
        tvSave = cardPaymentFragmentView.findViewById(R.id.tvSave)

        switchSave = cardPaymentFragmentView.findViewById(R.id.switchSave)
        first_separator = cardPaymentFragmentView.findViewById(R.id.first_separator)
        ivAgree = cardPaymentFragmentView.findViewById(R.id.ivAgree)
        tvAgree = cardPaymentFragmentView.findViewById(R.id.tvAgree)


        // The layout is shared with a flow that has save-card and agreement rows. Here those rows
        // are hidden, so only the card fields and the confirm button show.
        btnConfirmPayment.text = getString(R.string.make_payment)

        tvSave.visibility = View.GONE
        switchSave.visibility = View.GONE
        first_separator.visibility = View.GONE
        ivAgree.visibility = View.GONE
        tvAgree.visibility = View.GONE


        return cardPaymentFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key is checked before getDouble is called, so a missing key leaves the field null
        // rather than reading a default of 0.0.
        if (arguments != null && requireArguments().containsKey("loyaltyPointsMonetary")) {
            loyaltyPointsMonetary = requireArguments().getDouble("loyaltyPointsMonetary")
        }
        if (arguments != null && requireArguments().containsKey("loyaltyPoints")) {
            loyaltyPoints = requireArguments().getDouble("loyaltyPoints")
        }
        // The object arguments arrive as JSON strings and are rebuilt with Gson into their model
        // classes. Each block builds its own Gson instance.
        if (arguments != null && requireArguments().containsKey("couponValidationRequest")) {
            val builder = GsonBuilder()
            val gson = builder.create()
            couponValidationRequest = gson.fromJson(
                requireArguments().getString("couponValidationRequest"),
                CouponValidationRequest::class.java
            )
        }
        if (arguments != null && requireArguments().containsKey("shippingAddress")) {
            val builder = GsonBuilder()
            val gson = builder.create()
            shippingAddress = gson.fromJson(
                requireArguments().getString("shippingAddress"),
                ShippingAddress::class.java
            )
        }
        if (arguments != null && requireArguments().containsKey("walletAccount")) {
            val builder = GsonBuilder()
            val gson = builder.create()
            walletAccount = gson.fromJson(
                requireArguments().getString("walletAccount"),
                WalletAccounts::class.java
            )
        }


        if (arguments != null && requireArguments().containsKey("deliveryTypeJson")) {
            val builder = GsonBuilder()
            val gson = builder.create()
            deliveryDataModel = gson.fromJson(
                requireArguments().getString("deliveryTypeJson"),
                DeliveryDataModel::class.java
            )
        }
        // Observers are registered before the click listener, so a response can never arrive while
        // no observer is attached. setWatchers and setListner rely on view!!, which is non-null
        // from onViewCreated onward.
        setUpObserver()
        setWatchers()
        addBackHandle()
        setListner()
    }

    private fun setListner() {
        val iv_back = view!!.findViewById<BackImageView>(R.id.ivBack)
        iv_back.setOnClickListener { onBackClick() }
        // The four fields are read at click time, so the latest input is always sent. A null text
        // becomes null through the safe call.
        btnConfirmPayment.setOnClickListener {
            cardPaymentViewModel.makePayment(
                view!!.findViewById<EditText>(R.id.etCardNumber)!!.text?.toString(),
                view!!.findViewById<EditText>(R.id.etExpiryDate)!!.text?.toString(),
                view!!.findViewById<EditText>(R.id.etCvv)!!.text?.toString(),
                view!!.findViewById<EditText>(R.id.etConfirmCvv)!!.text?.toString(),
                shippingAddress,
                deliveryDataModel, loyaltyPoints, loyaltyPointsMonetary, walletAccount,
                couponValidationRequest
            )
        }
    }

    private fun addBackHandle() {
        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed. System back follows the nav action to the payment fragment instead of simply
        // popping this one.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    Navigation.findNavController(cardPaymentFragmentView)
                        .navigate(R.id.action_cardPaymentFragment_to_paymentFragment)

                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

    }


    /**
     * Goes through the activity's back dispatch, which reaches the callback above. The on-screen
     * back arrow and system back therefore navigate the same way.
     */
    fun onBackClick() {
        requireActivity().onBackPressed()
    }

    private fun setWatchers() {

        // The watcher is attached to the same EditText it receives. Its second argument is passed
        // as null.
        view!!.findViewById<EditText>(R.id.etExpiryDate).addTextChangedListener(
            ExpiryDateTextWatcher(
                view!!.findViewById<EditText>(R.id.etExpiryDate),
                null
            )
        )
    }

    private fun setUpObserver() {
        // LOADING shows the app loader. SUCCESS and ERROR each dismiss it.
        cardPaymentViewModel.makePayment.observe(viewLifecycleOwner, Observer {
            when (it.status) {

                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    it.data?.let {
                        // A response with a redirect URL needs a 3DS step. The return URL is
                        // passed both as its own argument and inside the body map.
                        if (it.nextAction != null && it.nextAction.redirectUrl != null) {
                            var migsRequestInputBody: HashMap<String, String> = HashMap()
                            migsRequestInputBody["vpc_ReturnURL"] =
                                "http://www.merchanturl.com/returnpage"
                            val intent =
                                MigsAuthenticationActivity.getMigsAuthenticationActivityIntent(
                                    requireContext(),
                                    it.nextAction.redirectUrl,
                                    migsRequestInputBody["vpc_ReturnURL"],
                                    migsRequestInputBody
                                )!!
                            startActivityForResult(intent, AppConstants.MIGS_REQUEST_CODE)

                        } else {
                            // Without a redirect, the whole response is serialized with Gson and
                            // handed to the receipt screen as the "data" extra.
                            val gson = Gson()
                            val json = gson.toJson(it)
                            val intent = Intent(requireActivity(), ReceiptActivity::class.java)
                                .putExtra("data", json)
                            startActivityForResult(
                                intent,
                                AppConstants.RECEIPT_REQUEST_CODE
                            )
                        }
                    }
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireContext())
                }

                Status.ERROR -> {
                    // Forbidden is detected either by status code or by that exact message text.
                    // Both cases show the session-expired string instead of the raw message.
                    if (it.statusCode == ApiKeys.forbidden_ERROR || it.message.equals("HTTP 403 Forbidden")) {
                        FawryUtils.makeToast(
                            requireContext(),
                            requireContext().getText(R.string.session_expired_error).toString()
                        )
                    } else {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    }

                    FawryUtils.dismissLoader()
                    // Of the three observers, only this one reports errors to FawrySdk.callback.
                    // The other two only show a toast.
                    FawrySdk.callback?.onFailure(it.message.toString())

                }
            }
        })
        // The MIGS parameters come from shared state in FinancialTrxRepository, not from the
        // emitted value. migsParams must be non-null, and every param must have a code and a
        // value, or the !! calls throw. The return URL is taken from the "vpc_ReturnURL" entry of
        // the map built here.
        cardPaymentViewModel.migsResponseWrapperLive.observe(viewLifecycleOwner, Observer {
            when (it.status) {

                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    var migsRequestInputBody: HashMap<String, String> = HashMap()
                    for (requestParam in FinancialTrxRepository.migsResponseWrapper?.migsResponse?.migsParams!!) {
                        migsRequestInputBody[requestParam.code!!] = requestParam.value!!
                    }
                    var intent = MigsAuthenticationActivity.getMigsAuthenticationActivityIntent(
                        requireContext(),
                        FinancialTrxRepository.migsResponseWrapper?.migsResponse?.paymentServerUrl,
                        migsRequestInputBody["vpc_ReturnURL"],
                        migsRequestInputBody
                    )!!
                    startActivityForResult(intent, AppConstants.MIGS_REQUEST_CODE)
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireContext())
                }

                Status.ERROR -> {
                    if (it.statusCode == ApiKeys.forbidden_ERROR || it.message.equals("HTTP 403 Forbidden")) {
                        FawryUtils.makeToast(
                            requireContext(),
                            requireContext().getText(R.string.session_expired_error).toString()
                        )
                    } else
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    FawryUtils.dismissLoader()

                }
                else -> {}
            }
        })

        // An anonymous payment result is only shown as a toast of its status description. No
        // screen is opened.
        cardPaymentViewModel.anonymousPayResponseLive.observe(viewLifecycleOwner, Observer {
            when (it.status) {

                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    Toast.makeText(
                        requireContext(),
                        "payment response : " + it.data?.statusDescription,
                        Toast.LENGTH_SHORT
                    ).show()

                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireContext())
                }

                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    if (it.statusCode == ApiKeys.forbidden_ERROR || it.message.equals("HTTP 403 Forbidden")) {
                        FawryUtils.makeToast(
                            requireContext(),
                            requireContext().getText(R.string.session_expired_error).toString()
                        )
                    } else
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()

                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes, so cancelling 3DS or
        // the receipt leaves this fragment on screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.RECEIPT_REQUEST_CODE) {
                requireActivity().finish()
            } else if (requestCode == AppConstants.MIGS_REQUEST_CODE) {
                // The 3DS result comes back as a URL whose query parameters carry the payment outcome
                val uriString = data?.getStringExtra("3DS_AUTHENTICATION")

                // The 3DS activity returns a URL string, and only its query parameters are used
                // below.
                var uri: Uri = Uri.parse(uriString)
                var params = uri.queryParameterNames

                // Success needs statusCode exactly "200" and a non-empty referenceNumber. For
                // example, "?statusCode=200&referenceNumber=123&fawryFees=5.5" takes this branch.
                // "?statusCode=201&statusDescription=Declined" takes the failure branch.
                if (uri.getQueryParameter("statusCode") != null && uri.getQueryParameter("statusCode")
                        .equals("200") && uri.getQueryParameter("referenceNumber") != null && uri.getQueryParameter(
                        "referenceNumber"
                    )!!.isNotEmpty()
                ) {
                    // Builds a receipt model from the query. paymentTime is stored as the
                    // expiration time.
                    var data = CreatePayRefNoResponse()
                    data.setOrderAmount(uri.getQueryParameter("orderAmount"))

                    // fawryFees must be present and parse as a double for this branch to complete.
                    var fawryFees = uri.getQueryParameter("fawryFees")!!
                    data.setFawryFees(fawryFees.toDouble())
                    data.setPaymentAmount(uri.getQueryParameter("paymentAmount"))

                    data.setReferenceNumber(uri.getQueryParameter("referenceNumber"))
                    data.setExpirationTime(uri.getQueryParameter("paymentTime"))

                    val gson = Gson()
                    val jsonResponse = gson.toJson(data)
                    // Uses RECEIPT_REQUEST_CODE, so an OK from the receipt finishes the host
                    // activity just as in the direct path.
                    val intent = Intent(requireActivity(), ReceiptActivity::class.java)
                        .putExtra("data", jsonResponse)
                    startActivityForResult(
                        intent,
                        AppConstants.RECEIPT_REQUEST_CODE
                    )
                } else if (uri.getQueryParameter("statusCode") != null && !uri.getQueryParameter(
                        "statusCode"
                    ).equals(
                        "200"
                    ) && !uri.getQueryParameter(
                        "statusDescription"
                    ).isNullOrEmpty()
                ) {

                    FawryUtils.makeToast(
                        requireContext(),
                        uri.getQueryParameter("statusDescription")!!
                    )
                    // The description is reported to the SDK callback before the host activity is
                    // finished.
                    FawrySdk.callback?.onFailure(uri.getQueryParameter("statusDescription")!!)

                    requireActivity().finish()
                }

            }
        }
    }

    private fun onMigsActivitySuccessResult(data: Intent?) {
        FinancialTrxRepository.anonymousPaymentMigsRequestParam =
            data?.getStringExtra("3DS_AUTHENTICATION")
        cardPaymentViewModel.hitAnonymousPay()
    }


    /**
     * The view model is told when the fragment itself is destroyed, not only its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        cardPaymentViewModel.onActivityDestroyed()
    }
}
