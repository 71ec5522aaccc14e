/*
 * Maps a kind code to a click action that writes one value into a shared MutableState. Kinds 0–9,
 * 11 and 12 cast the current value to FilterState and store a copy with one field changed; the
 * remaining kinds store a string, number, boolean or null, or flip a boolean.
 */
package app.ui.listing

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class FilterClickAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Kinds 0–2 set tier outright, so clicking the same chip again keeps it selected.
        0 -> { state.value = (state.value as FilterState).copy(tier = "all"); Unit }
        1 -> { state.value = (state.value as FilterState).copy(tier = "raw"); Unit }
        2 -> { state.value = (state.value as FilterState).copy(tier = "verified"); Unit }
        // Kinds 3–5 likewise overwrite transactionType, with "" for kind 3.
        3 -> { state.value = (state.value as FilterState).copy(transactionType = ""); Unit }
        4 -> { state.value = (state.value as FilterState).copy(transactionType = "SALE"); Unit }
        5 -> { state.value = (state.value as FilterState).copy(transactionType = "RENT"); Unit }
        // Kinds 6–9 toggle sortBy: kind 6 on "HOT_DEAL" clears it to "", and on any other value
        // sets "HOT_DEAL".
        6 -> { val f = state.value as FilterState; state.value = f.copy(sortBy = if (f.sortBy == "HOT_DEAL") "" else "HOT_DEAL"); Unit }
        7 -> { val f = state.value as FilterState; state.value = f.copy(sortBy = if (f.sortBy == "NEWEST") "" else "NEWEST"); Unit }
        8 -> { val f = state.value as FilterState; state.value = f.copy(sortBy = if (f.sortBy == "PRICE_ASC") "" else "PRICE_ASC"); Unit }
        9 -> { val f = state.value as FilterState; state.value = f.copy(sortBy = if (f.sortBy == "PRICE_DESC") "" else "PRICE_DESC"); Unit }
        10 -> { state.value = ""; Unit }
        11 -> { state.value = (state.value as FilterState).copy(city = ""); Unit }
        12 -> { state.value = (state.value as FilterState).copy(propertyType = ""); Unit }
        13 -> { state.value = "BUYER"; Unit }
        14 -> { state.value = "BROKER"; Unit }
        15 -> { state.value = false; Unit }
        16 -> { state.value = false; Unit }
        17 -> { state.value = true; Unit }
        18 -> { state.value = true; Unit }
        19 -> { state.value = null; Unit }
        20 -> { state.value = null; Unit }
        21 -> { state.value = 0; Unit }
        22 -> { state.value = 1; Unit }
        23 -> { state.value = null; Unit }
        24 -> { state.value = null; Unit }
        25 -> { state.value = false; Unit }
        26 -> { state.value = false; Unit }
        27 -> { state.value = true; Unit }
        // Fails with ClassCastException unless the state holds a Boolean; kinds outside 0–28 set
        // true.
        28 -> { state.value = !(state.value as Boolean); Unit }
        else -> { state.value = true; Unit }
    }
}
