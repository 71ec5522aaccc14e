// Composer.consume (the theme reads below) is internal Compose API.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.listing

import android.content.Context
import android.content.SharedPreferences
import borders.Borders
import callbacks.Callback0
import callbacks.Callback1
import callbacks.Callback2
import confirm.ConfirmAction
import confirm.ConfirmSingletons
import core.UnitValue
import core.instance
import garvizo.GarviZoAction
import garvizo.GarviZoSingletons
import feed.FeedAction
import feed.FeedSingletons
import app.feed.FeedViewModel
import fonts.FontWeights
import fonts.bold
import fonts.medium
import graphics.Palette
import graphics.black
import graphics.white
import graphics.SolidColorBrush
import helpers.ComposeHelpers
import iconcache.OutlinedIcons
import app.ui.screens.IconCache
import inspection.InspectionSingletons
import java.text.NumberFormat
import lambdas.ComposableBlock
import lambdas.ComposableLambdaFactory
import layout.ColumnPolicies
import layout.RowContext
import layout.RowPolicies
import layout.Spacing
import layout.spaceBetween
import layout.spacedBy
import layout.top
import material.ButtonColorDefaults
import material.colors
import material.ButtonComposable
import app.ui.IconPainter
import app.ui.SurfaceBox
import app.ui.TextComposable
import material.TextFieldComposable
import material.ThemeColors
import material.border
import material.cardBackground
import material.primaryText
import material.secondaryText
import material.ThemeColorsLocal
import material.ThemeProvider
import material.TypeStyles
import material.headingStyle
import material.TypeStylesLocal
import node.NodeSetters
import pro.zaldetra.app.MainActivity
import pro.zaldetra.app.data.model.AIValuationResult
import pro.zaldetra.app.data.model.ListingItem
import rooms.DealRoom
import runtime.ComposerDefaults
import runtime.RuntimeOps
import runtime.RuntimeToken
import runtime.StateHolder
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.compositeKeyHash
import runtime.currentLocalMap
import runtime.emptyMarker
import runtime.end
import runtime.skipping
import runtime.VectorPathBuilder
import settings.PreferenceToggle
import shapes.RoundedShapes
import textutils.TextUtils
import theme.AppColors
import theme.AppTheme
import theme.AppTypography
import ui.ModifierMaterializer
import ui.UiAlignments
import ui.UiModifierRoot
import ui.base
import ui.centerHorizontally
import ui.centerVertically
import ui.start
import units.DimensionUnits
import vector.ImageVectorBuilder
import vector.VectorIcon

/**
 * Renders one of several composable bodies, chosen by kind. The types in first and second depend
 * on kind and are cast on every call, so a wrong pairing fails with ClassCastException only when
 * invoked. Kind 0: String title, String id. Kind 1: String label, VectorIcon. Kind 2: String
 * location, Callback0. Kind 3: Context, StateHolder. Kind 4: DealRoom, Context. Kind 5:
 * ListingItem, Context. Kind 6: ListingItem, NumberFormat. Kind 7: String message, FeedViewModel.
 * Kind 8: NumberFormat, AIValuationResult. Kind 9: Callback0, StateHolder. Kind 10: ThemeColors,
 * ComposableBlock. Any other kind: SharedPreferences, MainActivity.
 */
class DealContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Callback2 {

    // The string argument always lands in [first], the other one in [second]; two strings keep
    // their order (kind 0: title, id).
    constructor(kind: Int, second: Any?, first: String?) : this(kind, if (second is String) second else first, if (second is String) first else second)

    /**
     * Body for kind 8. It builds a column whose first child is a header row holding the deal
     * status and the market difference, followed by the per-metre comparison and the summary text.
     */
    private fun valuationCard(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as UiComposer
        // When the low two bits of changed equal 2 and the composer reports skipping, the whole
        // group is skipped and nothing is emitted or read.
        if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val modifierRoot = UiModifierRoot.base
            val columnModifier = androidx.compose.foundation.layout.b_2.h(modifierRoot, 14f)
            val columnPolicy = ColumnPolicies.measurePolicy(Spacing.spacedBy(8f), UiAlignments.start, composer, 6)
            val impl = composer as UiComposerImpl
            val keyHash = impl.compositeKeyHash
            val localMap = impl.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, columnModifier)
            val factory = NodeSetters.factory
            // Every startReusableNode must be closed by a matching impl.end(true), innermost
            // first. The column opened here stays open until the final end(true), after the row
            // below has been closed.
            impl.startReusableNode()
            // A new node is created on first insertion. On recomposition the existing node is
            // reused and only its setters are reapplied.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setPolicy = NodeSetters.measurePolicy
            RuntimeOps.applySetter(composer, setPolicy, columnPolicy)
            val setLocals = NodeSetters.localMap
            RuntimeOps.applySetter(composer, setLocals, localMap)
            val setKeyHash = NodeSetters.keyHash
            // The key hash is rewritten only on insertion or when the stored value differs, so an
            // unchanged node is not touched again.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.modifier
            RuntimeOps.applySetter(composer, setModifier, materialized)
            // The header row opened here must be ended before the price and summary texts, or
            // those texts would join the row.
            val rowModifier = androidx.compose.foundation.layout.c_2.b(modifierRoot, 1.0f)
            val rowPolicy = RowPolicies.measurePolicy(Spacing.spaceBetween, UiAlignments.centerVertically, composer, 54)
            val rowKeyHash = impl.compositeKeyHash
            val rowLocalMap = impl.currentLocalMap()
            val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            RuntimeOps.applySetter(composer, setPolicy, rowPolicy)
            RuntimeOps.applySetter(composer, setLocals, rowLocalMap)
            if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                ComposeHelpers.applyKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            RuntimeOps.applySetter(composer, setModifier, rowMaterialized)
            val r = second as AIValuationResult
            // Only the exact string "DEAL_HOT" gets the positive colour. Every other status,
            // including an unknown one, gets the neutral colour.
            TextComposable.text(r.dealStatusAr, null, if (r.dealStatus == "DEAL_HOT") AppColors.positive else AppColors.neutral,
                    DimensionUnits.sp(15), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131026)
            // A negative value already prints its own minus sign, so only zero and above get an
            // explicit "+". toInt drops any fraction toward zero. For example, -12.7 gives "-12%",
            // 5.9 gives "+5%", 0 gives "+0%", and -0.4 gives "0%" with no sign.
            val diffLabel = if (r.diffPercent < 0) "الفارق: ${r.diffPercent.toInt()}% عن السوق" else "الفارق: +${r.diffPercent.toInt()}% عن السوق"
            // Below market is shown in the positive colour, while zero and above are shown in the
            // negative colour. This matches the sign test used for the label.
            TextComposable.text(diffLabel, null, if (r.diffPercent < 0) AppColors.positive else AppColors.negative,
                    DimensionUnits.sp(12), null, FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131026)
            // Closes the header row, so the next two texts stack in the column under it.
            impl.end(true)
            val format = first as NumberFormat
            // Both prices go through the NumberFormat passed in first, so grouping and decimals
            // follow that formatter's locale.
            val userPxLabel = "سعرك للمتر: ${format.format(r.userPricePerSqm)} مقابل متوسط السوق: ${format.format(r.marketAvgPricePerSqm)}"
            TextComposable.text(userPxLabel, null, AppColors.mutedText, DimensionUnits.sp(11), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
            TextComposable.text(r.dealSummaryText, null, AppColors.bodyText, DimensionUnits.sp(12), null, null, null, 0L,
                    null, null, DimensionUnits.sp(17), 0, false, 0, 0, null, null, composer, 3456, 6, 130034)
            // Closes the outer column opened at the start of this body.
            impl.end(true)
        }
        return UnitValue.instance
    }

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val rowScope = RowContext.instance
        // Remembered slots are compared by identity against this marker to detect that nothing has
        // been stored yet.
        val empty = ComposerDefaults.emptyMarker
        val modifierRoot = UiModifierRoot.base
        val unit = UnitValue.instance
        when (kind) {
            // Kind 0 draws a single row: a cached building icon followed by "title • id".
            0 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val spacing = 6f
                val rowModifier = androidx.compose.foundation.layout.b_2.i(modifierRoot, 12f, spacing)
                val centerVertically = UiAlignments.centerVertically
                val rowPolicy = RowPolicies.measurePolicy(Spacing.spacedBy(spacing), centerVertically, composer, 54)
                val impl = composer as UiComposerImpl
                val keyHash = impl.compositeKeyHash
                val localMap = impl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.factory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeOps.applySetter(composer, NodeSetters.measurePolicy, rowPolicy)
                RuntimeOps.applySetter(composer, NodeSetters.localMap, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, NodeSetters.modifier, materialized)
                // The building icon is built once and cached for later calls.
                var icon: VectorIcon? = OutlinedIcons.domain
                if (icon == null) {
                    // The path coordinates below are in this 24 by 24 viewport.
                    val builder = ImageVectorBuilder("Outlined.Domain", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidColorBrush(Palette.black)
                    val path = VectorPathBuilder(1)
                    path.moveTo(12.0f, 7.0f)
                    path.lineTo(12.0f, 3.0f)
                    path.lineTo(2.0f, 3.0f)
                    path.verticalLineToRelative(18.0f)
                    path.horizontalLineToRelative(20.0f)
                    path.lineTo(22.0f, 7.0f)
                    path.lineTo(12.0f, 7.0f)
                    path.close()
                    path.moveTo(6.0f, 19.0f)
                    path.lineTo(4.0f, 19.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(6.0f, 15.0f)
                    path.lineTo(4.0f, 15.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(6.0f, 11.0f)
                    path.lineTo(4.0f, 11.0f)
                    path.lineTo(4.0f, 9.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(6.0f, 7.0f)
                    path.lineTo(4.0f, 7.0f)
                    path.lineTo(4.0f, 5.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(10.0f, 19.0f)
                    path.lineTo(8.0f, 19.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(10.0f, 15.0f)
                    path.lineTo(8.0f, 15.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(10.0f, 11.0f)
                    path.lineTo(8.0f, 11.0f)
                    path.lineTo(8.0f, 9.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(10.0f, 7.0f)
                    path.lineTo(8.0f, 7.0f)
                    path.lineTo(8.0f, 5.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(20.0f, 19.0f)
                    path.horizontalLineToRelative(-8.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.lineTo(12.0f, 9.0f)
                    path.horizontalLineToRelative(8.0f)
                    path.verticalLineToRelative(10.0f)
                    path.close()
                    path.moveTo(18.0f, 11.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.close()
                    path.moveTo(18.0f, 15.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    icon = builder.build()
                    OutlinedIcons.domain = icon
                }
                val iconTint = AppColors.positive
                IconPainter.draw(icon, null, androidx.compose.foundation.layout.c_2.g(modifierRoot, 16f), iconTint, composer, 3504, 0)
                // second holds the id and first the title, so the title is printed before the
                // bullet.
                val itemID = second as String
                val title = first as String
                TextComposable.text("$title • $itemID", null, Palette.white, DimensionUnits.sp(13), null, FontWeights.medium,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                impl.end(true)
                return unit
            }

            // Kind 1 draws a small row with an icon and a label.
            1 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val spacing = 4f
                val rowModifier = androidx.compose.foundation.layout.b_2.i(modifierRoot, 7f, spacing)
                val centerVertically = UiAlignments.centerVertically
                val rowPolicy = RowPolicies.measurePolicy(Spacing.spacedBy(spacing), centerVertically, composer, 54)
                val impl = composer as UiComposerImpl
                val keyHash = impl.compositeKeyHash
                val localMap = impl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.factory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeOps.applySetter(composer, NodeSetters.measurePolicy, rowPolicy)
                RuntimeOps.applySetter(composer, NodeSetters.localMap, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, NodeSetters.modifier, materialized)
                val icon = second as VectorIcon
                val label = first as String
                // The icon always uses the fixed primary colour, while the label colour comes from
                // the current theme.
                val iconTint = AppColors.primary
                val iconModifier = androidx.compose.foundation.layout.c_2.g(modifierRoot, 12f)
                IconPainter.draw(icon, null, iconModifier, iconTint, composer, 3504, 0)
                val colorKey = ThemeColorsLocal.key
                // Reading ThemeColorsLocal here ties this text to the nearest theme provider above
                // it.
                val labelColor = (impl.consume(colorKey) as ThemeColors).secondaryText
                TextComposable.text(label, null, labelColor, DimensionUnits.sp(11), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058)
                impl.end(true)
                return unit
            }

            // Kind 2 draws a rounded, bordered surface showing the location, with onClick attached
            // to the surface's modifier. It opens no node of its own, so it does not call
            // end(true).
            2 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val location = first as String
                val onClick = second as Callback0
                val shape = RoundedShapes.rounded(20f)
                val colorKey = ThemeColorsLocal.key
                val impl = composer as UiComposerImpl
                // Both the background and the border colour are read from the theme.
                val bg = (impl.consume(colorKey) as ThemeColors).cardBackground
                val border = Borders.stroke((impl.consume(colorKey) as ThemeColors).border, 0.8f)
                val mod = androidx.compose.foundation.layout.b_2.k(UiModifierRoot.base, 10f, 0.0f, 0.0f, 0.0f, 14)
                SurfaceBox.surface(androidx.compose.foundation.a_2.e(7, onClick, mod, null, false), shape, bg, 0L, 0.0f, 0.0f,
                        border, ComposableLambdaFactory.create(-185993917, ComposableContentLambda(0, location), composer),
                        composer, 12582912, 56)
                return unit
            }

            // Kind 3 draws a column holding a heading, then a row with the code field and the
            // open-room button.
            3 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val columnModifier = androidx.compose.foundation.layout.b_2.h(modifierRoot, 16f)
                val columnPolicy = ColumnPolicies.measurePolicy(Spacing.spacedBy(10f), UiAlignments.start, composer, 6)
                val impl = composer as UiComposerImpl
                val keyHash = impl.compositeKeyHash
                val localMap = impl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.factory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.measurePolicy
                RuntimeOps.applySetter(composer, setPolicy, columnPolicy)
                val setLocals = NodeSetters.localMap
                RuntimeOps.applySetter(composer, setLocals, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.modifier
                RuntimeOps.applySetter(composer, setModifier, materialized)
                val colorKey = ThemeColorsLocal.key
                TextComposable.text("فتح غرفة صفقة بكود المتابعة:", null, (impl.consume(colorKey) as ThemeColors).primaryText,
                        DimensionUnits.sp(13), null, FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199686, 0, 131026)
                val rowModifier = androidx.compose.foundation.layout.c_2.b(modifierRoot, 1.0f)
                val rowPolicy = RowPolicies.measurePolicy(Spacing.spacedBy(8f), UiAlignments.centerVertically, composer, 54)
                val rowKeyHash = impl.compositeKeyHash
                val rowLocalMap = impl.currentLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeOps.applySetter(composer, setPolicy, rowPolicy)
                RuntimeOps.applySetter(composer, setLocals, rowLocalMap)
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    ComposeHelpers.applyKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, setModifier, rowMaterialized)
                val jobInput = second as StateHolder
                val code = jobInput.value as String
                // Weight 1 lets the field take all the row width the button does not use.
                val fieldModifier = RowContext.weight(rowScope, modifierRoot, 1.0f)
                val cornerRadius = 12f
                val fieldShape = RoundedShapes.rounded(cornerRadius)
                // The value-change lambda is created only on the first composition, with no keys.
                // If a different StateHolder arrives later, it is not picked up here.
                impl.startReplaceGroup(-160630802)
                var rememberedChange = impl.rememberedValue()
                if (rememberedChange === empty) {
                    rememberedChange = StateSetterLambda(jobInput, 5)
                    impl.updateRememberedValue(rememberedChange)
                }
                val onValueChange = rememberedChange as Callback1
                impl.end(false)
                TextFieldComposable.textField(code, onValueChange, fieldModifier, false, false, null, null,
                        GarviZoSingletons.codeFieldLabel, null, null, null, null, null, false, null, null, null, true, 0,
                        0, null, fieldShape, null, composer, 12582960, 12582912, 0, 6160248)
                impl.startReplaceGroup(-160616977)
                val context = first as Context
                // Only context is a key here. The action keeps the StateHolder it was built with
                // until the context changes.
                val contextChanged = impl.changed(context)
                var rememberedLaunch = impl.rememberedValue()
                // Recreate the click action only when the context changes.
                if (contextChanged || rememberedLaunch === empty) {
                    rememberedLaunch = ContextActionLambda(1, context, jobInput)
                    impl.updateRememberedValue(rememberedLaunch)
                }
                val launch = rememberedLaunch as Callback0
                impl.end(false)
                val buttonShape = RoundedShapes.rounded(cornerRadius)
                ButtonComposable.button(launch, null, false, buttonShape,
                        ButtonColorDefaults.colors(AppColors.primary, 0L, composer, 14), null, null, null, null,
                        GarviZoSingletons.openRoomButtonContent, composer, 805306368, 486)
                // The first end(true) closes the field row and the second closes the outer column.
                // This order must mirror the order the nodes were opened in.
                impl.end(true)
                impl.end(true)
                return unit
            }

            // Kind 4 draws a row with a weighted text column, holding the room title and the price
            // and short id, and an open button beside it.
            4 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val rowModifier = androidx.compose.foundation.layout.b_2.h(modifierRoot, 14f)
                val rowPolicy = RowPolicies.measurePolicy(Spacing.spaceBetween, UiAlignments.centerVertically, composer, 54)
                val impl = composer as UiComposerImpl
                val keyHash = impl.compositeKeyHash
                val localMap = impl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.factory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.measurePolicy
                RuntimeOps.applySetter(composer, setPolicy, rowPolicy)
                val setLocals = NodeSetters.localMap
                RuntimeOps.applySetter(composer, setLocals, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.modifier
                RuntimeOps.applySetter(composer, setModifier, materialized)
                // Weight 1 makes the text column fill the width left beside the button.
                val columnModifier = RowContext.weight(rowScope, modifierRoot, 1.0f)
                val columnPolicy = ColumnPolicies.measurePolicy(Spacing.spacedBy(4f), UiAlignments.start, composer, 6)
                val columnKeyHash = impl.compositeKeyHash
                val columnLocalMap = impl.currentLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeOps.applySetter(composer, setPolicy, columnPolicy)
                RuntimeOps.applySetter(composer, setLocals, columnLocalMap)
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    ComposeHelpers.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, setModifier, columnMaterialized)
                val room = first as DealRoom
                val colorKey = ThemeColorsLocal.key
                TextComposable.text(room.title, null, (impl.consume(colorKey) as ThemeColors).primaryText, DimensionUnits.sp(13),
                        null, FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                        131026)
                val shortId = TextUtils.truncate(8, room.id)
                TextComposable.text("السعر: " + room.price + " • غرفة #" + shortId, null, AppColors.positive,
                        DimensionUnits.sp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3456, 0, 131058)
                // Closes the text column so the button becomes the row's second child.
                impl.end(true)
                impl.startReplaceGroup(78997535)
                // The room is compared by instance and the context by changed(). The open action
                // is rebuilt when either differs.
                val roomChanged = impl.changedInstance(room)
                val context = second as Context
                val inputsChanged = roomChanged or impl.changed(context)
                var rememberedOpen = impl.rememberedValue()
                if (inputsChanged || rememberedOpen === empty) {
                    rememberedOpen = GarviZoAction(room, context, 1)
                    impl.updateRememberedValue(rememberedOpen)
                }
                val onOpen = rememberedOpen as Callback0
                impl.end(false)
                ButtonComposable.button(onOpen, null, false, RoundedShapes.rounded(10f),
                        ButtonColorDefaults.colors(AppColors.primary, 0L, composer, 14), null, null, null, null,
                        GarviZoSingletons.roomButtonContent, composer, 805306368, 486)
                // Closes the outer row.
                impl.end(true)
                return unit
            }

            // Kind 5 draws an inspection card: a header row, a description, and a booking button.
            5 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val columnModifier = androidx.compose.foundation.layout.b_2.h(modifierRoot, 16f)
                val columnPolicy = ColumnPolicies.measurePolicy(Spacing.spacedBy(10f), UiAlignments.start, composer, 6)
                val impl = composer as UiComposerImpl
                val keyHash = impl.compositeKeyHash
                val localMap = impl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.factory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.measurePolicy
                RuntimeOps.applySetter(composer, setPolicy, columnPolicy)
                val setLocals = NodeSetters.localMap
                RuntimeOps.applySetter(composer, setLocals, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.modifier
                RuntimeOps.applySetter(composer, setModifier, materialized)
                val centerVertically = UiAlignments.centerVertically
                val spaceBetween = Spacing.spaceBetween
                val headerModifier = androidx.compose.foundation.layout.c_2.b(modifierRoot, 1.0f)
                // spaceBetween pushes the title group to one end of the header and the badge to
                // the other.
                val headerPolicy = RowPolicies.measurePolicy(spaceBetween, centerVertically, composer, 54)
                val headerKeyHash = impl.compositeKeyHash
                val headerLocalMap = impl.currentLocalMap()
                val headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeOps.applySetter(composer, setPolicy, headerPolicy)
                RuntimeOps.applySetter(composer, setLocals, headerLocalMap)
                if (impl.inserting || impl.rememberedValue() != headerKeyHash) {
                    ComposeHelpers.applyKeyHash(headerKeyHash, impl, headerKeyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, setModifier, headerMaterialized)
                val gap = 8f
                val titlePolicy = RowPolicies.measurePolicy(Spacing.spacedBy(gap), centerVertically, composer, 54)
                val titleKeyHash = impl.compositeKeyHash
                val titleLocalMap = impl.currentLocalMap()
                // The title row gets the bare modifier, so it only takes the width its icon and
                // text need.
                val titleMaterialized = ModifierMaterializer.materialize(composer, modifierRoot)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeOps.applySetter(composer, setPolicy, titlePolicy)
                RuntimeOps.applySetter(composer, setLocals, titleLocalMap)
                if (impl.inserting || impl.rememberedValue() != titleKeyHash) {
                    ComposeHelpers.applyKeyHash(titleKeyHash, impl, titleKeyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, setModifier, titleMaterialized)
                val icon = IconCache.inspectionIcon()
                val accent = AppColors.primary
                IconPainter.draw(icon, null, null, accent, composer, 3120, 4)
                val headingStyle = (impl.consume(TypeStylesLocal.key) as TypeStyles).headingStyle
                val colorKey = ThemeColorsLocal.key
                TextComposable.text("معاينة عقارية حية ومسجلة 📹", null, (impl.consume(colorKey) as ThemeColors).primaryText, 0L,
                        null, FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer,
                        196614, 0, 65498)
                // Closes the title row. The badge surface that follows is the header's second
                // child.
                impl.end(true)
                SurfaceBox.surface(null, RoundedShapes.rounded(gap), AppColors.badgeBackground, 0L, 0.0f, 0.0f, null,
                        InspectionSingletons.badgeContent, composer, 12583296, 121)
                // Closes the header row, so the description and button sit in the outer column.
                impl.end(true)
                TextComposable.text("احضر جولة فيديو حية بالصوت والصورة والدردشة المباشرة داخل العقار مع حفظ تسجيل الجلسة في خوادم منصة مثال كمرجع رسمي.",
                        null, (impl.consume(colorKey) as ThemeColors).secondaryText, DimensionUnits.sp(12), null, null, null,
                        0L, null, null, DimensionUnits.sp(18), 0, false, 0, 0, null, null, composer, 3078, 6, 130034)
                impl.startReplaceGroup(888017557)
                val item = first as ListingItem
                val itemChanged = impl.changed(item)
                val context = second as Context
                // The booking action is rebuilt when either the item or the context reports a
                // change.
                val inputsChanged = itemChanged or impl.changed(context)
                var rememberedBook = impl.rememberedValue()
                if (inputsChanged || rememberedBook === empty) {
                    rememberedBook = ListingActionLambda(context, item)
                    impl.updateRememberedValue(rememberedBook)
                }
                val onBook = rememberedBook as Callback0
                impl.end(false)
                val buttonModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.b(modifierRoot, 1.0f), 46f)
                val buttonShape = RoundedShapes.rounded(12f)
                ButtonComposable.button(onBook, buttonModifier, false, buttonShape,
                        ButtonColorDefaults.colors(accent, Palette.white, composer, 12), null, null, null, null,
                        InspectionSingletons.bookButtonContent, composer, 805306416, 484)
                // Closes the outer column.
                impl.end(true)
                return unit
            }

            // Kind 6 draws the price and, when known, the price per square metre.
            6 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val columnModifier = androidx.compose.foundation.layout.b_2.h(modifierRoot, 10f)
                val columnPolicy = ColumnPolicies.measurePolicy(Spacing.top, UiAlignments.start, composer, 0)
                val impl = composer as UiComposerImpl
                val keyHash = impl.compositeKeyHash
                val localMap = impl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.factory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeOps.applySetter(composer, NodeSetters.measurePolicy, columnPolicy)
                RuntimeOps.applySetter(composer, NodeSetters.localMap, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, NodeSetters.modifier, materialized)
                val item = first as ListingItem
                val format = second as NumberFormat
                // A null price shows the "عند التواصل" text instead of a number. A null currency
                // falls back to "ج.م". For example, price 2500000 with no currency and a
                // comma-grouping formatter gives "2,500,000 ج.م".
                val priceTxt = item.price?.let { "${format.format(it.toDouble())} ${item.currency ?: "ج.م"}" } ?: "عند التواصل"
                TextComposable.text(priceTxt, null, AppColors.positive, DimensionUnits.sp(14), null, FontWeights.bold, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                val pricePerSqm = item.pricePerSqm
                // The optional per-metre line is wrapped in its own group, so whether it appears
                // or not stays contained in this group.
                impl.startReplaceGroup(1407105423)
                if (pricePerSqm != null) {
                    // This line always uses the "ج.م / م²" suffix, whatever item.currency holds.
                    TextComposable.text("${format.format(pricePerSqm.toDouble())} ج.م / م²", null, AppColors.neutral,
                            DimensionUnits.sp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3456, 0, 131058)
                }
                impl.end(false)
                // Closes the price column.
                impl.end(true)
                return unit
            }

            // Kind 7 draws a centred error message with a retry button in the same negative
            // colour.
            7 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val columnModifier = androidx.compose.foundation.layout.b_2.h(modifierRoot, 16f)
                val centerHorizontally = UiAlignments.centerHorizontally
                val columnPolicy = ColumnPolicies.measurePolicy(Spacing.spacedBy(8f), centerHorizontally, composer, 54)
                val impl = composer as UiComposerImpl
                val keyHash = impl.compositeKeyHash
                val localMap = impl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.factory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeOps.applySetter(composer, NodeSetters.measurePolicy, columnPolicy)
                RuntimeOps.applySetter(composer, NodeSetters.localMap, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, NodeSetters.modifier, materialized)
                val errorColor = AppColors.negative
                val message = first as String
                TextComposable.text(message, null, errorColor, DimensionUnits.sp(13), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3456, 0, 131058)
                impl.startReplaceGroup(-1338874500)
                val vm = second as FeedViewModel
                val vmChanged = impl.changed(vm)
                var rememberedReload = impl.rememberedValue()
                // The retry action is rebuilt only when the view model changes.
                if (vmChanged || rememberedReload === empty) {
                    rememberedReload = FeedAction(vm, 9)
                    impl.updateRememberedValue(rememberedReload)
                }
                val onReload = rememberedReload as Callback0
                impl.end(false)
                ButtonComposable.button(onReload, null, false, null, ButtonColorDefaults.colors(errorColor, 0L, composer, 14),
                        null, null, null, null, FeedSingletons.retryButtonContent, composer, 805306368, 494)
                impl.end(true)
                return unit
            }

            8 -> return valuationCard(composerArg, changed)

            // Kind 9 draws a single button and opens no layout node, so only the replace group is
            // ended.
            9 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val impl = composer as UiComposerImpl
                impl.startReplaceGroup(-709914555)
                val fn = first as Callback0
                // Only the callback is a key. The StateHolder in second is captured when the
                // action is built and is not compared on later passes.
                val fnChanged = impl.changedInstance(fn)
                var rememberedClick = impl.rememberedValue()
                if (fnChanged || rememberedClick === empty) {
                    rememberedClick = ConfirmAction(fn, second as StateHolder, 1)
                    impl.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as Callback0
                impl.end(false)
                ButtonComposable.button(onClick, null, false, null, ButtonColorDefaults.colors(AppColors.primary, 0L, impl, 14),
                        null, null, null, null, ConfirmSingletons.buttonContent, impl, 805306368, 494)
                return unit
            }

            // Kind 10 wraps the given content in the given colours and the app typography.
            10 -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val typography = AppTypography.typography
                val content = second as ComposableBlock
                ThemeProvider.provide(first as ThemeColors, null, typography, content, composer, 384)
                return unit
            }

            else -> {
                val composer = composerArg as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) { (composer as UiComposerImpl).skipToGroupEnd(); return unit }
                val impl = composer as UiComposerImpl
                impl.startReplaceGroup(-746348852)
                var rememberedDark = impl.rememberedValue()
                val policy = RuntimeToken.defaultPolicy
                val prefs = first as SharedPreferences
                if (rememberedDark === empty) {
                    // The preference is read only when no state is stored yet. If the key is
                    // missing, dark mode defaults to true and easy mode to false. Later changes to
                    // the stored preference do not reach this state except through the toggles
                    // below.
                    rememberedDark = RuntimeOps.stateOf(prefs.getBoolean("is_dark_theme", true), policy)
                    impl.updateRememberedValue(rememberedDark)
                }
                val isDarkTheme = rememberedDark as StateHolder
                var rememberedEasy = ComposeHelpers.nextGroupValue(impl, false, -746344788)
                if (rememberedEasy === empty) {
                    rememberedEasy = RuntimeOps.stateOf(prefs.getBoolean("is_easy_mode", false), policy)
                    impl.updateRememberedValue(rememberedEasy)
                }
                val isEasyMode = rememberedEasy as StateHolder
                impl.end(false)
                // These values are read during composition, so a toggle that updates either state
                // recomposes this body.
                val darkTheme = isDarkTheme.value as Boolean
                val easyMode = isEasyMode.value as Boolean
                impl.startReplaceGroup(-746337024)
                // Each toggle is rebuilt when the SharedPreferences instance changes. The state
                // objects themselves are not recreated in that case.
                val prefsChangedForTheme = impl.changed(prefs)
                var rememberedThemeToggle = impl.rememberedValue()
                if (prefsChangedForTheme || rememberedThemeToggle === empty) {
                    rememberedThemeToggle = PreferenceToggle(prefs, isDarkTheme, 0)
                    impl.updateRememberedValue(rememberedThemeToggle)
                }
                val onThemeChangeLambda = rememberedThemeToggle as Callback0
                impl.end(false)
                impl.startReplaceGroup(-746331108)
                val prefsChangedForEasyMode = impl.changed(prefs)
                var rememberedEasyToggle = impl.rememberedValue()
                if (prefsChangedForEasyMode || rememberedEasyToggle === empty) {
                    // The same PreferenceToggle type serves both flags. The last argument, 0 for
                    // theme or 1 for easy mode, keeps the two instances apart.
                    rememberedEasyToggle = PreferenceToggle(prefs, isEasyMode, 1)
                    impl.updateRememberedValue(rememberedEasyToggle)
                }
                val onEasyModeChangeLambda = rememberedEasyToggle as Callback0
                impl.end(false)
                AppTheme.theme(darkTheme, easyMode, onThemeChangeLambda, onEasyModeChangeLambda,
                        ComposableLambdaFactory.create(-569408983, ComposableContentLambda(3, second as MainActivity), impl),
                        impl, 24576)
                return unit
            }
        }
    }
}
