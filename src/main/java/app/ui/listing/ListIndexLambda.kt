/*
 * Each call still indexes items before answering null, so an index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.ui.listing

import kotlin.jvm.internal.Lambda

// Reads the item at the given index and yields null, whatever the kind.
class ListIndexLambda(
    val kind: Int,
    val items: List<*>,
    ) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * The twelve branches, 0 through 10 and else, are identical, so kind never changes the
     * outcome.
     */
    override fun invoke(index: Int): Any? = when (kind) {
        0 -> {
            // The element is read and dropped, and only the bounds check has an effect.
            items[index]
            null
        }
        1 -> {
            items[index]
            null
        }
        2 -> {
            items[index]
            null
        }
        3 -> {
            items[index]
            null
        }
        4 -> {
            items[index]
            null
        }
        5 -> {
            items[index]
            null
        }
        6 -> {
            items[index]
            null
        }
        7 -> {
            items[index]
            null
        }
        8 -> {
            items[index]
            null
        }
        9 -> {
            items[index]
            null
        }
        10 -> {
            items[index]
            null
        }
        else -> {
            items[index]
            null
        }
    }
}
