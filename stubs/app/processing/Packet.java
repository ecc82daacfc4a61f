// Stands in for CameraX's processing Packet (an image with its crop, rotation and metadata).
package app.processing;

public class Packet {
}
