// Stand-in for the ordinal of a CameraX internal state (0 configured, 1 started, 2 released).
package camera2;

public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int ordinal(int state) {
        return state;
    }
}
