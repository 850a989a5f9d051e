package app.task

import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

/** The WebViewClient side of webview_flutter: forwards its events to the host through [api]. */
class WebViewClientProxy(val api: ClientApi)

/** The host API that the client proxies forward WebView events to. */
interface ClientApi {
    /**
     * proxy is typed Any, so both client proxies can share this one host API.
     */
    fun onReceivedClientCertRequest(proxy: Any, view: WebView, request: ClientCertRequest, reply: EmptyReply)

    /**
     * The reply carries no result that the caller reads.
     */
    fun onRequestLoading(proxy: Any, view: WebView, request: WebResourceRequest, reply: EmptyReply)
}
