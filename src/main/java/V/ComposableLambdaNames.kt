/*
 * Creates and remembers composable lambdas through the runtime's internal API and returns them
 * cast to whatever function type the receiving slot declares. The casts are unchecked, so a wrong
 * F surfaces only where the result is called or stored as a concrete type.
 */
@file:Suppress("UNCHECKED_CAST")

package V

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda

// Compose runtime's composable-lambda support (`androidx.compose.runtime.internal`) in package `V`,
// under the library's names.

/**
 * A new `ComposableLambdaImpl(key, tracked, block)` (internal), i.e. `composableLambdaInstance(key,
 * tracked, block)`, with [tracked] given first as the compiled code passes it: [block] is the body,
 * a `(Composer, Int) -> Any?`-style function of any arity. The result is typed by the slot it goes
 * to ([F]: a ComposableLambda, or the composable function type of a slot such as
 * `LazyListScope.items`' item content), as on the JVM, where a ComposableLambdaImpl is a function
 * of every arity.
 */
fun <F> ComposableLambdaImpl(tracked: Boolean, key: Int, block: Any): F = composableLambdaInstance(key, tracked, block) as F

/**
 * A two-parameter composable lambda is held as a value so rememberComposableLambda can run it from
 * a plain function. Cast to four parameters, it takes the composer and a changed value of 0 after
 * key and block, and its remember lands in the composer's current group.
 */
private val remembered: @Composable (Int, Any) -> ComposableLambda =
    { key, block -> rememberComposableLambda(key, true, block) }

/** `ComposableLambdaKt` as a static holder. */
object ComposableLambdaKt {
    /**
     * `rememberComposableLambda(key, tracked = true, block)` run on [composer]: the lambda is
     * remembered in the current group and updated to [block] on every call. [block] is a
     * compiled-form `(composer, changed)` function; the result is typed by the slot it goes to
     * ([F]: Any for a compiled-form bridge, or a composable function type such as
     * `@Composable () -> Unit`), as on the JVM, where the ComposableLambda is a `(Composer, Int)`
     * function.
     */
    fun <F> rememberComposableLambda(key: Int, block: Any, composer: Composer): F =
        (remembered as Any as (Int, Any, Composer, Int) -> ComposableLambda)(key, block, composer, 0) as F
}
