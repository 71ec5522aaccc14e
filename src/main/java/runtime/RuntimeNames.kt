@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.ComposeUiNode

// Compose runtime names as the half-renamed compiled-form code spells them.

/** `androidx.compose.runtime.Composer`. */
typealias UiComposer = Composer

/**
 * `androidx.compose.runtime.ComposerImpl`, which is internal. The object the runtime hands over
 * is a ComposerImpl, and ComposerImpl implements Composer, so the public interface stands in.
 */
typealias UiComposerImpl = Composer

/** `Composer.Companion`, the holder of `Composer.Empty`. */
typealias ComposerDefaults = Composer.Companion

/** `MutableState`; the code reads `.value` and casts it, and project actions write it. */
typealias StateHolder = MutableState<Any?>

/** `androidx.compose.ui.graphics.vector.PathBuilder`. */
typealias VectorPathBuilder = PathBuilder

/** `VectorPathBuilder(1)`: the Int is the id R8 gave the merged class; a plain PathBuilder. */
@Suppress("UNUSED_PARAMETER")
fun VectorPathBuilder(mergedClassId: Int): PathBuilder = PathBuilder()

/** `ComposerImpl.skipping()` = `Composer.skipping`. */
fun Composer.skipping(): Boolean = skipping

/** `ComposerImpl.compositeKeyHash` = `Composer.compoundKeyHash` (what `currentCompositeKeyHash` reads). */
@Suppress("DEPRECATION")
val Composer.compositeKeyHash: Int
    get() = compoundKeyHash

/** `ComposerImpl.currentLocalMap()` = `Composer.currentCompositionLocalMap`. */
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/**
 * `ComposerImpl.end(isNode)`, private in Compose: `end(true)` closes a node (`endNode()`),
 * `end(false)` closes a replace group (`endReplaceGroup()`).
 */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** `Composer.Empty`, the marker of a slot that holds nothing yet. */
val Composer.Companion.emptyMarker: Any
    get() = Empty

/** Top-level runtime functions the code calls through one merged holder. */
object RuntimeOps {
    /**
     * `Updater<ComposeUiNode>(composer).set(value, setter)`: applies the setter to the current node
     * on insertion or when the value differs from the one remembered.
     */
    fun applySetter(composer: Composer, setter: Function2<*, *, Unit>, value: Any?) {
        Updater<ComposeUiNode>(composer).set(value, setter as ComposeUiNode.(Any?) -> Unit)
    }

    /** `mutableStateOf(value, policy)`. */
    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
}

/** The holder of `structuralEqualityPolicy()`. */
object RuntimeToken {
    val defaultPolicy: SnapshotMutationPolicy<Any?>
        get() = structuralEqualityPolicy()
}
