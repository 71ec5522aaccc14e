package app.garvizo.ui

import M1.v_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import coil.ImageLoaderDefaults as ImageSources

class ContextActionLambda(
    val context: Context,
    val caseIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val context = this.context
        when (caseIndex) {
            0 -> {
                // Opens the company registration page in a browser
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://business-portal.example/register-company"),
                    )
                )
                return Unit
            }

            1 -> {
                // Resets the compare list and persists it
                val compareList = v_2.c
                // The in-memory value is set before it is written under "compare_listings_json",
                // so readers see it even if the write fails.
                B2.e_2.d.value = compareList
                B2.e_2.a(context, "compare_listings_json", compareList)
                return Unit
            }

            // Branches 2 and 3 return the ImageSources result. The other branches return Unit.
            2 -> return ImageSources.a(context)
            else -> return ImageSources.b(context)
        }
    }
}
