package app.version

import app.version2.BinaryVersion

class AppVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        @JvmField
        val CURRENT = AppVersion(1, 0, 7)

        init {
            // an empty version is created once on load and not kept
            AppVersion()
        }
    }
}
