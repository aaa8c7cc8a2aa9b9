/*
 * Shows a web page in a WebView, with the URL and title read from the intent extras written by the
 * companion's start method. UrlWebViewClient loads every navigated link in the same WebView.
 * onBackPressed steps back through that WebView's history before closing the activity, so
 * following links never leaves this screen. A progress bar stays visible while loading progress is
 * below 70.
 */
package com.simplecityapps.shuttle.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import app.di.ActivityRegistry
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.shuttle.databinding.ActivityWebDetailBinding

class WebDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityWebDetailBinding
    val viewBinding get() = binding

    override fun onBackPressed() {
        if (binding.webContent.canGoBack()) {
            binding.webContent.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityRegistry.activities.add(this)
        binding = ActivityWebDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webContent.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                savePassword = false
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = false
                loadWithOverviewMode = false
            }
            webViewClient = UrlWebViewClient()
            webChromeClient =object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, progress: Int) {
                    super.onProgressChanged(view, progress)
                    // Example: at progress 50 the bar is visible; from 70 on it is hidden, even
                    // before loading reaches 100.
                    binding.pbLoading.visibility = if (progress < 70) View.VISIBLE else View.GONE
                }
            }
            // A missing path extra becomes an empty string passed to loadUrl.
            loadUrl(intent.getStringExtra(PATH) ?: "")
        }
        // A missing title extra sets null, which a TextView shows as empty text.
        binding.tvWebTitle.text = intent.getStringExtra(TITLE)
        binding.ivBack.setOnClickListener(ClickDispatcher(1, this))
    }

    class UrlWebViewClient : WebViewClient() {
        /**
         * Both overloads load the URL themselves and return true, which tells the WebView not to
         * handle the navigation in its default way.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "")
            return true
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }
    }

    companion object {
        private const val PATH = "path"
        private const val TITLE = "title"

        /**
         * Either argument may be null; onCreate then falls back to an empty URL and an empty
         * title.
         */
        fun start(context: Context, path: String?, title: String?) {
            val intent = Intent(context, WebDetailsActivity::class.java)
            intent.putExtra(PATH, path)
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }
    }
}
