/*
 * Shows a branch name and a service type, read from the fragment's "branch" and "serviceType"
 * arguments, in two text views of an inflated header layout.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.mylibrary.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BranchHeaderFragment : Hilt_BranchHeaderFragment() {
    /**
     * Stays empty when no arguments or no "branch" key are supplied, so the header then shows
     * blank text.
     */
    var branch: String = ""
    var serviceType: String = ""
    lateinit var tvBranch: TextView
    lateinit var tvServiceType: TextView
    lateinit var branchHeaderFragmentView: View

    companion object {
        /**
         * Sets no arguments, so the caller must attach a bundle before the view is created for any
         * text to appear.
         */
        fun newInstance() =
            BranchHeaderFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        branchHeaderFragmentView =
            inflater.inflate(R.layout.fragment_branch_header, container, false)
        tvBranch = branchHeaderFragmentView.findViewById(R.id.tvBranch)
        tvServiceType = branchHeaderFragmentView.findViewById(R.id.tvServiceType)



        if (arguments != null) {
            // The "serviceType" value is read only when "branch" exists. A missing value becomes
            // the text "null" through toString().
            if (requireArguments().containsKey("branch")) {
                branch = requireArguments().getString("branch").toString()
                serviceType = requireArguments().getString("serviceType").toString()
            }
        }

        // Must run after both findViewById calls, because reading the lateinit views earlier would
        // throw.
        initViewData()
        return branchHeaderFragmentView
    }

    private fun initViewData() {
        tvBranch.text = branch
        tvServiceType.text = serviceType
    }
}
