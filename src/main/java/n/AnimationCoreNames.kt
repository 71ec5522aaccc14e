package n

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

// Compose animation-core under the R8 names of package `n`.

private fun Int.bit(index: Int): Boolean = this and (1 shl index) != 0

/** `AnimationSpecKt` as a static holder. */
object d_2 {
    /**
     * `tween$default(durationMillis, delayMillis, easing, mask)`: bit i defaults the i-th argument
     * (300 ms, no delay, FastOutSlowInEasing). The spec is untyped, as on the JVM: a tween animates
     * any value type.
     */
    fun r(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<*> = tween<Any?>(
        durationMillis = if (default.bit(0)) 300 else durationMillis,
        delayMillis = if (default.bit(1)) 0 else delayMillis,
        easing = if (default.bit(2) || easing == null) FastOutSlowInEasing else easing,
    )
}

/** `EasingKt` as a static holder. */
object z_2 {
    /** `LinearEasing` (the shimmer's easing). */
    val a: Easing
        get() = LinearEasing
}
