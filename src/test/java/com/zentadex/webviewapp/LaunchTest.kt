/*
 * Follows the app's launch on Robolectric. The launcher intent opens SplashActivity, which after
 * its delay starts PlainWebActivity and finishes. The home screen then loads its base URL with its
 * settings applied. A second test checks that leaving the splash early starts nothing.
 */
package com.zentadex.webviewapp

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebSettings

import androidx.drawerlayout.widget.DrawerLayout

import com.github.ybq.android.spinkit.style.Circle
import com.zentadex.webviewapp.ui.home.PlainWebActivity
import com.zentadex.webviewapp.ui.splash.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import timber.log.Timber

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launcherOpensSplashThenHomeScreenLoadingBaseUrl() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        // At least one Timber tree is planted by the time the launcher is resolved, so logging is
        // set up when the application starts.
        assertTrue(Timber.treeCount() > 0)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val content = splash.findViewById<View>(android.R.id.content) as android.view.ViewGroup
        assertTrue(content.getChildAt(0).background is GradientDrawable)

        // At 2900 ms nothing has started, and 100 ms later the home screen has, so the splash
        // delay falls in between, at 3000 ms at most.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(PlainWebActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(PlainWebActivity::class.java, next).setup().get()
        assertEquals("http://example.com/", shadowOf(home.binding.webView).lastLoadedUrl)
        assertTrue(home.binding.webView.settings.javaScriptEnabled)
        // Mixed content is never allowed, so an https page cannot pull in http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, home.binding.webView.settings.mixedContentMode)
        assertEquals("WebView App", home.toolbarBinding.txtToolbarTitle.text.toString())
        assertTrue(home.binding.loadingIndicator.indeterminateDrawable is Circle)
        // The drawer is unlocked, so a swipe can open it.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, home.binding.drawerLayout.getDrawerLockMode(home.binding.navigationView))
    }

    @Test
    fun backDuringTheSplashStartsNoHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Back, then the rest of the teardown, happens before the delay ends; after a full 3000 ms
        // no home screen has been started.
        splash.get().onBackPressedDispatcher.onBackPressed()
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
