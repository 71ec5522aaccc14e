package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

// kotlinx.coroutines statics under the R8 names of package `kotlinx.coroutines`.

/** `CoroutineDispatcher` as a static holder. */
object I_2 {
    /** `CoroutineDispatcher.Key`. */
    object a_2 {
        /** The key's cast of a context element: `element as? CoroutineDispatcher`. */
        fun a(element: CoroutineContext.Element): CoroutineDispatcher? = element as? CoroutineDispatcher
    }
}

/** `ExecutorCoroutineDispatcher` as a static holder. */
object p0_2 {
    /** `ExecutorCoroutineDispatcher.Key`. */
    object a_2 {
        /** The key's cast of a context element: `element as? ExecutorCoroutineDispatcher`. */
        fun a(element: CoroutineContext.Element): ExecutorCoroutineDispatcher? = element as? ExecutorCoroutineDispatcher
    }
}
