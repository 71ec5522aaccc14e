package callbacks

/** A click or action callback (`Function0`), usable wherever `() -> Unit` is expected. */
typealias Callback0 = () -> Unit

/** A value-change callback (`Function1`), e.g. a text field's `onValueChange`. */
typealias Callback1 = (String) -> Unit

/** A compiled-form composable body: `invoke(composer, changed)` (`Function2`). */
typealias Callback2 = (Any?, Any?) -> Any?
