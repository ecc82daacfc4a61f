// Stand-in for CameraX's FocusMeteringAction (MeteringRequest of DispatchTask2 kind 25).
package app.bridge2;

import java.util.ArrayList;
import java.util.List;

public class FocusConfig {
    public final List afPoints = new ArrayList();
    public final List aePoints = new ArrayList();
    public final List awbPoints = new ArrayList();
    public long autoCancelMillis;
}
