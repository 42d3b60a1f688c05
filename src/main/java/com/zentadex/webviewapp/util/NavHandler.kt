/*
 * Sets up one toolbar image slot from an action name. setToolbarAction first picks the icon and a
 * menu id for the action, then shows the slot and installs a tap handler that calls back into the
 * BaseActivity.
 */
package com.zentadex.webviewapp.util

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.zentadex.webviewapp.R
import com.zentadex.webviewapp.ui.home.BaseActivity

object NavHandler {

    /**
     * Shows a toolbar action slot with the icon of its action and does that action on a tap; HIDE
     * or an unknown action hides the slot.
     */
    fun setToolbarAction(activity: BaseActivity, imageView: AppCompatImageView, action: String) {
        // RELOAD and BACK carry menu id 0 because the tap handler below handles them directly and
        // never passes their id on. For example, SHARE yields the share icon, and a tap calls
        // onNavItemSelected with MENU_SHARE.
        val (icon, menuId) = when (action) {
            DPConstants.SHARE -> R.drawable.ic_share to DPConstants.MENU_SHARE
            DPConstants.RELOAD -> R.drawable.ic_reload to 0
            DPConstants.BACK -> R.drawable.ic_back to 0
            DPConstants.LOCATION -> R.drawable.ic_location to DPConstants.MENU_LOCATION
            DPConstants.FACEBOOK -> R.drawable.ic_action_facebook to DPConstants.MENU_FACEBOOK
            DPConstants.TWITTER -> R.drawable.ic_action_twitter to DPConstants.MENU_TWITTER
            DPConstants.INSTAGRAM -> R.drawable.ic_action_insta to DPConstants.MENU_INSTAGRAM
            DPConstants.PINTEREST -> R.drawable.ic_pinterest to DPConstants.MENU_PINTEREST
            DPConstants.LINKEDIN -> R.drawable.ic_linkedin to DPConstants.MENU_LINKEDIN
            DPConstants.TELEGRAM -> R.drawable.ic_telegram to DPConstants.MENU_TELEGRAM
            DPConstants.YOUTUBE -> R.drawable.ic_youtube to DPConstants.MENU_YOUTUBE
            DPConstants.TIKTOK -> R.drawable.ic_tiktok to DPConstants.MENU_TIKTOK
            else -> {
                // Returning here leaves the slot hidden and sets neither an icon nor a listener.
                imageView.visibility = View.GONE
                return
            }
        }
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(icon)
        imageView.setOnClickListener {
            when (action) {
                DPConstants.RELOAD -> activity.webviewReload()
                DPConstants.BACK -> activity.onBackPressed()
                else -> activity.onNavItemSelected(menuId)
            }
        }
    }
}
