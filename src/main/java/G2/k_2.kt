package G2

import pro.zaldetra.app.MainActivity

/** The NavHost's onSharedTextConsumed: clears the activity's shared text. */
class k_2(private val kind: Int, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.textState.value = ""
    }
}
