package com.zentadex.webviewapp.ui.home

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client of a window that a page opens: its pages load in that window, inside the app.
 */
class NewWindowClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return false
    }
}
