/*
 * Drives a whole checkout in Robolectric. A merchant activity calls FawrySdk, the BaseActivity it
 * started is built from the queued intent, and then a shopper's taps and typing are played against
 * FawryStandInServer. A launch method must run before any screen helper, because those helpers
 * read the lateinit sdk. Every action ends in settle or waitUntil, which advance the main looper
 * while real sleeps let the HTTP calls to the server finish. Screen helpers find the current
 * navigation destination and pick the payment list's rows by their title text. They look a row up
 * again after each change, since binding can give it a new view.
 */
package com.app.mylibrary

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.mylibrary.FawrySdk.Languages.ENGLISH
import com.app.mylibrary.interfaces.FawryPreLaunch
import com.app.mylibrary.interfaces.FawrySdkCallbacks
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.models.FawryLaunchModel
import com.app.mylibrary.models.LaunchCustomerModel
import com.app.mylibrary.models.LaunchMerchantModel
import com.app.mylibrary.models.PayableItem
import com.app.mylibrary.models.ShippingAddress
import com.app.mylibrary.ui.BaseActivity
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentFragment
import fawry.standin.FawryStandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Test helper: a merchant's checkout, launched through FawrySdk from the merchant's activity and
 * driven as a shopper would against the stand-in Fawry API.
 */
class Checkout(
    val server: FawryStandInServer,
    val merchant: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
) {
    /**
     * The same callbacks go to FawrySdk on every launch, so events and successData keep the whole
     * history of this Checkout until a test clears them.
     */
    private val callbacks = RecordingCallbacks()
    val events get() = callbacks.events
    val successData get() = callbacks.successData
    /**
     * openSdk sets this; reading it before any launch throws UninitializedPropertyAccessException.
     */
    lateinit var sdk: BaseActivity

    /**
     * The defaults make a 250.00 order (2 × 100.00 for the shirt plus 50.00 for the cap), which is
     * the amount the payment tests expect. The merchant reference takes System.nanoTime, so each
     * model gets its own.
     */
    fun model(
        merchantCode: String = "TESTMERCHANT1",
        secret: String = "test-secret-1",
        items: List<PayableItem> = listOf(
            BillItems("shirt-1", "Shirt", "2", "100.00", originalPrice = "100.00"),
            BillItems("cap-1", "Cap", "1", "50.00", originalPrice = "50.00")
        ),
        customer: LaunchCustomerModel? = LaunchCustomerModel("Sara", "01012345678", "sara@example.com"),
        skipLogin: Boolean = true,
        allow3DPayment: Boolean = false,
        shippingAddress: ShippingAddress? = null,
        serviceTypeCode: String? = null,
        beneficiaryName: String? = null,
        beneficiaryWalletNumber: String? = null,
        avlFees: Double? = null
    ) = FawryLaunchModel(
        launchCustomerModel = customer,
        launchMerchantModel = LaunchMerchantModel(merchantCode, "REF-" + System.nanoTime()),
        secretCode = secret,
        chargeItems = ArrayList(items),
        allow3DPayment = allow3DPayment,
        shippingAddress = shippingAddress,
        serviceTypeCode = serviceTypeCode,
        skipLogin = skipLogin,
        beneficiaryName = beneficiaryName,
        beneficiaryWalletNumber = beneficiaryWalletNumber,
        avlFees = avlFees
    )

    /** Launches as the merchant does and opens the activity the SDK starts. */
    fun launch(model: FawryLaunchModel = model(), avl: Boolean = false): BaseActivity {
        // With avl the transfer flow starts, otherwise the anonymous one. Either call only queues
        // an intent on the merchant activity, and openSdk builds the activity from it.
        if (avl) FawrySdk.launchAVL(merchant, ENGLISH, server.baseUrl(), model, callbacks)
        else FawrySdk.launchAnonymousSDK(merchant, ENGLISH, server.baseUrl(), model, callbacks)
        return openSdk()
    }

    /** Opens the activity the merchant's launch started. */
    fun openSdk(): BaseActivity {
        // nextStartedActivity removes the intent from the merchant's queue, so two launches need
        // two calls here.
        sdk = Robolectric.buildActivity(BaseActivity::class.java, nextStarted(merchant)).setup().get()
        settle()
        return sdk
    }

    fun nextStarted(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /** Lets the main looper and any request to the stand-in run for a while. */
    fun settle(millis: Long = 300) {
        // The loop runs on wall-clock time. Each pass moves the looper's clock on 20 ms and sleeps
        // 10 ms for network threads, so the default 300 ms gives at most about 30 passes.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Lets the main looper and the requests to the stand-in run until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        // The wait gives up after 10 s of wall-clock time; check then throws IllegalStateException
        // with the message below.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting on the checkout screen" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the destination on
     * screen; the !! throws if none is set.
     */
    fun currentFragment(): Fragment =
        (sdk.supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun payment() = currentFragment() as PaymentFragment

    fun waitForPaymentMethods(): PaymentFragment {
        // The elvis binds before the comparison, so another screen or a missing adapter counts as
        // zero rows and the wait goes on.
        waitUntil { (currentFragment() as? PaymentFragment)?.adapter?.itemCount ?: 0 > 0 }
        return payment()
    }

    private fun rows(): List<View> {
        // Measuring 1080 px wide with an unspecified height (spec 0), then laying out at the
        // measured height, makes the list create its item views so they can be read back in order.
        val list = payment().requireView().findViewById<RecyclerView>(R.id.rvChoosePayment)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Row types keep their title under different ids. The first of these ids that the row holds
     * gives its title, and a row with none of them throws NoSuchElementException.
     */
    fun rowTitles(): List<String> = rows().map { row ->
        listOf(R.id.textView4, R.id.tvName, R.id.payment_method_title)
            .firstNotNullOf { row.findViewById<TextView>(it)?.text?.toString() }
    }

    /**
     * A title that is not shown gives index -1 and so an IndexOutOfBoundsException.
     */
    fun row(title: String): View = rows()[rowTitles().indexOf(title)]

    /** Taps a payment method's row, as the shopper does to choose it. */
    fun choose(title: String): View {
        // After the click and settle the row is looked up again, because the list may bind it
        // anew; the returned view is the one to type into.
        val row = row(title)
        (row as? ViewGroup)?.takeIf { it.hasOnClickListeners() }?.performClick()
            ?: row.performClick()
        settle()
        return row(title)
    }

    fun type(root: View, id: Int, text: String) {
        // setText runs the field's TextWatchers at once, so any formatting they do has happened
        // before settle starts.
        root.findViewById<EditText>(id).setText(text)
        settle()
    }

    fun tap(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        settle()
    }

    fun confirm() = tap(payment().requireView(), R.id.btnConfirm)

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /**
     * Robolectric keeps the latest toast until ShadowToast.reset, so a message from an earlier
     * step can still match.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Every text the screen's view shows, in order, a horizontal row's texts on one line. */
    fun screenText(view: View = currentFragment().requireView()): List<String> = when {
        // EditText is a TextView, so it is ruled out first, which keeps typed input out of the
        // result. A view that is not visible returns nothing, so none of its children are visited.
        view.visibility != View.VISIBLE || view is EditText -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // For example, a row holding "Delivery fees" and "30.00 EGP" gives the single line
        // "Delivery fees  30.00 EGP", with two spaces between.
        view is LinearLayout && view.orientation == LinearLayout.HORIZONTAL ->
            listOf(children(view).flatMap { screenText(it) }.joinToString("  ")).filter { it.isNotBlank() }
        view is ViewGroup -> children(view).flatMap { screenText(it) }
        else -> emptyList()
    }

    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }

    /** The bottom sheet or dialog that the navigation opened over the current screen. */
    fun sheet(): DialogFragment =
        (sdk.supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    /** Types into the text field of the dialog shown last and taps its OK button. */
    fun answerDialog(text: String) {
        // The dialog's custom frame must hold an EditText as its first child; anything else fails
        // the cast.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<ViewGroup>(R.id.custom)!!.getChildAt(0) as EditText).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }
}

/** The merchant's callbacks: each call recorded in order; onPreLaunch continues the launch. */
class RecordingCallbacks : FawrySdkCallbacks {
    /**
     * Each failure is stored as "failure:" followed by the error text, so tests can compare whole
     * lists.
     */
    val events = mutableListOf<String>()
    var successData: Any? = null

    override fun onPreLaunch(onPreLaunch: FawryPreLaunch) {
        events += "preLaunch"
        // Continuing right inside the callback lets the launch finish within the launch call
        // itself, which is why "init" is already recorded when launch returns.
        onPreLaunch.onContinue()
    }

    override fun onInit() {
        events += "init"
    }

    override fun onSuccess(msg: String, data: Any?) {
        events += "success"
        // Only the latest data is kept; tests cast it to the response type they expect.
        successData = data
    }

    override fun onFailure(error: String) {
        events += "failure:$error"
    }
}
