/*
 * Tests what the toolbar buttons, the left and right option listeners, the toolbar action slots
 * and the drawer entries do on a freshly started home activity. Each test checks results through
 * the shadow's started intents, the latest toast and the shadow WebView's counters and last URL.
 * Intents are read in the order they were started, so each action's intent is taken before the
 * next action runs. Links resolve only after installViewer registers an app for their scheme,
 * which lets the tests check the no-app toast first.
 */
package com.zentadex.webviewapp

import android.content.Intent
import android.view.View

import androidx.core.view.GravityCompat

import com.zentadex.webviewapp.ui.home.LeftMenuClickListener
import com.zentadex.webviewapp.ui.home.PlainWebActivity
import com.zentadex.webviewapp.ui.home.RightMenuClickListener
import com.zentadex.webviewapp.util.NavHandler

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The runner executes Android framework code on the JVM with Robolectric shadows.
 */
@RunWith(RobolectricTestRunner::class)
class ToolbarAndDrawerTest {

    /**
     * Replaced by setUp before every test, so counters such as reloadInvocations start at zero.
     */
    private lateinit var activity: PlainWebActivity
    private val webView get() = activity.binding.webView

    @Before
    fun setUp() {
        activity = startHome()
    }

    /**
     * Removes and returns the oldest unread started intent, or null when there is none, so a
     * leftover intent would show up in a later check.
     */
    private fun nextStarted(): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * The drawer moves by animation, so it is settled first; otherwise the state mid-animation
     * would be read.
     */
    private fun drawerOpen(): Boolean {
        settleAnimations(activity)
        return activity.binding.drawerLayout.isDrawerOpen(activity.binding.navigationView)
    }

    private fun select(itemId: Int) {
        // Calls the selection handler directly with the item found by id, skipping any view click.
        activity.onNavigationItemSelected(activity.binding.navigationView.menu.findItem(itemId))
    }

    @Test
    fun toolbarButtonsDoTheirOptions() {
        // left_button_option LEFT_SLIDER, right_button_option RIGHT_HOME
        activity.toolbarBinding.imgLeftMenu.performClick()
        assertTrue(drawerOpen())
        // Loading another page first shows that the home button really loads BASE_URL again.
        webView.loadUrl("http://example.com/elsewhere")
        activity.toolbarBinding.imgRightMenu.performClick()
        assertEquals(BASE_URL, shadowOf(webView).lastLoadedUrl)
        // Home also clears the back history.
        assertTrue(shadowOf(webView).wasClearHistoryCalled())

        // toolbar_action_menu1 SHARE, toolbar_action_menu2 RELOAD
        activity.toolbarBinding.imgMenuAction1.performClick()
        assertEquals(Intent.ACTION_SEND, nextStarted()!!.action)
        activity.toolbarBinding.imgMenuAction2.performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun eachLeftAndRightOptionDoesItsAction() {
        // The listeners are built directly and given option names, so every option is tested
        // regardless of which ones the toolbar is configured with.
        val left = LeftMenuClickListener(activity)
        val right = RightMenuClickListener(activity)

        left.onOption("LEFT_SHARE")
        val share = nextStarted()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with a store details link for this app's id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.zentadex.webviewapp"))
        right.onOption("RIGHT_SHARE")
        assertEquals(Intent.ACTION_SEND, nextStarted()!!.action)

        left.onOption("LEFT_RELOAD")
        right.onOption("RIGHT_RELOAD")
        // One reload from each listener gives 2.
        assertEquals(2, shadowOf(webView).reloadInvocations)

        webView.loadUrl("http://example.com/elsewhere")
        left.onOption("LEFT_HOME")
        assertEquals(BASE_URL, shadowOf(webView).lastLoadedUrl)

        right.onOption("RIGHT_SLIDER")
        assertTrue(drawerOpen())

        right.onOption("RIGHT_WHATSAPP")
        // With no app installed for the link, the toast is shown instead of an intent.
        assertEquals("No app found to open this", ShadowToast.getTextOfLatestToast())
        installViewer("com.whatsapp", "https")
        // Once a WhatsApp viewer exists, the intent is pinned to that package.
        right.onOption("RIGHT_WHATSAPP")
        val whatsApp = nextStarted()!!
        assertEquals("com.whatsapp", whatsApp.`package`)
        assertEquals("https://api.whatsapp.com/send?phone=15550100", whatsApp.dataString)

        left.onOption("LEFT_HIDE")
        // LEFT_HIDE starts nothing and leaves the activity running, unlike RIGHT_EXIT.
        assertNull(nextStarted())
        assertFalse(activity.isFinishing)
        right.onOption("RIGHT_EXIT")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun actionSlotShowsItsActionOrHides() {
        val slot = activity.toolbarBinding.imgMenuAction1
        // An https viewer is needed before TWITTER's link can open.
        installViewer("com.example.browser", "https")
        NavHandler.setToolbarAction(activity, slot, "TWITTER")
        assertEquals(View.VISIBLE, slot.visibility)
        slot.performClick()
        assertEquals("https://twitter.com/example", nextStarted()!!.dataString)

        NavHandler.setToolbarAction(activity, slot, "BACK")
        // Makes the web view report a page to go back to before BACK is clicked.
        shadowOf(webView).setCanGoBack(true)
        slot.performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)

        NavHandler.setToolbarAction(activity, slot, "HIDE")
        // HIDE removes the slot from layout rather than just making it invisible.
        assertEquals(View.GONE, slot.visibility)
    }

    @Test
    fun drawerHoldsEveryEntryWhoseLinkIsSet() {
        val menu = activity.binding.navigationView.menu
        // Each top-level item must hold a submenu, or !! throws; ids are flattened in display
        // order.
        val ids = (0 until menu.size()).flatMap { i ->
            val sub = menu.getItem(i).subMenu!!
            (0 until sub.size()).map { sub.getItem(it).itemId }
        }
        // The list fixes both which entries appear and their order, e.g. 120 between 103 and 105.
        assertEquals(listOf(100, 101, 102, 103, 120, 105, 106, 104, 107, 207, 108, 109, 111, 113, 112, 114), ids)
    }

    @Test
    fun drawerEntriesDoTheirActions() {
        // false opens the drawer without animation, so the next check sees it closing.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        select(102)
        assertEquals("No app found to open this", ShadowToast.getTextOfLatestToast())
        // Selecting an entry closes the drawer even when no app opens its link.
        assertFalse(drawerOpen())

        installViewer("com.example.browser", "https")
        // Each id must start exactly one intent with this URL, read before the next select.
        for ((id, url) in listOf(102 to "https://twitter.com/example", 103 to "https://www.instagram.com/example",
                120 to "https://www.tiktok.com/@example", 105 to "https://www.linkedin.com/company/example",
                106 to "https://t.me/example", 104 to "https://www.pinterest.com/example",
                107 to "https://www.youtube.com/example", 101 to "https://www.facebook.com/example")) {
            select(id)
            assertEquals(url, nextStarted()!!.dataString)
        }

        select(108)
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Entry 108 wraps a SENDTO mail intent in a chooser; the address's @ is encoded as %40.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:contact%40example.com", mail.dataString)

        // The privacy link is http, so an http viewer is installed first.
        installViewer("com.example.browser", "http")
        select(109)
        assertEquals("http://example.com/privacy", nextStarted()!!.dataString)

        select(112)
        assertEquals(Intent.ACTION_SEND, nextStarted()!!.action)

        select(111)
        select(113)
        // Without a market app, neither 111 nor 113 starts anything.
        assertNull(nextStarted())
        installViewer("com.android.vending", "market")
        select(111)
        val rate = nextStarted()!!
        // The rate intent is pinned to the store app's component.
        assertEquals("com.android.vending", rate.component!!.packageName)
        assertEquals("market://details?id=com.zentadex.webviewapp", rate.dataString)
        select(113)
        assertEquals("market://search?q=pub:Example", nextStarted()!!.dataString)

        webView.loadUrl("http://example.com/elsewhere")
        select(100)
        // Home reloads BASE_URL after another page was loaded.
        assertEquals(BASE_URL, shadowOf(webView).lastLoadedUrl)

        select(114)
        // Entry 114 finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
