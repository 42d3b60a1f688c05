/*
 * Helpers for Robolectric tests of the home screen. They start the activity, advance the paused
 * main looper and force draw passes so animations finish. They also register fake apps in the
 * shadow package manager and build fake web requests. An intent resolves to a fake app only if
 * installViewer or installCustomTabsBrowser ran before the action that starts it.
 */
package com.zentadex.webviewapp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView

import com.zentadex.webviewapp.ui.home.PlainWebActivity

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * Tests expect the home action to load exactly this string, trailing slash included.
 */
const val BASE_URL = "http://example.com/"
const val BROWSER = "com.example.browser"

/**
 * setup() drives the activity through create, start and resume before returning it.
 */
fun startHome(): PlainWebActivity = Robolectric.buildActivity(PlainWebActivity::class.java).setup().get()

/**
 * Advances the main looper's clock by millis and runs every task due by then; with 0 it runs only
 * tasks already due.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Lets animations that advance as the screen draws, such as the drawer's, run to their end. */
fun settleAnimations(activity: Activity) {
    // The one-pixel bitmap is only a draw target; nothing reads its pixels.
    val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    // Three rounds of 300 ms advance the clock 900 ms, each followed by a draw pass that steps
    // draw-driven animations.
    repeat(3) {
        idle(300)
        activity.window.decorView.draw(canvas)
    }
}

/** Installs an app whose activity handles VIEW intents of the given scheme. */
fun installViewer(packageName: String, scheme: String) {
    // The activity name only has to be unique per package, e.g. com.whatsapp.Main.
    val component = ComponentName(packageName, "$packageName.Main")
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    // IfNotPresent lets one package be installed for several schemes; each call adds another
    // filter to the same activity.
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
        // Implicit startActivity resolution only matches filters carrying the default category.
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme(scheme)
    })
}

/** Installs a browser that supports Custom Tabs. */
fun installCustomTabsBrowser() {
    installViewer(BROWSER, "http")
    installViewer(BROWSER, "https")
    val service = ComponentName(BROWSER, "$BROWSER.TabService")
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    // The service's filter carries the Custom Tabs service action, so a query for that action
    // finds this browser.
    pm.addServiceIfNotPresent(service)
    pm.addIntentFilterForService(service, IntentFilter("android.support.customtabs.action.CustomTabsService"))
}

/**
 * Describes a GET from a user gesture that is not a redirect; only the URL and the main-frame flag
 * vary.
 */
fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** The texts that a view hierarchy shows, such as a snackbar's. */
fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
