package app.ui.listing

import J.k2_2
import N.f0_2
import components.OptionChip
import kotlin.jvm.internal.Lambda
import pro.zaldetra.app.data.model.CatalogCountryItem
import theme.AppColors
import J.r
import N.A
import N.J
import N.O
import N.T
import N.d
import N.d0
import N.f
import N.h
import N.k
import N.p

// Lazy list item content chosen by kind: country chips (0) and text option tiles (other kinds).
class CountryChipContent(
    val items: List<*>,
    val filterState: f0_2<*>,
    val secondaryState: f0_2<*>,
    val kind: Int,
    ) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * filterState holds a FilterState for kind 0 and a String? for other kinds. A mismatch fails
     * with ClassCastException.
     */
    override fun invoke(itemScope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as N.q_2
                val changed = (changedArg as Number).toInt()
                // This is the same dirty-bit check as in FilterChipContent. changed = 128 with
                // both checks false gives 146 and reaches composer.A().
                var dirty = if ((changed and 6) == 0) (if (composer.f(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.A()) {
                    composer.O()
                } else {
                    val item = items[index] as CatalogCountryItem
                    composer.T(1308411733)
                    // Selection compares the country code, while the label joins flag and nameAr
                    // with a space.
                    val selected = (filterState.value as FilterState).country == item.code
                    val label = "${item.flag} ${item.nameAr}"
                    composer.T(42214217)
                    val itemChanged = composer.h(item)
                    var onClick = composer.J()
                    if (itemChanged || onClick === N.l_2.a) {
                        // Both states go to the action, which is rebuilt only when the item
                        // changes.
                        onClick = CountrySelectAction(item, filterState, secondaryState)
                        composer.d0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.p(false)
                    OptionChip(label, selected, onClickAction, null, composer, 0, 8)
                    composer.p(false)
                }
                return Unit
            }
            else -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as N.q_2
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.f(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.A()) {
                    composer.O()
                } else {
                    val option = items[index] as String
                    composer.T(753864077)
                    // An option counts as selected when it matches either state.
                    val selected = (filterState.value as String?) == option ||
                            (secondaryState.value as String?) == option
                    val shape = z.e_2.a(10)
                    composer.T(-2053887308)
                    val color = if (selected) AppColors.Accent else (composer.k(J.V_2.a) as J.T_2).r
                    composer.p(false)
                    val modifier = Z.l_2.a
                    composer.T(-2053883156)
                    val optionChanged = composer.f(option)
                    var onClick = composer.J()
                    if (optionChanged || onClick === N.l_2.a) {
                        // Only filterState is passed to the action, though selection also reads
                        // secondaryState.
                        onClick = TextOptionAction(option, filterState as f0_2<Any?>, 1)
                        composer.d0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.p(false)
                    k2_2.a(androidx.compose.foundation.a_2.e(7, onClickAction, modifier, null, false), shape, color, 0L, 0.0f, 0.0f, null,
                        V.c_2.b(-1405264799, OptionLabelContent(selected, option, 4), composer), composer, 12582912, 120)
                    composer.p(false)
                }
                return Unit
            }
        }
    }
}
