package app.ui.listing

import J.k2_2
import N.f0_2
import android.content.Context
import app.insights.InsightsUiState
import cardactions.CardItemAction
import cards.CardItem
import components.OptionChip
import kotlin.jvm.internal.Lambda
import market.DistrictIndexCard
import pro.zaldetra.app.data.model.CatalogPropertyTypeItem
import pro.zaldetra.app.data.model.DistrictIndex
import theme.AppColors
import J.A
import J.B
import J.p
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

// Lazy list item content chosen by kind: city chips (0), property type chips (1),
// district index cards (2), property type tiles (3) and card items (other kinds).
class FilterChipContent(
    val items: List<*>,
    val stateHolder: Any?,
    val kind: Int,
    ) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The type of stateHolder depends on kind: an f0_2 holding FilterState for 0 and 1,
     * InsightsUiState for 2 and String? for 3, and a Context for other kinds. A mismatch fails
     * with ClassCastException.
     */
    override fun invoke(itemScope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as N.q_2
                val changed = (changedArg as Number).toInt()
                // The caller's bits under mask 6 and mask 0x30 are kept when set. When unset, they
                // are filled from composer.f(itemScope) as 4 or 2, then from composer.d(index) as
                // 32 or 16.
                var dirty = if ((changed and 6) == 0) (if (composer.f(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // 0x93 keeps bits 1, 2, 16 and 128. With changed = 128 and both checks false,
                // dirty = 128 | 2 | 16 = 146, so composer.A() is asked. If either check returns
                // true, the 2 or 16 bit is missing and the else branch runs.
                if ((dirty and 0x93) == 146 && composer.A()) {
                    composer.O()
                } else {
                    // Kind 0 requires the list to hold Strings.
                    val city = items[index] as String
                    // Each composer.T in a branch is matched by a composer.p(false). Keep them
                    // paired when adding or removing steps.
                    composer.T(1310782396)
                    val filterState = stateHolder as f0_2<*>
                    val selected = (filterState.value as FilterState).city == city
                    composer.T(42287776)
                    val cityChanged = composer.f(city)
                    var onClick = composer.J()
                    // The stored value is replaced only when the city changed or the stored value
                    // is N.l_2.a. Otherwise the earlier TextOptionAction is reused.
                    if (cityChanged || onClick === N.l_2.a) {
                        onClick = TextOptionAction(city, filterState as f0_2<Any?>, 0)
                        composer.d0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.p(false)
                    OptionChip(city, selected, onClickAction, null, composer, 0, 8)
                    composer.p(false)
                }
                return Unit
            }
            1 -> {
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
                    val item = items[index] as CatalogPropertyTypeItem
                    composer.T(-1692500059)
                    val label = item.labelAr
                    val filterState = stateHolder as f0_2<*>
                    // Selection compares item.value, while labelAr is only the shown text.
                    val selected = (filterState.value as FilterState).propertyType == item.value
                    composer.T(-1994253779)
                    val itemChanged = composer.f(item)
                    var onClick = composer.J()
                    if (itemChanged || onClick === N.l_2.a) {
                        // 0 is passed where the state holds FilterState. Kind 3 passes 1 with a
                        // String? state.
                        onClick = PropertyTypeAction(item, filterState as f0_2<Any?>, 0)
                        composer.d0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.p(false)
                    OptionChip(label, selected, onClickAction, null, composer, 0, 8)
                    composer.p(false)
                }
                return Unit
            }
            2 -> {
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
                    val districtIndex = items[index] as DistrictIndex
                    composer.T(-1368509718)
                    val pulseData = ((stateHolder as f0_2<*>).value as InsightsUiState).pulseData
                    // The fixed currency text is used when pulseData or its currency is null.
                    val currency = pulseData?.currency ?: "\u062c.\u0645"
                    DistrictIndexCard(districtIndex, currency, composer, 0)
                    composer.p(false)
                }
                return Unit
            }
            3 -> {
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
                    val item = items[index] as CatalogPropertyTypeItem
                    composer.T(750706851)
                    val selectedType = stateHolder as f0_2<*>
                    // Here the state is a bare String? rather than a FilterState.
                    val selected = (selectedType.value as String?) == item.value
                    val shape = z.e_2.a(12)
                    composer.T(-2053989425)
                    val color = if (selected) AppColors.AccentBackground else (composer.k(J.V_2.a) as J.T_2).p
                    composer.p(false)
                    // A selected tile gets the accent background and a 1.5 Accent border. Others
                    // get a 0.8 border at 0.35 alpha.
                    val borderWidth = (if (selected) 1.5 else 0.8).toFloat()
                    composer.T(-2053981279)
                    val borderColor = if (selected) AppColors.Accent else g0.u_2.b((composer.k(J.V_2.a) as J.T_2).A, 0.35f)
                    composer.p(false)
                    val border = b1.i_2.a(borderColor, borderWidth)
                    val modifier = Z.l_2.a
                    composer.T(-2053975929)
                    val itemChanged = composer.f(item)
                    var onClick = composer.J()
                    if (itemChanged || onClick === N.l_2.a) {
                        onClick = PropertyTypeAction(item, selectedType as f0_2<Any?>, 1)
                        composer.d0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.p(false)
                    k2_2.a(androidx.compose.foundation.a_2.e(7, onClickAction, modifier, null, false), shape, color, 0L, 0.0f, 0.0f, border,
                        V.c_2.b(-1954037631, PropertyTypeLabel(selected, 1, item), composer), composer, 12582912, 56)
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
                    val item = items[index] as CardItem
                    composer.T(-1301361755)
                    val shape = z.e_2.a(16)
                    val colorSchemeLocal = J.V_2.a
                    val color = (composer.k(colorSchemeLocal) as J.T_2).p
                    val border = b1.i_2.a((composer.k(colorSchemeLocal) as J.T_2).B, 1.0f)
                    val modifier = androidx.compose.foundation.layout.c_2.b(Z.l_2.a, 1.0f)
                    composer.T(1620598741)
                    val itemChanged = composer.f(item)
                    // For this kind stateHolder is a Context. A change in either the item or the
                    // context rebuilds the CardItemAction.
                    val context = stateHolder as Context
                    val inputsChanged = itemChanged or composer.h(context)
                    var onClick = composer.J()
                    if (inputsChanged || onClick === N.l_2.a) {
                        onClick = CardItemAction(item, context, 0)
                        composer.d0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.p(false)
                    k2_2.a(androidx.compose.foundation.a_2.e(7, onClickAction, modifier, null, false), shape, color, 0L, 0.0f, 0.0f, border,
                        V.c_2.b(-1092740787, CardItemContent(4, item, context), composer), composer, 12582912, 56)
                    composer.p(false)
                }
                return Unit
            }
        }
    }
}
