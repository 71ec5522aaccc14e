/*
 * Launches MainActivity under Robolectric on a small Arabic xhdpi screen, prints the visible texts
 * and saves a PNG of the window. A shared text from -Dstart.share goes into the launch intent,
 * while a route from -Dstart.route is set after launch. It waits for idle, pauses 1.5 s for
 * asynchronous loads, and waits for idle again before printing and capturing.
 */
package pro.zaldetra.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (start.sh), not part of the test suite: launches MainActivity under
 * Robolectric, optionally with a route (-Dstart.route) or a shared text (-Dstart.share), prints
 * the texts on screen and saves a screenshot to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ar-w360dp-h720dp-xhdpi")
class StartApp {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun start() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // A blank property counts as absent, so the plain launcher intent is used.
        System.getProperty("start.share")?.takeIf { it.isNotBlank() }?.let {
            intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it)
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            System.getProperty("start.route")?.takeIf { it.isNotBlank() }?.let { route ->
                scenario.onActivity { it.pendingRoute.value = route }
            }
            rule.waitForIdle()
            // waitForIdle alone does not cover the network work, so a fixed pause lets the loaded
            // data land before the second idle wait.
            Thread.sleep(1500)
            rule.waitForIdle()
            println("---- texts on screen ----")
            printTexts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
            scenario.onActivity { capture(it.window.decorView) }
        }
    }

    /**
     * Walks the unmerged tree depth-first and prints each text in tree order. Editable field
     * contents are printed in brackets to tell them apart from labels.
     */
    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("[${it.text}]") }
        node.children.forEach { printTexts(it) }
    }

    /**
     * Native graphics mode makes view.draw render real pixels. The white fill stands in for any
     * area the views leave transparent.
     */
    private fun capture(view: View) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); view.draw(this) }
        // The directory is created first, because the output stream does not create missing
        // parents.
        val file = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
