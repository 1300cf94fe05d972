/*
 * The companion builds an intent carrying the request URL, the return URL and a parameter map.
 * onCreate appends every parameter to the request URL as a query parameter and loads the result in
 * a JavaScript-enabled WebView. It then checks each navigation the page makes. The first URL that
 * begins with the return URL is returned as the result under
 * FinancialTrxRepository.KEY_3DS_AUTHENTICATION with RESULT_OK. A back press finishes without a
 * result, which leaves the default RESULT_CANCELED.
 */
package com.app.mylibrary.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.app.mylibrary.ui.common.FinancialTrxRepository

// Shows the bank's 3-D Secure (or MIGS) page; when it reaches the return URL, hands that URL back
class MigsAuthenticationActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_REQUEST_URL = "requestUrl"
        private const val EXTRA_RETURN_URL = "returnUrl"
        private const val EXTRA_PARAMS = "params"

        fun getMigsAuthenticationActivityIntent(
            context: Context,
            requestUrl: String?,
            returnUrl: String?,
            params: HashMap<String, String>
        ): Intent? {
            // A null means either URL was missing, so callers must check for it before starting
            // the activity.
            if (requestUrl == null || returnUrl == null) return null
            return Intent(context, MigsAuthenticationActivity::class.java)
                .putExtra(EXTRA_REQUEST_URL, requestUrl)
                .putExtra(EXTRA_RETURN_URL, returnUrl)
                .putExtra(EXTRA_PARAMS, params)
        }
    }

    private lateinit var returnUrl: String

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity was started without the companion's intent, because the
        // return URL is required for matching.
        returnUrl = intent.getStringExtra(EXTRA_RETURN_URL)!!
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as HashMap<String, String>
        // the request's parameters go with the page's URL (MIGS takes them as its query)
        val url = Uri.parse(intent.getStringExtra(EXTRA_REQUEST_URL)).buildUpon().apply {
            // appendQueryParameter encodes each key and value, and the order follows the HashMap's
            // iteration order. For example, the map {a=1} turns the request URL into the same URL
            // followed by ?a=1.
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()

        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Newer API levels call this overload and older ones call the String overload below,
            // so both route to the same check.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                reachedReturnUrl(request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = reachedReturnUrl(url)
        }
        setContentView(webView)
        webView.loadUrl(url)
    }

    private fun reachedReturnUrl(url: String): Boolean {
        // This is a prefix match, so the return URL followed by a query string such as ?status=1
        // also counts. A false result lets the WebView keep loading the page. A true result stops
        // that load and ends the activity.
        if (!url.startsWith(returnUrl)) return false
        setResult(RESULT_OK, Intent().putExtra(FinancialTrxRepository.KEY_3DS_AUTHENTICATION, url))
        finish()
        return true
    }
}
