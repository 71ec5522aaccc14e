package textutils

/** `StringsKt` as R8 outlined it. */
object TextUtils {
    /** `text.take(count)`: the first [count] characters, or all of a shorter text. */
    fun truncate(count: Int, text: String): String = text.take(count)
}
