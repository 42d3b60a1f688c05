package com.zentadex.webviewapp.ui.home

import com.zentadex.webviewapp.R

/**
 * A tap on the toolbar's right button does what right_button_option names.
 */
class RightMenuClickListener(activity: PlainWebActivity) : LeftMenuClickListener(activity, R.string.right_button_option)
