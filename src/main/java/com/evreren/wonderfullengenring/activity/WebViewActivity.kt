/*
 * Activity that inflates a layout containing a WebView and looks the view up when created.
 */
package com.evreren.wonderfullengenring.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView

import com.evreren.wonderfullengenring.R

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // The layout must be set before findViewById runs, or the lookup finds no view.
        setContentView(R.layout.activity_web_view)
        val webView: WebView = findViewById(R.id.webView)
    }
}
