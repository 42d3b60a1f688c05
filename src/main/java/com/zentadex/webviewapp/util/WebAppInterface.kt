package com.zentadex.webviewapp.util

import android.content.Context
import android.webkit.JavascriptInterface

/**
 * The object the page's JavaScript can call.
 */
class WebAppInterface(private val context: Context) {

    @JavascriptInterface
    fun showToast(message: String) {
        Helper.showToast(context, message)
    }
}
