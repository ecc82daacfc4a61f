// Stands in for CameraX's processing Edge (a connection between pipeline nodes).
package app.processing;

public class Edge {
}
