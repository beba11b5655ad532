/*
 * Stand-in for AgentWeb's com.just.agentweb.WebViewClient (AgentWeb is not served by Maven Central).
 * A plain android.webkit.WebViewClient that the app's web clients extend.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
