// Minimal type for the continuations kept in app/di/*SuspendContinuation.java; no job reaches them.
package x2;

public interface e extends kotlin.coroutines.Continuation<Object> {
}
