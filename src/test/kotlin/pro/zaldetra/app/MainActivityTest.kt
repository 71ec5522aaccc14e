/*
 * Checks the app root of MainActivity: it opens on the feed, each bottom tab shows its screen
 * title, and the theme toggle survives an activity restart. Tab checks wait on the screen text,
 * because screens load asynchronously. The theme check reads the window's insets controller before
 * and after recreate.
 */
package pro.zaldetra.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start: the app root with its bottom bar, the tabs, and the dark-theme setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h900dp")
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Counts exact text matches over the merged tree and waits up to ten seconds for at least one.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithTextCount(text) > 0 }

    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    @Test fun startsOnTheFeedAndTheTabsSwitchScreens() {
        // The feed is marked by its search hint, which is the text shown before any tab is tapped.
        waitForText(FEED_MARK)
        val screens = listOf(
            "مؤشر السوق" to "مؤشر السوق والتقييم العقاري",
            "أضف عقارك" to "لصق إعلان من الحافظة 📋",
            "غرف الصفقات" to "غرف الصفقات وحماية العمولات",
            "المفضلة" to "مفضلاتي والمقارنة الذكية",
            "العقارات" to FEED_MARK,
        )
        // The list ends on the feed tab, so going back to the first screen is checked too.
        for ((tab, title) in screens) {
            rule.onNodeWithText(tab).performClick()
            waitForText(title)
        }
    }

    @Test fun theDarkThemeChoiceIsKeptAcrossARestart() {
        fun lightBars(): Boolean {
            var light = false
            rule.activityRule.scenario.onActivity {
                // onActivity runs on the main thread. The result is copied out through a local
                // variable because the callback returns nothing.
                light = WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars
            }
            return light
        }
        rule.waitForIdle()
        // Light status bars are off at start and on after the toggle.
        assertFalse(lightBars())
        rule.onNodeWithContentDescription(THEME_TOGGLE).performClick()
        rule.waitForIdle()
        assertTrue(lightBars())
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        // They are still on after recreate, so the choice is read back from outside the activity
        // instance.
        assertTrue(lightBars())
    }

    companion object {
        const val FEED_MARK = "ابحث بالعنوان أو المنطقة أو الكود"
        const val THEME_TOGGLE = "الوضع الليلي"
    }
}
