/*
 * Resumption state for CategoriesCollector.collectResource. When the awaited work finishes,
 * invokeSuspend stores its result, flags the call as resumed in state, and re-enters that function
 * with this object so it can continue from where it stopped.
 */
package app.di;

public final class CategoriesCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CategoriesCollector ownerRef;
    public Object result;
    public int state;
    public final CategoriesCollector stateOwner;

    public CategoriesCollectContinuation(CategoriesCollector stateOwner, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.stateOwner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.state |= 0x8000_0000;
        return stateOwner.collectResource(null, this);
    }
}
