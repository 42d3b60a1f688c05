/*
 * Base activity that shows a test dialog on creation when the test_apk flag is set, maps
 * navigation menu ids to external links, sharing, rating, a privacy page or finishing, and sets a
 * toolbar's right-hand icon from a menu setting string. External URIs go to Helper.openExternal,
 * either directly or through openUri, the CustomTabFallback callback this activity passes to
 * CustomTabActivityHelper. A subclass must assign binding before onNavItemSelected handles the
 * home item, because that branch clicks binding.btnErrorHome. webviewReload does nothing here and
 * is left for subclasses to override.
 */
package com.zentadex.webviewapp.ui.home

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent

import com.zentadex.webviewapp.R
import com.zentadex.webviewapp.databinding.ActivityHomeBinding
import com.zentadex.webviewapp.databinding.LayoutToolbarBinding
import com.zentadex.webviewapp.util.CustomTabActivityHelper
import com.zentadex.webviewapp.util.DPConstants
import com.zentadex.webviewapp.util.Helper

import timber.log.Timber

open class BaseActivity : AppCompatActivity(), CustomTabActivityHelper.CustomTabFallback {

    /**
     * Volatile, so a write on one thread is seen by reads on other threads; it starts as true.
     */
    @Volatile
    var appForeground: Boolean = true

    var interstitialAdFrequency: Int = 0

    /**
     * Not assigned in this class; reading it before a subclass sets it throws
     * UninitializedPropertyAccessException, for example through the MENU_HOME branch.
     */
    lateinit var binding: ActivityHomeBinding
    lateinit var toolbarBinding: LayoutToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // test_apk is a boolean resource, and onCreate runs again on recreation such as rotation,
        // so the dialog is shown each time.
        if (resources.getBoolean(R.bool.test_apk)) {
            Helper.showTestDialog(this)
        }
    }

    override fun openUri(uri: Uri?) {
        // A null URI is ignored; otherwise its string form goes to Helper.openExternal with this
        // activity as context.
        uri?.let {
            val url = uri.toString()
            Helper.openExternal(url, this)
        }
    }

    fun openCustomTab(url: String) {
        // The builder gets no options, so the tab uses default styling; this activity is passed as
        // the fallback, so openUri is the path CustomTabActivityHelper can call back.
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        val uri: Uri = Uri.parse(url)
        CustomTabActivityHelper.openCustomTab(getActivityContext(), customTabsIntent, uri, this)
    }

    fun getActivityContext(): BaseActivity = this

    /**
     * Does nothing here; a subclass can override it.
     */
    open fun webviewReload() {}

    fun loadRightMenu(
        navigationRightMenu: String,
        imgRightMenu: AppCompatImageView
    ) {
        // A string with no branch leaves the image's visibility and drawable unchanged. RIGHT_HIDE
        // uses GONE, so the view takes no layout space, and also sets a transparent image.
        when(navigationRightMenu) {
            "RIGHT_RELOAD" -> {
                imgRightMenu.visibility = View.VISIBLE
                imgRightMenu.setImageResource(R.drawable.ic_reload)
            }
            "RIGHT_SLIDER" -> {
                imgRightMenu.visibility = View.VISIBLE
                imgRightMenu.setImageResource(R.drawable.ic_menu)
            }
            "RIGHT_SHARE" -> {
                imgRightMenu.visibility = View.VISIBLE
                imgRightMenu.setImageResource(R.drawable.ic_share_toolbar)
            }
            "RIGHT_EXIT" -> {
                imgRightMenu.visibility = View.VISIBLE
                imgRightMenu.setImageResource(R.drawable.ic_exit_toolbar)
            }
            "RIGHT_HIDE" -> {
                imgRightMenu.visibility = View.GONE
                imgRightMenu.setImageResource(android.R.color.transparent)
            }
            "RIGHT_HOME" -> {
                imgRightMenu.visibility = View.VISIBLE
                imgRightMenu.setImageResource(R.drawable.ic_home_toolbar)
            }
            "RIGHT_WHATSAPP" -> {
                imgRightMenu.visibility = View.VISIBLE
                imgRightMenu.setImageResource(R.drawable.ic_whatsapp)
            }
        }
    }

    /**
     * Ids are compared with DPConstants values; an id with no branch is only logged at info level.
     */
    fun onNavItemSelected(itemId: Int) {
        when(itemId) {
            DPConstants.MENU_HOME -> {
                // Home clicks the error screen's home button, so its behavior is whatever listener
                // the subclass sets on btnErrorHome.
                binding.btnErrorHome.callOnClick()
            }
            DPConstants.MENU_FACEBOOK -> {
                Helper.openFacebook(getActivityContext())
            }
            DPConstants.MENU_TWITTER -> {
                // Each link entry reads its URL from a string resource and opens it with
                // Helper.openExternal.
                Helper.openExternal(resources.getString(R.string.twitter_url), getActivityContext())
            }
            DPConstants.MENU_INSTAGRAM -> {
                Helper.openExternal(resources.getString(R.string.instagram_url), getActivityContext())
            }
            DPConstants.MENU_PINTEREST -> {
                Helper.openExternal(resources.getString(R.string.pinterest_url), getActivityContext())
            }
            DPConstants.MENU_LINKEDIN -> {
                Helper.openExternal(resources.getString(R.string.linkedin_url), getActivityContext())
            }
            DPConstants.MENU_TELEGRAM -> {
                Helper.openExternal(resources.getString(R.string.telegram_url), getActivityContext())
            }
            DPConstants.MENU_YOUTUBE -> {
                Helper.openExternal(resources.getString(R.string.youtube_url), getActivityContext())
            }
            DPConstants.MENU_CONTACT -> {
                Helper.openContactUs(getActivityContext())
            }
            DPConstants.MENU_TIKTOK -> {
                Helper.openExternal(resources.getString(R.string.tiktok_url), getActivityContext())
            }
            DPConstants.MENU_SHARE -> {
                // The share text uses the share_link resource, or, when that string is empty, a
                // store listing link built from this package name, so package com.x gives a link
                // ending in id=com.x.
                Helper.shareTheApp(getActivityContext(),
                    "Download ${getString(R.string.app_name)}" +
                            " app from play store. Click here: ${resources.getString(R.string.share_link).ifEmpty {
                                "https://play.google.com/store/apps/details?id=${applicationContext.packageName}"
                            }}"
                )
            }
            DPConstants.MENU_PRIVACY -> {
                val url = resources.getString(R.string.privacy_url)
                // Unlike the other links, the privacy page goes through openCustomTab rather than
                // straight to Helper.openExternal.
                openCustomTab(url)
            }
            DPConstants.MENU_MORE -> {
                Helper.openMoreApps(getActivityContext())
            }
            DPConstants.MENU_RATE -> {
                Helper.rateTheApp(getActivityContext())
            }
            DPConstants.MENU_EXIT -> {
                exitHomeScreen()
            }
            DPConstants.MENU_LOCATION -> {
                Helper.openExternal(resources.getString(R.string.location_url), getActivityContext())
            }
            else -> {
                Timber.i("Need implementation")
            }
        }
    }

    fun exitHomeScreen() {
        // Finishes only this activity; it does not end the process or other activities in the
        // task.
        finish()
    }
}
