/*
 * Groups standalone helpers that share no state: a SHA-1 hex digest of a string, stream copying,
 * value appending, rounding and sign helpers, and bitmap size checks. The image-detection
 * functions try each ImageHeaderParser in list order, resetting the stream or rewinding the buffer
 * so every parser reads from the same start, and return the first definite answer. Reflection
 * helpers filter functions and parameters through ReflectedParameterImpl and map protobuf
 * visibility and modality enums to descriptor values or codes. serializerForType resolves a
 * ValueSerializer from caches before building one from the type's arguments.
 */
package media.image

import android.graphics.Bitmap
import android.os.Build
import com.bumptech.glide.util.ByteBufferUtil
import callbacks.CapturingLambda
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParser
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import reflectimpl.ReflectedParameterImpl
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KParameter.Kind
import kotlin.reflect.KType
import results.FailureResult
import serialization.SerializerCache
import serialization.ValueSerializer
import serialmodule.SerializerRegistry
import serialsupport.TypeClasses
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import updates.XmlUpdateInfo
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities

/**
 * Returns the 40-character lowercase hex SHA-1 of the string's ISO-8859-1 bytes; that charset
 * replaces characters above U+00FF with '?' before hashing.
 */
public fun String.sha1Hex(): String {

   val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-1")

   val byteArray: ByteArray = toByteArray(charset = Charsets.ISO_8859_1)

   messageDigest.update(byteArray, 0, byteArray.size)

   val digestBytes: ByteArray = messageDigest.digest()

   val hexStringBuilder = StringBuilder()

   for (digestByte in digestBytes) {

      // high nibble first, then low nibble, as lowercase hex digits
      for (nibble in intArrayOf(digestByte.toInt() ushr 4 and 15, digestByte.toInt() and 15)) {
         // Byte 0xAB (-85) gives nibbles 10 and 11, written as "ab"; the masks drop the sign bits
         // that toInt extends.
         when (nibble) {
            in 0..9 -> hexStringBuilder.append(('0'.code + nibble).toChar())
            else -> hexStringBuilder.append(('a'.code + (nibble - 10)).toChar())
         }
      }
   }

   return hexStringBuilder.toString()
}

/**
 * Keeps, in input order, every function that isSingleStringParam rejects; an empty collection
 * gives an empty list.
 */
internal fun filterParameters(functions: Collection<KFunction<*>>, declaredParameterNames: Set<String?>): List<KFunction<*>> {

   val destination: MutableList<KFunction<*>> = ArrayList()

   for (element in functions) {

      if (!isSingleStringParam(element, declaredParameterNames)) {

         destination.add(element)

      }
   }

   return destination
}

/**
 * Branch order matters: a non-null transform wins even for strings, and because the CharSequence?
 * test also matches null, a null value goes to Appendable.append(null), which writes "null".
 */
fun appendValue(appendable: Appendable, value: Any?, transform: ((Any?) -> CharSequence?)?) {

   when {
      transform != null -> appendable.append(transform(value))
      value is CharSequence? -> appendable.append(value)
      value is Char -> appendable.append(value)
      else -> appendable.append(value.toString())
   }
}

/**
 * Copies in 8192-byte chunks until read returns a negative count; neither stream is closed or
 * flushed, so that stays with the caller.
 */
internal fun copyStream(input: InputStream, out: OutputStream) {

   val buffer = ByteArray(8192)

   while (true) {

      val count: Int = input.read(buffer)

      if (count < 0) {
         break
      }

      out.write(buffer, 0, count)

   }
}

/**
 * Null and any value not listed fall back to DescriptorVisibilities.PRIVATE.
 */
public val Visibility?.toVisibility: DescriptorVisibility

   inline get() {

      val visibility: DescriptorVisibility = when (this) {

         Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC

         Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE

         Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS

         Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED

         Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL

         Visibility.LOCAL -> DescriptorVisibilities.LOCAL

         else -> DescriptorVisibilities.PRIVATE
      }

      return visibility
   }

/**
 * Throws IllegalStateException for a recycled bitmap. If allocationByteCount throws, the size is
 * estimated as width × height × bytes per pixel, e.g. a 100 × 50 RGB_565 bitmap gives 100 × 50 × 2
 * = 10000; RGBA_F16 counts 8 only on API 26 and above, and unlisted configs count 4.
 */
fun Bitmap.getBitmapSize(): Int {
   check(!this.isRecycled) { "Cannot obtain size for recycled bitmap: $this [${this.width} x ${this.height}] + ${this.config}" }
   return try {
      this.allocationByteCount
   } catch (e: Exception) {
      width * height * (if (config == Bitmap.Config.ALPHA_8) 1 else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) 2 else if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) 8 else 4)
   }
}

/**
 * Returns the first orientation other than -1 that a parser reports, or -1 for a null stream or
 * when none does.
 */
internal fun getOrientation(parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool): Int {

   var `is`: InputStream? = `is`

   if (`is` == null) {
      return -1
   } else {
      // The parsers rely on mark and reset, so a stream without them is wrapped in a buffered
      // stream backed by byteArrayPool.
      if (!`is`.markSupported()) {
         `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
      }

      // The mark lets every parser start from the same position; a parser reading past this limit
      // can make reset fail.
      `is`.mark(5242880)

      val iterator: Iterator<ImageHeaderParser> = parsers.iterator()

      while (iterator.hasNext()) {

         val parser: ImageHeaderParser = iterator.next()

         try {

            val orientation: Int = parser.getOrientation(`is`, byteArrayPool)

            if (orientation != -1) {
               return orientation
            }
         } finally {
            // Runs on success and when the parser throws, so the stream is back at the mark for
            // the next parser and for the caller.
            `is`.reset()
         }
      }

      return -1
   }
}

/**
 * For example, 42 gives 1, -7 gives -1 and 0 gives 0.
 */
internal fun Int.signum(): Int {
   return if (0 < this) 1 else if (0 > this) -1 else 0
}

/**
 * Follows the same pattern as getOrientation but stops at the first type other than
 * ImageType.UNKNOWN; a null stream or no match gives UNKNOWN.
 */
internal fun getImageTypeFromStream(
   parsers: List<ImageHeaderParser>,
   `is`: InputStream?,
   byteArrayPool: ArrayPool
): ImageType? {

   var `is`: InputStream? = `is`

   if (`is` == null) {
      return ImageType.UNKNOWN
   } else {

      if (!`is`.markSupported()) {
         `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
      }

      `is`.mark(5242880)

      val iterator = parsers.iterator()

      var type: ImageType?

      while (iterator.hasNext()) {

         val parser: ImageHeaderParser = iterator.next()

         type = try {

            parser.getType(`is`)
         } finally {
            `is`.reset()
         }

         if (type !== ImageType.UNKNOWN) {
            return type
         }
      }

      type = ImageType.UNKNOWN

      return type
   }
}

/**
 * Searches a buffer the same way: after each parser reads it, the buffer is rewound so the next
 * parser and the caller see it from the start.
 */
internal fun getImageTypeFromBuffer(parsers: List<ImageHeaderParser>, buffer: ByteBuffer?): ImageType? {

   if (buffer == null) {
      return ImageType.UNKNOWN
   } else {

      val iterator = parsers.iterator()

      var type: ImageType?

      while (iterator.hasNext()) {
         val parser: ImageHeaderParser = iterator.next()

         type = try {
            parser.getType(buffer)
         } finally {
            ByteBufferUtil.rewind(buffer)
         }

         if (type !== ImageType.UNKNOWN) {
            return type
         }
      }

      type = ImageType.UNKNOWN

      return type
   }
}

internal fun getValueParameters(function: KFunction<*>): List<KParameter> {

   val destination: MutableList<KParameter> = ArrayList()

   for (element in function.parameters) {

      // Throws ClassCastException for any other KParameter implementation. Only VALUE-kind
      // parameters are kept.
      if ((element as ReflectedParameterImpl).kind === Kind.VALUE) {
         destination.add(element)
      }
   }

   // Keeps the order of function.parameters; instance and extension receivers drop out, so
   // positions shift.
   return destination
}

/**
 * The SDK check comes first and short-circuits, so HARDWARE is only compared on API 26 and above;
 * null gives false.
 */
fun isHardwareConfig(value: Bitmap.Config?): Boolean {
   return Build.VERSION.SDK_INT >= 26 && value === Bitmap.Config.HARDWARE
}

internal fun isSingleStringParam(functionRef: KFunction<*>, declaredParameterNames: Set<String?>): Boolean {
   // True only when there is exactly one parameter, its name is not declared, its type resolves to
   // String and it has no JsonProperty annotation.
   return functionRef.parameters.size == 1 && !declaredParameterNames.contains((functionRef.parameters[0] as ReflectedParameterImpl).name) && com.bumptech.glide.c_2.q((functionRef.parameters[0] as ReflectedParameterImpl).valueType()) == String::class.java && (functionRef.parameters[0] as KAnnotatedElement).annotations.find { it is JsonProperty } == null
}

// Maps the modality enum to its numeric code; anything unmatched counts as 1.
fun Modality?.toModalityCode(): Int {
   return when (this) {
      Modality.FINAL -> 1
      Modality.OPEN -> 2
      Modality.ABSTRACT -> 3
      Modality.SEALED -> 4
      else -> 1
   }
}

/**
 * NaN throws IllegalArgumentException; values outside the Int range clamp, e.g. 3.0E9 gives
 * 2147483647, and the rest round half up, so 2.5 gives 3 and -2.5 gives -2.
 */
fun Double.roundToInt(): Int {

   if (java.lang.Double.isNaN(this)) {
      throw IllegalArgumentException("Cannot round NaN value.");
   } else if (this > 2.147483647E9) {
      return Integer.MAX_VALUE
   } else if (this < -2.147483648E9) {
      return Integer.MIN_VALUE
   } else {
      return Math.round(this).toInt()
   }
}
/**
 * Math.round on a Float already yields an Int that saturates at the Int bounds, so only NaN needs
 * a check.
 */
fun Float.roundToInt(): Int {
   if (java.lang.Float.isNaN(this)) {
      throw IllegalArgumentException("Cannot round NaN value.");
   } else {
      return Math.round(this);
   }
}
/**
 * Math.round on a Double yields a Long that saturates at the Long bounds, so only NaN needs a
 * check.
 */
fun Double.roundToLong(): Long {
   if (java.lang.Double.isNaN(this)) {
      throw IllegalArgumentException("Cannot round NaN value.");
   } else {
      return Math.round(this);
   }
}

// Looks the serializer up in the caches first, then builds it from the type arguments;
// nullable types get the nullable wrapper.
internal fun SerializerRegistry.serializerForType(type: KType, isMarkedNullable: Boolean): ValueSerializer? {

   val constructor = TypeClasses.classOf(type)
   // isError holds the type's own nullability and picks the nullable caches; the isMarkedNullable
   // parameter is only handed on when argument serializers are built.
   val isError = type.isMarkedNullable

   val arguments = type.arguments

   val typeArguments = ArrayList<KType>(if (arguments is Collection<*>) arguments.size else 10)

   for (x in arguments) {
      // A star projection has no type, so it throws IllegalArgumentException here.
      val argumentType: KType = requireNotNull(x.type) { "Star projections in type arguments are not allowed, but had ${x.type}" }
      typeArguments.add(argumentType)
   }

   // Types without arguments use the plain or nullable cache; generic ones use the parameterized
   // caches, where a FailureResult counts as a miss.
   val cached: ValueSerializer? = if (typeArguments.isEmpty()) {
      if (!isError) SerializerCache.plain.lookup(constructor) else SerializerCache.nullable.lookup(constructor)
   } else {
      val result = (if (!isError) SerializerCache.parameterized else SerializerCache.parameterizedNullable).lookupParameterized(constructor, typeArguments)
      (if (result is FailureResult) null else result) as ValueSerializer?
   }

   if (cached != null) {
      return cached
   }

   // A non-generic type missing from the cache gives null; for a generic one, a null from
   // serializersForArguments returns null at once.
   val found: ValueSerializer? = if (typeArguments.isEmpty()) {
      null
   } else {
      val newArguments = XmlUpdateInfo.serializersForArguments(this, typeArguments, isMarkedNullable) ?: return null
      XmlUpdateInfo.parameterizedSerializer(constructor, newArguments, CapturingLambda(typeArguments, 5))
   }

   return if (found != null) {
      // This wrapping applies only to newly built serializers, never to cache hits.
      if (isError) com.bumptech.glide.c_2.u(found) else found
   } else {
      null
   }
}

// Converts the bits as an unsigned 64-bit value.
fun Long.toUnsignedDouble(): Double {
   // Splitting off the low 11 bits keeps the shifted part non-negative; e.g. -1L gives (2^53 - 1)
   // × 2048 + 2047, which rounds to 1.8446744073709552E19.
   return (this ushr 11).toDouble() * 2048.0 + (this and 2047L).toDouble()
}
