/*
 * Sends a card's number, expiry and both CVV entries to the view model's addCard and reacts to
 * what it posts on addCardDetailLive. LOADING shows a loader and ERROR shows the message as a
 * toast. SUCCESS either moves on to payment or returns to the previous screen, depending on the
 * fragment's arguments.
 */
package com.app.mylibrary.ui.manage_cards_module.add_card_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.app.mylibrary.R
import com.app.mylibrary.ui.custom_views.BackImageView
import com.app.mylibrary.utils.ExpiryDateTextWatcher
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Status
import dagger.hilt.android.AndroidEntryPoint

// Adds (links) a card to the customer's saved cards: number, expiry and CVV typed twice
@AndroidEntryPoint
class AddCardDetailsFragment : Hilt_AddCardDetailsFragment() {

    private val addCardDetailsViewModel: AddCardDetailsViewModel by viewModels()
    lateinit var addCardDetailsView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        addCardDetailsView = inflater.inflate(R.layout.fragment_add_card_details, container, false)
        return addCardDetailsView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etExpiryDate = view.findViewById<EditText>(R.id.etExpiryDate)
        // Formats the field as MM/YY while typing; no callback is given, so the date is only read
        // when the button is tapped.
        etExpiryDate.addTextChangedListener(ExpiryDateTextWatcher(etExpiryDate, null))

        // onBackPressed goes through the activity's dispatcher, which reaches the callback
        // registered below and pops this screen.
        view.findViewById<BackImageView>(R.id.ivBack).setOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<TextView>(R.id.btnConfirmPayment).setOnClickListener {
            // Spaces are removed from the number, so 1234 5678 9012 3456 reaches addCard as
            // 1234567890123456; the other fields go as typed.
            addCardDetailsViewModel.addCard(
                view.findViewById<EditText>(R.id.etCardNumber).text.toString().replace(" ", ""),
                etExpiryDate.text.toString(),
                view.findViewById<EditText>(R.id.etCvv).text.toString(),
                view.findViewById<EditText>(R.id.etConfirmCvv).text.toString()
            )
        }
        // Tied to viewLifecycleOwner, so it is removed with the view; while enabled it takes back
        // presses from the activity and pops this fragment instead.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
        setObserver()
    }

    private fun setObserver() {
        addCardDetailsViewModel.addCardDetailLive.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> FawryUtils.showAppLoader(requireContext())
                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    // A missing arguments bundle or key reads as not true, so by default a success
                    // just returns to the previous screen.
                    if (arguments?.getBoolean("is_from_payment_beanos") == true) {
                        findNavController().navigate(
                            AddCardDetailsFragmentDirections.actionAddCardDetailsFragment3ToPaymentFragment()
                        )
                    } else {
                        findNavController().popBackStack()
                    }
                }
                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    FawryUtils.makeToast(requireContext(), it.message.toString())
                }
            }
        }
    }
}
