/*
 * Short sequences of Composer calls shared by code that drives the composer directly.
 */
@file:Suppress("UNCHECKED_CAST")

package helpers

import androidx.compose.runtime.Composer

/** R8 outlines of short Compose call sequences that the compiled-form code shares. */
object ComposeHelpers {
    /**
     * The tail of `Updater.set(compositeKeyHash, SetCompositeKeyHash)` inlined in Layout: remember
     * the hash and apply the setter to the current node. [hash] and [value] are the same hash.
     */
    fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, Unit>) {
        composer.updateRememberedValue(hash)
        // The cast lets the untyped setter be recorded against the current node, with value as its
        // argument.
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }

    /**
     * Between two `remember`s in sibling replace groups: end the current group ([isNode] false
     * ends a replace group, true a node), start the replace group [key] and read its first slot.
     */
    fun nextGroupValue(composer: Composer, isNode: Boolean, key: Int): Any? {
        // The caller must say which kind of group is open, because closing it with the wrong end
        // call breaks the group nesting.
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        // The first slot of the new group, which is Composer.Empty on the first composition.
        return composer.rememberedValue()
    }
}
