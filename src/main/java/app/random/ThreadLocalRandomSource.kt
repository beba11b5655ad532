/*
 * Supplies random values from the calling thread's ThreadLocalRandom, so no generator state is
 * shared between threads.
 */
package app.random

import random.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
	override fun d(): Int {
        // `0`, inclusive; `256`, exclusive
        return ThreadLocalRandom.current().nextInt(0, 256)
    }

    /**
     * Both g and f yield values from 0 through 9998, because the upper bound is exclusive.
     */
    override fun g() = ThreadLocalRandom.current().nextLong(0, 9999)

    override fun f() = ThreadLocalRandom.current().nextLong(9999)

    override fun h(): Random = ThreadLocalRandom.current()
}
