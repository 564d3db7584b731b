/*
 * RepositoryAdapter plays several unrelated roles, and the constructor used decides which role an
 * instance has. The roles are: a category or channel repository backed by a DAO, a cache of Glide
 * RequestManagers keyed by Lifecycle, a bitmap encoder, a set of decode callbacks, and a protobuf
 * name resolver. Most methods cast primary or secondary to the type their role expects, so calling
 * a method on an instance built for another role throws at the cast. The name-resolver methods
 * share collectNameSegments, which follows parent links through a qualified-name table and reads
 * names from a string table. The repository fetch methods pass this adapter into flow objects and
 * invoke them.
 */
package app.cache2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import br.cdn.tv.br.stbnative.data.database.dao.CategoriesDao
import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao
import br.cdn.tv.br.stbnative.data.remote.CategoryApi
import br.cdn.tv.br.stbnative.data.remote.ChannelApi
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository

import java.io.File
import java.io.IOException
import java.util.LinkedList

import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData

import app.data.flows.FetchChannelsFlow
import app.data.flows.FetchGuideFlow
import decoding.AnimatedDrawableResource
import decoding.BufferedStream
import decoding.DecodeCallbacks
import decoding.ManagerTreeNode
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import deserialization.SignatureVisitor
import encoding.Encoder
import com.bumptech.glide.load.Options
import lifecycles.LifecycleBridge
import lifecycles.RemovalListener
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName
import proto.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import resources.ResourceHandle
import store.EntrySource
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.bumptech.glide.util.Util

class RepositoryAdapter : CategoryRepository, ChannelsRepository, Encoder, DecodeCallbacks, NameResolver {

    // Which constructor built this instance; deleteAll picks its DAO by it
    val variant: Int
    /**
     * The roles below cast this to StringTable, BufferedStream or BitmapPool. The typed
     * constructors store an API, an entry source or a tree node here instead.
     */
    val primary: Any?
    val secondary: Any?

    constructor(variant: Int, primary: Any?, secondary: Any?) { this.variant = variant; this.primary = primary; this.secondary = secondary }


    /**
     * Returns the RequestManager cached in the secondary map for this lifecycle. On the first
     * request for a lifecycle, it builds one, caches it, and registers a RemovalListener for that
     * lifecycle on its bridge. startImmediately starts only a newly created manager, never one
     * already cached.
     */
    fun getRequestManager(context: Context, glide: com.bumptech.glide.Glide, lifecycle: Lifecycle, fragmentManager: FragmentManager, startImmediately: Boolean): com.bumptech.glide.RequestManager {
        Util.assertMainThread()
        Util.assertMainThread()
        val managers = this.secondary as HashMap<Lifecycle, com.bumptech.glide.RequestManager>
        var mVar = managers.get(lifecycle)
        if (mVar == null) {
            val lifecycleBridge = LifecycleBridge(lifecycle)
            val treeNode = ManagerTreeNode(this, fragmentManager)
            mVar = com.bumptech.glide.RequestManager(glide, lifecycleBridge, treeNode, context)
            managers.put(lifecycle, mVar)
            lifecycleBridge.addListener(RemovalListener(this, lifecycle))
            if (startImmediately) {
                mVar.onStart()
            }
        }
        return mVar
    }

    /**
     * The first list is joined with "/" and the second list with ".". For example, first [a, b]
     * and second [Outer, Inner] give "a/b/Outer.Inner". An empty first list gives just
     * "Outer.Inner".
     */
    override fun getQualifiedClassName(index: Int): String {
        val complexName = collectNameSegments(index)
        val className: String = complexName.second.joinToString(".")
        if (complexName.first.isNotEmpty()) {
            return complexName.first.joinToString("/") + "/" + className
        }
        return className
    }


    /**
     * Indexes the primary StringTable directly, so an out-of-range index throws.
     */
    override fun getString(index: Int): String {
        return (primary as StringTable).stringList.get(index) as String
    }

    /**
     * Sets the mark limit to the current buffer length while holding the stream's own lock.
     */
    override fun onBoundsObtained() {
        val stream = primary as BufferedStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }




    /**
     * The handle must hold a BitmapDrawable, or the cast throws. The bitmap is wrapped with the
     * BitmapPool and passed to the secondary encoder.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val bitmap: Bitmap = ((data as ResourceHandle).get() as BitmapDrawable).bitmap
        val resource3 = BitmapResource(bitmap, (this.primary as BitmapPool))
        return (this.secondary as Encoder).encode(resource3, file, options)
    }


    /**
     * Only variant 2, the CategoriesDao constructor, clears categories. Every other variant,
     * including 0 and 10, casts secondary to ChannelDao.
     */
    override suspend fun deleteAll() {
        when (variant) {
            2 -> {
                (this.secondary as CategoriesDao).deleteAll()
            }
            else -> {
                (this.secondary as ChannelDao).deleteAll()
            }
        }
    }


    override fun isLocalClassName(index: Int): Boolean {
        return collectNameSegments(index).third
    }

    override suspend fun getAllCategories() = (this.secondary as CategoriesDao).getAllCategories()

    /**
     * Wraps this adapter and the token in a FetchChannelsFlow and invokes it to get the result.
     */
    override fun getAllChannelsAndCategories(token: String) = FetchChannelsFlow(this@RepositoryAdapter, token)()

    override suspend fun getChannels() = (this.secondary as ChannelDao).getAllChannels()

    /**
     * Works like getAllChannelsAndCategories, but also passes the guide id and the start and stop
     * bounds.
     */
    override fun getGuideChannel(epgId: String, token: String, start: String, stop: String) =
        FetchGuideFlow(this@RepositoryAdapter, epgId, token, start, stop)()


    /**
     * If the passthrough stream recorded an exception, the decoded bitmap goes back to the pool
     * and the exception is rethrown, so the caller never receives that bitmap. With no recorded
     * exception, nothing happens.
     */
    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool) {
        (this.secondary as ExceptionPassthroughInputStream).exception?.let {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw it
        }
    }


    /**
     * Walks from classIndex up through parentQualifiedName until it reaches -1. addFirst leaves the
     * outermost segment first. Ordinals 0 and 2 go to the second list, ordinal 1 to the first, and
     * any other ordinal adds nothing. A null kind throws.
     */
    fun collectNameSegments(classIndex: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        // This becomes true if any segment on the chain has ordinal 2.
        var isLocal = false

        val nameParts = LinkedList<String>()
        val fqNameParts = LinkedList<String>()
        var index = classIndex
        while (index != -1) {
            val classProto = (secondary as QualifiedNameTable).names.get(index) as QualifiedName
            val name = (primary as StringTable).stringList.get(classProto.shortName) as String
            // Example: entry 5 is ordinal 0, name Inner, parent 3; entry 3 is ordinal 0, name
            // Outer, parent -1. Walking from 5 gives a second list of [Outer, Inner].
            when (classProto.kind!!.ordinal) {
                0 -> fqNameParts.addFirst(name)
                1 -> nameParts.addFirst(name)
                2 -> {
                    fqNameParts.addFirst(name)
                    isLocal = true
                }
            }
            index = classProto.parentQualifiedName
        }
        return Triple(nameParts, fqNameParts, isLocal)
    }


    /**
     * Delegates to the same secondary encoder that encode uses, so the strategy matches the
     * encoder that writes the file.
     */
    override fun getEncodeStrategy(options: Options): Int {
        return (this.secondary as Encoder).getEncodeStrategy(options)
    }


    override suspend fun saveAllCategories(list: List<Categories>) {
        (this.secondary as CategoriesDao).saveAllCategories(list)
    }

    override suspend fun saveAllChannels(list: List<ChannelData>) {
        (this.secondary as ChannelDao).saveAllChannels(list)
    }


    /**
     * Appends action to the name's string form (for example foo and Get give fooGet) and wraps the
     * result in a SignatureKey inside a SignatureVisitor bound to this adapter.
     */
    fun buildAccessorName(name: Name, action: String): SignatureVisitor {
        return SignatureVisitor(this@RepositoryAdapter, SignatureKey(name.asString() + action))
    }


    /**
     * Variant 2 is the only value deleteAll treats as categories.
     */
    constructor(api: CategoryApi?, dao: CategoriesDao) {
        this.variant = 2
        this.primary = api
        this.secondary = dao
    }

    /**
     * deleteAll's default branch handles variant 3 as channels.
     */
    constructor(api: ChannelApi?, dao: ChannelDao) {
        this.variant = 3
        this.primary = api
        this.secondary = dao
    }

    constructor(source: EntrySource?, entries: HashMap<*, *>?, extra: HashMap<*, *>?) {
        this.variant = 0
        this.primary = source
        this.secondary = entries
    }


    /**
     * Variant 10 starts with an empty map, which getRequestManager fills with one manager per
     * Lifecycle.
     */
    constructor(treeNode: ManagerTreeNode?) {
        this.variant = 10
        this.secondary = HashMap<Any?, Any?>()
        this.primary = treeNode
    }

    companion object {
        @JvmStatic
        fun decodeAnimatedDrawable(source: ImageDecoder.Source, width: Int, height: Int, options: Options): AnimatedDrawableResource {
            // The header listener receives the requested width, height and options before
            // decoding. Only an AnimatedImageDrawable is accepted; any other result throws an
            // IOException that names the drawable.
            val drawable = ImageDecoder.decodeDrawable(source, DefaultOnHeaderDecodedListener(width, height, options))
            if (drawable is AnimatedImageDrawable) {
                return AnimatedDrawableResource(drawable, 2)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
        }
    }
}
