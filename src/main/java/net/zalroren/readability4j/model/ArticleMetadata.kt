/*
 * Holds three nullable strings, null until set, which Java code accesses directly as public
 * fields.
 */
package net.zalroren.readability4j.model

class ArticleMetadata {
    @JvmField
    var primaryText: String? = null
    @JvmField
    var secondaryText: String? = null
    @JvmField
    var tertiaryText: String? = null
}
