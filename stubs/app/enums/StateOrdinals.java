// Stand-in for the switch map over a CameraX internal state enum: the state's ordinal.
package app.enums;

public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int ordinal(Object state) {
        if (state instanceof Enum) {
            return ((Enum<?>) state).ordinal();
        }
        return state instanceof Integer ? (Integer) state : -1;
    }
}
