/*
 * Resumption state for DetailActivity.loadDetail. invokeSuspend records the awaited result, sets
 * the resumed flag in state, and calls loadDetail again with the same activity and this
 * continuation, so that function can pick up from its saved progress.
 */
package app.di;

import br.cdn.tv.br.stbnative.presentation.DetailActivity;

public final class DetailSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DetailActivity detailActivityRef;
    public Object result;
    public int state;
    public final DetailActivity activity;

    public DetailSuspendContinuation(DetailActivity activity, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.state |= 0x8000_0000;
        return DetailActivity.loadDetail(this.activity, this);
    }
}
