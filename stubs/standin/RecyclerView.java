// Stand-in for androidx RecyclerView members that the real library keeps package-private
// (obfuscated names): I = getChildViewHolderInt, a = attachViewToParent, b = detachViewFromParent,
// y = exceptionLabel, L = isComputingLayout, f1 = pending accessibility importance changes.
package standin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import recycler.ItemHolder;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    private static final WeakHashMap<View, ItemHolder> HOLDERS = new WeakHashMap<>();

    public final List<ItemHolder> f1 = new ArrayList<>();
    /** RunnableDispatcher kind 11: the item animator and the posted-runner flag (package-private in the real class). */
    public app.recycler.BaseItemAnimator mItemAnimator;
    public boolean mPostedAnimatorRunner;

    public RecyclerView(Context context) {
        super(context);
    }

    public static ItemHolder I(View child) {
        if (child == null) {
            return null;
        }
        synchronized (HOLDERS) {
            ItemHolder holder = HOLDERS.get(child);
            if (holder == null) {
                holder = new ItemHolder(child);
                HOLDERS.put(child, holder);
            }
            return holder;
        }
    }

    public static void a(RecyclerView recyclerView, View child, int index, ViewGroup.LayoutParams params) {
        recyclerView.attachViewToParent(child, index, params);
    }

    public static void b(RecyclerView recyclerView, int index) {
        recyclerView.detachViewFromParent(index);
    }

    public String y() {
        return " " + super.toString();
    }

    public boolean L() {
        return false;
    }
}
