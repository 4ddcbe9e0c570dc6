// Stand-in for Expo's CodedException: an error that a promise rejects with.
package expo.modules.kotlin.exception

open class CodedException(message: String?) : Exception(message)
