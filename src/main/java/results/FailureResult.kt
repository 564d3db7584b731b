// Minimal types for library fragments kept in media/image/ImageUtils.kt; the app never reaches them.
package results

class FailureResult(val exception: Throwable)
