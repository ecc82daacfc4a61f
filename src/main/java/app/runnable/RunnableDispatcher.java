/*
 * Runs one of 23 behaviours chosen by kind, which is fixed at construction, against target cast to
 * the type that kind expects. A mismatched kind and target fails with ClassCastException when run
 * is called. Kind 0 is a frame-by-frame auto-scroll step that reposts itself while it runs. Kind 3
 * drains a serial task queue through drainQueue under the queue's lock. Kind 11 starts the pending
 * list item animations in staged order. The remaining kinds each make one short call or state
 * change on the target. Any kind outside 0 to 21 falls to the default branch, which clicks a text
 * input's end icon.
 */
package app.runnable;

import android.animation.ValueAnimator;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.session.b_2;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;

import standin.ActionMenuView;
import standin.Toolbar;
import androidx.fragment.app.PendingAction;
import standin.LiveData;
import standin.RecyclerView;
import standin.StaggeredGridLayoutManager;

import standin.BottomSheetBehavior;
import standin.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.codec.CodecOwner;
import app.codec.ReleaseTask;
import scheduling.HandlerTask;
import app.concurrent.SerialQueue;
import app.future.CancellableFuture;
import app.resources.Releasable;
import app.ui.OverflowMenuPresenter;
import app.ui.StyledView;
import app.widget.DragHelper;
import login.ScripRequestHelper;

public final class RunnableDispatcher implements Runnable {
    /**
     * Selects the branch in run; values 0 to 21 have their own cases and every other value uses
     * the default branch.
     */
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Once running is false, the step returns without reposting, which ends the frame
                // loop.
                if (autoScroller.running) {
                    boolean needsStart = autoScroller.needsStart;
                    ScrollAnimation scrollAnimation = autoScroller.animation;
                    // The first step after a start resets the timing: start and last time become
                    // now, and endTime -1 marks that no end has been set yet.
                    if (needsStart) {
                        autoScroller.needsStart = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollAnimation.startTime = currentAnimationTimeMillis;
                        scrollAnimation.endTime = -1L;
                        scrollAnimation.lastTime = currentAnimationTimeMillis;
                        scrollAnimation.velocity = 0.5f;
                    }
                    // Stops when an end time has been set and now is past it by more than slack,
                    // or when the target can no longer scroll; not reposting then ends the loop.
                    if ((scrollAnimation.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollAnimation.endTime + scrollAnimation.slack) || !autoScroller.canScroll()) {
                        autoScroller.running = false;
                        return;
                    }
                    View view = autoScroller.view;
                    // Sends one synthetic ACTION_CANCEL so the view ends any touch gesture in
                    // progress before it is scrolled; the event is recycled right after use.
                    if (autoScroller.needsCancelTouch) {
                        autoScroller.needsCancelTouch = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        view.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // A lastTime of 0 means the timing was never set, so no delta can be computed.
                    if (scrollAnimation.lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float f = scrollAnimation.interpolate(currentAnimationTimeMillis2);
                    long j = currentAnimationTimeMillis2 - scrollAnimation.lastTime;
                    scrollAnimation.lastTime = currentAnimationTimeMillis2;
                    // Scrolls by elapsed milliseconds times 4f − 4f² times the multiplier,
                    // truncated to int. The factor is 0 at f = 0 and f = 1 and peaks at 1 at f =
                    // 0.5: 16 ms at f = 0.5 with multiplier 2 gives 32.
                    autoScroller.listScroller.scrollListBy((int) (j * ((((-4.0f) * f) * f) + (4.0f * f)) * scrollAnimation.multiplier));
                    // Reposts this same runnable for the next animation frame.
                    view.postOnAnimation(this);
                    return;
                }
                return;
            case 1:
                ScripRequestHelper scripRequestHelper = (ScripRequestHelper) this.target;
                // getAndSet(null) claims the completer atomically, so only the first caller finds
                // it non-null and removes the posted task from the handler; later runs do nothing.
                if (((HandlerTask) scripRequestHelper.state).completerRef.getAndSet(null) != null) {
                    ((Handler) scripRequestHelper.obj).removeCallbacks((HandlerTask) scripRequestHelper.state);
                    return;
                }
                return;
            case 2:
                ((Runnable) this.target).run();
                return;
            case 3:
                try {
                    drainQueue();
                    return;
                } catch (Error th) {
                    synchronized (((SerialQueue) this.target).tasks) {
                        ((SerialQueue) this.target).state = 1;
                        throw th;
                    }
                }
            case 4:
                ((DragHelper) this.target).cancel(0);
                return;
            case 5:
                CancellableFuture cancellableFuture = (CancellableFuture) this.target;
                cancellableFuture.cancel(true);
                return;
            case 6:
                Releasable releasable = (Releasable) this.target;
                releasable.resource = null;
                releasable.owner = null;
                return;
            case 7:
                // Signals end of input only when the session still has a codec.
                MediaCodec mediaCodec = ((CodecOwner) this.target).session.codec;
                if (mediaCodec != null) {
                    mediaCodec.signalEndOfInputStream();
                    return;
                }
                return;
            case 8:
                try {
                    ((ReleaseTask) this.target).run();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 9:
                Object pendingData;
                // Takes the pending value and resets it to NOT_SET under mDataLock, so a value
                // posted after the swap starts a new pending value. setValue then runs outside the
                // lock.
                synchronized (((LiveData) this.target).mDataLock) {
                    pendingData = ((LiveData) this.target).mPendingData;
                    ((LiveData) this.target).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(pendingData);
                return;
            case 10:
                app.recycler.ChangeSelectionAnimator changeSelectionAnimator = (app.recycler.ChangeSelectionAnimator) this.target;
                int i = changeSelectionAnimator.state;
                ValueAnimator valueAnimator = changeSelectionAnimator.animator;
                // State 1 cancels the running animator first; state 2 fades without cancelling;
                // any other state returns unchanged.
                if (i != 1) {
                    if (i != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                changeSelectionAnimator.state = 3;
                // Fades from the current animated value down to 0 over 500 ms; the animated value
                // must be a Float.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 11:
                RecyclerView recyclerView = (RecyclerView) this.target;
                app.recycler.BaseItemAnimator itemAnimator = recyclerView.mItemAnimator;
                if (itemAnimator != null) {
                    app.recycler.ListItemAnimator defaultItemAnimator = (app.recycler.ListItemAnimator) itemAnimator;
                    ArrayList pendingRemovals = defaultItemAnimator.pendingRemovals;
                    boolean noRemovals = pendingRemovals.isEmpty();
                    ArrayList pendingMoves = defaultItemAnimator.pendingMoves;
                    boolean noMoves = pendingMoves.isEmpty();
                    ArrayList pendingChanges = defaultItemAnimator.pendingChanges;
                    boolean noChanges = pendingChanges.isEmpty();
                    ArrayList pendingAdditions = defaultItemAnimator.pendingAdditions;
                    boolean noAdditions = pendingAdditions.isEmpty();
                    // Runs only when at least one pending list is non-empty. Removals start at
                    // once as fades to alpha 0, and each removed holder is tracked in
                    // currentAnimations until its listener runs.
                    if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
                        Iterator it = pendingRemovals.iterator();
                        while (it.hasNext()) {
                            app.recycler.RowHolder rowHolder = (app.recycler.RowHolder) it.next();
                            View removedView = rowHolder.itemView;
                            ViewPropertyAnimator animate = removedView.animate();
                            defaultItemAnimator.currentAnimations.add(rowHolder);
                            animate.setDuration(defaultItemAnimator.removeDuration).alpha(0.0f).setListener(new app.recycler.FadeOutListener(defaultItemAnimator, rowHolder, animate, removedView)).start();
                        }
                        pendingRemovals.clear();
                        if (!noMoves) {
                            // Each batch is copied into a new list and recorded before its pending
                            // list is cleared, so items added to the pending lists afterwards join
                            // a later batch.
                            ArrayList moves = new ArrayList();
                            moves.addAll(pendingMoves);
                            defaultItemAnimator.movesList.add(moves);
                            pendingMoves.clear();
                            app.recycler.DispatchRunnable dispatchRunnable = new app.recycler.DispatchRunnable(defaultItemAnimator, moves, 0);
                            // Moves wait removeDuration when removals are running, and start at
                            // once otherwise; changes below follow the same rule.
                            if (!noRemovals) {
                                View anchorView = ((app.recycler.PendingMove) moves.get(0)).holder.itemView;
                                anchorView.postOnAnimationDelayed(dispatchRunnable, defaultItemAnimator.removeDuration);
                            } else {
                                dispatchRunnable.run();
                            }
                        }
                        if (!noChanges) {
                            ArrayList changes = new ArrayList();
                            changes.addAll(pendingChanges);
                            defaultItemAnimator.changesList.add(changes);
                            pendingChanges.clear();
                            app.recycler.DispatchRunnable dispatchRunnable2 = new app.recycler.DispatchRunnable(defaultItemAnimator, changes, 1);
                            if (!noRemovals) {
                                View anchorView = ((app.recycler.PendingChange) changes.get(0)).holder.itemView;
                                anchorView.postOnAnimationDelayed(dispatchRunnable2, defaultItemAnimator.removeDuration);
                            } else {
                                dispatchRunnable2.run();
                            }
                        }
                        if (!noAdditions) {
                            ArrayList additions = new ArrayList();
                            additions.addAll(pendingAdditions);
                            defaultItemAnimator.additionsList.add(additions);
                            pendingAdditions.clear();
                            app.recycler.DispatchRunnable dispatchRunnable3 = new app.recycler.DispatchRunnable(defaultItemAnimator, additions, 2);
                            if (noRemovals && noMoves && noChanges) {
                                dispatchRunnable3.run();
                            } else {
                                // Additions wait for the longer of the active move and change
                                // durations plus any remove duration: with removals, moves at 250
                                // and changes absent, removeDuration 120 gives 250 + 120 = 370 ms.
                                long max = Math.max(!noMoves ? defaultItemAnimator.moveDuration : 0L, !noChanges ? defaultItemAnimator.changeDuration : 0L) + (noRemovals ? 0L : defaultItemAnimator.removeDuration);
                                View anchorView = ((app.recycler.RowHolder) additions.get(0)).itemView;
                                anchorView.postOnAnimationDelayed(dispatchRunnable3, max);
                            }
                        }
                    }
                }
                // Cleared even when there is no item animator, so the recycler view can post this
                // runner again.
                recyclerView.mPostedAnimatorRunner = false;
                return;
            case 12:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 13:
                app.sheet.BottomSheetRunnable bottomSheetRunnable = (app.sheet.BottomSheetRunnable) this.target;
                // Cleared first so a new settle can be posted while this one is handled.
                bottomSheetRunnable.isPosted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetRunnable.sheet;
                DragHelper viewDragHelper = bottomSheetBehavior.viewDragHelper;
                // While the drag helper is still settling, this keeps settling toward the target
                // state; otherwise, if the sheet state is 2, it jumps straight to the target
                // state.
                if (viewDragHelper != null && viewDragHelper.isSettling()) {
                    bottomSheetRunnable.settle(bottomSheetRunnable.targetState);
                    return;
                } else if (bottomSheetBehavior.state == 2) {
                    bottomSheetBehavior.setStateInternal(bottomSheetRunnable.targetState);
                    return;
                } else {
                    return;
                }
            case 14:
                ((PendingAction) this.target).invoke();
                return;
            // Kinds 14 through 19 all make the same single call on a PendingAction.
            case 15:
                ((PendingAction) this.target).invoke();
                return;
            case 16:
                ((PendingAction) this.target).invoke();
                return;
            case 17:
                ((PendingAction) this.target).invoke();
                return;
            case 18:
                ((PendingAction) this.target).invoke();
                return;
            case 19:
                ((PendingAction) this.target).invoke();
                return;
            case 20:
                StyledView styledView = (StyledView) this.target;
                // Drops the reference to the pending hover runnable before the drawable state is
                // refreshed.
                styledView.pendingHoverRunnable = null;
                styledView.drawableStateChanged();
                return;
            case 21:
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                // Closes the overflow menu only when both the menu view and its presenter exist.
                if (actionMenuView != null) {
                    OverflowMenuPresenter presenter = actionMenuView.mPresenter;
                    if (presenter != null) {
                        presenter.close();
                        return;
                    }
                    return;
                }
                return;
            default:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                View endIconView = textInputLayout.endLayout.endIconView;
                // Clicks the end icon and then skips drawable state animations, so the icon shows
                // its new state at once.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
        }
    }

    // Runs the queued tasks one after another until the queue is empty.
    public void drainQueue() {
        // Becomes 1 once this call has claimed the queue; the claim is made once, under the tasks
        // lock.
        int started = 0;

        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                synchronized (((SerialQueue) this.target).tasks) {
                    if (started == 0) {
                        // A queue already in state 4 is being drained by another call, so this one
                        // returns without running anything.
                        if (((SerialQueue) this.target).state == 4) {
                            return;
                        }
                        ((SerialQueue) this.target).runCount++;
                        ((SerialQueue) this.target).state = 4;
                        started = 1;
                    }
                    // Polls under the lock; an empty queue sets state 1 and returns, releasing the
                    // claim so the next drainQueue call can start.
                    runnable = (Runnable) ((SerialQueue) this.target).tasks.poll();
                    if (runnable == null) {
                        ((SerialQueue) this.target).state = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task and remembers whether any
                // was set; the finally block sets it again on exit.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException unused) {
                    runnable.toString();
                    b_2.n("SequentialExecutor");
                }
            }
        } finally {
            // Restores the interrupt seen while draining, so code above this call still observes
            // it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
