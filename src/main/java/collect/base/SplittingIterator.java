/*
 * Carries the SplitStrategy next to a splitter's iterator state, so that LookaheadIterator.hasNext
 * can read the delimiter; the field named splitter holds the strategy, not the Splitter.
 */
package collect.base;

public final class SplittingIterator extends Splitter.SplitterIteratorBase {

    public final SplitStrategy splitter;

    public SplittingIterator(SplitStrategy strategy, Splitter splitter, CharSequence toSplit) {
        super(splitter, toSplit);
        this.splitter = strategy;
    }
}
