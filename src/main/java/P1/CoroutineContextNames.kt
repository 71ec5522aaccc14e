package P1

import kotlin.coroutines.CoroutineContext

// Kotlin's coroutine context under the R8 names of package `P1`.

/** `kotlin.coroutines.CoroutineContext.Element`. */
typealias h_2 = CoroutineContext.Element
