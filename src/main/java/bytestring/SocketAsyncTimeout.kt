/*
 * Enforces an AsyncTimeout on a socket by closing it, which interrupts any blocked read or write.
 * The resulting timeout is reported as a SocketTimeoutException that keeps the original cause.
 */
package bytestring

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * Closes [socket] when the timeout elapses.
 */
internal class SocketAsyncTimeout(
  private val socket: Socket
) : AsyncTimeout() {
  override fun newTimeoutException(cause: IOException?): IOException {
    return SocketTimeoutException("timeout").apply {
      if (cause != null) {
        initCause(cause)
      }
    }
  }

  override fun timedOut() {
    try {
      socket.close()
    } catch (e: Exception) {
      logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
    } catch (e: AssertionError) {
      // Only the AssertionError flagged by isAndroidGetsocknameError is logged and swallowed; any
      // other assertion is rethrown.
      if (e.isAndroidGetsocknameError) {
        logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
      } else {
        throw e
      }
    }
  }
}
