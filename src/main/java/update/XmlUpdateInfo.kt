/*
 * Simple XML maps the update element onto these fields, and strict = false skips elements not
 * declared here. Each field is optional, so a missing versionCode stays 0.
 */
package update

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The update description served at {base}/apks/update-stb.xml.
 */
@Root(name = "update", strict = false)
class XmlUpdateInfo {
    @field:Element(name = "version", required = false)
    var version: String? = null

    @field:Element(name = "versionCode", required = false)
    var versionCode: Int = 0

    @field:Element(name = "url", required = false)
    var url: String? = null
}
