/*
 * Gathers helpers used across the SDK screens, plus one loading dialog shared for the object's
 * lifetime. Payment request maps are built from the global FawrySdk.fawryLaunchModel:
 * getBasePaymentModel gets its amount from getTotalOfChargeItems, formats prices to two decimals
 * in an English locale, and passes them through convertArabic so digits come out as ASCII. The
 * totals for items, original prices and taxes all read the same chargeItems list, which must be
 * non-null, and all round through roundDoubleTwoDecimal. Other helpers cover card-type detection,
 * date formatting, addresses stored as separator-joined strings, permissions, navigation results
 * and text-change callbacks.
 */
package com.app.mylibrary.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.models.BillItems
import com.app.mylibrary.models.CustomProperties
import com.app.mylibrary.models.ExtraBillingAccKeys
import com.app.mylibrary.models.PayableItem
import com.app.mylibrary.utils.loader.LoadingDialog
import java.io.BufferedReader
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object FawryUtils {
    /**
     * One loader instance serves every showAppLoader, dismissLoader and isLoadingShowing call, so
     * a dismiss closes whichever show came before it.
     */
    private val mProgressLoader = LoadingDialog.getLoader()
    /**
     * Input is expected to be digits only, since spaces or dashes make both patterns fail.
     * Mastercard is tested before Visa. Both patterns need at least 7 digits: "4111111" gives
     * VISA, "5212345" gives MASTER_CARD, and "41" or a null input gives UNDEFINED.
     */
    fun getFinancialServiceTypeForCardNumber(cardNumber: String?): FinancialServiceType? {
        if (cardNumber != null) {
            val ptVisa = Regex("^4[0-9]{6,}$")
            val ptMasterCard = Regex("^5[1-5][0-9]{5,}$")

            if (ptMasterCard.matches(cardNumber)) {
                return FinancialServiceType.MASTER_CARD
            } else if (ptVisa.matches(cardNumber)) {
                return FinancialServiceType.VISA
            }
        }

        return FinancialServiceType.UNDEFINED
    }

    fun Context.makeToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    @JvmName("makeToastIn")
    fun makeToast(context: Context, msg: String) = context.makeToast(msg)

    enum class FinancialServiceType {
        MASTER_CARD,
        VISA,
        UNDEFINED
    }

     fun getBasePaymentModel(
         paymentMethod: String,
         customProperties: ArrayList<CustomProperties>? = null,
         extraBillingAccKeys: ArrayList<ExtraBillingAccKeys>? = null
     ): HashMap<String, Any?> {

         val totalAmount = getTotalOfChargeItems()
         val chargeList = ArrayList<HashMap<String, Any?>>()

         // Prices are formatted with Locale.ENGLISH and then run through convertArabic. For
         // example, a price of "12.5" becomes "12.50". An empty or null original price is sent as
         // null rather than formatted.
         FawrySdk.fawryLaunchModel?.chargeItems!!.forEach {
             chargeList.add(
                 hashMapOf(
                     "itemId" to it.fawryItemId,
                     "description" to it.fawryItemDescription,
                     "price" to convertArabic(String.format(Locale.ENGLISH, "%.2f", it.fawryItemPrice!!.toDouble())),
                     "quantity" to it.fawryItemQuantity,
                     "variantCode" to it.fawryItemVariantCode,
                     "earningRuleId" to it.fawryItemEarningRuleID,
                     "reservationCodes" to it.fawryItemReservationCodes,
                     "imageUrl" to it.fawryItemImageUrl,
                     "specialRequest" to it.fawryItemSpecialRequest,
                     "originalPrice" to if (it.fawryItemOriginalPrice.isNullOrEmpty()) null else convertArabic(String.format(Locale.ENGLISH, "%.2f", it.fawryItemOriginalPrice!!.toDouble())),
                     "width" to it.fawryItemWidth,
                     "height" to it.fawryItemHeight,
                     "weight" to it.fawryItemWeight,
                     "addons" to getAddonsItemsWithoutTax(it.fawryItemAddons),
                     "collectionCode" to it.fawryCollectionCode,
                     "itemSKU" to it.fawryItemSKU
                 )
             )
         }

         // Language is "en-gb" only for ENGLISH, and every other language maps to "ar-gb".
         // customerCif is sent as null when it is empty, so the key always exists but never holds
         // "".
         val model = hashMapOf<String, Any?>(
             "merchantCode" to FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode,
             "customerName" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerName,
             "customerMobile" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile,
             "customerEmail" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerEmail,
             "scheduledTime" to FawrySdk.fawryLaunchModel?.scheduledTime?.time,
             "customerProfileId" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId,
             "merchantRefNum" to FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantRefNum,
             "currencyCode" to "EGP",
             "branchCode" to FawrySdk.fawryLaunchModel?.branchCode,
             "serviceTypeCode" to FawrySdk.fawryLaunchModel?.serviceTypeCode,
             "customerCif" to if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerCif.isNullOrEmpty()) null else FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerCif,
             "amount" to convertArabic(String.format(Locale.ENGLISH, "%.2f", totalAmount)),
             "paymentMethod" to paymentMethod,
             "description" to "example description",
             "language" to if (FawrySdk.language == FawrySdk.Languages.ENGLISH) "en-gb" else "ar-gb",
             "chargeItems" to chargeList,
             "customProperties" to if(FawrySdk.launchMode==FawrySdk.LaunchMode.AVL) customProperties else null,
             "extraBillingAccKeys" to if(FawrySdk.launchMode==FawrySdk.LaunchMode.AVL) extraBillingAccKeys else null,

         )

         return model
     }

     /**
      * Variant for the AVL flow. The cart is replaced by a single synthetic item "item_AVL" whose
      * price and originalPrice are the raw transferAmnt Double, not formatted strings. Only the
      * top-level amount is formatted to two decimals.
      */
     fun getBasePaymentModelForAVL(
         paymentMethod: String,
         customProperties: ArrayList<CustomProperties>? = null,
         extraBillingAccKeys: ArrayList<ExtraBillingAccKeys>? = null,
         transferAmnt: Double ?=null
     ): HashMap<String, Any?> {

         val chargeList = ArrayList<HashMap<String, Any?>>()

             chargeList.add(
                 hashMapOf(
                     "itemId" to "item_AVL",
                     "price" to transferAmnt,
                     "quantity" to "1",
                     "originalPrice" to transferAmnt,
                 )
             )

         val model = hashMapOf<String, Any?>(

             "merchantCode" to FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantCode,
             "customerName" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerName,
             "customerMobile" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerMobile,
             "customerEmail" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerEmail,
             "scheduledTime" to FawrySdk.fawryLaunchModel?.scheduledTime?.time,
             "customerProfileId" to FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerProfileId,
             "merchantRefNum" to FawrySdk.fawryLaunchModel?.launchMerchantModel?.merchantRefNum,
             "currencyCode" to "EGP",
             "branchCode" to FawrySdk.fawryLaunchModel?.branchCode,
             "serviceTypeCode" to FawrySdk.fawryLaunchModel?.serviceTypeCode,
             "customerCif" to if (FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerCif.isNullOrEmpty()) null else FawrySdk.fawryLaunchModel?.launchCustomerModel?.customerCif,
             "amount" to convertArabic(String.format(Locale.ENGLISH, "%.2f", transferAmnt)),
             "paymentMethod" to paymentMethod,
             "description" to "example description",
             "chargeItems" to chargeList,
             "language" to if (FawrySdk.language == FawrySdk.Languages.ENGLISH) "en-gb" else "ar-gb",
             "customProperties" to if(FawrySdk.launchMode==FawrySdk.LaunchMode.AVL) customProperties else null,
             "extraBillingAccKeys" to if(FawrySdk.launchMode==FawrySdk.LaunchMode.AVL) extraBillingAccKeys else null,

             )

         return model
     }

    /**
     * Pairs with setNavigationResult. It reads the current back-stack entry's saved state as
     * LiveData under the given key, so the screen that navigated away can observe a value its
     * child writes. It returns null when there is no current entry.
     */
    fun <T> Fragment.getNavigationResult(key: String) =
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)


    /**
     * Writes into the previous entry's saved state, so it must be called while that entry still
     * exists, usually just before popping back. With no previous entry, nothing is stored.
     */
    fun <T> Fragment.setNavigationResult(result: T, key: String) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
    }


    /**
     * Uses the device's default locale and time zone, so the same millis can print a different day
     * on devices in other zones. For example, 0L gives "01/01/1970" in UTC.
     */
    fun convertTimeStampToFormattedDate(millSeconds: Long): String? {
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        val date = Date(millSeconds)
        return simpleDateFormat.format(date.time)
    }

    fun convertTimeStampToFormattedDateWithDots(millSeconds: Long): String? {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
        val date = Date(millSeconds)
        return simpleDateFormat.format(date.time)
    }

    /**
     * Reads the whole asset as text and closes the reader through use. Any failure, such as a
     * missing file, prints the stack trace and returns null instead of throwing.
     */
    fun readJSONFromAsset(context: Context, fileName: String): String? {
        return try {
            context.assets.open(fileName).bufferedReader().use(BufferedReader::readText)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Null and UNDEFINED both fall to the else branch and give "NONE".
     */
    fun getStringNameForFinancialServiceType(type: FinancialServiceType?): String? {
        return when (type) {
            FinancialServiceType.MASTER_CARD -> "MC"
            FinancialServiceType.VISA -> "VC"
            else -> "NONE"
        }
    }

    /**
     * The random strings below draw only from these six letters.
     */
    private const val ALPHA_NUMERIC_STRING = "ABCDEF"

    /**
     * Each pass picks an index in 0 until 6 by truncating Math.random() times the length. The
     * count must not be negative, because the loop stops only when the counter reaches exactly
     * zero. A count of 0 returns "".
     */
    fun randomAlphaNumeric(count: Int): String {
        var mCount = count
        val builder = StringBuilder()
        while (mCount-- != 0) {
            val character =
                (Math.random() * ALPHA_NUMERIC_STRING.length).toInt()
            builder.append(ALPHA_NUMERIC_STRING[character])
        }

        return (builder.toString())
    }


    fun showAppLoader(context: Context) {
        mProgressLoader.showLoader(context)
    }

    fun dismissLoader() {
        mProgressLoader.dismissLoader()
    }

    fun isLoadingShowing(): Boolean {
        return mProgressLoader.isShowing()
    }

    /**
     * The input is lowercased before matching against PatternsCompat.WEB_URL, so case does not
     * affect the result.
     */
    fun isFullPath(potentialUrl: String): Boolean {
        return PatternsCompat.WEB_URL.matcher(potentialUrl.lowercase(Locale.ENGLISH)).matches()
    }

    /**
     * The BigDecimal is built from the Double's string form rather than its binary value, so 2.675
     * rounds HALF_UP to 2.68 and 0.1+0.2 gives 0.3.
     */
    fun roundDoubleTwoDecimal(d: Double): Double {
        val bd = BigDecimal(d.toString()).setScale(2, RoundingMode.HALF_UP)
        return bd.toDouble()
    }

    /**
     * Sums quantity times price for every charge item and every add-on. All quantities and prices
     * must be non-null and numeric, or the call throws. For example, 2 × 10.5 plus an add-on of 1
     * × 3 gives 24.0. The result is rounded to two decimals once, at the end.
     */
    fun getTotalOfChargeItems(): Double {
        var totalAmount = 0.0
        FawrySdk.fawryLaunchModel?.chargeItems!!.forEach {
            totalAmount += it.fawryItemQuantity!!.toInt() * it.fawryItemPrice!!.toDouble()
            if (it.fawryItemAddons != null && it.fawryItemAddons!!.size > 0) {
                it.fawryItemAddons?.forEach { itemAddOn ->
                    totalAmount += itemAddOn.fawryItemQuantity!!.toInt() * itemAddOn.fawryItemPrice!!.toDouble()
                }
            }

        }

        totalAmount = roundDoubleTwoDecimal(totalAmount)

        return totalAmount
    }

    /**
     * Asks the geocoder for at most one result and returns it. An empty result or an IOException,
     * such as no network, returns null.
     */
    fun Context.getAddress(lat: Double, lng: Double): Address? {
        val geoCoder = Geocoder(this, Locale.getDefault())
        return try {
            val addresses = geoCoder.getFromLocation(lat, lng, 1)
            if (!addresses.isNullOrEmpty())
                addresses[0]
            else
                null
        } catch (e: IOException) {
            null
        }
    }

    // Address parts are stored joined by the "$#!$" separator
    fun getAddressWithoutRegex(address: String): String {
        return address.replace("\$#!\$", ", ", true)
    }

    /**
     * The address is split at the separator into at most 4 parts: building, floor, apartment and
     * landmark. For example, "B1$#!$3$#!$12$#!$Park" gives "B1". Because of the limit, any further
     * separators stay inside the landmark part.
     */
    fun getBuildingFromAddress(address: String): String {
        return address.split("\$#!\$", ignoreCase = true, limit = 4)[0]
    }

    fun getFloorFromAddress(
        address: String
    ): String {
        // Needs at least two parts; a string with no separator makes index 1 throw
        // IndexOutOfBoundsException.
        return address.split("\$#!\$", ignoreCase = true, limit = 4)[1]
    }

    fun getApartmentFromAddress(
        address: String
    ): String {
        // Needs at least three parts, or index 2 throws.
        return address.split("\$#!\$", ignoreCase = true, limit = 4)[2]
    }

    fun getLandmarkFromAddress(
        address: String
    ): String {
        // Needs all four parts. Anything after the third separator, including more separators, is
        // returned as the landmark.
        return address.split("\$#!\$", ignoreCase = true, limit = 4)[3]
    }

    fun isPermissionGranted(mActivity: Activity, mPermission: String) =
        ContextCompat.checkSelfPermission(mActivity, mPermission) == PackageManager.PERMISSION_GRANTED

    /**
     * The result comes back to the activity's permission callback under requestCode. Calling this
     * does not grant anything by itself.
     */
    fun requestPermission(mActivity: Activity, mPermission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(mActivity, arrayOf(mPermission), requestCode)
    }

    /**
     * Returns the default display's width in pixels, as filled into a fresh DisplayMetrics.
     */
    fun getScreenWidth(mActivity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = mActivity.windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun convertTimeStampToFormattedDateAndTime(millSeconds: Long): String? {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millSeconds
        // Uses 12-hour time with an AM/PM marker, in the default locale and time zone. The month
        // name is therefore localized.
        val sdf = SimpleDateFormat("dd MMM yyyy hh:mm a")
        return sdf.format(calendar.time)
    }

    /**
     * Formats scheduledTime in UTC with a literal 'Z' suffix, for example
     * "2024-01-05T09:30:00.000Z" style output. It returns null when no launch model or no
     * scheduled time is set.
     */
    fun scheduledTimeToString(): String? {
        if (FawrySdk.fawryLaunchModel?.scheduledTime != null) {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            return formatter.format(FawrySdk.fawryLaunchModel!!.scheduledTime)
        }

        return null
    }

    /**
     * Character.isDigit accepts decimal digits from any Unicode script, and getNumericValue
     * appends each one's value as an ASCII digit. This makes locale-formatted numbers safe to
     * send. The character with code 1643 becomes ".", and every other character passes through
     * unchanged.
     */
    fun convertArabic(arabicStr: String): String? {
        val sb = StringBuilder()

        for (ch in arabicStr.toCharArray()) {
            if (Character.isDigit(ch)) {
                sb.append(Character.getNumericValue(ch))
            } else {
                if (ch == 1643.toChar()) {
                    sb.append(".")
                } else {
                    sb.append(ch)
                }

            }
        }
        return sb.toString()
    }

    fun copyToClipBoard(activity: Activity, text: String) {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Replaces the current primary clip with plain text under a fixed label.
        val clip = ClipData.newPlainText("lable", text)
        clipboard.setPrimaryClip(clip) //save clipboard text data
    }

    /**
     * Forwards only the after-change event, as a String. A null Editable arrives as the text
     * "null", and the other two TextWatcher callbacks do nothing.
     */
    fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                afterTextChanged.invoke(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Same default locale and time zone rules as the other formatters. It uses the full month name
     * and a "|" between the date and the time.
     */
    fun convertTimeStampToFormattedDateAndTimeAM(millSeconds: Long): String? {
        val simpleDateFormat = SimpleDateFormat("dd MMMM, yyyy | hh:mm a")
        val date = Date(millSeconds)
        return simpleDateFormat.format(date.time)
    }

    /**
     * Rebuilds each add-on as a BillItems that carries only the listed fields, with its price
     * passed through convertArabic. Fields not listed, such as tax, are not copied. A null list
     * returns null, and an empty list returns an empty list.
     */
    fun getAddonsItemsWithoutTax(addons: ArrayList<PayableItem>?): ArrayList<PayableItem>? {
        if (addons != null) {
            val addonsWithoutTax = ArrayList<PayableItem>()
            addons.forEach {
                addonsWithoutTax.add(
                    BillItems(
                        itemId = it.fawryItemId,
                        description = it.fawryItemDescription,
                        quantity = it.fawryItemQuantity,
                        price = it.fawryItemPrice?.let { price -> convertArabic(price) },
                        imageUrl = it.fawryItemImageUrl,
                        specialRequest = it.fawryItemSpecialRequest,
                        addons = it.fawryItemAddons
                    )
                )
            }
            return addonsWithoutTax
        }

        return null
    }

    /**
     * Counts only items whose price is non-zero and whose original price is present and above 0.
     * Such an item adds quantity × originalPrice plus its add-ons at their current prices. Add-ons
     * with a null price are skipped. For example, qty 2, price 8, original 10, and an add-on of 1
     * × 3 gives 23.0. Items that fail the check contribute nothing, not even their add-ons.
     */
    fun getTotalChargeItemsWithOriginalPrice(): Double {
        var totalAmount = 0.0
        FawrySdk.fawryLaunchModel?.chargeItems!!.forEach {
            if (it.fawryItemPrice!!.toDouble() != 0.0 && !it.fawryItemOriginalPrice.isNullOrEmpty() && it.fawryItemOriginalPrice!!.toDouble() > 0.0) {

                totalAmount += it.fawryItemQuantity!!.toInt() * it.fawryItemOriginalPrice!!.toDouble()

                if (it.fawryItemAddons != null && it.fawryItemAddons!!.size > 0) {
                    it.fawryItemAddons?.forEach { itemAddOn ->
                        if (itemAddOn.fawryItemPrice != null) {
                            totalAmount += (itemAddOn.fawryItemQuantity!!.toInt() * itemAddOn.fawryItemPrice!!.toDouble())
                        }
                    }
                }
            }
        }

        totalAmount = roundDoubleTwoDecimal(totalAmount)

        return totalAmount
    }

    /**
     * Recomputed on every read. It sums quantity × taxForBillItem for items and for add-ons. An
     * item with a null tax or null quantity is skipped, but an add-on with a tax must also have a
     * quantity, or the !! throws.
     */
    val totalTaxItems: Double get() {
        var totalAmount = 0.0

        FawrySdk.fawryLaunchModel?.chargeItems!!.forEach {
            if (it.taxForBillItem != null && it.fawryItemQuantity != null) {
                totalAmount += it.fawryItemQuantity!!.toInt() * it.taxForBillItem!!
            }
            if (it.fawryItemAddons != null && it.fawryItemAddons!!.size > 0) {
                it.fawryItemAddons?.forEach { itemAddOn ->
                    if(itemAddOn.taxForBillItem != null){
                        totalAmount += itemAddOn.fawryItemQuantity!!.toInt() * itemAddOn.taxForBillItem!!
                    }

                }
            }

        }

        totalAmount = roundDoubleTwoDecimal(totalAmount)

        return totalAmount
    }

    /**
     * Same as totalTaxItems except that add-on taxes are ignored. The two values differ by exactly
     * the add-ons' tax, before rounding.
     */
    val totalTaxWithoutAddonsTax: Double get() {
        var totalAmount = 0.0

        FawrySdk.fawryLaunchModel?.chargeItems!!.forEach {
            if (it.taxForBillItem != null && it.fawryItemQuantity != null) {
                totalAmount += it.fawryItemQuantity!!.toInt() * it.taxForBillItem!!
            }
        }

        totalAmount = roundDoubleTwoDecimal(totalAmount)

        return totalAmount
    }


}
