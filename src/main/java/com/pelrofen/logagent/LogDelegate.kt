package com.pelrofen.logagent

/**
 * Receives tagged info and error logs; e() may omit message and throwable.
 */
interface LogDelegate {
    /**
     * 记录信息
     *
     * @param tag 标签
     * @param message 内容
     */
    fun i(tag: String, message: String)

    /**
     * 记录错误信息
     *
     * @param tag 标签
     * @param message 内容
     * @param throwable 异常
     */
    fun e(tag: String, message: String? = null, throwable: Throwable? = null)
}
