/*
 * Turns the deal and listing actions into callable objects that Compose takes as slots and click
 * handlers. The code field and the open button must share one MutableState: StateSetterLambda
 * writes each keystroke into it, and ContextActionLambda reads it only when the button is pressed.
 */
package app.ui.listing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.garvizo.ui.GarviZoButtonContent
import pro.zaldetra.app.data.model.ListingItem

/** [ScreenContent] as a composable slot: kind 0 is the selected-country chip, kind 3 the app root. */
fun ComposableContentLambda(kind: Int, arg: Any?): @Composable () -> Unit = { ScreenContent(kind, arg) }

/** The code field's onValueChange: writes the typed code into [state]. */
class StateSetterLambda(private val state: MutableState<Any?>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}

/** Opens the deal room whose code or link the user typed into [state]; a blank field opens nothing. */
class ContextActionLambda(private val kind: Int, private val context: Context, private val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        // Trimming first means a field holding only spaces opens nothing. Example: " ab12 "
        // becomes "ab12".
        val code = (state.value as String).trim()
        if (code.isNotEmpty()) {
            // Text starting with http is opened as typed; anything else becomes the last path
            // segment of the fixed deals address.
            val link = if (code.startsWith("http")) code else "https://app.example/deals/$code"
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}

/** Books the live inspection of [item]: a WhatsApp message to the listing's agent. */
class ListingActionLambda(private val context: Context, private val item: ListingItem) : () -> Unit {
    override fun invoke() {
        val text = "أرغب في حجز معاينة عقارية حية للعقار: ${item.title} (${item.referenceCode ?: item.id})"
        // Without an agent phone, a fixed number written here is used.
        val phone = item.agentPhone ?: "201012345678"
        // URI-encoding keeps the message's spaces, parentheses and non-Latin letters intact inside
        // the query string.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$phone?text=" + Uri.encode(text))))
    }
}

/** The register-company button of the promo card: opens the registration page. */
internal fun onCompanyRegistrationClick(context: Context) {
    app.garvizo.ui.ContextActionLambda(context, 0)()
}

/** The label of the register-company button. */
@Composable
internal fun RowScope.CompanyRegistrationButtonContent() = GarviZoButtonContent()
