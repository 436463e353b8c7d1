package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import java.net.URLEncoder
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import unnamed.PrivacyBrowserWebviewActivityBinding

//Browser page that loads the url passed in the intent
class ToolboxPrivacyBrowserResultActivity : BaseActivity() {
    /**
     * The view fields stay null until initData copies them from the binding, so every use goes
     * through a safe call.
     */
    private var closeButton: ImageView? = null
    private var urlEditText: AppCompatEditText? = null
    private var searchButton: View? = null
    private var backButton: ImageView? = null
    private var forwardButton: ImageView? = null
    private var reloadButton: ImageView? = null
    private var homeButton: ImageView? = null
    private var webView: WebView? = null
    private var initialUrl: String? = null

    private var binding: PrivacyBrowserWebviewActivityBinding? = null

    override fun setBinding(binding: ViewDataBinding?) {
        this.binding = binding as PrivacyBrowserWebviewActivityBinding
    }

    override fun getLayoutId(): Int {
        return R.layout.privacy_browser_webview_activity
    }

    /**
     * The listeners are only attached if initData has already filled the button fields; if
     * initView runs first, every ?. call here skips and no button responds.
     */
    override fun initView() {
        closeButton?.setOnClickListener(this)
        searchButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        forwardButton?.setOnClickListener(this)
        reloadButton?.setOnClickListener(this)
        homeButton?.setOnClickListener(this)
    }

    override fun initData() {
        closeButton = binding?.closeButton
        urlEditText = binding?.urlEditText
        searchButton = binding?.searchButton
        backButton = binding?.backButton
        forwardButton = binding?.forwardButton
        reloadButton = binding?.reloadButton
        homeButton = binding?.homeButton
        webView = binding?.webView
        //move the cursor to the end of the text
        urlEditText?.setSelection(urlEditText?.text.toString().length)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initListener() {
        // A missing "url" extra leaves initialUrl null: nothing loads, the address bar is empty
        // and the home button does nothing.
        initialUrl = intent.getStringExtra("url")
        //enable JavaScript
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            // This runs once per page, when it has finished loading, so the arrow icons and the
            // address text refresh once and do not overwrite what the user types meanwhile.
            override fun onPageFinished(view: WebView?, url: String?) {
                //History can go back to determine whether to be bright
                if (webView?.canGoBack() == true) {
                    backButton?.setImageResource(R.mipmap.webview_back)
                } else {
                    backButton?.setImageResource(R.mipmap.back)
                }
                //Whether the history can advance to judge whether it is bright
                if (webView?.canGoForward() == true) {
                    forwardButton?.setImageResource(R.mipmap.webview_go)
                } else {
                    forwardButton?.setImageResource(R.mipmap.go)
                }
                //display the url of the loading page
                urlEditText?.setText(view?.url)
                super.onPageFinished(view, url)
            }
        }
        //load the initial url
        initialUrl?.let { webView?.loadUrl(it) }
        //Displays the initial address
        urlEditText?.setText(initialUrl)
    }

    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.browser_close_button -> closeActivity()
            R.id.search_button ->
                // Search for the text in the address bar
                try {
                    // The address bar text is URL-encoded as UTF-8, so spaces, '&' or '#' stay in
                    // the query.
                    webView?.loadUrl("https://www.google.com/search?q=" + URLEncoder.encode(urlEditText?.text.toString(), "UTF-8"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            R.id.back_button ->
                // back
                try {
                    webView?.goBack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            R.id.forward_button ->
                // forward
                try {
                    webView?.goForward()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            R.id.reload_button ->
                //Refresh current website
                try {
                    webView?.reload()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            R.id.home_button ->
                //home page
                try {
                    // Home always reloads the url from the intent; with no url extra this does
                    // nothing.
                    initialUrl?.let { webView?.loadUrl(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

        }
    }
}
