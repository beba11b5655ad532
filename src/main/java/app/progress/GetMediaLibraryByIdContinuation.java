/*
 * Coroutine continuation for the lookup of a media entry by id. invokeSuspend stores the resumed
 * value in result and calls getMediaById again with this object, which carries label and result
 * from one suspension to the next.
 */
package app.progress;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvetor.videodownloader.ui.progress.ProgressRepository",
        f = "ProgressRepository.kt",
        l = 18,
        m = "getMediaLibraryById"
)
public final class GetMediaLibraryByIdContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MediaRepository repository;

    public GetMediaLibraryByIdContinuation(MediaRepository progressRepository, Continuation<? super GetMediaLibraryByIdContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = progressRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // By the Kotlin coroutine convention, the set sign bit tells the call being re-entered
        // that it is resuming with this continuation rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getMediaById(0L, this);
    }
}
