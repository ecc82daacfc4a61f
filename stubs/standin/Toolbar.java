// Stand-in for androidx appcompat Toolbar (mMenuView is package-private in the real class).
package standin;

public class Toolbar {
    public ActionMenuView mMenuView;
}
