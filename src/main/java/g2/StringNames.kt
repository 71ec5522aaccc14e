package g2

// Kotlin's text functions (`kotlin.text.StringsKt`) under the R8 names of package `g2`.

/** `StringsKt` as a static holder. */
object g_2 {
    /** `CharSequence.isBlank()`. */
    fun a0(text: CharSequence): Boolean = text.isBlank()
}
