package pro.zaldetra.app.data.model

import D1.b_2

// ─── Data Completion (WhatsApp) ───────────────────────────────────────────────

data class DataCompletionRequest(
    @b_2("listingId")       val listingId:       String? = null,
    @b_2("intakeId")        val intakeId:        String? = null,
    @b_2("name")            val name:            String,
    @b_2("phone")           val phone:           String,
    @b_2("identityRole")    val identityRole:    String = "BUYER",
    @b_2("visitorType")     val visitorType:     String = "BUYER",
    @b_2("requestedItems")  val requestedItems:  List<String> = emptyList(),
    @b_2("notes")           val notes:           String? = null
)
