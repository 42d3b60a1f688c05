package com.zentadex.webviewapp.ui.home

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zentadex.webviewapp.util.Helper

/**
 * The home screen's WebViewClient: shows the loader while a page loads, records the visited and
 * the successfully loaded URL, keeps http and https links in the WebView and shows the error
 * screens.
 */
class WebClient(private val activity: PlainWebActivity) : WebViewClient() {

    private var loadFailed = false

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadFailed = false
        activity.lastVisitedUrl = url
        activity.showLoader()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.hideLoader()
        activity.binding.pullToRefresh.isRefreshing = false
        if (!loadFailed) {
            activity.successLoadedUrl = url
            // A page that loads after an error, such as on Try again, replaces the error screen
            view.visibility = View.VISIBLE
            activity.binding.layoutNoInternet.visibility = View.GONE
            activity.binding.layoutError.visibility = View.GONE
        }
    }

    /**
     * Other schemes, such as mailto:, tel: or intent:, open outside the app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val scheme = request.url.scheme
        if (scheme == "http" || scheme == "https") {
            return false
        }
        Helper.openExternal(request.url.toString(), activity)
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (!request.isForMainFrame) {
            return
        }
        loadFailed = true
        view.visibility = View.GONE
        if (Helper.isConnectedToInternet(activity)) {
            activity.binding.layoutError.visibility = View.VISIBLE
        } else {
            activity.binding.layoutNoInternet.visibility = View.VISIBLE
        }
        activity.hideLoader()
    }
}
