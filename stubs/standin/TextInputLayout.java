// Stand-in for Material's TextInputLayout (endLayout and its endIconView are private in the real class).
package standin;

import android.view.View;

public class TextInputLayout {
    public final EndLayout endLayout;

    public TextInputLayout(View endIconView) {
        endLayout = new EndLayout(endIconView);
    }

    public static class EndLayout {
        public final View endIconView;

        public EndLayout(View endIconView) {
            this.endIconView = endIconView;
        }
    }
}
