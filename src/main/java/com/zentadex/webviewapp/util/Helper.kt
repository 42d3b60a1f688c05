/*
 * Gathers app-wide helpers for the web-view app: a connectivity check, launchers that hand a URL
 * or ID to an outside app, toasts and snackbars, two dialogs, and the builder of the navigation
 * drawer menu. Several launchers read their targets from string resources, and an empty resource
 * hides the matching drawer item or about-dialog icon. The about dialog and the drawer send their
 * taps back into the launchers in this same object, such as openSkype, openWhatsApp, openContactUs
 * and the store opener. The object keeps no fields, so every helper works only from its arguments
 * and the app's resources.
 */
package com.zentadex.webviewapp.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.zentadex.webviewapp.R
import com.zentadex.webviewapp.ui.home.BaseActivity
import com.google.android.material.snackbar.Snackbar

import timber.log.Timber

object Helper {
    /**
     * Returns true when the active network is connected or connecting. Failing that, it returns
     * true when Wi-Fi is enabled and the Wi-Fi network info reports CONNECTED. Any exception is
     * logged and leaves the result false.
     */
    fun isConnectedToInternet(context: Context): Boolean {
        var connected = false
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork = connectivityManager!!.activeNetworkInfo
            // A null active network counts as not connected and sends control to the Wi-Fi
            // fallback.
            connected = activeNetwork?.isConnectedOrConnecting == true
            // Fall back to the Wi-Fi connection state
            if (!connected) {
                val wifiManager =
                    context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val networkInfo =
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                // If the device reports no Wi-Fi network info, this dereference throws, and the
                // catch returns false.
                val state = networkInfo.state
                // Both checks must pass: Wi-Fi switched on but not in the CONNECTED state still
                // gives false. The state is compared by its name, ignoring case.
                connected =
                    wifiManager.isWifiEnabled && state.toString()
                        .equals("CONNECTED", ignoreCase = true)
            }
        } catch (e: Exception) {
            Timber.i("Network Avail Error " + e.message)
        }
        return connected
    }

    /**
     * Targets the Skype app's main activity by explicit class name with a skype: URI, so "alice"
     * becomes "skype:alice". If that app is absent, startActivity throws, and the catch shows the
     * no_app toast.
     */
    fun openSkype(context: Context, skypeID: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setClassName("com.skype.raider", "com.skype.raider.Main")
            intent.data = Uri.parse("skype:" + skypeID)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.no_app, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Limits the click-to-chat URL to the com.whatsapp package, so no browser is offered as a
     * fallback. A null result from resolveActivity shows the no_app toast instead of throwing.
     */
    fun openWhatsApp(context: Context, number: String) {
        try {
            val url = "https://api.whatsapp.com/send?phone=$number"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage("com.whatsapp")
            intent.data = Uri.parse(url)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                Toast.makeText(context, R.string.no_app, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.no_app, Toast.LENGTH_SHORT).show()
        }
    }

    fun rateTheApp(mContext: Context) {
        // Puts this app's package name into the android_market_url template. The store opener's
        // Boolean result is ignored, so nothing visible happens when no store activity matches.
        val url = String.format(
            mContext.getString(R.string.android_market_url),
            mContext.applicationContext.packageName
        )
        onOpenGooglePlayWithoutChooser(mContext, url)
    }

    /**
     * Asks the package manager for every activity that can view the URL and launches the first one
     * from com.android.vending. Setting the component means no chooser appears. Returns false, and
     * starts nothing, when no such activity is found.
     */
    fun onOpenGooglePlayWithoutChooser(mContext: Context, marketurl: String?): Boolean {
        var success = false
        // Open the URL directly in the Play Store app, if it can handle it
        val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse(marketurl))
        val pm = mContext.packageManager
        val activities = pm.queryIntentActivities(goToMarket, 0)
        for (info in activities) {
            val packageName = info.activityInfo.applicationInfo.packageName
            if (packageName == "com.android.vending") {
                val actInfo = info.activityInfo
                val name = ComponentName(
                    actInfo.applicationInfo.packageName,
                    actInfo.name
                )
                // NEW_TASK lets a non-Activity context start the store. RESET_TASK_IF_NEEDED lets
                // an existing store task be reset when it is brought forward.
                goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                goToMarket.component = name
                mContext.startActivity(goToMarket)
                success = true
                // Stopping at the first match means the store is launched at most once.
                break
            }
        }
        return success
    }

    /**
     * Sends plain text through ACTION_SEND without a chooser. If nothing handles it, the exception
     * is only printed, and the user sees no feedback.
     */
    fun shareTheApp(context: Context, message: String) {
        try {
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_TEXT, message)
            share.type = "text/plain"
            context.startActivity(share)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as showShortToast; it uses the short duration.
     */
    fun showToast(context: Context, message: String) {
        showShortToast(context, message)
    }

    fun showLongToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showShortToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showSnackbar(view: View, message: String) {
        // Snackbar.make searches up from the view for a suitable parent, so the view must already
        // be attached to a layout.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    // dialog
    fun showMessageDialog(
        mContext: Activity?, title: String?, message: String? = null,
        positiveText: String? = null, negativeText: String? = null
    ) {

    }

    // dialog
    fun showTestDialog(activity: Activity) {
        // Builds a warning dialog. Contact opens an external page through openExternal and then
        // dismisses; Cancel only dismisses.
        val tbuilder = AlertDialog.Builder(activity)
        tbuilder.setTitle("Test APK")
        tbuilder.setMessage(R.string.test_apk_text)
        tbuilder.setIcon(android.R.drawable.ic_dialog_alert)
        tbuilder.setPositiveButton(
            "Contact"
        ) { dialog, _ ->
            openExternal(
                "https://developer.example/convert-website-to-android-app",
                activity
            )
            dialog.dismiss()
        }
        tbuilder.setNeutralButton(
            "Cancel"
        ) { dialog, _ ->
            dialog.dismiss()
        }
        val dgl = tbuilder.create()
        // Because the dialog is not cancelable, back presses and outside taps are ignored, so the
        // user must press one of the two buttons.
        dgl.setCancelable(false)
        dgl.show()
    }

    /**
     * Inflates the about-us popup, shows the HTML-formatted about text, and wires each contact
     * icon to its launcher. Icons whose resource is empty are hidden. Taps on the website icon or
     * the powered-by link open base_url in a custom tab only when the activity is a BaseActivity;
     * otherwise they just close the dialog.
     */
    fun showAboutUs(activity: Activity) {

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


        // Inflated with no parent; the dialog hosts the view through setView below.
        val layout = inflater.inflate(R.layout.popup_about_us, null)

        val textStory = layout.findViewById<TextView>(R.id.tvAboutUs)

        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than
        // blank lines.
        textStory.text = HtmlCompat.fromHtml(
          activity.getString(R.string.title_about_us),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )


        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setView(layout)
        builder.setCancelable(true)
        val dialog = builder.create()
        // A transparent window background lets the popup layout's own shape show in place of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Keep the dialog immersive when the app runs full-screen
        if (activity.resources.getBoolean(R.bool.fullscreen)) {
            // A dialog has its own window, so these flags must be set on it directly. With
            // IMMERSIVE_STICKY, the system bars show briefly after a swipe and then hide again.
            dialog.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
        }
        val btndone = layout.findViewById<AppCompatButton>(R.id.btn_done)
        val imgEmail = layout.findViewById<ImageView>(R.id.img_email)
        val imgSkype = layout.findViewById<ImageView>(R.id.img_skype)
        val imgWhatsApp = layout.findViewById<ImageView>(R.id.img_whatsapp)
        val imgWebsite =        layout.findViewById<ImageView>(R.id.img_website)

        val txtPoweredBy = layout.findViewById<TextView>(R.id.txt_link)
        // Replaces the layout's button background with a left-to-right gradient from colorPrimary
        // to colorPrimaryDark.
        btndone.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ContextCompat.getColor(
                    activity,
                    R.color.colorPrimary
                ), ContextCompat.getColor(
                    activity,
                    R.color.colorPrimaryDark
                )
            )
        )
        btndone.setOnClickListener { dialog.dismiss() }
        // open email help
        val contact = activity.resources.getString(R.string.contact_email)
        // Hiding with GONE also frees the icon's space. The click listener below is still
        // attached, but a gone view cannot be tapped.
        if (contact.isEmpty()) {
            imgEmail.visibility = View.GONE
        }
        // Unlike the other icons, this tap leaves the dialog open behind the mail chooser or
        // browser.
        imgEmail.setOnClickListener { openContactUs(activity) }
        imgWebsite.setOnClickListener {
            dialog.dismiss()
            if (activity is BaseActivity) {
                val site_url = activity.resources.getString(R.string.base_url)
                activity.openCustomTab(site_url)
            }
        }
        val skypeId = activity.resources.getString(R.string.skype_id)
        if (skypeId.isEmpty()) {
            imgSkype.visibility = View.GONE
        }
        imgSkype.setOnClickListener {
            dialog.dismiss()
            // Reads the resource again at tap time; it is the same value that decided the icon's
            // visibility above.
            val skype = activity.resources.getString(R.string.skype_id)
            openSkype(activity, skype)
        }
        val whatsApp = activity.resources.getString(R.string.whatsapp_number)
        if (whatsApp.isEmpty()) {
            imgWhatsApp.visibility = View.GONE
        }
        imgWhatsApp.setOnClickListener {
            dialog.dismiss()
            val whatsapp = activity.resources.getString(R.string.whatsapp_number)
            openWhatsApp(activity, whatsapp)
        }
        txtPoweredBy.setOnClickListener {
            dialog.dismiss()
            if (activity is BaseActivity) {
                val site_url = activity.resources.getString(R.string.base_url)
                activity.openCustomTab(site_url)
            }
        }
        dialog.setCancelable(true)

        dialog.show()
    }

    /**
     * Checks resolveActivity before launching, so a URL that no app can view shows the no_app
     * toast instead of throwing.
     */
    fun openExternal(url: String, activity: Activity) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (browserIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(browserIntent)
        } else {
            Toast.makeText(activity, R.string.no_app, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Prefers a faceweb deep link into the Facebook app, with the configured page URL appended
     * unencoded after href=. A disabled or missing app gets a plain VIEW intent for the same URL
     * instead.
     */
    fun openFacebook(activity: Activity) {
        var intent: Intent? = null
        val facebook_url = activity.resources.getString(R.string.facebook_url)
        val site_uri = Uri.parse(facebook_url)
        val facebookAppPackage = "com.facebook.katana"
        try {
            val ai = activity.packageManager.getApplicationInfo(facebookAppPackage, 0)
            if (ai.enabled) {   // FACEBOOK app is installed AND enabled
                val facewebUrl = "fb://facewebmodal/f?href=" + site_uri.toString()
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(facewebUrl))
            } else {            // "DISABLED"
                intent = Intent(Intent.ACTION_VIEW, site_uri)
            }
        } catch (e: PackageManager.NameNotFoundException) {  //FACEBOOK app NOT installed - Open in Browser
            intent = Intent(Intent.ACTION_VIEW, site_uri)
        }
        // The intent is non-null here, because every branch above assigns it.
        activity.startActivity(intent)
    }

    fun openContactUs(activity: Activity) {
        val contact = activity.resources.getString(R.string.contact_email)
        if (!contact.contains("@")) {
            openExternal(contact, activity)
            return
        }
        try {
            val sendto = Intent(Intent.ACTION_SENDTO)
            sendto.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            sendto.data = Uri.parse("mailto:" + Uri.encode(contact))
            val chooser =
                Intent.createChooser(sendto, "Send mail...")
            // The chooser is the intent that is actually launched, so its flags are the ones that
            // apply. CLEAR_TASK only takes effect together with NEW_TASK.
            chooser.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(chooser)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.resources.getString(R.string.no_app), Toast.LENGTH_SHORT).show()
        }
    }

    fun openMoreApps(activity: Activity) {
        // Joins appstore_link_prefix and store_name into one store URL. Like rateTheApp, it does
        // nothing when no store activity matches.
        val url = activity.resources.getString(R.string.appstore_link_prefix) +
                activity.resources.getString(R.string.store_name)
        onOpenGooglePlayWithoutChooser(activity, url)
    }

    /**
     * Fills a Home submenu with home, social links, contact and privacy, then a More submenu with
     * rate, more apps, share and exit. A social item is added only when its URL resource is
     * non-empty and neither toolbar_action_menu1 nor toolbar_action_menu2 names it. This keeps a
     * link already on the toolbar out of the drawer.
     */
    fun populateNavigationMenu(navigationMenu: Menu, activity: Activity) {
        val homeMenu = navigationMenu.addSubMenu("Home")
        homeMenu.add(1, DPConstants.MENU_HOME, 0, activity.getString(R.string.menu_home)).setIcon(R.drawable.ic_home)

        // i is the group ID for the next item and goes up after each added item, so every item
        // after Home gets its own group. For example, with only Facebook and Twitter set and no
        // contact or privacy: Facebook gets group 2, Twitter 3, Rate 4, Share 5 (if store_name is
        // empty), and Exit 6.
        var i = 2
        if (activity.resources.getString(R.string.toolbar_action_menu1) != "FACEBOOK" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "FACEBOOK"
        ) {
            val fburl = activity.resources.getString(R.string.facebook_url)
            if (fburl.isNotEmpty()) {
                // Uses a literal 2 instead of i++. The two are equal because i is still 2 here,
                // and i is bumped by hand just after.
                homeMenu.add(2, DPConstants.MENU_FACEBOOK, 0, activity.getString(R.string.menu_facebook))
                    .setIcon(R.drawable.ic_action_facebook)
                i++
            }
        }
        if (activity.resources.getString(R.string.toolbar_action_menu1) != "TWITTER" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "TWITTER"
        ) {
            val twurl = activity.resources.getString(R.string.twitter_url)
            if (twurl.isNotEmpty()) {
                homeMenu.add(i++, DPConstants.MENU_TWITTER, 0, activity.getString(R.string.menu_twitter))
                    .setIcon(R.drawable.ic_action_twitter)
            }
        }
        if (activity.resources.getString(R.string.toolbar_action_menu1) != "INSTAGRAM" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "INSTAGRAM"
        ) {
            val url = activity.resources.getString(R.string.instagram_url)
            if (url.isNotEmpty()) {
                homeMenu.add(i++, DPConstants.MENU_INSTAGRAM, 0, activity.getString(R.string.menu_instagram))
                    .setIcon(
                        R.drawable.ic_action_insta
                    )
            }
        }

        if (activity.resources.getString(R.string.toolbar_action_menu1) != "TIKTOK" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "TIKTOK"
        ) {
            val url = activity.resources.getString(R.string.tiktok_url)
            if (url.isNotEmpty()) {
                homeMenu.add(i++, DPConstants.MENU_TIKTOK, 0, activity.getString(R.string.menu_tiktok))
                    .setIcon(
                        R.drawable.ic_tiktok
                    )
            }
        }


        if (activity.resources.getString(R.string.toolbar_action_menu1) != "LINKEDIN" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "LINKEDIN"
        ) {
            val url = activity.resources.getString(R.string.linkedin_url)
            if (url.isNotEmpty()) {
                homeMenu.add(i++, DPConstants.MENU_LINKEDIN, 0, activity.getString(R.string.menu_linkedin))
                    .setIcon(
                        R.drawable.ic_linkedin
                    )
            }
        }
        if (activity.resources.getString(R.string.toolbar_action_menu1) != "TELEGRAM" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "TELEGRAM"
        ) {
            val url = activity.resources.getString(R.string.telegram_url)
            if (url.isNotEmpty()) {
                homeMenu.add(
                    i++,
                    DPConstants.MENU_TELEGRAM,
                    0,
                    activity.getString(R.string.menu_telegram)
                ).setIcon(R.drawable.ic_telegram)
            }
        }
        if (activity.resources.getString(R.string.toolbar_action_menu1) != "PINTEREST" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "PINTEREST"
        ) {
            val url = activity.resources.getString(R.string.pinterest_url)
            if (url.isNotEmpty()) {
                homeMenu.add(
                    i++,
                    DPConstants.MENU_PINTEREST,
                    0,
                    activity.getString(R.string.menu_pinterest)
                ).setIcon(R.drawable.ic_pinterest)
            }
        }
        if (activity.resources.getString(R.string.toolbar_action_menu1) != "YOUTUBE" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "YOUTUBE"
        ) {
            val url = activity.resources.getString(R.string.youtube_url)
            if (url.isNotEmpty()) {
                homeMenu.add(i++, DPConstants.MENU_YOUTUBE, 0, activity.getString(R.string.menu_youtube))
                    .setIcon(
                        R.drawable.ic_youtube
                    )
            }
        }


        if (activity.resources.getString(R.string.toolbar_action_menu1) != "LOCATION" &&
            activity.resources.getString(R.string.toolbar_action_menu2) != "LOCATION"
        ) {
            val url = activity.resources.getString(R.string.location_url)
            if (url.isNotEmpty()) {
                homeMenu.add(i++, DPConstants.MENU_LOCATION, 0, activity.getString(R.string.menu_location))
                    .setIcon(
                        R.drawable.ic_location
                    )
            }
        }

        // Contact has no toolbar check; any non-empty contact_email, whether an address or a URL,
        // adds it.
        val mail = activity.resources.getString(R.string.contact_email)
        if (mail.isNotEmpty()) {
            homeMenu.add(i++, DPConstants.MENU_CONTACT, 0, activity.getString(R.string.menu_contact))
                .setIcon(
                    R.drawable.ic_action_contact
                )
        }


        val url = activity.resources.getString(R.string.privacy_url)
        if (url.isNotEmpty()) {
            homeMenu.add(i++, DPConstants.MENU_PRIVACY, 0, activity.getString(R.string.menu_privacy))
                .setIcon(
                    R.drawable.ic_action_privacy
                )
        }

        // The More submenu continues the same counter, so group IDs stay distinct across both
        // submenus.
        val menu = navigationMenu.addSubMenu("More")

        // Rate Us is shown unless the hide_rate_us flag is true.
        if (!activity.resources.getBoolean(R.bool.hide_rate_us)) {
            menu.add(i++, DPConstants.MENU_RATE, 0, activity.getString(R.string.menu_rate)).setIcon(R.drawable.ic_rate)
        }

        val appName = activity.resources.getString(R.string.store_name)
        if (appName.isNotEmpty()) {
            menu.add(i++, DPConstants.MENU_MORE, 0, activity.getString(R.string.menu_more))
                .setIcon(
                    R.drawable.ic_action_more_apps
                )
        }

        // Share and Exit are always added, so the More submenu is never empty.
        menu.add(i++, DPConstants.MENU_SHARE, 0, activity.getString(R.string.menu_share)).setIcon(R.drawable.ic_share)
        // Exit uses i without incrementing it, because it is the last item added.
        menu.add(i, DPConstants.MENU_EXIT, 0, activity.getString(R.string.menu_exit)).setIcon(R.drawable.ic_exit)
    }
}
