// Stands in for an obfuscated merged class. Roles held here: the emoji2 EditText helper (EditText
// constructor), the Sentry envelope, a camera callback result, and a pending-request slot x (plain
// fields).
package io.sentry

import android.widget.EditText
import app.camera.CallbackResult

class k1_2 @JvmOverloads constructor(
    @JvmField val kind: Int = 0,
    @JvmField var w_3: Any? = null,
    @JvmField var x: Any? = null,
) : CallbackResult {

    constructor(editText: EditText) : this(15, editText, null)
}
