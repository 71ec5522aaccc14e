/*
 * Rebuilds Compose's container slide transitions from public APIs. A caller builds a
 * ContainerSlideOffset for one direction, which turns the full slide distance into an offset from
 * the scope's sizes and content alignment. That lambda goes into a Slide, and the Slide into a
 * TransitionData that rejects every other effect. EnterTransitionImpl or ExitTransitionImpl then
 * turns the data into slideIn or slideOut. isLeft and isRight resolve Start and End against the
 * scope's layout direction, which falls back to left-to-right when the scope is not the library's
 * implementation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package m

import J.bit
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

// Compose animation in package `m`: the pieces of `fadeIn` / `fadeOut` and of
// `slideIntoContainer` / `slideOutOfContainer` that R8 inlined into the app's NavHost transitions.
// The internal TransitionData / Slide / EnterTransitionImpl are rebuilt through the public
// `slideIn` / `slideOut`, which construct exactly those.


/** `SlideDirection` packed as an Int: Left 0, Right 1, Up 2, Down 3, Start 4, End 5. */
private const val LEFT = 0
private const val RIGHT = 1
/**
 * Start and End are the only codes whose side depends on layout direction; Up and Down have no
 * names because isLeft and isRight never test them.
 */
private const val START = 4
private const val END = 5

/**
 * A scope other than AnimatedContentTransitionScopeImpl gives no layout direction to read, so
 * Start then counts as Left and End as Right.
 */
private fun AnimatedContentTransitionScope<*>.layoutDirectionOrLtr(): LayoutDirection =
    (this as? AnimatedContentTransitionScopeImpl<*>)?.layoutDirection ?: LayoutDirection.Ltr

/** The private `isLeft(towards)`: Left, or Start in LTR, or End in RTL. */
fun AnimatedContentTransitionScope<*>.isLeft(towards: Int): Boolean =
    towards == LEFT ||
        (towards == START && layoutDirectionOrLtr() == LayoutDirection.Ltr) ||
        (towards == END && layoutDirectionOrLtr() == LayoutDirection.Rtl)

/** The private `isRight(towards)`: Right, or Start in RTL, or End in LTR. */
fun AnimatedContentTransitionScope<*>.isRight(towards: Int): Boolean =
    towards == RIGHT ||
        (towards == START && layoutDirectionOrLtr() == LayoutDirection.Rtl) ||
        (towards == END && layoutDirectionOrLtr() == LayoutDirection.Ltr)

/** The merged default offset lambdas of `slideIntoContainer` / `slideOutOfContainer`. */
object SlideOffsetDefaults {
    /** `initialOffset = { it }`. */
    val initialOffset: (Int) -> Int = { it }

    /** `targetOffset = { it }`. */
    val targetOffset: (Int) -> Int = { it }
}

/**
 * The eight merged offset lambdas inside `slideIntoContainer` ([index] 0..3: towards Left, Right,
 * Up, Down) and `slideOutOfContainer` ([index] 4..7, same order). Each maps the full slide
 * distance to the user's offset function applied to the container-relative offset.
 */
class ContainerSlideOffset private constructor(
    private val offset: (Int) -> Int,
    private val scope: AnimatedContentTransitionScope<*>,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : (Int) -> Int {
    /** The enter lambdas (slideIntoContainer): the initial offset comes first. */
    constructor(initialOffset: (Int) -> Int, scope: AnimatedContentTransitionScope<*>, index: Int) :
        this(initialOffset, scope, index, Unit)

    /** The exit lambdas (slideOutOfContainer): the scope comes first. */
    constructor(scope: AnimatedContentTransitionScope<*>, targetOffset: (Int) -> Int, index: Int) :
        this(targetOffset, scope, index, Unit)

    init {
        // Indices outside 0..7 are rejected at construction, so the else branches in invoke only
        // ever see 3 and 7.
        require(index in 0..7) { "ContainerSlideOffset index $index: only 0..7 are slide offsets" }
    }

    override fun invoke(full: Int): Int {
        // A null cast result sends both branches to their fallbacks: the full size when entering,
        // IntSize.Zero when leaving.
        val impl = scope as? AnimatedContentTransitionScopeImpl<Any?>
        // The one distance serves as both width and height, since each index reads only the axis
        // of its own direction.
        val fullSize = IntSize(full, full)
        return if (index < 4) {
            // The size the content animates from: the animated size, else the measured one.
            val current = impl?.let { it.animatedSize?.value ?: it.measuredSize } ?: fullSize
            // Example with TopStart alignment, full 100 and a current width of 80: aligned.x is 0,
            // so index 0 passes 80 to offset and index 1 passes -100.
            val aligned = alignedOffset(fullSize, current)
            offset(
                when (index) {
                    0 -> current.width - aligned.x
                    1 -> -aligned.x - full
                    2 -> current.height - aligned.y
                    else -> -aligned.y - full
                }
            )
        } else {
            // The size of the target content, once measured.
            val target = impl?.let { it.targetSizeMap[it.transition.targetState]?.value } ?: IntSize.Zero
            // While the target is unmeasured it is zero-sized, so with TopStart alignment index 4
            // passes -full and index 5 passes 0.
            val aligned = alignedOffset(fullSize, target)
            offset(
                when (index) {
                    4 -> -aligned.x - full
                    // Example with TopStart and a target width of 120: index 5 passes 120, so the
                    // leaving content ends 120 to the right.
                    5 -> -aligned.x + target.width
                    6 -> -aligned.y - full
                    else -> -aligned.y + target.height
                }
            )
        }
    }

    /** The private `calculateOffset(fullSize, currentSize)`: the content alignment, in LTR. */
    private fun alignedOffset(fullSize: IntSize, size: IntSize): IntOffset =
        scope.contentAlignment.align(fullSize, size, LayoutDirection.Ltr)
}

/** The internal `Slide(slideOffset, animationSpec)`. */
class Slide(val slideOffset: (IntSize) -> IntOffset, val animationSpec: FiniteAnimationSpec<*>)

/**
 * The internal `TransitionData(fade, slide, changeSize, scale, hold, effectsMap)` through its
 * `$default` constructor. Only a slide is supported: the code gives nothing else (mask 61), and
 * the other parts are internal types.
 */
class TransitionData(
    fade: Any?,
    val slide: Slide?,
    changeSize: Any?,
    scale: Any?,
    hold: Boolean,
    effectsMap: Map<*, *>?,
    default: Int,
) {
    init {
        // A fade, size change, scale or effect fails here, and so does hold unless default bit 4
        // is set, because the two Impl functions below can express only a slide.
        require(fade == null && changeSize == null && scale == null && (default.bit(4) || !hold) && effectsMap.isNullOrEmpty()) {
            "only a slide transition is supported"
        }
    }
}

/** The internal `EnterTransitionImpl(data)`. */
fun EnterTransitionImpl(data: TransitionData): EnterTransition {
    // No slide means no visible effect, so None is returned rather than an empty slideIn.
    val slide = data.slide ?: return EnterTransition.None
    // The unchecked cast relies on the spec animating IntOffset values, which slideIn requires.
    return slideIn(slide.animationSpec as FiniteAnimationSpec<IntOffset>, slide.slideOffset)
}

/** The internal `ExitTransitionImpl(data)`. */
fun ExitTransitionImpl(data: TransitionData): ExitTransition {
    val slide = data.slide ?: return ExitTransition.None
    // This mirrors the enter side with slideOut; here the offset is where the content ends up.
    return slideOut(slide.animationSpec as FiniteAnimationSpec<IntOffset>, slide.slideOffset)
}
