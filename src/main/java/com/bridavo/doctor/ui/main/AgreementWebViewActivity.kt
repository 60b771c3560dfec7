/*
 * Loads the consultation-room agreement page into the WebView, then on 同意 opens
 * QualificationActivity and closes itself. The PolicyViewModel observer is registered before
 * fetchPolicy is called with the agreement key, so the reply's h5Url is loaded as soon as it is
 * posted.
 */
package com.bridavo.doctor.ui.main

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.core.common.viewmodel.PolicyViewModel
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.common.TitleBarView
import com.example.sodoctor.R

/** The agreement for opening the online consultation room, a web page from the server; agreeing goes on to the qualification. */
class AgreementWebViewActivity : BaseActivity() {

    private val policyViewModel: PolicyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_web_view)
        val titleBar = findViewById<TitleBarView>(R.id.title_bar_view)
        titleBar.setTitle("开通线上诊室")
        titleBar.setOnLeftBtnClickListener { finish() }
        titleBar.getRightButton().apply {
            visibility = View.VISIBLE
            text = "同意"
            setOnClickListener {
                // Passes false to QualificationActivity.start, then finishes at once, so Back from
                // the qualification screen skips the agreement.
                QualificationActivity.start(this@AgreementWebViewActivity, false)
                finish()
            }
        }
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // With a plain WebViewClient set, links are opened inside this WebView and not handed to
        // another app.
        webView.webViewClient = WebViewClient()
        policyViewModel.policyLiveData.observe(this) { policy ->
            policy?.h5Url?.let { webView.loadUrl(it) }
        }
        policyViewModel.fetchPolicy("doctor_zhenshixieyi")
    }
}
