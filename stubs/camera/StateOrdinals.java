// Stand-in for the switch index of a CameraX AudioSource state (configured 1, released 2, else 0).
package camera;

public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int indexOf(int state) {
        switch (state) {
            case 0:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }
}
