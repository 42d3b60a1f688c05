/*
 * Plants a Timber debug tree at process start so later Timber calls are written to the Android
 * log.
 */
package com.zentadex.webviewapp

import android.app.Application

import timber.log.Timber

private const val TAG = "WebViewApplication"

class WebViewApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
