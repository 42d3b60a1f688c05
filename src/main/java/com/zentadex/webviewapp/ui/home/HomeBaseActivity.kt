package com.zentadex.webviewapp.ui.home

/**
 * Ad hooks, left empty in this build.
 */
open class HomeBaseActivity : BaseActivity() {

    /**
     * directShow is ignored; calling either hook has no effect.
     */
    fun showInterstitialAdMob(@Suppress("UNUSED_PARAMETER") directShow: Boolean = false) {
        // No-Ads
    }

    fun initAdMob() {
        // No-Ads
    }
}
