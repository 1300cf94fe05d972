/*
 * Calls FawrySdk's launch methods straight from a Robolectric activity with RecordingCallbacks,
 * then checks which callbacks fire and whether BaseActivity is started. A bad base URL fails
 * before onPreLaunch is called. A missing merchant, customer or item list fails after it. A failed
 * launch queues no intent. No server runs here: only the checks made at launch are exercised.
 */
package com.app.mylibrary

import android.app.Activity
import com.app.mylibrary.FawrySdk.Languages.ENGLISH
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.models.FawryLaunchModel
import com.app.mylibrary.models.LaunchCustomerModel
import com.app.mylibrary.models.LaunchMerchantModel
import com.app.mylibrary.models.PayableItem
import com.app.mylibrary.ui.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The launch checks, from a merchant's activity
@RunWith(RobolectricTestRunner::class)
class LaunchChecksTest {

    private val merchantActivity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun model(
        merchant: LaunchMerchantModel? = LaunchMerchantModel("MERCHANT1", "REF-1"),
        customer: LaunchCustomerModel? = LaunchCustomerModel("Sara", "01000000000", "sara@example.com"),
        items: ArrayList<PayableItem>? = arrayListOf(BillItems("item-1", "Shirt", "1", "50.00"))
    ) = FawryLaunchModel(
        launchCustomerModel = customer,
        launchMerchantModel = merchant,
        secretCode = "secret",
        chargeItems = items
    )

    /**
     * Each call gets new RecordingCallbacks, so its events show that one launch only.
     */
    private fun anonymous(model: FawryLaunchModel, url: String = GOOD_URL) = RecordingCallbacks().also {
        FawrySdk.launchAnonymousSDK(merchantActivity, ENGLISH, url, model, it)
    }

    private fun avl(model: FawryLaunchModel, url: String = GOOD_URL) = RecordingCallbacks().also {
        FawrySdk.launchAVL(merchantActivity, ENGLISH, url, model, it)
    }

    private fun assertStartedNothing() = assertNull(shadowOf(merchantActivity).nextStartedActivity)

    @Test
    fun goodLaunchesContinueIntoBaseActivity() {
        // Both launches run while the list is built, so two intents are queued; each pass takes
        // one with nextStartedActivity.
        for (launch in listOf(anonymous(model()), avl(model()))) {
            assertEquals(listOf("preLaunch", "init"), launch.events)
            assertEquals(
                BaseActivity::class.java.name,
                shadowOf(merchantActivity).nextStartedActivity.component?.className
            )
        }
    }

    @Test
    fun eachLaunchCheckGivesItsFailureAndStartsNothing() {
        assertEquals(listOf("failure:invalid Url"), anonymous(model(), "http://localhost:8080/").events)
        assertEquals(listOf("failure:invalid Url"), avl(model(), "not a url").events)
        assertEquals(listOf("preLaunch", "failure:Add merchant details"), anonymous(model(merchant = null)).events)
        assertEquals(listOf("preLaunch", "failure:Add items to charge user."), anonymous(model(items = null)).events)
        assertEquals(listOf("preLaunch", "failure:Add merchant details"), avl(model(merchant = null)).events)
        // Only the transfer launch is checked here for missing customer details.
        assertEquals(listOf("preLaunch", "failure:Add customer details"), avl(model(customer = null)).events)
        assertEquals(listOf("preLaunch", "failure:Add items to charge user."), avl(model(items = null)).events)
        // After all seven failing launches, the queue is still empty.
        assertStartedNothing()
    }

    private companion object {
        const val GOOD_URL = "http://127.0.0.1:8080/"
    }
}
