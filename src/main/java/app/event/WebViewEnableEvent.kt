package app.event

/**
 * Whether the current tab's web view can go forward and back.
 */
class WebViewEnableEvent(val canGoForward: Boolean, val canGoBack: Boolean)
