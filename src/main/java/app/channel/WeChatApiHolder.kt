package app.channel

import app.lazy.LazyValue
import app.services.LazyValueFactory
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * The one WeChat API of the app: initSpecialSDK registers it here, the WeChat login and the
 * installed check read it.
 */
class WeChatApiHolder {
    @JvmField
    var api: IWXAPI? = null

    companion object {
        /** The holder, built on first use. */
        @JvmField
        val lazyApi = LazyValue(LazyValueFactory(3))

        /** The same holder, typed, for Kotlin callers. */
        @JvmField
        val instance: Lazy<WeChatApiHolder> = lazy { lazyApi.value as WeChatApiHolder }
    }
}
