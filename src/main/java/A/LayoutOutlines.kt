@file:Suppress("UNCHECKED_CAST")

package A

import androidx.compose.runtime.Composer

// Library code that R8 outlined into package `A`.

/** The R8 outline of the tail of an inlined `Layout`. */
object a0_2 {
    /**
     * Remembers [remembered] in the current slot, then applies [setter] (`ComposeUiNode`'s
     * `SetCompositeKeyHash`, typed as a plain function) with [value] to the current node:
     * `composer.updateRememberedValue(hash); composer.apply(hash, SetCompositeKeyHash)`.
     */
    fun s(remembered: Int, composer: Composer, value: Int, setter: Function2<*, *, Unit>) {
        composer.updateRememberedValue(remembered)
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }
}
