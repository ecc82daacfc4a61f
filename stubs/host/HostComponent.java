// Stand-in for a host-side component that dispatches itself.
package host;

public class HostComponent {
    public static void dispatch(HostComponent component) {
    }
}
