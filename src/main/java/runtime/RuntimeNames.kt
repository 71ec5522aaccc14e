/*
 * Applies one node setter to the layout node being composed, for code that emits nodes by hand.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

// Compose runtime names as the half-renamed compiled-form code spells them.

/** Top-level runtime functions the code calls through one merged holder. */
object RuntimeOps {
    /**
     * `Updater<ComposeUiNode>(composer).set(value, setter)`: applies the setter to the current node
     * on insertion or when the value differs from the one remembered.
     */
    fun applySetter(composer: Composer, setter: Function2<*, *, Unit>, value: Any?) {
        // Updater.set runs the setter only when the node is being inserted or the value differs
        // from the remembered one, so unchanged values cost no work on recomposition.
        Updater<ComposeUiNode>(composer).set(value, setter as ComposeUiNode.(Any?) -> Unit)
    }
}
