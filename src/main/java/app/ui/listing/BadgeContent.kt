/*
 * Renders a numeric badge in two levels. Variant 1 draws a Badge with AppColors.highlight and
 * white content, and its content lambda is a new BadgeContent with variant 0, which draws
 * countValue as 9sp text.
 */
package app.ui.listing

import J.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import theme.AppColors

class BadgeContent(
    private val countValue: Int,
    private val variant: Int,
) : (Any?, Composer, Int) -> Unit {
    override operator fun invoke(p1: Any?, composer: Composer, changed: Int) {
        if (variant == 0) {
            // Each branch skips only when the composer is skipping and the changed bits masked
            // with 0b0001_0001 equal 0b0001_0000. In every other case it draws again.
            if ((changed and 0b0001_0001) == 0b0001_0000 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text(countValue.toString(), null, 0L, 9.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
            }
        } else {
            if ((changed and 0b0001_0001) == 0b0001_0000 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                J.BadgeKt.Badge(null, AppColors.highlight, Color.White, V.ComposableLambdaKt.rememberComposableLambda(-2524124, BadgeContent(countValue, 0), composer), composer, 3504)
            }
        }
    }
}
