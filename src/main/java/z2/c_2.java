// Minimal type for the continuations kept in app/di/*SuspendContinuation.java; no job reaches them.
package z2;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(x2.e completion) {
        super(completion);
    }
}
