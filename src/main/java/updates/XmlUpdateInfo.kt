// Minimal types for library fragments kept in media/image/ImageUtils.kt; the app never reaches them.
package updates

import callbacks.CapturingLambda
import kotlin.reflect.KType
import serialization.ValueSerializer
import serialmodule.SerializerRegistry

object XmlUpdateInfo {
    fun serializersForArguments(registry: SerializerRegistry, types: List<KType>, failOnMissing: Boolean): List<ValueSerializer>? = null

    fun parameterizedSerializer(type: Any, serializers: List<ValueSerializer>, elementClassifier: CapturingLambda): ValueSerializer? = null
}
