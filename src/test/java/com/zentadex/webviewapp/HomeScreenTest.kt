/*
 * Checks two home-screen behaviours on Robolectric activities: the ad panel toggle, and restoring
 * the WebView when the activity is recreated from a saved Bundle.
 */
package com.zentadex.webviewapp

import android.os.Bundle
import android.view.View

import com.zentadex.webviewapp.ui.home.PlainWebActivity
import com.zentadex.webviewapp.ui.home.WebClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun adPanelToggleShowsOrHidesThePanelAndFlipsTheArrow() {
        val activity = startHome()
        assertEquals(View.GONE, activity.binding.viewAdmob.visibility)
        activity.binding.btnAdShow.performClick()
        assertEquals(View.VISIBLE, activity.binding.viewAdmob.visibility)
        // createdFromResId tells which drawable resource the arrow shows: down while the panel is
        // open, up while it is closed.
        assertEquals(R.drawable.ic_down_arrow, shadowOf(activity.binding.imgAdShow.drawable).createdFromResId)
        activity.binding.btnAdShow.performClick()
        assertEquals(View.GONE, activity.binding.viewAdmob.visibility)
        assertEquals(R.drawable.ic_up_arrow, shadowOf(activity.binding.imgAdShow.drawable).createdFromResId)
    }

    @Test
    fun rotationRestoresTheWebViewWithoutLoadingAfresh() {
        val before = Robolectric.buildActivity(PlainWebActivity::class.java).setup()
        // the page the user has moved on to
        shadowOf(before.get().binding.webView).pushEntryToHistory("http://example.com/page")
        val state = Bundle()
        // The Bundle filled here is the only link between the old and the new activity, as on a
        // rotation.
        before.saveInstanceState(state).pause().stop().destroy()

        val after = Robolectric.buildActivity(PlainWebActivity::class.java).create(state)
        val webView = after.get().binding.webView
        // Right after create, the new WebView has loaded nothing, so the page that appears later
        // does not come from a fresh load in onCreate.
        assertNull(shadowOf(webView).lastLoadedUrl)
        after.start().restoreInstanceState(state).postCreate(state).resume().visible()
        assertEquals("http://example.com/page", shadowOf(webView).lastLoadedUrl)
        assertEquals("http://example.com/page", webView.copyBackForwardList().currentItem!!.url)
        // After the restore, the WebView still has the home screen's client and has JavaScript on.
        assertTrue(webView.webViewClient is WebClient)
        assertTrue(webView.settings.javaScriptEnabled)
    }
}
