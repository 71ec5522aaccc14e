@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.ComposeUiNode

// Compose runtime names as the half-renamed compiled-form code spells them.

/** `androidx.compose.ui.graphics.vector.PathBuilder`. */
typealias VectorPathBuilder = PathBuilder

/** `VectorPathBuilder(1)`: the Int is the id R8 gave the merged class; a plain PathBuilder. */
@Suppress("UNUSED_PARAMETER")
fun VectorPathBuilder(mergedClassId: Int): PathBuilder = PathBuilder()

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
