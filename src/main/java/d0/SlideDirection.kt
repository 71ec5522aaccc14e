package d0

// Compose animation's `SlideDirection` statics in package `d0` (an R8-merged static holder).

/** `AnimatedContentTransitionScope.SlideDirection` as a static holder. */
object SlideDirection {
    /**
     * `SlideDirection.equals-impl0(a, b)`: equality of two `AnimatedContentTransitionScope.SlideDirection`
     * values in their packed form (Left = 0, Right = 1, Up = 2, Down = 3).
     */
    fun equalsImpl0(a: Int, b: Int): Boolean = a == b
}
