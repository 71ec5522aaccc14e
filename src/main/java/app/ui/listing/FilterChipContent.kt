/*
 * Draws one lazy list item per index, with one of five branches picked by kind at construction.
 * Every branch keeps the same order: fold the caller's change flags with composer checks, skip
 * when nothing changed, else read items[index], open a replace group, derive what to show from
 * stateHolder, remember a click action keyed on its inputs, render, and close the group. Selection
 * is recomputed from the state on every pass, while the click action is rebuilt only when its
 * keyed inputs change. Kind 2 is the only branch with no click action.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.listing

import J.SurfaceKt
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.insights.InsightsUiState
import cardactions.CardItemAction
import cards.CardItem
import components.OptionChip
import kotlin.jvm.internal.Lambda
import market.DistrictIndexCard
import pro.zaldetra.app.data.model.CatalogPropertyTypeItem
import pro.zaldetra.app.data.model.DistrictIndex
import theme.AppColors

// Lazy list item content chosen by kind: city chips (0), property type chips (1),
// district index cards (2), property type tiles (3) and card items (other kinds).
class FilterChipContent(
    val items: List<*>,
    val stateHolder: Any?,
    val kind: Int,
    ) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The type of stateHolder depends on kind: a MutableState holding FilterState for 0 and 1,
     * InsightsUiState for 2 and String? for 3, and a Context for other kinds. A mismatch fails
     * with ClassCastException.
     */
    override fun invoke(itemScope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The caller's bits under mask 6 and mask 0x30 are kept when set. When unset, they
                // are filled from composer.changed(itemScope) as 4 or 2, then from
                // composer.changed(index) as 32 or 16.
                var dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // 0x93 keeps bits 1, 2, 16 and 128. With changed = 128 and both checks false,
                // dirty = 128 | 2 | 16 = 146, so composer.skipping is asked. If either check returns
                // true, the 2 or 16 bit is missing and the else branch runs.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index outside items throws, and a non-String element fails the cast.
                    val city = items[index] as String
                    // Each composer.startReplaceGroup in a branch is matched by a
                    // composer.endReplaceGroup(). Keep them paired when adding or removing steps.
                    composer.startReplaceGroup(1310782396)
                    val filterState = stateHolder as MutableState<*>
                    // The chip is selected when the FilterState city equals this list entry by
                    // string equality.
                    val selected = (filterState.value as FilterState).city == city
                    composer.startReplaceGroup(42287776)
                    val cityChanged = composer.changed(city)
                    var onClick = composer.rememberedValue()
                    // The stored value is replaced only when the city changed or the stored value
                    // is Composer.Empty. Otherwise the earlier TextOptionAction is reused.
                    if (cityChanged || onClick === Composer.Empty) {
                        // The action holds the MutableState object itself rather than a
                        // FilterState snapshot taken now.
                        onClick = TextOptionAction(city, filterState as MutableState<Any?>, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    // The city string serves as both the chip label and the key for the remembered
                    // action.
                    OptionChip(city, selected, onClickAction, null, composer, 0, 8)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            1 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Elements here must be CatalogPropertyTypeItem; labelAr is the visible text
                    // and value is what selection compares.
                    val item = items[index] as CatalogPropertyTypeItem
                    composer.startReplaceGroup(-1692500059)
                    val label = item.labelAr
                    val filterState = stateHolder as MutableState<*>
                    // Selected when FilterState.propertyType equals item.value, so two items
                    // sharing a value are both shown as selected.
                    val selected = (filterState.value as FilterState).propertyType == item.value
                    composer.startReplaceGroup(-1994253779)
                    // changed uses equality, so an equal item rebuilt by the caller keeps the
                    // earlier PropertyTypeAction.
                    val itemChanged = composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (itemChanged || onClick === Composer.Empty) {
                        // This branch passes 0 to PropertyTypeAction, while kind 3 passes 1
                        // together with a state of a different type.
                        onClick = PropertyTypeAction(item, filterState as MutableState<Any?>, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    OptionChip(label, selected, onClickAction, null, composer, 0, 8)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            2 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val districtIndex = items[index] as DistrictIndex
                    composer.startReplaceGroup(-1368509718)
                    // stateHolder must be a MutableState whose value is an InsightsUiState, and
                    // pulseData may be null.
                    val pulseData = ((stateHolder as MutableState<*>).value as InsightsUiState).pulseData
                    // When pulseData or its currency is null, a fixed currency string is passed
                    // instead, so the card always gets a label.
                    val currency = pulseData?.currency ?: "\u062c.\u0645"
                    // This branch sets up no click action or remembered value; the card is drawn
                    // only from the index and the current state.
                    DistrictIndexCard(districtIndex, currency, composer, 0)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            3 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items[index] as CatalogPropertyTypeItem
                    composer.startReplaceGroup(750706851)
                    val selectedType = stateHolder as MutableState<*>
                    // Here the state holds a String? rather than a FilterState and is compared
                    // with item.value, so a null state matches no item with a non-null value.
                    val selected = (selectedType.value as String?) == item.value
                    val shape = RoundedCornerShape(12.dp)
                    composer.startReplaceGroup(-2053989425)
                    // Selected tiles use AccentBackground; others read surface from
                    // LocalColorScheme inside their own group.
                    val color = if (selected) AppColors.AccentBackground else composer.consume(J.ColorSchemeKt.LocalColorScheme).surface
                    composer.endReplaceGroup()
                    // Border width is 1.5 dp when selected and 0.8 dp otherwise, built as a Double
                    // and then converted to Float before dp.
                    val borderWidth = (if (selected) 1.5 else 0.8).toFloat()
                    composer.startReplaceGroup(-2053981279)
                    // Unselected tiles use the theme outline at 35 percent alpha, which keeps
                    // their border faint beside the accent border of a selected tile.
                    val borderColor = if (selected) AppColors.Accent else composer.consume(J.ColorSchemeKt.LocalColorScheme).outline.copy(alpha = 0.35f)
                    composer.endReplaceGroup()
                    val border = BorderStroke(color = borderColor, width = borderWidth.dp)
                    val modifier = Modifier
                    composer.startReplaceGroup(-2053975929)
                    val itemChanged = composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (itemChanged || onClick === Composer.Empty) {
                        // selectedType is the same MutableState read for selection above, so the
                        // click action and the highlight share one source.
                        onClick = PropertyTypeAction(item, selectedType as MutableState<Any?>, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    // The tile draws the border built above, with content from PropertyTypeLabel
                    // wrapped by rememberComposableLambda under a fixed key.
                    SurfaceKt.Surface(modifier.clickable(onClick = onClickAction), shape, color, 0L, 0.0f, 0.0f, border,
                        V.ComposableLambdaKt.rememberComposableLambda(-1954037631, PropertyTypeLabel(selected, 1, item), composer), composer, 12582912, 56)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Elements here must be CardItem, and stateHolder must be a Context instead of
                    // a MutableState.
                    val item = items[index] as CardItem
                    composer.startReplaceGroup(-1301361755)
                    val shape = RoundedCornerShape(16.dp)
                    val colorSchemeLocal = J.ColorSchemeKt.LocalColorScheme
                    // LocalColorScheme is read twice, once for the surface fill and once for the
                    // outlineVariant border of 1 dp.
                    val color = composer.consume(colorSchemeLocal).surface
                    val border = BorderStroke(color = composer.consume(colorSchemeLocal).outlineVariant, width = 1.0f.dp)
                    // Cards fill the full width of the list, unlike the chip and tile branches,
                    // which use a plain Modifier.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(1620598741)
                    val itemChanged = composer.changed(item)
                    val context = stateHolder as Context
                    // Boolean or does not short-circuit, so both composer checks run on every pass
                    // and the composer reads its remembered slots in the same order each time.
                    // changedInstance treats a different Context object as a change.
                    val inputsChanged = itemChanged or composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === Composer.Empty) {
                        // The action captures both the item and the Context, which is why both are
                        // keys for rebuilding it.
                        onClick = CardItemAction(item, context, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    // The card body comes from CardItemContent with the same item and Context that
                    // the click action uses.
                    SurfaceKt.Surface(modifier.clickable(onClick = onClickAction), shape, color, 0L, 0.0f, 0.0f, border,
                        V.ComposableLambdaKt.rememberComposableLambda(-1092740787, CardItemContent(4, item, context), composer), composer, 12582912, 56)
                    composer.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
