package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import app.ui.base.BaseActivity
import navigation.ActivityNavigator
import wearos.smart.watch.bt.sync.notifier.R

/** A web page of the app's (terms of use, privacy policy) under its title. */
class TermsOfUseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_terms_of_use)
        findViewById<TextView>(R.id.tvTitle).apply {
            text = intent.getStringExtra("title")
            setBackgroundColor(intent.getIntExtra("color", Color.BLACK))
        }
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("url").orEmpty())
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, title: String, color: Int = 0xFF1A1A1A.toInt()) {
            ActivityNavigator.navigate(context, TermsOfUseActivity::class.java, {
                it.putExtra("url", url).putExtra("title", title).putExtra("color", color)
            })
        }
    }
}
