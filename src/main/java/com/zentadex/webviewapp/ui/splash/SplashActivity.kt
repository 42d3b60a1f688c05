/*
 * Shows a splash screen, then starts the home activity named by a string resource and closes
 * itself. The image comes from apps/splash.png in assets when that file is listed, and otherwise,
 * or when opening it throws IOException, from a two-color top-to-bottom gradient layout.
 * readBundle first copies notification extras and any hierarchical deep link into
 * NotificationObject so the next screen can read them. The launch is posted on a Handler after
 * splash_time milliseconds and onDestroy clears it; with hide_splash set the splash is skipped and
 * the launch happens at once.
 */
package com.zentadex.webviewapp.ui.splash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zentadex.webviewapp.R
import com.zentadex.webviewapp.databinding.ActivitySplashBinding
import com.zentadex.webviewapp.util.NotificationObject

import java.io.IOException

import timber.log.Timber

private const val TAG = "SplashActivity"
class SplashActivity : SplashBaseActivity() {

    private lateinit var mContext: Context
    private lateinit var binding: ActivitySplashBinding
    /**
     * Built with the no-argument constructor during construction, so it posts to the main thread's
     * looper.
     */
    private val handler = Handler()

    @SuppressWarnings("KotlinConstantConditions")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skips all splash UI, but the extras are still read before launching so notification and
        // deep link data are kept.
        if (resources.getBoolean(R.bool.hide_splash)) {
            readBundle(intent.extras)
            launchMainScreen()
            return
        }

        var isSplash = false
        // list returns bare names inside the apps folder, so the match is against the file name
        // alone; a null result leaves isSplash false and the gradient is used.
        val filenames = resources.assets.list("apps")
        filenames?.let {
            for (fileName in it) {
                fileName?.let {
                    if (fileName == "splash.png")
                        isSplash = true
                }
            }
        }

        if (isSplash) {
            // Replace the splash screen image
            val splashImage = ImageView(this)
            splashImage.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
            splashImage.scaleType = ImageView.ScaleType.FIT_XY
            setContentView(splashImage)
            mContext = this
            try {
                // If opening the asset throws IOException, the gradient layout replaces the
                // ImageView as the content view.
                val inputStream = resources.assets.open("apps/splash.png")
                val drawable = Drawable.createFromStream(inputStream, null)
                splashImage.setImageDrawable(drawable)
                inputStream.close()
            } catch (ex: IOException) {
                setGradientSplash()
            }
        } else {
            setGradientSplash()
        }

        // hide navigation bar and status bar
        if (resources.getBoolean(R.bool.fullscreen)) {
            // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe bring them back
            // only briefly.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
        }

        initSetup()

        // Extras are read before the delay starts, so NotificationObject is filled by the time the
        // home activity launches.
        readBundle(intent.extras)
        // For example, a splash_time of 2000 gives a two-second splash.
        handler.postDelayed({
            launchMainScreen()
        }, resources.getInteger(R.integer.splash_time).toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending launch if the activity is destroyed first, for example when back is
        // pressed during the splash, so the home screen is not started afterwards.
        handler.removeCallbacksAndMessages(null)
    }

    private fun launchMainScreen() {
        // The class name comes from a string resource and must be fully qualified and declared in
        // the manifest, or startActivity throws ActivityNotFoundException.
        val mainActivity = Intent().setComponent(
            ComponentName(
                applicationContext.packageName,
                resources.getString(R.string.home_activity)
            )
        )
        startActivity(mainActivity)
        // Finishing removes the splash from the back stack, so back from the home screen does not
        // return here.
        finish()
    }

    /**
     * Set a gradient splash background.
     */
    private fun setGradientSplash() {
        // binding is assigned only on this gradient path.
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        // has_splash_bg only makes imgSplashBg visible; the gradient background is set either way.
        if (resources.getBoolean(R.bool.has_splash_bg)) {
            binding.imgSplashBg.visibility = View.VISIBLE
        }

        val listColors: IntArray = IntArray(2)
        listColors[0] = ContextCompat.getColor(mContext, R.color.splashColorStart) // Start color
        listColors[1] = ContextCompat.getColor(mContext, R.color.splashColorEnd) // End color

        // TOP_BOTTOM puts splashColorStart at the top edge and splashColorEnd at the bottom.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            listColors
        )
        gradientDrawable.cornerRadius = 0f
        binding.layoutSplash.background = gradientDrawable
    }

    private fun readBundle(extras: Bundle?) {
        if (extras != null) {
            // Missing keys become empty strings, overwriting any earlier values in the shared
            // NotificationObject.
            NotificationObject.notificationUrl = extras.getString("url") ?: ""
            NotificationObject.notificationUrlOpenType = extras.getString("url_open_type") ?: ""
        }

        //DeepLink
        try {
            val intentData = intent.data
            if (intentData != null) {
                if (intentData.isHierarchical) {
                    NotificationObject.deepLinkUrl = intent!!.dataString.toString()
                    Timber.i("Deep link clicked ${NotificationObject.deepLinkUrl}")
                }
            }
        } catch (exception: Exception) {
            // Any exception while reading the deep link is logged and swallowed, so the launch
            // still goes ahead.
            Timber.i(exception.message.toString())
        }
    }
}
