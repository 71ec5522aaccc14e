package app.state

/** `androidx.compose.runtime.MutableState`, under the name DirectListingSubmitAction uses. */
typealias MutableState2<T> = androidx.compose.runtime.MutableState<T>
