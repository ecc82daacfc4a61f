// Stand-in for androidx StaggeredGridLayoutManager (checkForGaps is package-private in the real class).
package standin;

public class StaggeredGridLayoutManager {
    public boolean checkForGaps() {
        return false;
    }
}
