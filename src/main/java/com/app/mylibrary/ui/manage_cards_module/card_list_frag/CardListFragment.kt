/*
 * Shows the customer's saved cards and handles adding and removing them. onViewCreated registers
 * observers and then calls getAllCards. Its SUCCESS refills cardsList and sets a new adapter,
 * LOADING shows the loader and ERROR toasts the message. A removal tap reaches removeClick, which
 * asks the view model to delete that card, and a successful delete fetches the whole list again
 * rather than editing the rows in place.
 */
package com.app.mylibrary.ui.manage_cards_module.card_list_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.R
import com.app.mylibrary.models.CardDetail
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.Status
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CardListFragment : Hilt_CardListFragment(), CardsListAdapter.ClickCallBacks {

    val cardListViewModel: CardListViewModel by viewModels()
    lateinit var cardListFragmentView: View
    /**
     * The list the adapter is built over; removeClick looks cards up by row position in it.
     */
    var cardsList: ArrayList<CardDetail> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cardListFragmentView = inflater.inflate(R.layout.fragment_card_list, container, false)
        return cardListFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        cardListFragmentView.findViewById<TextView>(R.id.btnAddCard).setOnClickListener {
            Navigation.findNavController(cardListFragmentView)
                .navigate(CardListFragmentDirections.actionCardListToAddCardDetails())
        }
        cardListViewModel.getAllCards()
    }

    private fun setObservers() {
        cardListViewModel.cardsListResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    // Cleared before refilling, so a refetch after a delete replaces the rows
                    // instead of appending; null data or savedCards leaves the list empty.
                    cardsList.clear()
                    resource.data?.savedCards?.let { cardsList.addAll(it) }
                    // A new adapter is set on each success instead of notifying the old one of
                    // changes.
                    cardListFragmentView.findViewById<RecyclerView>(R.id.rvCards).adapter =
                        CardsListAdapter(cardsList, this)
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireContext())
                }

                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        cardListViewModel.deleteCardLive.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    FawryUtils.dismissLoader()
                    // The refetch reruns the SUCCESS branch above, which rebuilds the rows from
                    // the new result.
                    cardListViewModel.getAllCards()
                }

                Status.LOADING -> {
                    FawryUtils.showAppLoader(requireContext())
                }

                Status.ERROR -> {
                    FawryUtils.dismissLoader()
                    Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * pos is the row position, used as an index into cardsList.
     */
    override fun removeClick(pos: Int) {
        cardListViewModel.deleteCard(cardsList[pos])
    }
}
