/*
 * Bundles small navigation and animation lambdas into one (Any?) -> Any? type selected by kind.
 * The argument is cast per kind, so a mismatched argument throws ClassCastException. Kinds 0, 6
 * and the fallback configure a NavOptionsBuilder, and kinds 1 and 7 configure the popUpTo block
 * those kinds create. Kinds 2 to 5 build fade and slide transitions, and kinds 8 to 10 return an
 * item's id. Kinds 11 and 12 narrow a coroutine context element to a dispatcher type.
 */
package app.ui.listing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.ui.navigation.ScreenRoute
import deals.ActiveDeal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import pro.zaldetra.app.data.model.ListingItem
import m.isLeft
import m.isRight

class NavGraphLambdas(
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Kind 0 pops up to the Home route with kind 1 as its block, which sets saveState,
                // then sets launchSingleTop and restoreState on the options themselves.
                navOptions.popUpTo(ScreenRoute.Home.route) { NavGraphLambdas(1)(this) }
                // launchSingleTop keeps a second copy of the destination off the top of the stack.
                // restoreState brings back state kept by the saveState that kind 1 sets on the
                // popUpTo block.
                navOptions.launchSingleTop = true
                navOptions.restoreState = true
                // Configuration kinds return Unit so that every kind fits the shared Any? result.
                return Unit
            }
            1 -> {
                val popUpTo = p1 as PopUpToBuilder
                popUpTo.saveState = true
                return Unit
            }
            2 -> {
                // Kinds 2 and 3 share a 220 spec and differ only in calling fadeIn or fadeOut.
                return fadeIn(animationSpec = tween(220))
            }
            3 -> {
                return fadeOut(animationSpec = tween(220))
            }
            4 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Slides last 300 ms, longer than the 220 ms fades of kinds 2 and 3.
                val animationSpec = tween<Any?>(300)
                val initialOffset = m.SlideOffsetDefaults.initialOffset
                // The four checks run in order and the first match wins. Each case passes its own
                // index to m.ContainerSlideOffset (0 to 3 here, 4 to 7 in kind 5).
                return if (scope.isLeft(0)) {
                    val slideOffset = m.ContainerSlideOffset(initialOffset, scope, 0)
                    // The left and right cases pass 2 to N.SlideOffsetLambda and the other two
                    // pass 3. Kind 5 uses 4 and 5 in the same pattern.
                    val offset = N.SlideOffsetLambda(2, slideOffset)
                    // Each match wraps a single Slide with this kind's spec in TransitionData.
                    // Kind 4 wraps that data in EnterTransitionImpl and kind 5 in
                    // ExitTransitionImpl.
                    m.EnterTransitionImpl(m.TransitionData(null, m.Slide(offset, animationSpec), null, null, false, null, 61))
                } else if (scope.isRight(0)) {
                    val slideOffset = m.ContainerSlideOffset(initialOffset, scope, 1)
                    val offset = N.SlideOffsetLambda(2, slideOffset)
                    m.EnterTransitionImpl(m.TransitionData(null, m.Slide(offset, animationSpec), null, null, false, null, 61))
                } else if (d0.SlideDirection.equalsImpl0(0, 2)) {
                    val slideOffset = m.ContainerSlideOffset(initialOffset, scope, 2)
                    val offset = N.SlideOffsetLambda(3, slideOffset)
                    m.EnterTransitionImpl(m.TransitionData(null, m.Slide(offset, animationSpec), null, null, false, null, 61))
                } else if (d0.SlideDirection.equalsImpl0(0, 3)) {
                    val slideOffset = m.ContainerSlideOffset(initialOffset, scope, 3)
                    val offset = N.SlideOffsetLambda(3, slideOffset)
                    m.EnterTransitionImpl(m.TransitionData(null, m.Slide(offset, animationSpec), null, null, false, null, 61))
                } else {
                    // When no check matches, the fixed value EnterTransition.None is returned.
                    EnterTransition.None
                }
            }
            5 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val animationSpec = tween<Any?>(300)
                val targetOffset = m.SlideOffsetDefaults.targetOffset
                // isLeft and isRight receive 1 here, where kind 4 passes 0.
                return if (scope.isLeft(1)) {
                    // Unlike kind 4, m.ContainerSlideOffset takes the scope first and the offset second here.
                    val slideOffset = m.ContainerSlideOffset(scope, targetOffset, 4)
                    val offset = N.SlideOffsetLambda(4, slideOffset)
                    m.ExitTransitionImpl(m.TransitionData(null, m.Slide(offset, animationSpec), null, null, false, null, 61))
                } else if (scope.isRight(1)) {
                    val slideOffset = m.ContainerSlideOffset(scope, targetOffset, 5)
                    val offset = N.SlideOffsetLambda(4, slideOffset)
                    m.ExitTransitionImpl(m.TransitionData(null, m.Slide(offset, animationSpec), null, null, false, null, 61))
                } else if (d0.SlideDirection.equalsImpl0(1, 2)) {
                    val slideOffset = m.ContainerSlideOffset(scope, targetOffset, 6)
                    val offset = N.SlideOffsetLambda(5, slideOffset)
                    m.ExitTransitionImpl(m.TransitionData(null, m.Slide(offset, animationSpec), null, null, false, null, 61))
                } else if (d0.SlideDirection.equalsImpl0(1, 3)) {
                    val slideOffset = m.ContainerSlideOffset(scope, targetOffset, 7)
                    val offset = N.SlideOffsetLambda(5, slideOffset)
                    m.ExitTransitionImpl(m.TransitionData(null, m.Slide(offset, animationSpec), null, null, false, null, 61))
                } else {
                    // With no match, the exit side returns ExitTransition.None, in the same way as
                    // kind 4 on the enter side.
                    ExitTransition.None
                }
            }
            6 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Kind 6 pops up to the same Home route as kind 0, but its block, kind 7, sets
                // inclusive instead of saveState.
                navOptions.popUpTo(ScreenRoute.Home.route) { NavGraphLambdas(7)(this) }
                // Unlike kind 0, this kind sets neither launchSingleTop nor restoreState on the
                // options.
                return Unit
            }
            7 -> {
                val popUpTo = p1 as PopUpToBuilder
                // With inclusive set, the Home entry itself is popped as well as the entries above
                // it.
                popUpTo.inclusive = true
                return Unit
            }
            8 -> {
                val item = p1 as ActiveDeal
                // Kinds 8 to 10 each return their argument's id, and kinds 9 and 10 have identical
                // bodies.
                return item.id
            }
            9 -> {
                val item = p1 as ListingItem
                return item.id
            }
            10 -> {
                val item = p1 as ListingItem
                return item.id
            }
            11 -> {
                val element = p1 as CoroutineContext.Element
                // as? yields null for an element that is not a CoroutineDispatcher instead of
                // throwing. Kind 12 narrows to ExecutorCoroutineDispatcher in the same way.
                return element as? CoroutineDispatcher
            }
            12 -> {
                val element = p1 as CoroutineContext.Element
                return element as? ExecutorCoroutineDispatcher
            }
            else -> {
                // Any unknown kind only sets launchSingleTop and pops nothing.
                val navOptions = p1 as NavOptionsBuilder
                navOptions.launchSingleTop = true
                return Unit
            }
        }
    }
}
