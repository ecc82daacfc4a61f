package com.pelrofen.mifengaixue

import android.app.Application

/** The Application: other parts reach it through [instance], set once the app is created. */
class CamExamAIApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        var instance: CamExamAIApp? = null
            private set
    }
}
