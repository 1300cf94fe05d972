/*
 * Shows a date-and-time screen whose dateValue text is filled from an optional scheduledTime
 * string argument when the view is inflated.
 */
package com.app.mylibrary.ui.payment_module.payment_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.app.mylibrary.R

class DateAndTimeFragment : Fragment() {

    lateinit var dateAndTimeFragmentView : View

    companion object {
        /**
         * Returns a fragment with no arguments, so onCreateView skips the scheduledTime branch
         * unless arguments are attached before the view is created.
         */
        fun newInstance(): DateAndTimeFragment {
            return DateAndTimeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        dateAndTimeFragmentView =  inflater.inflate(R.layout.fragment_date_and_time, container, false)

        if (arguments != null)
        {
            // Without this key, the dateValue text keeps whatever the layout defines.
            if(requireArguments().containsKey("scheduledTime"))
            {
                val getTimeForSchedule = requireArguments().getString("scheduledTime")
                dateAndTimeFragmentView.findViewById<TextView>(R.id.dateValue).text= getTimeForSchedule
            }
        }

        return dateAndTimeFragmentView
    }

}
