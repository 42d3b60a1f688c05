/*
 * Turns a toolbar button tap into a home-screen action. onClick reads the string resource given as
 * optionRes and passes it to onOption, which matches it against the menu option constants and
 * calls the matching method of the activity. RightMenuClickListener reuses this mapping with a
 * different resource.
 */
package com.zentadex.webviewapp.ui.home

import android.view.View

import com.zentadex.webviewapp.R
import com.zentadex.webviewapp.util.DPConstants
import com.zentadex.webviewapp.util.Helper

/**
 * A tap on the toolbar's left button does what left_button_option names.
 */
open class LeftMenuClickListener(
    private val activity: PlainWebActivity,
    private val optionRes: Int = R.string.left_button_option
) : View.OnClickListener {

    override fun onClick(view: View) {
        onOption(activity.resources.getString(optionRes))
    }

    /**
     * Left and right constants share each branch, so either resource maps the same way. An option
     * that matches no branch does nothing, and the messaging action exists only as a right-side
     * constant.
     */
    fun onOption(option: String) {
        when (option) {
            DPConstants.LEFT_MENU_HOME, DPConstants.RIGHT_MENU_HOME -> activity.onNavItemSelected(DPConstants.MENU_HOME)
            DPConstants.LEFT_MENU_SHARE, DPConstants.RIGHT_MENU_SHARE -> activity.onNavItemSelected(DPConstants.MENU_SHARE)
            DPConstants.LEFT_MENU_RELOAD, DPConstants.RIGHT_MENU_RELOAD -> activity.webviewReload()
            DPConstants.LEFT_MENU_EXIT, DPConstants.RIGHT_MENU_EXIT -> activity.exitHomeScreen()
            DPConstants.LEFT_MENU_SLIDER, DPConstants.RIGHT_MENU_SLIDER ->
                activity.binding.drawerLayout.openDrawer(activity.binding.navigationView)
            DPConstants.RIGHT_MENU_WHATSAPP ->
                Helper.openWhatsApp(activity, activity.resources.getString(R.string.whatsapp_number))
        }
    }
}
