/*
 * Packs several unrelated roles into one class, and the integer passed to the primary constructor
 * picks between them at run time. The companion object holds standalone helpers. One reads a class
 * name made of a known prefix plus decimal digits, one erases a type parameter by variance, one
 * builds an instance from a calendar-item style, and one maps java.util.logging levels to Android
 * log priorities. The bitmap pool methods allocate a new bitmap for each request and recycle any
 * bitmap handed back. The memory and disk cache lookups answer null.
 */
package app.cache

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import androidx.core.util.Preconditions
import com.google.android.material.R
import com.google.android.material.resources.MaterialResources
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import l0.E_2
import N3.T_2
import N3.U_2
import N3.c0_2
import p0.A_2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser

/**
 * threadPriority selects behaviour: 15 logs to stdout, 21 makes create() return E_2. The secondary
 * constructors fix it at 13 or 2.
 */
open class ImageCacheConfig(val threadPriority: Int) :
    com.bumptech.glide.util.pool.FactoryPools.Factory<Any>,
    Z.k_2,
    a0.g,
    j0.g,
    G0.c_2,
    m0.a_2,
    n0.a_2,
    p0.r_2,
    s0.o_2 {

    companion object {
        @JvmStatic
        fun parsePrefixedVersion(className: String, packageFqName: FqName): V2.d_2? {
            // All kinds are scanned in order, and the first one whose package equals packageFqName
            // and whose prefix starts className wins. The match is case-sensitive because
            // ignoreCase is false, and a name with no matching kind returns null.
            val kinds = V2.e.values()
            val matchingType = kinds.firstOrNull { type ->
                type.packageFqName == packageFqName && className.startsWith(type.classNamePrefix, false)
            } ?: return null

            // Whatever follows the prefix must be the version, so with a prefix "P" the name "P12"
            // leaves "12".
            val versionString = className.substring(matchingType.classNamePrefix.length)
            // A bare prefix with no digits is rejected rather than read as version 0.
            if (versionString.isEmpty()) {
                return null
            }

            // Only plain decimal digits are accepted
            var version = 0
            for (ch in versionString) {
                // Subtracting '0' gives the digit value. Any character outside '0'..'9' comes out
                // negative or at least 10 and rejects the whole name, so signs, spaces and letters
                // all fail.
                val digit = ch - '0'
                if (digit < 0 || digit >= 10) {
                    return null
                }
                // Builds the number in base 10: "12" goes 0*10+1=1, then 1*10+2=12. A digit run
                // too long for Int wraps around without error.
                version = version * 10 + digit
            }

            return V2.d_2(matchingType, version)
        }

        @JvmStatic
        fun eraseTypeParameter(
            context: TypeParameterDescriptor,
            typeAttr: l3.a_2,
            typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser,
            erasedUpperBound: KotlinType
        ): T_2 {

            // When typeAttr.d is set, the attribute is used as given. Otherwise b(1) derives the
            // one used below.
            val filteredParam = if (typeAttr.d) {
                typeAttr
            } else {
                typeAttr.b(1)
            }

            // The branch is chosen from the variance carried by the attribute, not from the
            // descriptor's own variance.
            val variance = filteredParam.c

            // Variance ordinals 0 and 1 share a branch and 2 has its own. Any other ordinal throws
            // NoWhenBranchMatchedException.
            return when (S.g.b(variance)) {
                0, 1 -> {
                    // If B0.d_2.e rejects the descriptor's variance, the result wraps, with kind
                    // 1, a type computed from the descriptor alone.
                    if (!B0.d_2.e(context.getVariance())) {
                        U_2(1, D3.f_2.e(context).n())
                    } else {
                        val erazed = erasedUpperBound.getConstructor().parameters
                        // A bound whose constructor takes parameters is wrapped with kind 3. A
                        // parameterless bound is handed to c0_2.l with the descriptor and the
                        // adjusted attribute.
                        if (!erazed.isEmpty()) {
                            U_2(3, erasedUpperBound)
                        } else {
                            c0_2.l(context, filteredParam)
                        }
                    }
                }

                // Ordinal 2 wraps the erased upper bound itself with kind 1.
                2 -> U_2(1, erasedUpperBound)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun fromStyle(context: Context, styleResId: Int): ImageCacheConfig {
            // A zero id has no attributes to read, so it fails with IllegalArgumentException
            // before any lookup.
            Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")

            val styledAttributes = context.run {
                obtainStyledAttributes(
                    styleResId,
                    R.styleable.MaterialCalendarItem
                )
            }

            // Indices refer to positions in R.styleable.MaterialCalendarItem, not resource ids. The order is start 0, end
            // 1, top 2, bottom 3, and an absent value becomes 0.
            val marginStart = styledAttributes.getDimensionPixelOffset(
                0, 0
            )

            val marginTop = styledAttributes.getDimensionPixelOffset(
                2, 0
            )

            val marginEnd = styledAttributes.getDimensionPixelOffset(
                1, 0
            )
            val marginBottom = styledAttributes.getDimensionPixelOffset(
                3, 0
            )

            // Rect takes left, top, right, bottom, so the start margin lands in left and the end
            // margin in right, whatever the layout direction.
            val itemInsetRect = Rect(
                marginStart,
                marginTop,
                marginEnd,
                marginBottom
            )

            // Indices 4, 9 and 7 are positions in the same styleable array, not resource ids.
            val itemBackground = MaterialResources.getColorStateList(
                context,
                styledAttributes,
                4
            )

            val currentDayBackground = MaterialResources.getColorStateList(
                context,
                styledAttributes,
                9
            )

            val currentDayTextColor = MaterialResources.getColorStateList(
                context,
                styledAttributes,
                7
            )

            val currentDayStrokeWidth = styledAttributes.getDimensionPixelSize(
                8, 0
            )

            // These two are attribute indices too. The ids read from them below fall back to 0
            // when the attribute is absent.
            val itemShapeAppearanceResId = 5
            val itemShapeAppearanceOverlayResId = 6

            val itemShape =
                k_2.a(
                    context,
                    styledAttributes.getResourceId(
                        itemShapeAppearanceResId, 0
                    ),
                    styledAttributes.getResourceId(
                        itemShapeAppearanceOverlayResId, 0
                    ),
                    a_2(0)
                )
                    .a()

            // Recycled only after every read; the typed array must not be touched after this
            // point.
            styledAttributes.recycle()

            // The six-argument constructor rejects a negative inset and fixes the priority at 13.
            return ImageCacheConfig(
                itemBackground,
                currentDayBackground,
                currentDayTextColor,
                currentDayStrokeWidth,
                itemShape,
                itemInsetRect
            )
        }

        /** Maps a java.util.logging level to the matching Android log priority. */
        @JvmStatic
        fun toAndroidLogPriority(level: Level): Int {
            // Each threshold is an exclusive upper bound. FINEST, FINER and ALL give VERBOSE, FINE
            // (500) gives DEBUG, INFO (800) gives INFO, WARNING (900) gives WARN, and SEVERE
            // (1000) or anything higher gives ERROR.
            val value = level.intValue()
            return when {
                value < Level.FINE.intValue() -> Log.VERBOSE // 2
                value < Level.INFO.intValue() -> Log.DEBUG // 3
                value < Level.WARNING.intValue() -> Log.INFO // 4
                value < Level.SEVERE.intValue() -> Log.WARN // 5
                else -> Log.ERROR // 6
            }
        }
    }

    /**
     * Each side of the inset must be at least 0, else IllegalArgumentException. Priority 13
     * matches neither special value, so logging goes to Android and create() takes the SHA-256
     * path.
     */
    constructor(
        itemBgColor: ColorStateList?,
        noCurrentDayFgColor: ColorStateList?,
        currentDayFgColor: ColorStateList?,
        todayFillStrokeWidth: Int,
        itemShape: k_2?,
        itemInsetToDraw: Rect
    ) : this(13) {
        Preconditions.checkArgumentNonnegative(itemInsetToDraw.left)
        Preconditions.checkArgumentNonnegative(itemInsetToDraw.top)
        Preconditions.checkArgumentNonnegative(itemInsetToDraw.right)
        Preconditions.checkArgumentNonnegative(itemInsetToDraw.bottom)
    }

    /**
     * Priority 2 likewise sends logging to the Android log and create() to the SHA-256 path.
     */
    constructor(storageManager: M3.p_2) : this(2) {
        M3.m.d
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    private fun handleMemoryPressure(i: Int) {

    }

    private fun handleMemoryTrim(level: Int) {}
    override fun clearMemory() {
    }

    override fun teardown() {
    }

    override fun trimMemory(level: Int) {}

    /**
     * Asks the multi-factory for the loader from GlideUrl to InputStream and wraps it in A_2 with
     * the argument 1.
     */
    override fun build(multiFactory: com.bumptech.glide.load.model.MultiModelLoaderFactory): p0.q_2 {
        val factory = multiFactory.build(
            com.bumptech.glide.load.model.GlideUrl::class.java,
            InputStream::class.java
        )
        return A_2(factory, 1)
    }

    override fun get(key: com.bumptech.glide.load.Key?): File? {
        return null
    }

    override fun get(key: coil.memory.MemoryCache.Key?): coil.memory.MemoryCache.Value? {
        return null
    }

    override fun set(
        key: coil.memory.MemoryCache.Key?,
        bitmap: Bitmap?,
        extras: Map<*, *>?,
        size: Int
    ) {

    }

    /**
     * Allocates a new bitmap on every call, and getDirty behaves the same way.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDirty(width: Int, height: Int, bitmapConfig: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, bitmapConfig)
    }

    /**
     * A returned bitmap is recycled at once instead of being pooled, so the caller must not use it
     * after put.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Every call makes a new object. Priority 21 yields E_2, and any other priority yields a fresh
     * SHA-256 MessageDigest wrapped in n0.h_2.
     */
    override fun create(): Any {
        return when (threadPriority) {
            21 -> E_2()
            else -> try {
                n0.h_2(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                // The checked lookup failure is rethrown unchecked, because create() declares no
                // exceptions.
                throw RuntimeException(e)
            }
        }
    }

    override fun isOnline(): Boolean {
        return true
    }

    override fun onDecodeComplete(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool?) {
    }

    override fun update(
        keyBytes: ByteArray?,
        value: Any?,
        messageDigest: MessageDigest?
    ) {
    }

    override fun put(key: com.bumptech.glide.load.Key?, writer: com.bumptech.glide.load.engine.cache.DiskCache.Writer?) {
    }

    override fun reset(ref: Any?) {

    }

    override fun shutdown() {

    }

    /**
     * Priority 15 prints every level to stdout, OFF included. Any other priority drops OFF and
     * sends the rest to the Android log under the tag EventBus.
     */
    fun logMessage(level: Level, message: String) {
        if (threadPriority == 15) {
            println("[$level] $message")
        } else {
            // The identity check matches the shared Level.OFF constant.
            if (level !== Level.OFF) Log.println(
                toAndroidLogPriority(level),
                "EventBus",
                message
            )
        }
    }

    fun logMessageWithThrowable(level: Level, message: String, error: Throwable) {
        if (threadPriority == 15) {
            System.out.println("[$level] $message")
            error.printStackTrace(System.out)
        } else {
            if (level !== Level.OFF) {
                // The stack trace text is appended after a newline, so the message and the trace
                // reach the log as one entry.
                val log =
                    Log.getStackTraceString(error)
                Log.println(
                    toAndroidLogPriority(level),
                    "EventBus", "$message\n$log"
                )
            }
        }
    }

}
