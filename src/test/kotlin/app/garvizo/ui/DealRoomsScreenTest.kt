/*
 * Opens the deals tab of MainActivity on a tall screen, then checks the empty state and opening a
 * room by its code. Clearing DealStore.activeDeals first makes the empty state show whatever
 * earlier data held. The open button must start nothing while the field is empty. Once a code is
 * typed, it must start an activity whose data URI ends in /deals/ followed by that code. The last
 * test renders a single room row directly.
 */
package app.garvizo.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.ui.listing.DealContentLambda
import deals.DealStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.zaldetra.app.MainActivity

/** The deals tab through MainActivity: the empty state and opening a room by its code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class DealRoomsScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun noDealsShowsTheEmptyStateAndACodeOpensItsRoom() {
        DealStore.activeDeals.value = emptyList()
        // The label appears more than once, so the first match is clicked.
        rule.onAllNodesWithText("غرف الصفقات")[0].performClick()
        rule.waitForIdle()
        rule.onNodeWithText("لم تبدأ أي غرفة صفقة بعد").assertExists()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        rule.onNodeWithText("فتح 🔒").performClick()
        // An empty code field starts no activity.
        assertNull(app.nextStartedActivity)

        rule.onNode(hasSetTextAction()).performTextInput("R-42")
        rule.onNodeWithText("فتح 🔒").performClick()
        assertEquals("https://app.example/deals/R-42", app.nextStartedActivity.data.toString())
    }

    @Test fun aRoomRowShowsItsTitleBeforeItsId() {
        // The row has to show the title, a bullet, then the id.
        rule.runOnUiThread { rule.activity.setContent { DealContentLambda(0, "شقة المعادي", "R-42")(currentComposer, 0) } }
        rule.onNodeWithText("شقة المعادي • R-42").assertExists()
    }
}
