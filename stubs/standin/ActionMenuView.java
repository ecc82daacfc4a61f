// Stand-in for androidx appcompat ActionMenuView (mPresenter is private in the real class).
package standin;

import app.ui.OverflowMenuPresenter;

public class ActionMenuView {
    public OverflowMenuPresenter mPresenter;
}
