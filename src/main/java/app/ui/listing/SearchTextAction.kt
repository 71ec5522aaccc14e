/*
 * Click action that writes a fixed text into shared state, as the FilterState city or as the raw
 * value.
 */
package app.ui.listing

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class SearchTextAction(private val text: String, private val state: MutableState<Any?>, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Choosing the selected city again clears it to "".
        0 -> { state.value = (state.value as FilterState).copy(city = if ((state.value as FilterState).city == text) "" else text); Unit }
        else -> { state.value = text; Unit }
    }
}
