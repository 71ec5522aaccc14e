package D1

/** Gson's field-name annotation under its decompiled name. */
typealias b_2 = com.google.gson.annotations.SerializedName
