/*
 * Holds four card fields as nullable strings that start as null. onCreate inflates the binding and
 * hands it this activity as its activity variable. It then shows the binding's root, so the layout
 * reads and writes those properties directly.
 */
package com.app.mylibrary.ui.activities.add_anonymous_card_activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.mylibrary.databinding.ActivityAddAnonymousCardBinding

// The card fields of layout activity_add_anonymous_card, two-way bound through its binding
class AddAnonymousCardActivity : AppCompatActivity() {

    /**
     * All four stay null until the layout's bindings write into them.
     */
    var cardNumber: String? = null
    var expiryDate: String? = null
    var cvv: String? = null
    var confirmCvv: String? = null

    lateinit var binding: ActivityAddAnonymousCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAnonymousCardBinding.inflate(layoutInflater)
        binding.activity = this
        setContentView(binding.root)
    }
}
