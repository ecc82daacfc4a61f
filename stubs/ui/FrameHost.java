// Stand-in for the AndroidX host that owns a frame ticker.
package ui;

public class FrameHost {
}
