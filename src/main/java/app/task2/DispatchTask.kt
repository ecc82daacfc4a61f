/*
 * Wraps one deferred callback as a Runnable. run() switches on type to decide what target and
 * taskType are cast to and which callback receives the integer writeBuffer. Types 0 to 4 cover a
 * handler message, delivery of an activity result, an intent-sender failure reported as a result,
 * starting an exposure-compensation change, and a capture-sequence abort. Any other value reports
 * a camera device error. The casts assume each caller pairs type with matching objects; otherwise
 * run() throws ClassCastException.
 */
package app.task2

import activity.ActivityRegistry
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import capture.CaptureController
import capture.ExposureResultListener
import capture.SessionHolder
import app.util.SdkUtils as StateChecks
import contract.ImmediateResult
import device.DeviceHolder
import app.bridge2.CameraStateException as CaptureException
import exposure.Lock
import completion.Completer as TaskCompleter
import result.ResultCallback
import java.io.Serializable

class DispatchTask(
    val target: Any?,
    val writeBuffer: Int,
    val taskType: Any?,
    // selects which callback run() performs
    val type: Int
) :
    Runnable {

    /**
     * Accepts taskType before writeBuffer and forwards both to the primary constructor in its
     * order.
     */
    constructor(target: Any?, taskType: Any?, writeBuffer: Int, type: Int) :
        this(target, writeBuffer, taskType, type)

    override fun run() {
        val taskKind = this.type
        if (taskKind == 0) {
            val holder = target as BridgeHolder
            val code = this.writeBuffer
            val serializable = this.taskType as Serializable
            holder.handler.handle(code, serializable)
        } else if (taskKind == 1) {
            var activityResult = (taskType as ImmediateResult<*>).value
            val registry = target as ActivityRegistry
            // writeBuffer serves as the request code here; an unknown code makes run() return
            // without delivering anything.
            var key = registry.requestCodeToKey[writeBuffer]
            if (key != null) {
                val lifecycleContainer = registry.keyToCallback[key]
                // With no registered callback, the result is stored under the key for later
                // delivery and any raw pending result for that key is removed.
                if (lifecycleContainer?.callback  == null) {
                    registry.pendingResults.remove(key)
                    registry.parsedPendingResults[key] = activityResult
                } else {
                    val activityResultCallback = lifecycleContainer.callback as ResultCallback<Any?>
                    // The callback fires only if the key was still marked as launched, so a result
                    // is delivered at most once per launch.
                    if (registry.launchedKeys.remove(key)) {
                        activityResultCallback.onResult(activityResult)
                    }
                }
            } else {
                return
            }
        } else if (taskKind == 2) {
            var sendException = this.taskType as IntentSender.SendIntentException
            var senderRequest = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            var intent =
                senderRequest.putExtra(
                    "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                    sendException
                )
            val registry = target as ActivityRegistry
            // The intent carries the SendIntentException as an extra and is dispatched for request
            // code writeBuffer with result code 0.
            registry.dispatchResult(writeBuffer, 0, intent)
            return
        } else if (taskKind == 3) {
            val controller = target as CaptureController
            val completer = this.taskType as TaskCompleter<Any?>
            // When the camera is inactive, the compensation index is reset to 0 under the state's
            // lock and the completer fails with the camera-not-active error.
            if (!controller.isActive) {
                val state = controller.exposureState as Lock
                synchronized(state.lock) {
                    state.compensationIndex = 0
                }
                completer.setException(CaptureException("Camera is not active.", 0))
            } else {
                // Clearing the running task comes before the checks, which require that no
                // completer or result listener is still installed.
                controller.clearRunningTask()
                StateChecks.checkState(
                    "mRunningCompleter should be null when starting set a new exposure compensation value",
                    controller.runningCompleter == null
                )
                StateChecks.checkState(
                    "mRunningCaptureResultListener should be null when starting set a new exposure compensation value",
                    controller.runningCaptureResultListener == null
                )
                // writeBuffer is the requested compensation value. Listener and completer are both
                // stored on the controller before the listener is registered and the session is
                // updated.
                val listener = ExposureResultListener(writeBuffer, completer)
                controller.runningCaptureResultListener = listener
                controller.runningCompleter = completer
                val cameraControl = controller.cameraControl
                cameraControl.addResultListener(listener)
                cameraControl.updateSession()
            }
            return
        } else if (taskKind == 4) {
            ((target as SessionHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
                this.taskType as CameraCaptureSession,
                writeBuffer
            )
            return
        } else {
            // Every type above 4, and any negative type, lands here, with writeBuffer passed as
            // the error code to the device state callback.
            var cameraDevice = this.taskType as CameraDevice
            var deviceHolder = target as DeviceHolder
            deviceHolder.stateCallback.onError(cameraDevice, writeBuffer)
            return
        }
        return
    }
}
