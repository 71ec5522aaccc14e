package app.cache.key

import m0.f

/**
 * Equality and hash cover both fields, so entries that differ only in configFlags are distinct.
 */
data class ImageVectorEntry(
    val imageVector: f,
    val configFlags: Int,
    )
