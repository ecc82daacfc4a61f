// Stand-in for kotlinx-coroutines' Dispatchers under its obfuscated name: b = Dispatchers.IO.
package N3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object D_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
