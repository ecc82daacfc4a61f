// Stand-in for a host-side component that dispatches itself.
package host;

public class HostComponent {
    public int dispatches;

    public static void dispatch(HostComponent component) {
        component.dispatches++;
    }
}
