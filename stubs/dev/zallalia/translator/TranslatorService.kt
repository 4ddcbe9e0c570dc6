// Stand-in for the offline translator app (package dev.zallalia.translator), which is another
// program on the device: its service translates word by word from a small word list for each
// installed language and answers through the callback.
package dev.zallalia.translator

import android.app.Service
import android.content.Intent
import android.os.IBinder

class TranslatorService : Service() {
  private val binder = object : ITranslationService.Stub() {
    override fun translate(text: String?, from: String?, to: String?, callback: ITranslationCallback) {
      val source = WORDS[from]
      val target = WORDS[to]
      when {
        from.isNullOrBlank() -> callback.onTranslationError(error(ErrorType.COULD_NOT_DETECT_LANGUAGE, null))
        source == null -> callback.onTranslationError(error(ErrorType.DETECTED_BUT_UNAVAILABLE, from))
        target == null -> callback.onTranslationError(error(ErrorType.DETECTED_BUT_UNAVAILABLE, to))
        else -> callback.onTranslationResult(
          text.orEmpty().split(" ").joinToString(" ") { word ->
            source.indexOf(word.lowercase()).let { if (it < 0) word else target[it] }
          }
        )
      }
    }
  }

  override fun onBind(intent: Intent?): IBinder = binder

  private fun error(type: Byte, language: String?) =
    TranslationError().also {
      it.type = type
      it.language = language
    }

  companion object {
    /** The installed languages: the same words, in the same order, in each. */
    private val WORDS = mapOf(
      "en" to listOf("hello", "world", "good", "morning", "friend"),
      "es" to listOf("hola", "mundo", "buenos", "días", "amigo"),
      "fr" to listOf("bonjour", "monde", "bon", "matin", "ami")
    )
  }
}
