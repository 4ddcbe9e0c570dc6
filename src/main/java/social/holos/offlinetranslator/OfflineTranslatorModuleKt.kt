package social.holos.offlinetranslator

import dev.zallalia.translator.ErrorType
import dev.zallalia.translator.TranslationError

private const val TAG = "OfflineTranslator"

private const val TARGET_PACKAGE = "dev.zallalia.translator"

/** Intent action used to bind the translator's service. */
private const val BIND_ACTION = "dev.zallalia.translator.ITranslationService"

private const val TIMEOUT_MS = 30_000L

/** Human-readable form of an aidl `TranslationError`. */
internal fun describeError(error: TranslationError?): String {
    if (error == null) return "Translation failed"
    // Unmapped type codes still show their number.
    val kind = when (error.type) {
        ErrorType.COULD_NOT_DETECT_LANGUAGE -> "could not detect language"
        ErrorType.DETECTED_BUT_UNAVAILABLE -> "language model not installed"
        ErrorType.UNEXPECTED -> "unexpected error"
        else -> "error ${error.type}"
    }
    // Language and message are optional and each is dropped when null, e.g. type 1 with language
    // "de" and no message gives "language model not installed (de)".
    val lang = error.language?.let { " ($it)" } ?: ""
    val detail = error.message?.let { ": $it" } ?: ""
    return "$kind$lang$detail"
}
