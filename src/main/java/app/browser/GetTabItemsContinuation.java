/*
 * Holds the suspended state of a call to the repository's getTabItems. When the call is resumed,
 * it stores the delivered result and calls getTabItems again, passing itself as the continuation.
 */
package app.browser;

import ac.ContinuationImpl;

import yb.Continuation;

public final class GetTabItemsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FragmentTabRepository repository;

    public GetTabItemsContinuation(FragmentTabRepository tabRepository, Continuation<? super GetTabItemsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = tabRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label survive
        // while the resume is flagged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTabItems(this);
    }
}
