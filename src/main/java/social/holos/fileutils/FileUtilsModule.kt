package social.holos.fileutils

import android.net.Uri
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Native Android module providing file utilities via SAF (Storage Access Framework).
 * Copies file bytes from a source URI (file:// or content://) to a destination
 * content:// URI using Android's ContentResolver.
 */
class FileUtilsModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("FileUtils")

    AsyncFunction("copyFileToUri") { sourceUri: String, destinationUri: String, promise: Promise ->
      try {
        val context = appContext.reactContext ?: throw CodedException("No context")
        val resolver = context.contentResolver

        val input: InputStream? = if (sourceUri.startsWith("content://")) {
          resolver.openInputStream(Uri.parse(sourceUri))
        } else {
          val path = sourceUri.removePrefix("file://")
          FileInputStream(File(path))
        }

        // If opening the destination throws, the input that is already open is closed before
        // rethrowing, so it is not left open.
        val output: OutputStream? = try {
          resolver.openOutputStream(Uri.parse(destinationUri))
        } catch (e: Exception) {
          input?.close()
          throw e
        }

        if (input == null || output == null) {
          input?.close()
          output?.close()
          throw CodedException("Cannot open streams")
        }

        // Nested use closes output and then input, even when copyTo throws partway.
        input.use { ins -> output.use { outs -> ins.copyTo(outs) } }
        promise.resolve(true)
      } catch (e: Exception) {
        promise.reject(CodedException(e.message ?: "Copy failed"))
      }
    }
  }
}
