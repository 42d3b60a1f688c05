/*
 * Drives the home screen's WebViewClient by hand on a Robolectric activity, since no page really
 * loads. load() plays a page start, an optional main-frame error and a finish, in the order a
 * WebView reports them. The tests check the loader, the recorded URLs, pull to refresh and which
 * links stay inside. They also cover the two error screens with their Try again and Home buttons,
 * back handling and the JavaScript bridge. setOnline switches the connectivity state that decides
 * which error screen appears.
 */
package com.zentadex.webviewapp

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.GravityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zentadex.webviewapp.ui.home.NewWindowClient
import com.zentadex.webviewapp.ui.home.PlainWebActivity
import com.zentadex.webviewapp.util.WebAppInterface

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PageLoadingTest {

    private lateinit var activity: PlainWebActivity
    /**
     * Getters, so each read goes to the current activity's WebView and whatever client it holds.
     */
    private val webView get() = activity.binding.webView
    private val client: WebViewClient get() = webView.webViewClient
    /**
     * A host lookup failure, enough for onReceivedError to treat a main-frame load as failed.
     */
    private val error = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    @Before
    fun setUp() {
        activity = startHome()
    }

    private fun setOnline(online: Boolean) {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the active network and the Wi-Fi switch are set, so the two agree whichever one the
        // app looks at.
        shadowOf(connectivity).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        @Suppress("DEPRECATION")
        (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = online
    }

    private fun load(url: String, fails: Boolean = false) {
        client.onPageStarted(webView, url, null)
        // The error comes before onPageFinished, as on a device, so the finish sees the failure:
        // it neither records the URL as loaded nor hides the error screen.
        if (fails) client.onReceivedError(webView, request(url), error)
        client.onPageFinished(webView, url)
    }

    @Test
    fun loaderShowsWhileAPageLoadsAndUrlsAreRecorded() {
        client.onPageStarted(webView, "http://example.com/a", null)
        assertEquals(View.VISIBLE, activity.binding.layoutProgress.visibility)
        assertEquals("http://example.com/a", activity.lastVisitedUrl)
        // Set by hand so the check after the finish shows onPageFinished stopping the refresh
        // spinner.
        activity.binding.pullToRefresh.isRefreshing = true

        client.onPageFinished(webView, "http://example.com/a")
        assertEquals(View.GONE, activity.binding.layoutProgress.visibility)
        assertFalse(activity.binding.pullToRefresh.isRefreshing)
        assertEquals("http://example.com/a", activity.successLoadedUrl)

        client.onPageStarted(webView, "http://example.com/b", null)
        // A tap on the loader hides it while the page is still loading.
        activity.binding.layoutProgress.performClick()
        assertEquals(View.GONE, activity.binding.layoutProgress.visibility)
    }

    @Test
    fun pullReloadsThePage() {
        assertTrue(activity.binding.pullToRefresh.isEnabled)
        // SwipeRefreshLayout has no getter for its listener, so reflection reads the mListener
        // field to reach the installed one.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(activity.binding.pullToRefresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun otherSchemesOpenOutsideWhileWebLinksAndNewWindowsStayInside() {
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://example.com/page")))

        installViewer("com.example.mail", "mailto")
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:someone@example.com")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("mailto:someone@example.com", started.dataString)

        // The chrome client gets a message carrying a WebViewTransport, as when a page opens a
        // window, and puts the new window's WebView into it.
        val transport = webView.WebViewTransport()
        webView.webChromeClient!!.onCreateWindow(webView, false, true,
            Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        val window: WebView = transport.webView!!
        assertTrue(window.webViewClient is NewWindowClient)
        // The new window keeps an https link to another host inside.
        assertFalse(window.webViewClient.shouldOverrideUrlLoading(window, request("https://other.example/")))
    }

    @Test
    fun subFrameErrorsLeaveThePageShown() {
        client.onReceivedError(webView, request("http://example.com/ad.js", mainFrame = false), error)
        assertEquals(View.VISIBLE, webView.visibility)
        // A failed sub-resource leaves the page visible with no error screen.
        assertEquals(View.GONE, activity.binding.layoutError.visibility)
    }

    @Test
    fun offlineErrorShowsNoInternetScreenWhoseTryAgainReloadsOnlyWhenOnline() {
        setOnline(false)
        load("http://example.com/a", fails = true)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.VISIBLE, activity.binding.layoutNoInternet.visibility)
        assertEquals(View.GONE, activity.binding.layoutError.visibility)
        assertEquals(View.GONE, activity.binding.layoutProgress.visibility)
        // The only load failed, so no URL has counted as successfully loaded.
        assertEquals("", activity.successLoadedUrl)

        activity.binding.btnTryAgain.performClick()
        idle()
        // Offline, Try again reloads nothing, and a no-internet message appears instead.
        assertEquals(0, shadowOf(webView).reloadInvocations)
        assertTrue(shownTexts(activity.window.decorView).contains("No internet connection"))

        setOnline(true)
        activity.binding.btnTryAgain.performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        // A load that now succeeds brings the WebView back and hides the no-internet screen.
        load("http://example.com/a")
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.binding.layoutNoInternet.visibility)
    }

    @Test
    fun onlineErrorShowsErrorScreenWhoseTryAgainLoadsLastGoodUrl() {
        setOnline(true)
        load("http://example.com/good")
        load("http://example.com/bad", fails = true)
        assertEquals(View.VISIBLE, activity.binding.layoutError.visibility)
        assertEquals(View.GONE, activity.binding.layoutNoInternet.visibility)
        // The failed load leaves successLoadedUrl at the last good page.
        assertEquals("http://example.com/good", activity.successLoadedUrl)

        activity.binding.btnErrorTryAgain.performClick()
        // Error Try again loads that page and shows the WebView at once, without waiting for the
        // load to finish.
        assertEquals("http://example.com/good", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.binding.layoutError.visibility)

        activity.binding.btnErrorHome.performClick()
        assertEquals(BASE_URL, shadowOf(webView).lastLoadedUrl)
        // Home loads BASE_URL, forgets the last good URL and clears the history.
        assertEquals("", activity.successLoadedUrl)
        assertTrue(shadowOf(webView).wasClearHistoryCalled())
    }

    @Test
    fun errorTryAgainFallsBackToLastVisitedThenBaseUrl() {
        setOnline(true)
        load("http://example.com/bad", fails = true)
        activity.binding.btnErrorTryAgain.performClick()
        // Try again picks successLoadedUrl, else lastVisitedUrl, else BASE_URL. Here nothing
        // loaded, so the failing URL is tried again; once it is blanked, the base URL follows.
        assertEquals("http://example.com/bad", shadowOf(webView).lastLoadedUrl)

        activity.lastVisitedUrl = ""
        activity.binding.btnErrorTryAgain.performClick()
        assertEquals(BASE_URL, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun backClosesDrawerThenGoesBackInPageThenLeavesOnASecondPressWithinTwoSeconds() {
        activity.binding.drawerLayout.openDrawer(activity.binding.navigationView, false)
        // Back first closes an open drawer.
        activity.onBackPressed()
        settleAnimations(activity)
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        // With history to go back to, back goes back in the page.
        assertEquals(1, shadowOf(webView).goBackInvocations)

        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressed()
        idle()
        assertTrue(shownTexts(activity.window.decorView).contains("Press back again to exit"))
        assertFalse(activity.isFinishing)
        // After 2100 ms the first press no longer counts, so the next press only warns again; the
        // one after it, within two seconds, finishes the activity.
        idle(2100)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageScriptShowsAToast() {
        // The bridge registered on the WebView hands showToast's message to a toast.
        val bridge = shadowOf(webView).getJavascriptInterface("") as WebAppInterface
        bridge.showToast("Hello from the page")
        assertEquals("Hello from the page", ShadowToast.getTextOfLatestToast())
    }
}
