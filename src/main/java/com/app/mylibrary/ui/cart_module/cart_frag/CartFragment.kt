/*
 * Binds fragment_cart to CartViewModel and, on each successful cartDetail emission, recomputes the
 * total from the items. It then shows the item count and total and attaches a new CartAdapter. The
 * adapter reports per-item amount changes back through onAmountChanged, which adjusts the total.
 * Confirm navigates to the next screen.
 */
package com.app.mylibrary.ui.cart_module.cart_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.app.mylibrary.R
import com.app.mylibrary.databinding.FragmentCartBinding
import com.app.mylibrary.utils.Status
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), CartAdapter.CartAdapterCallbacks {

    lateinit var binding: FragmentCartBinding
    val cartViewModel: CartViewModel by viewModels()
    var totalAmount = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false)
        // Setting the lifecycle owner lets the binding observe the view model's LiveData in the
        // layout.
        binding.lifecycleOwner = this
        binding.viewModel = cartViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartViewModel.cartDetail.observe(viewLifecycleOwner) {
            // Only SUCCESS updates the screen; loading and error states leave it as it is.
            if (it.status == Status.SUCCESS) {
                val cartItems = it.data?.cartItems ?: ArrayList()
                // A missing price counts as 0.0 and a missing quantity as 0. For example, items
                // (10.0 × 2) and (5.5 × null) total 20.0.
                totalAmount = cartItems.sumOf { item -> (item.price ?: 0.0) * (item.quantity ?: 0) }
                binding.tvOrderCount.text = cartItems.size.toString()
                binding.tvTotal.text = totalAmount.toString()
                binding.rvItems.adapter = CartAdapter(cartItems, this)
            }
        }
        binding.btnConfirm.setOnClickListener {
            Navigation.findNavController(binding.root)
                .navigate(CartFragmentDirections.actionCartFragmentToLinkBeanosCardBottomSheet2())
        }
    }

    /**
     * Adds the change to the running total, and the next successful cartDetail emission overwrites
     * the total with a fresh sum.
     */
    override fun onAmountChanged(amount: Double) {
        totalAmount += amount
        binding.tvTotal.text = totalAmount.toString()
    }
}
