package com.zentadex.webviewapp.ui.splash

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class SplashBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Hook for setup work done before the main screen starts; empty here.
     */
    fun initSetup() {

    }
}
