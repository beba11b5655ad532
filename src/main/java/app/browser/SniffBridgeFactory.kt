/*
 * Builds a new SniffBridge on each call, returned typed as Any.
 */
package app.browser

import app.media.SniffBridge

val SniffBridgeFactory: () -> Any = {
    SniffBridge()
}
