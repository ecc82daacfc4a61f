// Stand-in for a pigeon call's deadline task (cancelled when the answer comes).
package timers;

public class TimeoutTask {
    public void cancel() {
    }
}
