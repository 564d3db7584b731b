// Minimal type for a library fragment kept in app/metadata/MetadataHeader.kt; no job reaches it.
package app.version

import app.version2.BinaryVersion

class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers)
