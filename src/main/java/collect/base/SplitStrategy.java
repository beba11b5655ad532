/*
 * Holds the single-character matcher that a Splitter uses as its delimiter;
 * LookaheadIterator.hasNext reaches it through SplittingIterator.
 */
package collect.base;

public final class SplitStrategy implements Splitter.Strategy {
    public final CharMatcher delimiter;

    public SplitStrategy(CharMatcher.SingleCharMatcher delimiter) {
        this.delimiter = delimiter;
    }
}
