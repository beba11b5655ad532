/*
 * Publishes a session event by passing the provider's result the event name, a "json" argument and
 * a lambda that turns the event's toString() into bytes, then submitting the wrapped event with an
 * empty callback.
 */
package app.sessions

internal class SessionPublisher(
    private val transportFactoryProvider: u6.b_2<c1.g_2>
) : SessionEventPublisher {

    override fun publish(sessionEvent: SessionEvent) {
        transportFactoryProvider.get().a(
            SESSION_EVENT_NAME,
            c1.b_2("json"),
            { event: SessionEvent -> event.toString().toByteArray() }
        ).a(
            c1.a_2(sessionEvent, c1.d_2.DEFAULT)
        ) {}
    }

    companion object {
        private const val SESSION_EVENT_NAME = "FIREBASE_APPQUALITY_SESSION"
    }
}
