/*
 * Exercises the about dialog and the test dialog that Helper shows over a started home screen.
 * Each check shows a dialog, takes it from ShadowDialog and clicks a view or button. It then reads
 * what the activity started and whether the dialog is still showing. started() takes the next
 * started intent off Robolectric's queue, so each call sees a new one.
 */
package com.zentadex.webviewapp

import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zentadex.webviewapp.ui.home.PlainWebActivity
import com.zentadex.webviewapp.util.Helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private lateinit var activity: PlainWebActivity

    @Before
    fun setUp() {
        activity = startHome()
        installViewer("com.example.browser", "http")
    }

    private fun aboutUs(): AlertDialog {
        Helper.showAboutUs(activity)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun tap(dialog: AlertDialog, id: Int) = dialog.findViewById<View>(id)!!.performClick()

    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun aboutDialogShowsItsTextAndIconsThatOpenTheirTargets() {
        var dialog = aboutUs()
        val text = dialog.findViewById<TextView>(R.id.tvAboutUs)!!.text as Spanned
        assertEquals("WebView App\nThe web site as an Android app.", text.toString())
        // The text carries exactly one StyleSpan, so one part of it is styled.
        assertEquals(1, text.getSpans(0, text.length, StyleSpan::class.java).size)
        for (id in listOf(R.id.img_email, R.id.img_skype, R.id.img_whatsapp, R.id.img_website)) {
            assertEquals(View.VISIBLE, dialog.findViewById<View>(id)!!.visibility)
        }

        // The e-mail tap starts an intent that wraps the mailto intent in EXTRA_INTENT, with the
        // at sign of the address encoded, and the dialog stays open.
        tap(dialog, R.id.img_email)
        assertEquals("mailto:contact%40example.com",
            started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        assertTrue(dialog.isShowing)

        tap(dialog, R.id.img_website)
        // The website icon and the link text both close the dialog and open BASE_URL, so each
        // needs a new dialog afterwards.
        assertFalse(dialog.isShowing)
        assertEquals(BASE_URL, started()!!.dataString)

        dialog = aboutUs()
        tap(dialog, R.id.txt_link)
        assertFalse(dialog.isShowing)
        assertEquals(BASE_URL, started()!!.dataString)

        dialog = aboutUs()
        tap(dialog, R.id.img_skype)
        val skype = started()!!
        // This tap starts an intent aimed at a specific app package, with a URI in that app's
        // scheme.
        assertEquals("com.skype.raider", skype.component!!.packageName)
        assertEquals("skype:example", skype.dataString)

        dialog = aboutUs()
        tap(dialog, R.id.img_whatsapp)
        assertFalse(dialog.isShowing)
        // With no app for this tap, the dialog still closes and the user gets the no-app toast
        // instead.
        assertEquals("No app found to open this", ShadowToast.getTextOfLatestToast())

        dialog = aboutUs()
        tap(dialog, R.id.btn_done)
        assertFalse(dialog.isShowing)
        // Done only closes the dialog; nothing is started.
        assertNull(started())
    }

    @Test
    fun testApkDialogContactOpensItsPageOutsideAndCancelCloses() {
        installViewer("com.example.browser", "https")
        Helper.showTestDialog(activity)
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle() lets work posted by the button click run before the dialog and the started
        // intents are checked.
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("https://developer.example/convert-website-to-android-app", started()!!.dataString)

        Helper.showTestDialog(activity)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertNull(started())
    }
}
