// Stand-in for the audio recorder release task CameraX's AudioSource queues.
package app.task;

public class RecorderTask implements Runnable {
    public final AudioCaptureSource.Recorder recorder;
    public final int kind;

    public RecorderTask(AudioCaptureSource.Recorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
