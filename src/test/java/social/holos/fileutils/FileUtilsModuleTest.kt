package social.holos.fileutils

import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import social.holos.app.Js

@RunWith(RobolectricTestRunner::class)
class FileUtilsModuleTest {
  private val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
  /**
   * Each byte is its index wrapped to a signed byte: index 300 gives 44, and index 200 gives -56.
   */
  private val bytes = ByteArray(10_000) { it.toByte() }

  private fun destination(name: String) =
    ByteArrayOutputStream().also { resolver.registerOutputStream(Uri.parse("content://picked/$name"), it) }

  private fun copy(source: String, name: String) =
    Js.callExpo("FileUtils", "copyFileToUri", source, "content://picked/$name")

  @Test
  fun copiesFileAndContentSourcesToContentDestination() {
    val file = File.createTempFile("source", ".bin").apply { writeBytes(bytes) }
    val fromFile = destination("a")
    assertEquals(true, copy("file://${file.path}", "a").value)
    assertArrayEquals(bytes, fromFile.toByteArray())

    resolver.registerInputStream(Uri.parse("content://media/source"), ByteArrayInputStream(bytes))
    val fromContent = destination("b")
    assertEquals(true, copy("content://media/source", "b").value)
    assertArrayEquals(bytes, fromContent.toByteArray())
  }

  @Test
  fun missingSourceRejectsWithItsMessage() {
    // The destination is registered so that only the source can fail.
    destination("c")
    val error = copy("file:///nowhere/missing.bin", "c").error!!
    // The message doubles as the assertion text, so a failure shows what was actually rejected.
    assertTrue(error, error.startsWith("/nowhere/missing.bin"))
  }
}
