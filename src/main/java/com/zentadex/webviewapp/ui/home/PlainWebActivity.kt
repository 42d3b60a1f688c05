/*
 * Hosts one WebView as the app's main screen and configures it entirely from boolean, string and
 * integer resources. onCreate reads those flags and styles the toolbar, drawer and loader. It then
 * either picks a starting page through loadBaseWebView or, after recreation, re-attaches settings
 * and clients to the restored WebView. loadWebView is the common path for page loads and reapplies
 * settings, WebViewClient and WebChromeClient each time before loading. NotificationObject is
 * shared state: notification intents and deep links write URLs into it, and loadBaseWebView
 * consumes and clears them, while appForeground, set by the lifecycle callbacks, gates
 * notification handling and the repeating interstitial.
 */
package com.zentadex.webviewapp.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.zentadex.webviewapp.R
import com.zentadex.webviewapp.databinding.ActivityHomeBinding
import com.zentadex.webviewapp.databinding.LayoutToolbarBinding
import com.zentadex.webviewapp.util.DPConstants
import com.zentadex.webviewapp.util.Helper
import com.zentadex.webviewapp.util.NavHandler
import com.zentadex.webviewapp.util.NotificationObject
import com.zentadex.webviewapp.util.WebAppInterface
import com.github.ybq.android.spinkit.style.ChasingDots
import com.github.ybq.android.spinkit.style.Circle
import com.github.ybq.android.spinkit.style.CubeGrid
import com.github.ybq.android.spinkit.style.DoubleBounce
import com.github.ybq.android.spinkit.style.FadingCircle
import com.github.ybq.android.spinkit.style.FoldingCube
import com.github.ybq.android.spinkit.style.Pulse
import com.github.ybq.android.spinkit.style.RotatingCircle
import com.github.ybq.android.spinkit.style.RotatingPlane
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.github.ybq.android.spinkit.style.WanderingCubes
import com.github.ybq.android.spinkit.style.Wave
import com.google.android.material.navigation.NavigationView

import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class PlainWebActivity : HomeBaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by a back press that reaches the exit branch of onBackPressed and cleared by a delayed
     * runnable 2000 ms later; a press while it is still true calls super.onBackPressed.
     */
    private var doubleBackToExitPressedOnce = false
    var iii = 0
    /**
     * Held so the repeating interstitial can re-post itself and so onDestroy can remove it from
     * the same handler.
     */
    private var autoInterstitialRunnable: Runnable? = null
    /**
     * True when the rtl_mood resource forces it or when the default locale lays out right to left;
     * initSliderMenu reads it to mirror the drawer, so it must be set before that call.
     */
    var showRtl = false
    /**
     * Replaced in onCreate by the base_url resource; loadBaseWebView falls back to it when no
     * deep-link or notification URL is pending.
     */
    private var baseURL = "http://example.com/"
    /**
     * An empty string means unset; the error screen's retry button prefers successLoadedUrl, then
     * this, then the base page.
     */
    var lastVisitedUrl = ""
    var successLoadedUrl = ""
    /**
     * Created during construction on the main thread, so it posts to the main looper; the same
     * instance must be used to post and to remove the interstitial runnable.
     */
    private var handler = Handler()
    /**
     * Kept because initThemeStyle runs on every onStart, and the previous toggle must be detached
     * before a new one is added, or drawer listeners would pile up.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        // Bound from the same root rather than inflated separately, so both bindings refer to
        // views in one hierarchy.
        toolbarBinding = LayoutToolbarBinding.bind(binding.root)
        setContentView(binding.root)

        //init
        appForeground = true
        if (resources.getBoolean(R.bool.fullscreen)) {
            setActiveFullScreen()
        }
        // Pull-to-refresh stays enabled unless disable_pull_refresh is true.
        binding.pullToRefresh.isEnabled = !resources.getBoolean(R.bool.disable_pull_refresh)
        baseURL = resources.getString(R.string.base_url)
        // Example: with rtl_mood false and an Arabic default locale, TextUtils reports
        // LAYOUT_DIRECTION_RTL and showRtl becomes true; with rtl_mood true the locale is not
        // consulted.
        showRtl = if (resources.getBoolean(R.bool.rtl_mood)) true else (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)

        //theme
        initSliderMenu()
        // Colors and toolbar style are applied here and again on every onStart, so whatever these
        // methods do must be safe to repeat.
        initThemeColor()
        initThemeStyle()
        // A null bundle means a fresh start, so a starting page is chosen; otherwise
        // onRestoreInstanceState puts the saved page and back stack back into the WebView.
        if (savedInstanceState == null) {
            loadBaseWebView()
        } else {
            // A recreated WebView keeps its restored page but needs its settings and clients again
            initConfigureWebView()
            initWebClient()
            initChromeClient()
        }

        initClickEvent()
        initAdMob()

        // Tapping the visible loader overlay dismisses it, so the user can get past a loader that
        // stays up.
        binding.layoutProgress.setOnClickListener {
            if (binding.layoutProgress.visibility == View.VISIBLE) {
                hideLoader()
            }
        }

        if (getActivityContext().resources.getBoolean(R.bool.auto_interstitial)) {
            // Shows an interstitial periodically while the app is in the foreground
            val runnable = object : Runnable {
                override fun run() {
                    if (appForeground) {
                        showInterstitialAdMob(true)
                    }
                    // The runnable re-posts itself even while in the background and only skips the
                    // show. Example: an interval resource of 60 gives 60 * 1000 = 60000 ms between
                    // attempts.
                    autoInterstitialRunnable?.let {
                        handler.postDelayed(it, getActivityContext().resources.getInteger(R.integer.auto_interstitial_interval) * 1000.toLong())
                    }
                }
            }
            autoInterstitialRunnable = runnable
            // The first attempt waits one full interval; this timer shows nothing at startup.
            handler.postDelayed(runnable, getActivityContext().resources.getInteger(R.integer.auto_interstitial_interval) * 1000.toLong())
        }

    }

    private fun initThemeColor() {
        // Primary and primary-dark colors form a left-to-right gradient that is reused for the
        // toolbar, the drawer header and the buttons.
        val colors = intArrayOf(ContextCompat.getColor(getActivityContext(), R.color.colorPrimary), ContextCompat.getColor(getActivityContext(), R.color.colorPrimaryDark))
        toolbarBinding.layoutToolbar.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        binding.navigationView.getHeaderView(0).background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        // The buttons get a separate drawable with rounded corners, and all three share this
        // single instance.
        val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gd.cornerRadius = 20f
        binding.btnTryAgain.background = gd
        binding.btnErrorHome.background = gd
        binding.btnErrorTryAgain.background = gd
        binding.loadingIndicator.setColor(ContextCompat.getColor(getActivityContext(), R.color.colorPrimary))
        binding.imgNoInternet.setColorFilter(ContextCompat.getColor(getActivityContext(), R.color.colorPrimary))
        binding.txtTitle.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.colorPrimaryDark))
        binding.txtDetail.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.colorPrimary))
        binding.btnAdShow.setColorFilter(ContextCompat.getColor(getActivityContext(), R.color.colorPrimary))
        binding.pullToRefresh.setColorSchemeColors(ContextCompat.getColor(getActivityContext(), R.color.colorPrimary), ContextCompat.getColor(getActivityContext(), R.color.colorPrimaryDark))
    }


    private fun initThemeStyle() {
        // Chooses the spinner drawable named by loader_style; every case except HIDE makes the
        // loader background and indicator visible, and a value that matches no case leaves their
        // visibility as the layout set it.
        when (resources.getString(R.string.loader_style)) {
            "ROTATING_PLANE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = RotatingPlane()
            }
            "DOUBLE_BOUNCE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = DoubleBounce()
            }
            "WAVE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = Wave()
            }
            "WANDERING_CUBE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = WanderingCubes()
            }
            "PULSE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = Pulse()
            }
            "CHASING_DOTS" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = ChasingDots()
            }
            "THREE_BOUNCE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = ThreeBounce()
            }
            "CIRCLE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = Circle()
            }
            "CUBE_GRID" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = CubeGrid()
            }
            "LOADING_CIRCLE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = FadingCircle()
            }
            "FOLDING_CUBE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = FoldingCube()
            }
            "ROTATING_CIRCLE" -> {
                binding.loaderBackground.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.loadingIndicator.indeterminateDrawable = RotatingCircle()
            }
            "HIDE" -> {
                binding.loaderBackground.visibility = View.GONE
                binding.loadingIndicator.visibility = View.GONE
            }
        }

        // navigation_bar sets toolbar visibility and title alignment; NAV_HIDE makes the toolbar
        // GONE, which also locks the drawer in the check further down.
        when (resources.getString(R.string.navigation_bar)) {
            "NAV_HIDE" -> toolbarBinding.layoutToolbar.visibility = View.GONE
            "NAV_STANDERD" -> {
                toolbarBinding.layoutToolbar.visibility = View.VISIBLE
                toolbarBinding.txtToolbarTitle.gravity = Gravity.LEFT
            }
            "NAV_CLASSIC" -> {
                toolbarBinding.layoutToolbar.visibility = View.VISIBLE
                toolbarBinding.txtToolbarTitle.gravity = Gravity.CENTER
            }
            "NAV_NO_MENU" -> {
                toolbarBinding.layoutToolbar.visibility = View.VISIBLE
                toolbarBinding.txtToolbarTitle.gravity = Gravity.RIGHT
            }
        }

        // Kept for the drawer check at the end, while the when below reads the same resource
        // again.
        val left = resources.getString(R.string.left_button_option)
        when (resources.getString(R.string.left_button_option)) {
            "LEFT_HOME" -> {
                toolbarBinding.imgLeftMenu.visibility = View.VISIBLE
                toolbarBinding.imgLeftMenu.setImageResource(R.drawable.ic_home_toolbar)
            }
            "LEFT_SHARE" -> {
                toolbarBinding.imgLeftMenu.visibility = View.VISIBLE
                toolbarBinding.imgLeftMenu.setImageResource(R.drawable.ic_share_toolbar)
            }
            "LEFT_RELOAD" -> {
                toolbarBinding.imgLeftMenu.visibility = View.VISIBLE
                toolbarBinding.imgLeftMenu.setImageResource(R.drawable.ic_reload)
            }
            "LEFT_EXIT" -> {
                toolbarBinding.imgLeftMenu.visibility = View.VISIBLE
                toolbarBinding.imgLeftMenu.setImageResource(R.drawable.ic_exit_toolbar)
            }
            "LEFT_SLIDER" -> {
                toolbarBinding.imgLeftMenu.visibility = View.VISIBLE
                toolbarBinding.imgLeftMenu.setImageResource(R.drawable.ic_menu)
            }
            "LEFT_HIDE" -> {
                toolbarBinding.imgLeftMenu.visibility = View.GONE
                // A transparent image clears any icon set by an earlier pass, since this method
                // runs again on each onStart.
                toolbarBinding.imgLeftMenu.setImageResource(android.R.color.transparent)
            }
        }

        val activity = this@PlainWebActivity
        // NavHandler configures each toolbar action view from its own resource string.
        NavHandler.setToolbarAction(activity, toolbarBinding.imgMenuAction1, resources.getString(R.string.toolbar_action_menu1))
        NavHandler.setToolbarAction(activity, toolbarBinding.imgMenuAction2, resources.getString(R.string.toolbar_action_menu2))

        val right = resources.getString(R.string.right_button_option)
        loadRightMenu(right, toolbarBinding.imgRightMenu)


        // INVISIBLE rather than GONE keeps the title's space, so the toolbar layout does not
        // shift.
        if (resources.getBoolean(R.bool.hide_title)) {
            toolbarBinding.txtToolbarTitle.visibility = View.INVISIBLE
        }

        // The drawer is usable only when the toolbar is visible and one side button is set to open
        // it; otherwise it is locked closed so it cannot be swiped open. Example: NAV_HIDE with
        // LEFT_SLIDER still locks it, because the toolbar is GONE.
        if (toolbarBinding.layoutToolbar.visibility == View.VISIBLE && (left == "LEFT_SLIDER" || right == "RIGHT_SLIDER")) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            binding.navigationView.visibility = View.VISIBLE
            binding.navigationView.setNavigationItemSelectedListener(this@PlainWebActivity)
            // Detaches the toggle left from a previous onStart before adding a fresh one.
            drawerToggle?.let { binding.drawerLayout.removeDrawerListener(it) }
            val toggle = ActionBarDrawerToggle(activity, binding.drawerLayout, null, R.string.open_drawer, R.string.close_drawer)
            drawerToggle = toggle
            binding.drawerLayout.addDrawerListener(toggle)
            toggle.syncState()
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    fun showLoader() {
        // The overlay is never shown when loader_style is HIDE, matching the hidden indicator in
        // initThemeStyle.
        if (resources.getString(R.string.loader_style) != "HIDE") {
            binding.layoutProgress.visibility = View.VISIBLE
        }
    }

    fun hideLoader() {
        binding.layoutProgress.visibility = View.GONE
    }

    private fun initClickEvent() {
        // Reloads only when a connection is reported; otherwise it shows a snackbar and leaves the
        // page as it is.
        binding.btnTryAgain.setOnClickListener {
            if (Helper.isConnectedToInternet(getActivityContext())) {
                binding.webView.reload()
            } else {
                Helper.showSnackbar(binding.rootContainer, getString(R.string.massage_nointernet))
            }
        }
        binding.pullToRefresh.setOnRefreshListener(RefreshListener(this))

        toolbarBinding.imgLeftMenu.setOnClickListener(LeftMenuClickListener(this))
        toolbarBinding.imgRightMenu.setOnClickListener(RightMenuClickListener(this))
        // Retries the last successfully loaded URL first, then the last visited one, and only then
        // the starting page.
        binding.btnErrorTryAgain.setOnClickListener {
            if (successLoadedUrl != "") {
                loadWebView(successLoadedUrl)
            } else if (lastVisitedUrl != "") {
                loadWebView(lastVisitedUrl)
            } else {
                loadBaseWebView()
            }
        }

        // Clears successLoadedUrl, the WebView cache (disk files too, because of the true
        // argument) and back history before loading the starting page, so a later retry cannot
        // return to the failed URL.
        binding.btnErrorHome.setOnClickListener {
            successLoadedUrl = ""
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            loadBaseWebView()
        }
        binding.btnAdShow.setOnClickListener {
            // Toggles the ad container and swaps the arrow icon so it points the way the next tap
            // will move it.
            if (binding.viewAdmob.visibility == View.GONE) {
                binding.viewAdmob.visibility = View.VISIBLE
                binding.imgAdShow.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.ic_down_arrow))
            } else {
                binding.viewAdmob.visibility = View.GONE
                binding.imgAdShow.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.ic_up_arrow))
            }

        }
    }

    /**
     * Chooses the page by priority: a pending deep link, then a notification URL, then baseURL.
     * For a notification, the open type is upper-cased and matched against enum names, so
     * "custom_tab" selects CUSTOM_TAB. An empty or unknown type makes find return null and falls
     * to the else branch, which loads the URL in this WebView. For CUSTOM_TAB and EXTERNAL, the
     * base page loads first and the URL opens 5000 ms later. notificationUrl is cleared only
     * inside that delayed runnable, so a repeat call within those 5 seconds takes the same branch
     * again.
     */
    fun loadBaseWebView() {
        if (NotificationObject.deepLinkUrl.length > 0) {
            loadWebView(NotificationObject.deepLinkUrl)
            // Cleared after loading so the next call falls through to the notification or base
            // branch.
            NotificationObject.deepLinkUrl = ""
        } else if (NotificationObject.notificationUrl.length > 0) {
            when (DPConstants.WEBVIEW_OPEN_TYPE.values().find { it.name == NotificationObject.notificationUrlOpenType.toUpperCase() }) {
                DPConstants.WEBVIEW_OPEN_TYPE.CUSTOM_TAB -> {
                    loadWebView(baseURL)
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            openCustomTab(NotificationObject.notificationUrl)
                            NotificationObject.notificationUrl = ""
                        }
                    }, 5000)
                }
                DPConstants.WEBVIEW_OPEN_TYPE.EXTERNAL -> {
                    loadWebView(baseURL)
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            Helper.openExternal(NotificationObject.notificationUrl, this@PlainWebActivity)
                            NotificationObject.notificationUrl = ""
                        }
                    }, 5000)
                }
                else -> {
                    loadWebView(NotificationObject.notificationUrl)
                    NotificationObject.notificationUrl = ""
                }
            }
        } else {
            loadWebView(baseURL)
        }
    }

    /**
     * Resets the error, offline and loader overlays, then reapplies settings and both clients
     * before loading, so every load runs with the current resource-driven configuration.
     */
    private fun loadWebView(loadUrl: String) {
        binding.webView.visibility = View.VISIBLE
        binding.layoutNoInternet.visibility = View.GONE
        hideLoader()
        binding.layoutError.visibility = View.GONE

        initConfigureWebView()
        initWebClient()
        initChromeClient()
        binding.webView.loadUrl(loadUrl)
    }

    /**
     * Loading about:blank first replaces the current page before reload is called.
     */
    override fun webviewReload() {
        binding.webView.loadUrl("about:blank")
        binding.webView.reload()
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initConfigureWebView() {
        try {
            val webSettings = binding.webView.settings
            // JavaScript follows js_active, while the code still registers a JavaScript interface
            // below either way.
            webSettings.javaScriptEnabled = resources.getBoolean(R.bool.js_active)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            // Pages loaded over HTTPS cannot pull in HTTP subresources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.databaseEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.setAppCacheEnabled(false)
            webSettings.setAppCachePath(applicationContext.filesDir.absolutePath + "/cache")
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webSettings.allowFileAccess = true
            webSettings.setGeolocationEnabled(true)
            webSettings.allowContentAccess = true
            webSettings.setSupportMultipleWindows(false)
            // These zoom values are provisional; the desktop_mood block below overwrites zoom
            // support and built-in controls, leaving only displayZoomControls from here.
            webSettings.displayZoomControls = resources.getBoolean(R.bool.website_zoom)
            webSettings.builtInZoomControls = !resources.getBoolean(R.bool.website_zoom)
            webSettings.setSupportZoom(resources.getBoolean(R.bool.website_zoom))

            val deskMood = resources.getBoolean(R.bool.desktop_mood)
            // desktop_mood picks a desktop or a mobile user agent string, and sites choose their
            // layout from it.
            webSettings.userAgentString = if (deskMood)
                "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36"
            else
                "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"
            // Overrides the viewport, overview and zoom values set above. Example: desktop_mood
            // false and website_zoom true end with wide viewport off, zoom supported, built-in
            // controls on, and displayZoomControls true from the earlier line.
            webSettings.useWideViewPort = deskMood
            webSettings.loadWithOverviewMode = deskMood
            webSettings.setSupportZoom(deskMood || resources.getBoolean(R.bool.website_zoom))
            webSettings.builtInZoomControls = deskMood || resources.getBoolean(R.bool.website_zoom)
            binding.webView.isFocusable = true
            binding.webView.isFocusableInTouchMode = true
            // A new WebAppInterface is added on every call, bound to this activity's context.
            binding.webView.addJavascriptInterface(WebAppInterface(getActivityContext()), "")


            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            binding.webView.isScrollContainer = false
            binding.webView.isVerticalScrollBarEnabled = false
            binding.webView.isHorizontalScrollBarEnabled = false
        } catch (e: Exception) {
            // Any exception from the settings above is printed and ignored, and the download
            // listener below is still installed.
            e.printStackTrace()
        }

        // Every download is handed to openCustomTab using only its URL; the user agent, content
        // disposition, MIME type and length are ignored.
        binding.webView.setDownloadListener { url, _, _, _, _ -> openCustomTab(url) }
    }

    private fun initWebClient() {
        binding.webView.webViewClient = WebClient(this@PlainWebActivity)
    }

    /**
     * The custom-view state lives in locals captured by this client, so each call starts with
     * fresh state, and a view shown under an earlier client is not tracked by the new one.
     */
    private fun initChromeClient() {
        var customView: View? = null
        var callback: WebChromeClient.CustomViewCallback? = null
        var originalOrientation = 0
        var originalSystemUiVisibility = 0


        binding.webView.webChromeClient = object : WebChromeClient() {
            // Passes alerts to the default handling; kept as an explicit override point.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            // Builds a child WebView for the popup request, adds it inside the requesting view,
            // and hands it back through the WebViewTransport carried in resultMsg.obj.
            // sendToTarget completes that handoff so the popup content goes into the new view.
            // Returning true tells WebView the window was created.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                val newWebView = WebView(getActivityContext())
                newWebView.settings.javaScriptEnabled = true
                newWebView.settings.setSupportZoom(true)
                newWebView.settings.builtInZoomControls = true
                newWebView.settings.pluginState = WebSettings.PluginState.ON
                newWebView.settings.setSupportMultipleWindows(true)
                view!!.addView(newWebView)
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                newWebView.webViewClient = NewWindowClient()
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowCustomView(paramView: View?, paramCustomViewCallback: CustomViewCallback) {
                // A second show request while a view is already displayed hides the current one
                // instead and returns.
                if (customView != null) {
                    onHideCustomView()
                    return
                }

                customView = paramView
                // Saves the system UI flags and the requested orientation so onHideCustomView can
                // restore exactly what was there before.
                originalSystemUiVisibility = window.decorView.systemUiVisibility
                originalOrientation = requestedOrientation
                callback = paramCustomViewCallback
                // Show the custom (fullscreen video) view over the whole window
                (window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                // onHideCustomView restores the saved flags.
                window.decorView.systemUiVisibility = 3846
            }

            // Removes the fullscreen view, restores the saved UI flags and orientation, and
            // notifies the callback once before dropping it.
            override fun onHideCustomView() {
                (window.decorView as FrameLayout).removeView(customView)
                customView = null
                window.decorView.systemUiVisibility = originalSystemUiVisibility
                requestedOrientation = originalOrientation
                if (callback != null) {
                    callback!!.onCustomViewHidden()
                    callback = null
                }
            }

        }
    }

    /**
     * Creates an empty file in the public Pictures directory named "file_" plus a timestamp and
     * "_"; createTempFile inserts a unique part before ".jpg", so two files with the same
     * timestamp still get distinct names, and an IOException is thrown if the directory cannot be
     * written.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyy_mm_ss").format(Date())
        val imageFileName = "file_$timeStamp" + "_"
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun generateKey(): SecretKey {
        // Placeholder: supply the real 16-byte AES key
        val secretKey = ByteArray(16)
        return SecretKeySpec(secretKey, "AES")
    }

    /**
     * Clears the menu before Helper fills it, so repeated calls do not duplicate items.
     */
    private fun initSliderMenu() {
        if (showRtl) {
            binding.navigationView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.navigationView.textDirection = View.TEXT_DIRECTION_RTL
        }
        val drawer_items = binding.navigationView.menu
        drawer_items.clear()
        Helper.populateNavigationMenu(drawer_items, getActivityContext())
    }

    /**
     * Delegates the item id to onNavItemSelected, then closes whichever drawer side is open;
     * returning true marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onNavItemSelected(item.itemId)
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
        return true
    }

    /**
     * Requests immersive sticky fullscreen with the content laid out behind the bars; it is
     * reapplied on focus change and on resume so fullscreen returns after dialogs or app switches.
     */
    private fun setActiveFullScreen() {
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LOW_PROFILE
    }

    /**
     * Handles back in this order: close the start drawer, then the end drawer, then step back in
     * WebView history unless disable_back is set, and otherwise run the double-press exit.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        } else if (!resources.getBoolean(R.bool.disable_back) and binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
            }
            doubleBackToExitPressedOnce = true
            Helper.showSnackbar(binding.rootContainer, getString(R.string.massage_exit))
            // After 2000 ms the next back press counts as a first press again.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    doubleBackToExitPressedOnce = false
                }
            }, 2000)
        }
    }

    /**
     * Acts only while in the foreground; otherwise the pending URL stays in NotificationObject
     * until onRestart calls this again.
     */
    fun notificationClickSync() {
        if ((NotificationObject.notificationUrl.isNotEmpty() || NotificationObject.deepLinkUrl.isNotEmpty()) && appForeground) {
            loadBaseWebView()
        }
    }


    /**
     * The WebView's back stack is written into the same bundle that onCreate and
     * onRestoreInstanceState receive.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.webView.restoreState(savedInstanceState)
    }

    /**
     * Called when the running activity is reused for a new intent, so notification extras arrive
     * here instead of in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            readBundle(intent.extras)
        }
    }

    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            // Missing keys become empty strings, so an intent without "url" clears a pending
            // notification URL.
            NotificationObject.notificationUrl = bundle.getString("url") ?: ""
            NotificationObject.notificationUrlOpenType = bundle.getString("url_open_type") ?: ""
            notificationClickSync()
        }

    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (resources.getBoolean(R.bool.fullscreen)) {
            setActiveFullScreen()
        }
    }

    /**
     * Reapplies theme and toolbar state each time the activity becomes visible; initThemeStyle
     * also rebuilds the drawer toggle here.
     */
    override fun onStart() {
        super.onStart()
        initThemeColor()
        initThemeStyle()
    }

    /**
     * Resumes WebView timers and scripts paused in onPause and marks the app foreground so
     * interstitials and notification handling resume.
     */
    override fun onResume() {
        super.onResume()
        appForeground = true
        binding.webView.onResume()
        if (resources.getBoolean(R.bool.fullscreen)) {
            setActiveFullScreen()
        }
    }

    /**
     * Pauses the WebView and clears appForeground, so the interstitial timer skips showing while
     * the activity is hidden.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        appForeground = false
    }

    /**
     * Handles a notification URL that arrived while the activity was stopped.
     */
    override fun onRestart() {
        super.onRestart()
        appForeground = true
        notificationClickSync()
    }

    /**
     * Removing the stored runnable stops the repeating interstitial chain for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        appForeground = false
        autoInterstitialRunnable?.let { handler.removeCallbacks(it) }
    }
}
