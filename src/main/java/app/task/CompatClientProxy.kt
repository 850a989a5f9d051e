package app.task

/** The WebViewClientCompat side of webview_flutter: forwards its events to the host through [api]. */
class CompatClientProxy(val api: ClientApi)
