/*
 * Keeps camera capture options in a mutable OptionsBundle and exposes them as camera configs, with
 * the kind field choosing behaviour in the constructor and in getConfig. The one-argument
 * constructor starts from an empty bundle, which create then fills by passing each option of an
 * existing Config to a kind-0 TaskDispatcher. The bundle constructor adopts the given bundle, pins
 * its TARGET_CLASS and adds a SESSION_ID when none is present. setCaptureOption writes into the
 * same bundle that getCaptureConfig and toCamera2Config hand to UseCaseConfig.fromBundle, so
 * options set before those calls reach the built configs.
 */
package app.bridge;

import app.bridge2.Camera2ConfigProvider;
import app.bridge2.CameraXContext;

import app.camera.BuiltConfig;
import app.camera.Config;
import app.camera.ConfigProvider;
import app.camera.OptionKey;
import app.camera.ThreadConfig;
import app.camera.OptionsBundle;
import app.camera.UseCaseConfig;

import app.capture.CaptureKeys;

import android.hardware.camera2.CaptureRequest;

import java.util.UUID;

import app.camera2.Camera2Callback;
import app.camera2.CaptureConfigAdapter;

import app.interop.Camera2ConfigImpl;

/**
 * Holds camera2 capture request options in an {@link OptionsBundle} and builds configs from them.
 */
public final class Camera2Options implements Camera2ConfigProvider, ConfigProvider {
    /**
     * Selects behaviour: in the bundle constructor 2 pins Camera2Callback as target class and any
     * other value pins CameraXContext; getConfig returns the bundle only for 2.
     */
    public final int kind;
    public final OptionsBundle config;

    public Camera2Options(int kind) {
        this.kind = kind;
        // Both branches create an empty bundle, so here kind only affects later calls.
        switch (kind) {
            case 3:
                this.config = OptionsBundle.create();
                return;
            default:
                this.config = OptionsBundle.create();
                return;
        }
    }

    public Camera2Options(OptionsBundle optionsBundle, int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.config = optionsBundle;
                Class cls = null;
                try {
                    // An exception from the lookup is swallowed and leaves cls null, which is
                    // treated the same as an unset target class.
                    cls = (Class) optionsBundle.retrieveOption(CaptureKeys.TARGET_CLASS);
                } catch (IllegalArgumentException unused) {
                }
                // A preset target class must equal Camera2Callback exactly; a subclass or any
                // other class is rejected before anything is written.
                if (cls != null && !cls.equals(Camera2Callback.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
                }
                OptionsBundle bundle = this.config;
                // Written after the check so the bundle carries the target class even when it was
                // absent on entry.
                bundle.insertOption(CaptureKeys.TARGET_CLASS, Camera2Callback.class);
                Object obj = null;
                try {
                    obj = bundle.retrieveOption(CaptureKeys.SESSION_ID);
                } catch (IllegalArgumentException unused2) {
                }
                // An id is generated only when none exists, so a caller-supplied SESSION_ID
                // survives; the generated form is the canonical class name, a hyphen, then a
                // random UUID.
                if (obj == null) {
                    String name = Camera2Callback.class.getCanonicalName();
                    String str = name + "-" + UUID.randomUUID();
                    bundle.insertOption(CaptureKeys.SESSION_ID, str);
                    return;
                }
                return;
            default:
                this.config = optionsBundle;
                Class targetClass = null;
                try {
                    targetClass = (Class) optionsBundle.retrieveOption(CaptureKeys.TARGET_CLASS);
                } catch (IllegalArgumentException unused3) {
                }
                // Same rule as the kind 2 branch, but the only accepted preset target class is
                // CameraXContext.
                if (targetClass != null && !targetClass.equals(CameraXContext.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
                }
                OptionsBundle options = this.config;
                options.insertOption(CaptureKeys.TARGET_CLASS, CameraXContext.class);
                Object sessionId = null;
                try {
                    sessionId = options.retrieveOption(CaptureKeys.SESSION_ID);
                } catch (IllegalArgumentException unused4) {
                }
                if (sessionId == null) {
                    String className = CameraXContext.class.getCanonicalName();
                    String newSessionId = className + "-" + UUID.randomUUID();
                    options.insertOption(CaptureKeys.SESSION_ID, newSessionId);
                    return;
                }
                return;
        }
    }

    public static Camera2Options create(Config config) {
        // Kind 0 yields an empty bundle; config.forEachOption passes each of its options to a
        // TaskDispatcher of kind 0 that holds the new options and the source config.
        Camera2Options camera2Options = new Camera2Options(0);
        config.forEachOption(new TaskDispatcher(0, camera2Options, config));
        return camera2Options;
    }

    @Override
    public final ThreadConfig getConfig() {
        int i = this.kind;
        OptionsBundle optionsBundle = this.config;
        switch (i) {
            case 0:
                throw null;
            case 2:
                return optionsBundle;
            default:
                throw null;
        }
    }

    @Override
    public final BuiltConfig getCaptureConfig() {
        return new CaptureConfigAdapter(UseCaseConfig.fromBundle(this.config));
    }

    public final Camera2ConfigImpl toCamera2Config() {
        return new Camera2ConfigImpl(2, UseCaseConfig.fromBundle(this.config));
    }

    public final void setCaptureOption(CaptureRequest.Key<?> key, Object value) {
        // The camera2 request key is converted to the bundle's OptionKey form before storing, so
        // later reads go through the same key mapping.
        OptionKey optionKey = Camera2ConfigImpl.toOptionKey(key);
        this.config.insertOption(optionKey, value);
    }
}
