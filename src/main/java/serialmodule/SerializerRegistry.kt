// Minimal types for library fragments kept in media/image/ImageUtils.kt; the app never reaches them.
package serialmodule

interface SerializerRegistry
