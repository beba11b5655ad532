/*
 * Splits a character sequence around delimiter matches into an unmodifiable list of strings. split
 * builds a SplittingIterator over the input and drains it, while the iterator's hasNext does the
 * search, using the trimmer and limit it copied from the splitter at construction. With the
 * settings this constructor fixes, nothing is trimmed, no limit applies and empty pieces are kept.
 */
package collect.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Splitter {
    public abstract static class SplitterIteratorBase extends LookaheadIterator<String> {
        public final boolean omitEmptyStrings = false;
        /**
         * offset is where the next delimiter search starts and becomes -1 once the input is used
         * up; remainingLimit counts the pieces still allowed before the rest is returned whole.
         */
        public int offset = 0;
        public int remainingLimit;
        public final CharMatcher trimmer;
        public final CharSequence toSplit;

        public SplitterIteratorBase(Splitter splitter, CharSequence charSequence) {
            this.trimmer = splitter.trimmer;
            this.remainingLimit = splitter.limit;
            this.toSplit = charSequence;
        }
    }

    public interface Strategy {
    }

    public final Strategy strategy;
    public final CharMatcher trimmer;
    public final int limit;

    public Splitter(SplitStrategy splitStrategy) {
        CharMatcher none = CharMatcher.NoneMatcher.INSTANCE;
        this.strategy = splitStrategy;
        this.trimmer = none;
        // Integer.MAX_VALUE acts as no limit, since the last-piece rule only applies once
        // remainingLimit has counted down to 1.
        this.limit = Integer.MAX_VALUE;
    }

    /**
     * For "a,b" on ',' the result is [a, b]; an empty input gives a list holding one empty string.
     */
    public List<String> split(CharSequence charSequence) {
        Objects.requireNonNull(charSequence);
        // The cast holds because the constructor accepts only a SplitStrategy.
        SplitStrategy splitStrategy = (SplitStrategy) this.strategy;
        Objects.requireNonNull(splitStrategy);
        LookaheadIterator<String> splittingIterator = new SplittingIterator(splitStrategy, this, charSequence);
        List<String> arrayList = new ArrayList();
        while (splittingIterator.hasNext()) {
            arrayList.add((String) splittingIterator.next());
        }
        // The result is a read-only view of the list built here, so callers cannot add or remove
        // pieces.
        return Collections.unmodifiableList(arrayList);
    }

}
