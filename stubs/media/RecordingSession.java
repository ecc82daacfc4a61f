// Stand-in for a CameraX recording's finalize completer.
package media;

public class RecordingSession {
    public static class Completion {
        public Object value;

        public void complete(Object value) {
            this.value = value;
        }
    }

    public final Completion completer = new Completion();
}
