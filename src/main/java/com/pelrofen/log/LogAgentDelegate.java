/*
 * Callback interface, kept by the shrinker through @Keep, receiving page-view, trace and action
 * log events, each with a category and log data.
 */
package com.pelrofen.log;

import androidx.annotation.Keep;

/**
 * Description log委托类
 */
@Keep
public interface LogAgentDelegate {
    void pageView(String category, String logData);

    void trace(String category, String trace, String logData);

    void action(String category, String action, String logData);
}
