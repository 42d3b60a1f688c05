/*
 * Covers how URLs leave or enter the home screen: Custom Tabs with their fallback, downloads, URLs
 * carried by notification extras, and web links to the site. launchThroughSplash passes an intent
 * through SplashActivity the way a tap would, so the home screen receives what the splash
 * forwards. A URL opened outside is seen as the next intent the activity started.
 */
package com.zentadex.webviewapp

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.zentadex.webviewapp.ui.home.PlainWebActivity
import com.zentadex.webviewapp.ui.splash.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LinksTest {

    /**
     * The extra key a CustomTabsIntent carries; its presence tells a Custom Tab from a plain
     * outside launch.
     */
    private val customTabSession = "android.support.customtabs.extra.SESSION"

    /** Opens the splash with the given intent, lets the splash time pass and opens the home screen it starts. */
    private fun launchThroughSplash(intent: Intent): PlainWebActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // 3000 ms covers the splash delay, after which the splash has started the home screen.
        idle(3000)
        return Robolectric.buildActivity(PlainWebActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    private fun notification(url: String, openType: String) =
        Intent(Intent.ACTION_MAIN).putExtra("url", url).putExtra("url_open_type", openType)

    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun customTabOpensInACustomTabsBrowserElseOutsideTheApp() {
        val activity = startHome()
        activity.openCustomTab("https://example.org/terms")
        // With no app for the URL, nothing starts and the user sees the no-app toast.
        assertNull(started(activity))
        assertEquals("No app found to open this", ShadowToast.getTextOfLatestToast())

        installViewer("com.example.viewer", "https")
        activity.openCustomTab("https://example.org/terms")
        val outside = started(activity)!!
        assertEquals("https://example.org/terms", outside.dataString)
        // A viewer without Custom Tabs support gets a plain view intent with no session extra,
        // which is the fallback path.
        assertFalse(outside.hasExtra(customTabSession))

        installCustomTabsBrowser()
        activity.openCustomTab("https://example.org/terms")
        val tab = started(activity)!!
        assertEquals(BROWSER, tab.`package`)
        assertEquals("https://example.org/terms", tab.dataString)
        // Once a Custom Tabs browser exists, the intent is pinned to BROWSER's package and carries
        // the session extra.
        assertTrue(tab.hasExtra(customTabSession))

        // A download the page starts opens its URL outside the app.
        shadowOf(activity.binding.webView).downloadListener.onDownloadStart(
            "https://example.org/file.pdf", "agent", "attachment", "application/pdf", 10)
        assertEquals("https://example.org/file.pdf", started(activity)!!.dataString)
    }

    @Test
    fun notificationUrlThroughTheSplashOpensInItsWay() {
        installCustomTabsBrowser()

        val inside = launchThroughSplash(notification("https://example.com/news", "INSIDE"))
        assertEquals("https://example.com/news", shadowOf(inside.binding.webView).lastLoadedUrl)

        // both open over base_url after five seconds; the open type is read in any case
        for ((openType, inCustomTab) in listOf("external" to false, "CUSTOM_TAB" to true)) {
            val home = launchThroughSplash(notification("https://example.org/offer", openType))
            // For the external and Custom Tab types, the WebView first loads BASE_URL, and the
            // notification URL opens outside only after 5000 ms have passed.
            assertEquals(BASE_URL, shadowOf(home.binding.webView).lastLoadedUrl)
            idle(5000)
            val opened = started(home)!!
            assertEquals("https://example.org/offer", opened.dataString)
            assertEquals(inCustomTab, opened.hasExtra(customTabSession))
        }

        // a url without an open type opens inside
        val plain = launchThroughSplash(Intent(Intent.ACTION_MAIN).putExtra("url", "https://example.com/promo"))
        assertEquals("https://example.com/promo", shadowOf(plain.binding.webView).lastLoadedUrl)
    }

    @Test
    fun notificationIntentReachingTheHomeScreenInTheBackgroundOpensItsUrl() {
        val controller = Robolectric.buildActivity(PlainWebActivity::class.java).setup()
        val webView = controller.get().binding.webView
        controller.pause().stop()
        controller.newIntent(notification("https://example.com/news", "INSIDE"))
        // While the activity is stopped, the new intent loads nothing; the notification URL is
        // loaded only once the activity comes back to the front.
        assertEquals(BASE_URL, shadowOf(webView).lastLoadedUrl)
        controller.restart().start().resume()
        assertEquals("https://example.com/news", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun webLinkToTheSiteOpensTheAppAndLoadsInTheHomeScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/article/7"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handlers = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0)
        // single() fails unless exactly one activity answers a browsable view of the site, and
        // that one is the splash.
        assertEquals(SplashActivity::class.java.name, handlers.single().activityInfo.name)

        val home = launchThroughSplash(link)
        assertEquals("https://example.com/article/7", shadowOf(home.binding.webView).lastLoadedUrl)
    }

    @Test
    fun webLinkToTheSiteReachingTheRunningHomeScreenLoadsThere() {
        val controller = Robolectric.buildActivity(PlainWebActivity::class.java).setup()
        controller.pause().stop()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/live/9"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        idle(3000)
        // The intent the splash forwards is handed to the running home screen as a new intent
        // rather than creating another home screen.
        controller.newIntent(shadowOf(splash).nextStartedActivity)
        controller.restart().start().resume()
        assertEquals("https://example.com/live/9", shadowOf(controller.get().binding.webView).lastLoadedUrl)
    }
}
