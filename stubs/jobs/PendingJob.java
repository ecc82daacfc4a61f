// Stand-in for a CameraX job waiting for its executor.
package jobs;

public interface PendingJob {
}
