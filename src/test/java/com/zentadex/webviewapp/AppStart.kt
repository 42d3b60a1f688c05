/*
 * Drives a full start of the app under Robolectric and prints what the home screen shows. The test
 * resolves the launcher activity from the package manager and idles the main looper for the splash
 * time. It then builds whatever activity the splash started as a PlainWebActivity and feeds its
 * client a page start for the URL the WebView was asked to load. Finally it prints the title and
 * drawer entries and writes a PNG of the window.
 */
package com.zentadex.webviewapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper

import com.zentadex.webviewapp.ui.home.PlainWebActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

import java.io.File
import java.time.Duration

/**
 * The app's start as a phone would do it, with Robolectric as the phone: the launcher intent opens
 * the splash, the splash time passes, the screen it starts opens. Run with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(launcher.component!!.className.let { Class.forName(it) }
            .asSubclass(android.app.Activity::class.java), launcher).setup().get()
        // Idling for exactly splash_time runs the splash's delayed start; if nothing was started
        // by then, next is null and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(app.resources.getInteger(R.integer.splash_time).toLong()))
        val next = shadowOf(splash).nextStartedActivity
        val home = Robolectric.buildActivity(Class.forName(next.component!!.className)
            .asSubclass(PlainWebActivity::class.java), next).setup().get()
        val page = shadowOf(home.binding.webView).lastLoadedUrl
        // What a page load does on a phone: the WebView reports the page's start
        home.binding.webView.webViewClient.onPageStarted(home.binding.webView, page, null)
        shadowOf(Looper.getMainLooper()).idle()

        println("Home screen: ${home.javaClass.simpleName}")
        println("Loaded URL: $page")
        println("Toolbar title: ${home.toolbarBinding.txtToolbarTitle.text}")
        val menu = home.binding.navigationView.menu
        // An item with a submenu contributes one entry per submenu item, written as group title >
        // item title; any other item contributes its own title.
        val entries = (0 until menu.size()).flatMap { i ->
            val item = menu.getItem(i)
            if (item.hasSubMenu()) (0 until item.subMenu!!.size()).map { "${item.title} > ${item.subMenu!!.getItem(it).title}" } else listOf(item.title.toString())
        }
        println("Drawer entries: ${entries.joinToString(", ")}")

        val root = home.window.decorView
        // Drawing the decor view into an ARGB_8888 bitmap of its size gives real pixels because
        // the class runs in NATIVE graphics mode.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/home-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
