/*
 * Coroutine continuation for loading all downloading items. invokeSuspend stores the resumed value
 * in result and calls loadAll again with this object, which carries label and result from one
 * suspension to the next.
 */
package app.progress;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvetor.videodownloader.ui.progress.ProgressRepository",
        f = "ProgressRepository.kt",
        l = 14,
        m = "getAllDownloadingItem"
)
public final class GetAllDownloadingItemContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MediaRepository repository;

    public GetAllDownloadingItemContinuation(MediaRepository mediaRepository, Continuation<? super GetAllDownloadingItemContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, the set sign bit tells the call being re-entered
        // that it is resuming with this continuation rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAll(this);
    }
}
