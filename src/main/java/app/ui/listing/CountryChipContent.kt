/*
 * Renders one lazy list item per index, with the branch fixed by kind when the object is built.
 * Each branch first folds the caller's change flags with its own composer checks and skips
 * recomposition when nothing changed. Otherwise it reads items[index], works out whether the item
 * is selected from the shared MutableState values, remembers a click action keyed on the item, and
 * draws either an OptionChip or a clickable Surface. The states are read on each pass, so a state
 * change recomposes the item with a fresh selected flag.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.listing

import J.SurfaceKt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.OptionChip
import kotlin.jvm.internal.Lambda
import pro.zaldetra.app.data.model.CatalogCountryItem
import theme.AppColors

// Lazy list item content chosen by kind: country chips (0) and text option tiles (other kinds).
class CountryChipContent(
    val items: List<*>,
    val filterState: MutableState<*>,
    val secondaryState: MutableState<*>,
    val kind: Int,
    ) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The four arguments are the item scope, the index, the Composer and the caller's change
     * flags. Each is cast on entry, so a wrong type throws ClassCastException, and both branches
     * return Unit.
     */
    override fun invoke(itemScope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // This is the same dirty-bit check as in FilterChipContent. changed = 128 with
                // both checks false gives 146 and reaches composer.skipping.
                var dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index outside items throws, and an element that is not a
                    // CatalogCountryItem fails the cast.
                    val item = items[index] as CatalogCountryItem
                    composer.startReplaceGroup(1308411733)
                    // filterState must hold a FilterState, and the chip is selected when its
                    // country equals the item code.
                    val selected = (filterState.value as FilterState).country == item.code
                    val label = "${item.flag} ${item.nameAr}"
                    composer.startReplaceGroup(42214217)
                    // changedInstance compares by identity, so a new but equal item object also
                    // rebuilds the click action.
                    val itemChanged = composer.changedInstance(item)
                    var onClick = composer.rememberedValue()
                    if (itemChanged || onClick === Composer.Empty) {
                        onClick = CountrySelectAction(item, filterState, secondaryState)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    OptionChip(label, selected, onClickAction, null, composer, 0, 8)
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
                    val option = items[index] as String
                    composer.startReplaceGroup(753864077)
                    // Both states are read as String?, so the tile is marked when either one holds
                    // this option, and a null state never matches.
                    val selected = (filterState.value as String?) == option ||
                            (secondaryState.value as String?) == option
                    val shape = RoundedCornerShape(10.dp)
                    composer.startReplaceGroup(-2053887308)
                    // The accent color marks selection; otherwise the theme's surfaceVariant is
                    // read from LocalColorScheme.
                    val color = if (selected) AppColors.Accent else composer.consume(J.ColorSchemeKt.LocalColorScheme).surfaceVariant
                    composer.endReplaceGroup()
                    val modifier = Modifier
                    composer.startReplaceGroup(-2053883156)
                    // changed compares by equality, so an equal option string keeps the remembered
                    // action.
                    val optionChanged = composer.changed(option)
                    var onClick = composer.rememberedValue()
                    if (optionChanged || onClick === Composer.Empty) {
                        // Only filterState goes into the action, so in this branch secondaryState
                        // affects nothing but the selected look of the tile.
                        onClick = TextOptionAction(option, filterState as MutableState<Any?>, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    // The label content is wrapped with rememberComposableLambda under a fixed key
                    // and gets the same selected flag as the color.
                    SurfaceKt.Surface(modifier.clickable(onClick = onClickAction), shape, color, 0L, 0.0f, 0.0f, null,
                        V.ComposableLambdaKt.rememberComposableLambda(-1405264799, OptionLabelContent(selected, option, 4), composer), composer, 12582912, 120)
                    composer.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
