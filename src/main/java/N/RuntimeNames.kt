@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package N

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// Compose runtime under the R8 names of package `N` (plus the vector PathBuilder and one merged
// animation lambda that R8 put here). Members renamed by R8 are extensions: a caller imports them
// (`import N.*`) next to the type alias it names.

/** `androidx.compose.runtime.Composer`, spelled by its own name. */
typealias Composer = androidx.compose.runtime.Composer

/** `ComposerImpl.startReplaceGroup(key)` (R8: `T(key)`). */
fun Composer.T(key: Int) = startReplaceGroup(key)

/** `ComposerImpl.changed(Any?)` (R8: `f`). */
fun Composer.f(value: Any?): Boolean = changed(value)

/** `ComposerImpl.changedInstance(Any?)` (R8: `h`). */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** `ComposerImpl.changed(Int)` (R8: `d`). */
fun Composer.d(value: Int): Boolean = changed(value)

/** `ComposerImpl.consume(compositionLocal)` (R8: `k`): the current value of [local]. */
fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)

/** `ComposerImpl.createNode(factory)` (R8: `l`). */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** Runtime statics that R8 merged into one holder. */
object d_2 {
    /**
     * `Updater<ComposeUiNode>(composer).set(value, setter)`: applies [setter] (one of the
     * `ComposeUiNode` setters, whose node type is internal, hence the star projection) to the
     * current node when it is being inserted or when [value] differs from the one remembered.
     */
    fun S(composer: Composer, setter: Function2<*, *, Unit>, value: Any?) {
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)
    }

    /** `composeRuntimeError(message)`: the runtime's internal-error throw. */
    fun V(message: String): Nothing =
        throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message).")
}

/** `androidx.compose.runtime.updateChangedFlags` (`@PublishedApi internal`). */
fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

/**
 * `androidx.compose.ui.graphics.vector.PathBuilder`. The R8 constructor takes the merged-class id
 * (always 1 in the code), which selects nothing; the R8 member names follow PathBuilder's methods
 * in alphabetical order (a = close ... l = verticalLineToRelative) and `c_3` is `nodes`.
 */
class Z0_2(@Suppress("UNUSED_PARAMETER") mergedClassId: Int) {
    private val builder = androidx.compose.ui.graphics.vector.PathBuilder()

    /** `nodes`: the path built so far. */
    val c_3: List<PathNode>
        get() = builder.nodes

    /** `close()`. */
    fun a() = apply { builder.close() }

    /** `curveTo(x1, y1, x2, y2, x3, y3)`. */
    fun b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = apply { builder.curveTo(x1, y1, x2, y2, x3, y3) }

    /** `curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)`. */
    fun c(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = apply { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }

    /** `horizontalLineTo(x)`. */
    fun d(x: Float) = apply { builder.horizontalLineTo(x) }

    /** `horizontalLineToRelative(dx)`. */
    fun e(dx: Float) = apply { builder.horizontalLineToRelative(dx) }

    /** `lineTo(x, y)`. */
    fun f(x: Float, y: Float) = apply { builder.lineTo(x, y) }

    /** `lineToRelative(dx, dy)`. */
    fun g(dx: Float, dy: Float) = apply { builder.lineToRelative(dx, dy) }

    /** `moveTo(x, y)`. */
    fun h(x: Float, y: Float) = apply { builder.moveTo(x, y) }

    /** `reflectiveCurveTo(x1, y1, x2, y2)`. */
    fun i(x1: Float, y1: Float, x2: Float, y2: Float) = apply { builder.reflectiveCurveTo(x1, y1, x2, y2) }

    /** `reflectiveCurveToRelative(dx1, dy1, dx2, dy2)`. */
    fun j(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = apply { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }

    /** `verticalLineTo(y)`. */
    fun k(y: Float) = apply { builder.verticalLineTo(y) }

    /** `verticalLineToRelative(dy)`. */
    fun l(dy: Float) = apply { builder.verticalLineToRelative(dy) }
}

/** `PathBuilder` spelled by its own name: the same class as [Z0_2]. */
typealias PathBuilder = Z0_2

/**
 * The R8-merged wrapper lambda of `slideInHorizontally` / `slideInVertically` /
 * `slideOutHorizontally` / `slideOutVertically`: it turns a one-axis offset function into the
 * `(IntSize) -> IntOffset` that `slideIn` / `slideOut` take. [kind] 2 and 4 move horizontally
 * (`IntOffset(offset(width), 0)`), 3 and 5 vertically (`IntOffset(0, offset(height))`).
 */
class Z_2(private val kind: Int, private val offset: (Int) -> Int) : (IntSize) -> IntOffset {
    init {
        require(kind in 2..5) { "Z_2 kind $kind: only 2..5 are slide offsets" }
    }

    override fun invoke(fullSize: IntSize): IntOffset = when (kind) {
        2, 4 -> IntOffset(offset(fullSize.width), 0)
        else -> IntOffset(0, offset(fullSize.height))
    }
}
