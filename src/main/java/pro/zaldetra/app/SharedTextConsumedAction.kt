/*
 * Invoking it blanks MainActivity's textState, which marks the shared text as consumed.
 */
package pro.zaldetra.app

/** The NavHost's onSharedTextConsumed: clears the activity's shared text. */
class SharedTextConsumedAction(private val kind: Int, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.textState.value = ""
    }
}
