/*
 * Wraps a Resources.Theme so that keys with equal themes are equal, while the fixed number enters
 * only the hash and the string form.
 */
package app.cache.key

import android.content.res.Resources

// Key for a theme; the resource id is always 2130968577.
class Key(
    val theme: Resources.Theme
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Key) {
            return false
        }
        return theme == other.theme
    }

    override fun hashCode(): Int = theme.hashCode() * 31 + 2130968577.hashCode()

    override fun toString(): String = "Key(theme=$theme, id=2130968577)"
}
