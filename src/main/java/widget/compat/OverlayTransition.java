/*
 * Keeps overlayView in the scene root's ViewGroupOverlay while a visibility transition runs.
 * removeOverlay takes the view out of the overlay, and addOverlay puts it back or cancels the
 * animator. onTransitionEnd clears the original view's tag, removes the overlay view and
 * unregisters this callback from the transition.
 */
package widget.compat;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public final class OverlayTransition extends TransitionCallback {
    public final VisibilityTransition animator;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View originalView;

    @Override
    public final void removeOverlay() {
        ((ViewGroupOverlay) new androidx.lifecycle.q_2(sceneRoot).b).remove(overlayView);
    }

    @Override
    public final void addOverlay() {
        // The view is added only when it has no parent; if it already has one, the animator is
        // cancelled instead of adding it again.
        if(overlayView.getParent() == null) {
            ((ViewGroupOverlay) new androidx.lifecycle.q_2(sceneRoot).b).add(overlayView);
        } else {
            animator.cancel();
        }
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        originalView.setTag(TransitionIds.save_overlay_view, null);
        ((ViewGroupOverlay) new androidx.lifecycle.q_2(sceneRoot).b).remove(overlayView);
        // Removing itself stops the finished transition from calling this callback again.
        transition.removeCallback(this);
    }

    public OverlayTransition(VisibilityTransition animator, ViewGroup sceneRoot, View overlayView, View originalView) {
        this.animator = animator;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.originalView = originalView;
    }
}
