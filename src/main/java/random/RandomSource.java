/*
 * Implements the inherited random primitives by passing each one to the Random returned by the
 * subclass's random().
 */
package random;

import java.util.Random;

public abstract class RandomSource extends DownloadRequestCodes {
    public abstract Random random();

    // Upper "bits" bits of a random int; 0 when bits is 0
    @Override
    public final int nextBits(int bits) {
        // Example: bits 3 keeps the top 3 bits, giving 0 to 7. For bits 0 the mask is 0, because
        // Java's shift by 32 keeps the whole int.
        return (-bits >> 31) & (random().nextInt() >>> (32 - bits));
    }

    @Override
    public final int nextInt() {
        return random().nextInt();
    }

    @Override
    public final int nextUnsignedByte() {
        return random().nextInt(256);
    }

    @Override
    public final long nextLong() {
        return random().nextLong();
    }
}
