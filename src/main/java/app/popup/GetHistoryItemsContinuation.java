/*
 * Coroutine continuation for the history lookup. invokeSuspend stores the resumed value in result
 * and calls loadHistory again with this object, which carries label and result from one suspension
 * to the next.
 */
package app.popup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvetor.videodownloader.ui.webhistory.WebHistoryRepository",
        f = "WebHistoryRepository.kt",
        l = 11,
        m = "getHistoryItems"
)
public final class GetHistoryItemsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HistoryRepository repository;

    public GetHistoryItemsContinuation(HistoryRepository repository, Continuation<? super GetHistoryItemsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = (Object) result;
        // By the Kotlin coroutine convention, the set sign bit tells the call being re-entered
        // that it is resuming with this continuation rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return repository.loadHistory(0, 0, this);
    }
}
