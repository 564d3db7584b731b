// Minimal types for library fragments kept in media/image/ImageUtils.kt; the app never reaches them.
package callbacks

class CapturingLambda(val captured: Any?, val kind: Int)
