// Stand-in for CameraX's Recorder (obfuscated name): n in-progress recording, y its error, O the
// state to restore; h(state) = update the state.
package T;

public class E_2 {
    public Object n;
    public Object y;
    public int O;
    public int state;

    public void h(int newState) {
        state = newState;
    }
}
