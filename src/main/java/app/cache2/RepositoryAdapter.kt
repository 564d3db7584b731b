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

import kotlinx.coroutines.flow.flow

import app.data.flows.FetchChannelsFlow
import app.data.flows.FetchGuideFlow
import app.version2.MetadataVersion
import decoding.AnimatedDrawableResource
import decoding.BufferedStream
import decoding.DecodeCallbacks
import decoding.ManagerTreeNode
import decoding.WrappedBitmapResource
import descriptors.TypeParameter
import deserialization.ClassData
import deserialization.ClassDataSource
import deserialization.SignatureVisitor
import encoding.Encoder
import encoding.ResourceOptions
import errors.NoBranchMatchedException
import errortypes.ErrorTypeKind
import errortypes.ErrorTypes
import finders.ClassFinder
import ids.ClassIds
import inference.LegacyCapturedConstructor
import inference.LegacyCapturedType
import javatypes.RawType
import lifecycles.LifecycleBridge
import lifecycles.RemovalListener
import listeners.HeaderListener
import lookup.ClassFinders
import names.ClassIdentifier
import names.Identifier
import naming.NameTable
import pool.BitmapStore
import proto.QualifiedName
import proto.QualifiedNameTable
import proto.StringTable
import resources.ResourceHandle
import store.EntrySource
import support.ExceptionHolder
import support.ThreadChecks
import typechecker.CapturedConstructor
import typechecker.EqualityAxioms
import typechecker.SupertypePolicy
import typechecker.TypeIntersector
import typechecker.TypeRefiner
import typechecker.TypeSystemOperations
import typemodel.ArgumentList
import typemodel.ArgumentListRef
import typemodel.CapturedRef
import typemodel.ConstructorRef
import typemodel.SimpleTypeRef
import typemodel.TypeRef
import types.BoundedType
import types.DynamicForm
import types.NonNullType
import types.ResolvedType
import types.SingleType
import types.TypeArgument
import types.TypeChecks
import types.TypeFactory
import types.TypeHead
import utils.ViewUtils

class RepositoryAdapter : ClassDataSource, CategoryRepository, ChannelsRepository, Encoder, DecodeCallbacks, NameTable, TypeSystemOperations {

    // Which constructor built this instance; deleteAll picks its DAO by it
    val variant: Int
    val primary: Any?
    val secondary: Any?

    constructor(variant: Int, primary: Any?, secondary: Any?) { this.variant = variant; this.primary = primary; this.secondary = secondary }

    override fun isDenotable(constructorRef: ConstructorRef): Boolean {
        return ViewUtils.isDenotable(constructorRef)
    }

    /**
     * True only when the two bounds differ in nullability. A non-flexible type has the same simple
     * type as both bounds, so it gives false.
     */
    override fun hasFlexibleNullability(type: ResolvedType): Boolean {
        return ViewUtils.isMarkedNullable(lowerBoundIfFlexible(type)) != ViewUtils.isMarkedNullable(upperBoundIfFlexible(type))
    }

    override fun possibleIntegerTypes(simpleType: SimpleTypeRef): Collection<*> {
        return ViewUtils.possibleIntegerTypes(this, simpleType)
    }

    /**
     * A type that is neither flexible nor simple throws NullPointerException through the !!
     * operator.
     */
    override fun lowerBoundIfFlexible(type: TypeRef): SingleType {
        return ViewUtils.asFlexibleType(type)?.let(ViewUtils::lowerBound)?:ViewUtils.asSimpleType(type)!!
    }

    override fun isClassType(simpleType: SimpleTypeRef): Boolean {
        return ViewUtils.isClassConstructor(ViewUtils.simpleTypeConstructor(simpleType))
    }

    /**
     * Keeps one manager per Lifecycle in the map from the variant-10 constructor. Both steps must
     * run on the main thread because a plain HashMap has no locking.
     */
    fun getRequestManager(context: Context, glide: com.bumptech.glide.b, lifecycle: Lifecycle, fragmentManager: FragmentManager, startImmediately: Boolean): com.bumptech.glide.m {
        ThreadChecks.assertMainThread()
        ThreadChecks.assertMainThread()
        val managers = this.secondary as HashMap<Lifecycle, com.bumptech.glide.m>
        var mVar = managers.get(lifecycle)
        if (mVar == null) {
            val lifecycleBridge = LifecycleBridge(lifecycle)
            val treeNode = ManagerTreeNode(this, fragmentManager)
            mVar = com.bumptech.glide.m(glide, lifecycleBridge, treeNode, context)
            managers.put(lifecycle, mVar)
            // The manager is cached before the listener is registered, so the RemovalListener for
            // this lifecycle always refers to an entry already in the map.
            lifecycleBridge.addListener(RemovalListener(this, lifecycle))
            // startImmediately only affects a newly created manager. A cached one is returned as
            // is, without another onStart.
            if (startImmediately) {
                mVar.onStart()
            }
        }
        return mVar
    }

    override fun getQualifiedClassName(index: Int): String {
        // Using the segments above, the result is "pkg/Outer.Inner". With an empty first list, no
        // leading slash is added and the result is "Outer.Inner".
        val complexName = collectNameSegments(index)
        val className: String = complexName.second.joinToString(".")
        if (complexName.first.isNotEmpty()) {
            return complexName.first.joinToString("/") + "/" + className
        }
        return className
    }

    override fun substitutionSupertypePolicy(simpleType: SimpleTypeRef): SupertypePolicy {
        return ViewUtils.substitutionSupertypePolicy(this@RepositoryAdapter, simpleType)
    }

    override fun getString(index: Int): String {
        return (primary as StringTable).stringList.get(index) as String
    }

    /**
     * Updates markLimit under the stream's own monitor, so it cannot interleave with other code
     * that locks the same stream.
     */
    override fun onBoundsObtained() {
        val stream = primary as BufferedStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    override fun projectionVariance(argument: TypeArgument): Int {
        return ViewUtils.projectionVariance(argument)
    }

    override fun makeNonNull(type: TypeRef): TypeRef {
        return ViewUtils.makeNonNull(this@RepositoryAdapter, type)
    }

    override fun getArgument(type: TypeRef, index: Int): TypeArgument {
        return ViewUtils.getArgument(type, index)
    }

    override fun withNullability(simpleType: SimpleTypeRef, nullable: Boolean): SingleType {
        return ViewUtils.withNullability(simpleType, nullable)
    }

    override fun checkFlexible(type: TypeRef) {
        ViewUtils.asFlexibleType(type)
    }

    override fun getArgumentOrNull(simpleType: SimpleTypeRef, index: Int): TypeArgument? {
        // Outside 0 until argumentsCount, this returns null instead of throwing.
        return if (index in 0..<ViewUtils.argumentsCount(simpleType)) ViewUtils.getArgument(simpleType, index) else null
    }

    override fun findClassData(classId: ClassIdentifier): ClassData? {
        val foundPackage = (secondary as BinaryClassReader)
        val classData = ClassFinders.findBinaryClass(primary as ClassFinder, classId, MetadataVersion.InstanceVariant)

        if (classData == null)
            return null

        // The resolved id is computed but never compared or enforced
        ClassIds.classIdOf(classData.header)
        return foundPackage.readClassData(classData)
    }

    override fun capturedConstructor(captured: CapturedRef): CapturedConstructor {
        return ViewUtils.capturedConstructor(captured)
    }

    override fun argumentType(argument: TypeArgument): ResolvedType {
        return ViewUtils.argumentType(argument)
    }

    /**
     * An empty list throws IllegalStateException. A single type is returned unchanged. Any item
     * that is neither SingleType nor BoundedType throws NoBranchMatchedException before the error
     * check runs.
     */
    override fun intersectTypes(list: ArrayList<*>): ResolvedType {
        return if (list.isEmpty()) throw IllegalStateException("Expected some types".toString()) else if (list.size == 1) {
            list.single() as ResolvedType
        } else {
            var hasBounded = false
            var hasError = false

            val result = ArrayList<SingleType>(list.size)
            for (item in list) {
                val type = item as ResolvedType
                hasError = hasError || TypeChecks.isError(type)
                val lower: SingleType = if (type is SingleType) {
                    type
                } else if (type is BoundedType) {
                    hasBounded = true
                    type.lowerBound
                } else {
                    throw NoBranchMatchedException(0)
                }
                result.add(lower)
            }
            // One error type anywhere makes the whole result an error type, even if other items
            // are valid.
            if (hasError) {
                ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, list.toString())
            } else {
                val intersectionTypeConstructor = TypeIntersector.INSTANCE
                if (!hasBounded) {
                    intersectionTypeConstructor.intersect(result)
                } else {
                    val collection = ArrayList<ResolvedType>(list.size)
                    for (next in list) {
                        collection.add(TypeChecks.upperIfBounded(next as ResolvedType))
                    }
                    TypeFactory.createBounded(intersectionTypeConstructor.intersect(result), intersectionTypeConstructor.intersect(collection))
                }
            }
        }
    }

    // Intentionally does nothing
    override fun recordConstructor(simpleType: SimpleTypeRef, constructorRef: ConstructorRef) {}

    override fun isLegacyCapturedType(captured: CapturedRef): Boolean {
        return captured is LegacyCapturedType
    }

    override fun asSimpleType(type: TypeRef): SingleType? {
        return ViewUtils.asSimpleType(type)
    }

    override fun visitSimpleType(simpleType: SimpleTypeRef) {
        ViewUtils.visitSimpleType(simpleType)
    }

    override fun originalOf(nonNull: NonNullType): SingleType {
        return ViewUtils.originalOf(nonNull)
    }

    override fun isRawType(type: TypeRef): Boolean {
        return type is RawType
    }

    override fun isIntegerLiteralType(simpleType: SimpleTypeRef): Boolean {
        return ViewUtils.isIntegerLiteralConstructor(ViewUtils.simpleTypeConstructor(simpleType))
    }

    override fun getParameter(constructorRef: ConstructorRef, index: Int): TypeParameter {
        return ViewUtils.getParameter(constructorRef, index)
    }

    override fun dependsOnConstructor(parameter: TypeParameter, constructorRef: ConstructorRef): Boolean {
        return ViewUtils.dependsOnConstructor(parameter, constructorRef)
    }

    override fun projectionOf(captured: LegacyCapturedConstructor): TypeArgument {
        return ViewUtils.projectionOf(captured)
    }

    override fun isMarkedNullable(simpleType: SimpleTypeRef): Boolean {
        return ViewUtils.isMarkedNullable(simpleType)
    }

    /**
     * The handle must hold a BitmapDrawable, or the cast throws. The bitmap is wrapped with the
     * BitmapStore and passed to the secondary encoder.
     */
    override fun encode(data: Any, file: File, options: ResourceOptions): Boolean {
        val bitmap: Bitmap = ((data as ResourceHandle).get() as BitmapDrawable).bitmap
        val resource3 = WrappedBitmapResource(bitmap, (this.primary as BitmapStore))
        return (this.secondary as Encoder).encode(resource3, file, options)
    }

    override fun isAnyConstructor(constructorRef: ConstructorRef): Boolean {
        return ViewUtils.isAnyConstructor(constructorRef)
    }

    /**
     * Only SimpleTypeRef and ArgumentList are accepted. Any other list throws
     * IllegalStateException from error().
     */
    override fun argumentListSize(arguments: ArgumentListRef): Int {
        return when (arguments) {
            is SimpleTypeRef -> ViewUtils.argumentsCount(arguments)
            is ArgumentList -> arguments.size
            else -> error("unknown type argument list type: $arguments, ${arguments::class}")
        }
    }

    override fun supertypes(constructorRef: ConstructorRef): Collection<*> {
        return ViewUtils.supertypes(constructorRef)
    }

    /**
     * A flexible type contributes the constructor of its lower bound.
     */
    override fun typeConstructor(type: TypeRef): TypeHead {
        return ViewUtils.simpleTypeConstructor(ViewUtils.asSimpleType(type)?:lowerBoundIfFlexible(type))
    }

    /**
     * Only variant 2 uses CategoriesDao. Every other variant casts secondary to ChannelDao, which
     * throws for instances whose secondary is something else.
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

    override fun baseOf(simpleType: SimpleTypeRef): SingleType {
        return ViewUtils.baseOf(simpleType)
    }

    override fun identicalArguments(first: SimpleTypeRef, second: SimpleTypeRef): Boolean {
        return ViewUtils.identicalArguments(first, second)
    }

    override fun simpleTypeConstructor(simpleType: SimpleTypeRef): TypeHead {
        return ViewUtils.simpleTypeConstructor(simpleType)
    }

    override fun isNotNullProjection(captured: CapturedRef): Boolean {
        return ViewUtils.isNotNullProjection(captured)
    }

    override fun isNothingConstructor(constructorRef: ConstructorRef): Boolean {
        return ViewUtils.isNothingConstructor(constructorRef)
    }

    override fun isLocalClassName(index: Int): Boolean {
        // True if any segment on the parent chain had kind ordinal 2.
        return collectNameSegments(index).third
    }

    override suspend fun getAllCategories() = (this.secondary as CategoriesDao).getAllCategories()

    override fun getAllChannelsAndCategories(token: String) = flow(FetchChannelsFlow(this@RepositoryAdapter, token, null))

    override suspend fun getChannels() = (this.secondary as ChannelDao).getAllChannels()

    override fun getGuideChannel(epgId: String, token: String, start: String, stop: String) =
        flow(FetchGuideFlow(this@RepositoryAdapter, epgId, token, start, stop, null))

    override fun isIntersectionConstructor(constructorRef: ConstructorRef): Boolean {
        return ViewUtils.isIntersectionConstructor(constructorRef)
    }

    override fun asNonNull(simpleType: SimpleTypeRef): NonNullType? {
        return ViewUtils.asNonNull(simpleType)
    }

    override fun asDynamic(type: TypeRef): DynamicForm? {
        return ViewUtils.asDynamic(type)
    }

    /**
     * When an exception was recorded, the decoded bitmap goes back to the pool before rethrowing,
     * so it is not left unreferenced. With no exception this does nothing.
     */
    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapStore) {
        (this.secondary as ExceptionHolder).exception?.let {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw it
        }
    }

    override fun asCapturedType(simpleType: SimpleTypeRef): CapturedRef? {
        return ViewUtils.asCapturedType(this@RepositoryAdapter, simpleType)
    }

    override fun argumentsCount(type: TypeRef): Int {
        return ViewUtils.argumentsCount(type)
    }

    override fun isErrorConstructor(constructorRef: ConstructorRef): Boolean {
        return ViewUtils.isErrorConstructor(constructorRef)
    }

    /**
     * Both arguments must be TypeHead, or IllegalArgumentException is thrown. Constructors are
     * equal if sameConstructor or the axioms accept them.
     */
    override fun areEqualConstructors(c1: ConstructorRef, c2: ConstructorRef): Boolean {
        var fHasEqualFqNameAndContainer = true
        if (c1 !is TypeHead) {
            throw IllegalArgumentException("Failed requirement.".toString())
        }
        if (c2 !is TypeHead) {
            throw IllegalArgumentException("Failed requirement.".toString())
        }

        if (!ViewUtils.sameConstructor(c1, c2) && !(this.secondary as EqualityAxioms).areEqual(c1, c2)) {
            // Otherwise the constructor map is checked in both directions. With {X→Y}, both (X, Y)
            // and (Y, X) are equal. A null map means not equal.
            val result = this.primary as Map<TypeHead, TypeHead>?
            return if (result == null) {
                false
            } else {
                val value = result.get(c1)
                val value2 = result.get(c2)
                fHasEqualFqNameAndContainer = (value != null && value == c2) || (value2 != null && value2 == c1)
                fHasEqualFqNameAndContainer
            }
        }
        return fHasEqualFqNameAndContainer
    }

    override fun isStub(simpleType: SimpleTypeRef): Boolean {
        return ViewUtils.isStub(simpleType)
    }

    override fun asArgumentList(simpleType: SimpleTypeRef): ArgumentListRef {
        return ViewUtils.asArgumentList(simpleType)
    }

    override fun upperBound(bounded: BoundedType): SingleType {
        return ViewUtils.upperBound(bounded)
    }

    override fun lowerBound(bounded: BoundedType): SingleType {
        return ViewUtils.lowerBound(bounded)
    }

    /**
     * Walks from classIndex up through parentIndex until it reaches -1. addFirst leaves the
     * outermost segment first. Ordinals 0 and 2 go to the second list, ordinal 1 to the first, and
     * any other ordinal adds nothing. A null kind throws.
     */
    fun collectNameSegments(classIndex: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        var isLocal = false

        val nameParts = LinkedList<String>()
        val fqNameParts = LinkedList<String>()
        var index = classIndex
        while (index != -1) {
            val classProto = (secondary as QualifiedNameTable).names.get(index) as QualifiedName
            val name = (primary as StringTable).stringList.get(classProto.shortNameIndex) as String
            // For example, index 5 (ordinal 0, "Inner") has parent 3 (ordinal 0, "Outer"), which
            // has parent 1 (ordinal 1, "pkg"), whose parent is -1. This gives first = [pkg] and
            // second = [Outer, Inner].
            when (classProto.kind!!.ordinal) {
                0 -> fqNameParts.addFirst(name)
                1 -> nameParts.addFirst(name)
                2 -> {
                    fqNameParts.addFirst(name)
                    isLocal = true
                }
            }
            index = classProto.parentIndex
        }
        return Triple(nameParts, fqNameParts, isLocal)
    }

    override fun asFlexibleType(type: TypeRef): BoundedType? {
        return ViewUtils.asFlexibleType(type)
    }

    override fun unwrapType(type: TypeRef): ResolvedType {
        return ViewUtils.unwrapType(type)
    }

    override fun isClassConstructor(constructorRef: ConstructorRef): Boolean {
        return ViewUtils.isClassConstructor(constructorRef)
    }

    override fun isStarProjection(argument: TypeArgument): Boolean {
        return ViewUtils.isStarProjection(argument)
    }

    override fun upperBoundIfFlexible(type: TypeRef): SingleType {
        return ViewUtils.asFlexibleType(type)?.let(ViewUtils::upperBound)?:ViewUtils.asSimpleType(type)!!
    }

    override fun getEncodeStrategy(options: ResourceOptions): Int {
        return (this.secondary as Encoder).getEncodeStrategy(options)
    }

    override fun hasCapturedType(simpleType: SimpleTypeRef): Boolean {
        return (ViewUtils.asSimpleType(simpleType)?.let { ViewUtils.asCapturedType(this@RepositoryAdapter, it) }) != null
    }

    override fun isIntegerLiteralConstructor(constructorRef: ConstructorRef): Boolean {
        return ViewUtils.isIntegerLiteralConstructor(constructorRef)
    }

    override fun captureStatus(captured: CapturedRef): Int {
        return ViewUtils.captureStatus(captured)
    }

    override fun originalIfNonNull(simpleType: SimpleTypeRef): SimpleTypeRef {
        return ViewUtils.asNonNull(simpleType)?.let(ViewUtils::originalOf)?:simpleType
    }

    override fun parametersCount(constructorRef: ConstructorRef): Int {
        return ViewUtils.parametersCount(constructorRef)
    }

    override suspend fun saveAllCategories(list: List<*>) {
        (this.secondary as CategoriesDao).saveAllCategories(list)
    }

    override suspend fun saveAllChannels(list: List<*>) {
        (this.secondary as ChannelDao).saveAllChannels(list)
    }

    override fun capturedLowerType(captured: CapturedRef): ResolvedType {
        return ViewUtils.capturedLowerType(captured)
    }

    /**
     * Nothing? is not counted, because a nullable type fails the second test.
     */
    override fun isNothing(type: TypeRef): Boolean {
        return ViewUtils.isNothingConstructor(typeConstructor(type)) && !ViewUtils.isNullable(type)
    }

    override fun createFlexibleType(lowerBound: SimpleTypeRef, upperBound: SimpleTypeRef): ResolvedType {
        return ViewUtils.createFlexibleType(this@RepositoryAdapter, lowerBound, upperBound)
    }

    /**
     * The name and action are concatenated with no separator, so "foo" and "get" give "fooget".
     */
    fun buildAccessorName(name: Identifier, action: String): SignatureVisitor {
        return SignatureVisitor(this@RepositoryAdapter, SignatureKey(name.asString() + action))
    }

    override fun parameterVariance(parameter: TypeParameter): Int {
        return com.bumptech.glide.d_2.d(parameter.variance)
    }

    override fun acceptSimpleType(simpleType: SimpleTypeRef) {
        ViewUtils.acceptSimpleType(simpleType)
    }

    override fun isNonNullType(type: TypeRef): Boolean {
        return ViewUtils.asSimpleType(type)?.let(ViewUtils::asNonNull) != null
    }

    override fun argumentAt(arguments: ArgumentListRef, index: Int): TypeArgument {
        return when (arguments) {
            is SimpleTypeRef -> ViewUtils.getArgument(arguments, index)
            is ArgumentList -> arguments.get(index) as TypeArgument
            else -> error("unknown type argument list type: $arguments, ${arguments::class}")
        }
    }

    constructor(api: CategoryApi?, dao: CategoriesDao) {
        this.variant = 2
        this.primary = api
        this.secondary = dao
    }

    constructor(api: ChannelApi?, dao: ChannelDao) {
        this.variant = 3
        this.primary = api
        this.secondary = dao
    }

    /**
     * extra is accepted but not stored.
     */
    constructor(source: EntrySource?, entries: HashMap<*, *>?, extra: HashMap<*, *>?) {
        this.variant = 0
        this.primary = source
        this.secondary = entries
    }

    /**
     * kotlinTypeRefiner is accepted but not stored.
     */
    constructor(constructorMap: HashMap<*, *>?, equalityAxioms: EqualityAxioms, kotlinTypeRefiner: TypeRefiner) {
        this.variant = 11
        this.primary = constructorMap
        this.secondary = equalityAxioms
    }

    /**
     * Only this constructor creates the manager map that getRequestManager casts secondary to.
     */
    constructor(treeNode: ManagerTreeNode?) {
        this.variant = 10
        this.secondary = HashMap<Any?, Any?>()
        this.primary = treeNode
    }

    companion object {
        @JvmStatic
        fun decodeAnimatedDrawable(source: ImageDecoder.Source, width: Int, height: Int, options: ResourceOptions): AnimatedDrawableResource {
            val drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, options))
            if (drawable is AnimatedImageDrawable) {
                return AnimatedDrawableResource(drawable, 2)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
        }
    }
}
