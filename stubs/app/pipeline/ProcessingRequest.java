// Stands in for CameraX's ProcessingRequest (one still-capture request in the capture pipeline).
package app.pipeline;

public class ProcessingRequest {
}
