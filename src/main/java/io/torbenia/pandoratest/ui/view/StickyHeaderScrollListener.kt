/*
 * Shows and hides a header view above a RecyclerView as it scrolls. Scrolling toward later items
 * slides the header in from above, a fast scroll back slides it out, and reaching the very top
 * fades it out. Subclasses fill the header through bindStickyHeader before it is shown and on slow
 * scrolls. Two animator fields track the running show and hide animations, and their listeners
 * clear those fields and reset the view when an animation ends or is cancelled.
 */
package io.torbenia.pandoratest.ui.view

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.util.ResourcesUtils

abstract class StickyHeaderScrollListener(private val stickyHeaderView: View) : RecyclerView.OnScrollListener() {

    companion object {
        /**
         * Shared by every instance and computed once, in pixels, from 16dp using the first
         * instance's resources.
         */
        private var sMinDistance = 0
        private const val DURATION = 500
    }

    private var hideAnimator: ViewPropertyAnimator? = null
    private var showAnimator: ViewPropertyAnimator? = null

    private val hideAnimatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        // Both the fade at the top and the slide-out end here; alpha is reset to 1 so the next
        // slide-in is visible.
        override fun onAnimationEnd(animation: Animator) {
            stickyHeaderView.visibility = View.GONE
            stickyHeaderView.alpha = 1f
            hideAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
            // Cancelling counts as finishing, so the view is left gone and the field is cleared.
            onAnimationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {}

    }

    private val showAnimatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            stickyHeaderView.translationY = 0f
            showAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
            onAnimationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {}

    }

    init {
        if (sMinDistance == 0) {
            sMinDistance = ResourcesUtils.dpToPx(stickyHeaderView.resources, 16f).toInt()
        }
    }

    abstract fun bindStickyHeader(recyclerView: RecyclerView, stickyHeader: View)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The list is at its very top only when position 0 is laid out with its top at 0.
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(0)
        if (viewHolder != null) {
            val firstVisibleView = viewHolder.itemView
            if (viewHolder.adapterPosition == 0 && firstVisibleView.top == 0) {
                cancelShowAnimation()
                cancelHideAnimation()
                hideAnimator = stickyHeaderView.animate()
                        .alpha(0f)
                        .setDuration(DURATION.toLong())
                        .setListener(hideAnimatorListener)
                hideAnimator?.start()
                return
            }
        }
        when {
            dy > 0 -> {
                bindStickyHeader(recyclerView, stickyHeaderView)
                if (stickyHeaderView.visibility != View.VISIBLE && showAnimator == null) {
                    if (stickyHeaderView.isEnabled) {
                        showStickyHeader()
                    }
                }
            }
            // dy is not positive here, so this branch is a scroll back of more than sMinDistance
            // pixels; smaller ones only rebind.
            Math.abs(dy) > sMinDistance -> {
                if (stickyHeaderView.visibility != View.GONE && hideAnimator == null) {
                    hideStickyHeader()
                }
            }
            Math.abs(dy) > 0 -> {
                bindStickyHeader(recyclerView, stickyHeaderView)
            }
        }
    }

    private fun showStickyHeader() {
        // This must come before setting VISIBLE, because cancelling the hide runs its end handler,
        // which sets the view GONE.
        cancelHideAnimation()
        // Zero specs are unspecified, so the view gets a height even while GONE and can start
        // exactly one height above its place.
        stickyHeaderView.measure(0, 0)
        stickyHeaderView.translationY = (-stickyHeaderView.measuredHeight).toFloat()
        stickyHeaderView.visibility = View.VISIBLE
        showAnimator = stickyHeaderView.animate()
                .translationY(0f)
                .setDuration(DURATION.toLong())
                .setListener(showAnimatorListener)
        showAnimator?.start()
    }

    fun hideStickyHeader() {
        cancelShowAnimation()
        hideAnimator = stickyHeaderView.animate()
                .translationY((-stickyHeaderView.height).toFloat())
                .setDuration(DURATION.toLong())
                .setListener(hideAnimatorListener)
        hideAnimator?.start()
    }

    private fun cancelHideAnimation() {
        hideAnimator?.cancel()
    }

    private fun cancelShowAnimation() {
        showAnimator?.cancel()
    }

    val headerVisibility: Int
        get() = stickyHeaderView.visibility

}
