/*
 * An iterator that computes its next element ahead of time in hasNext and hands it out from next,
 * tracking progress in a four-value state. The lookahead is the splitting search itself. hasNext
 * treats this object as a Splitter.SplitterIteratorBase and SplittingIterator, finds the next
 * delimiter from offset, trims the piece, applies the omit-empty and limit rules and keeps the
 * piece in value. next sets the state back to NOT_READY so that the following hasNext computes the
 * next piece.
 */
package collect.base;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LookaheadIterator<T> implements Iterator<T> {
    /**
     * state starts NOT_READY so that the first hasNext computes a piece; value holds that piece
     * while state is READY.
     */
    public State state = State.NOT_READY;
    public String value;

    /**
     * Order matters: hasNext dispatches on ordinal, where READY is 0 and DONE is 2.
     */
    public enum State {
        READY,
        NOT_READY,
        DONE,
        FAILED,
    }

    public LookaheadIterator() {
    }

    @Override
    public final boolean hasNext() {
        boolean hasValue = false;
        // state is FAILED only if an earlier search threw before finishing, because it is set to
        // FAILED before the search and replaced after it; from then on every call throws
        // IllegalStateException.
        if (!(this.state != State.FAILED)) {
            throw new IllegalStateException();
        }
        int ordinal = this.state.ordinal();
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        // Set before searching, so an exception inside the search leaves the iterator FAILED
        // instead of NOT_READY, which would repeat the work.
        this.state = State.FAILED;
        Splitter.SplitterIteratorBase splitterIteratorBase = (Splitter.SplitterIteratorBase) this;
        int notFound = -1;
        String str = null;
        // start marks where the current piece begins; offset is where the next search begins, or
        // -1 once the last piece has been taken.
        int start = splitterIteratorBase.offset;
        search:
        while (true) {
            int currentOffset = splitterIteratorBase.offset;
            // offset -1 means the final piece was already returned, so the else branch ends the
            // iteration.
            if (currentOffset != -1) {
                SplittingIterator splittingIterator = (SplittingIterator) splitterIteratorBase;
                int indexIn = splittingIterator.splitter.delimiter.indexIn(splittingIterator.toSplit, currentOffset);
                CharSequence charSequence = splitterIteratorBase.toSplit;
                // No further delimiter: the piece runs to the end of the input, and offset becomes
                // -1 so that the next call finishes.
                if (indexIn == notFound) {
                    indexIn = charSequence.length();
                    splitterIteratorBase.offset = notFound;
                } else {
                    // Otherwise the next search starts just past the matched character.
                    splitterIteratorBase.offset = indexIn + 1;
                }
                int nextOffset = splitterIteratorBase.offset;
                if (nextOffset == start) {
                    // Empty piece right at the start: skip ahead by one character
                    int bumpedOffset = nextOffset + 1;
                    splitterIteratorBase.offset = bumpedOffset;
                    if (bumpedOffset > charSequence.length()) {
                        splitterIteratorBase.offset = notFound;
                    }
                } else {
                    // Trims trimmer-matching characters from both ends of the piece; with the
                    // NoneMatcher trimmer the Splitter constructor sets, both loops stop at once.
                    int trimmedStart = start;
                    while (trimmedStart < indexIn && splitterIteratorBase.trimmer.matches(charSequence.charAt(trimmedStart))) {
                        trimmedStart++;
                    }
                    while (indexIn > trimmedStart && splitterIteratorBase.trimmer.matches(charSequence.charAt(indexIn - 1))) {
                        indexIn--;
                    }
                    // A piece is kept unless it is empty and empty pieces are omitted. Since
                    // omitEmptyStrings is fixed false, "a,,b" on ',' yields "a", "" and "b", "a,"
                    // yields "a" and "", and an empty input yields one "".
                    if (!splitterIteratorBase.omitEmptyStrings || trimmedStart != indexIn) {
                        int limit = splitterIteratorBase.remainingLimit;
                        // When only one piece is left in the limit, the rest of the input becomes
                        // this last piece, delimiters included, and its end is trimmed again from
                        // the full length.
                        if (limit == 1) {
                            indexIn = charSequence.length();
                            splitterIteratorBase.offset = notFound;
                            while (indexIn > trimmedStart && splitterIteratorBase.trimmer.matches(charSequence.charAt(indexIn - 1))) {
                                indexIn--;
                            }
                        } else {
                            // Each returned piece uses one unit of remainingLimit, which starts at
                            // the splitter's limit.
                            splitterIteratorBase.remainingLimit = limit - 1;
                        }
                        str = charSequence.subSequence(trimmedStart, indexIn).toString();
                        break search;
                    }
                    // Only reached when an empty piece is omitted; the search then resumes with
                    // the new offset as the next piece's start.
                    start = splitterIteratorBase.offset;
                    notFound = -1;
                }
            } else {
                // Setting DONE on this same object makes the check below skip READY, so hasNext
                // returns false and value stays null.
                splitterIteratorBase.state = State.DONE;
                break;
            }
        }
        this.value = str;
        // Any state but DONE means a piece was found, so the iterator becomes READY and reports
        // true.
        if (this.state != State.DONE) {
            this.state = State.READY;
            hasValue = true;
        }
        return hasValue;
    }

    @Override
    public final T next() {
        // Because next calls hasNext, calling next alone still computes the piece; past the end it
        // throws NoSuchElementException.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to NOT_READY makes the next hasNext compute a new piece instead of returning
        // this one again; value is cleared once it is handed out.
        this.state = State.NOT_READY;
        String str = this.value;
        this.value = null;
        return (T) str;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
