@file:Suppress("UNCHECKED_CAST")

package lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

/** A composable slot without parameters (`Function2<Composer, Int, Unit>` at run time). */
typealias ComposableBlock = @Composable () -> Unit

/** Erased cast: a composable lambda is a FunctionN with the composer and $changed appended. */
private fun <T> Any.unsafeCast(): T = this as T

/** `androidx.compose.runtime.internal.ComposableLambdaKt`. */
object ComposableLambdaFactory {
    private val remembered: @Composable (Int, Any) -> ComposableLambda =
        { key, block -> rememberComposableLambda(key, true, block) }

    /**
     * `rememberComposableLambda(key, tracked = true, block)` on [composer]: [block] is a
     * compiled-form `(composer, changed)` function; the result is usable as a composable slot.
     */
    fun create(key: Int, block: Any, composer: Composer): ComposableBlock =
        remembered.unsafeCast<(Int, Any, Composer, Int) -> ComposableLambda>()(key, block, composer, 0) as ComposableBlock
}
