// Minimal type for a library fragment kept in app/metadata/MetadataHeader.kt; no job reaches it.
package app.metadata

enum class MetadataKind { UNKNOWN, CLASS, FILE_FACADE, SYNTHETIC_CLASS, MULTIFILE_CLASS, MULTIFILE_CLASS_PART }
