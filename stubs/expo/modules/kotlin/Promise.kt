// Stand-in for Expo's Promise: how an AsyncFunction answers a JavaScript call.
package expo.modules.kotlin

import expo.modules.kotlin.exception.CodedException

interface Promise {
  fun resolve(value: Any?)

  fun reject(exception: CodedException)
}
