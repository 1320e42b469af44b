package pages

import android.webkit.WebView

/** A page of web content that can be loaded again. */
class ContentPage(val webView: WebView) {
    fun reload() = webView.reload()
}
