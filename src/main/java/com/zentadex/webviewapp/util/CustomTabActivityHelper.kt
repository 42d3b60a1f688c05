package com.zentadex.webviewapp.util

import android.app.Activity
import android.net.Uri

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabActivityHelper {

    /**
     * Opens the uri when no browser that supports Custom Tabs is installed.
     */
    interface CustomTabFallback {
        fun openUri(uri: Uri?)
    }

    /**
     * Opens the uri in a Custom Tab of a browser that supports them; with none, hands it to the
     * fallback.
     */
    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback?) {
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            fallback?.openUri(uri)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }
}
