// Stand-in for the state names CameraX puts into its messages.
package app.state;

public final class StateNames {
    private StateNames() {
    }

    public static String encoderStateName(Object state) {
        return String.valueOf(state);
    }

    public static String sessionStateName(Object state) {
        return String.valueOf(state);
    }
}
