/*
 * Animates a message row's progress-bar spacing: each frame scales maxMargin by the animator's
 * Float value into equal top and bottom margins, e.g. 0.5 with 40 gives 20.
 */
package app.timelist

import android.animation.ValueAnimator
import android.widget.LinearLayout
import app.binding.TimeListMessageBinding

class ProgressAnimationListener(
    val progressBinding: TimeListMessageBinding,
    val maxMargin: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progressBar = progressBinding.progressBar
        val params = progressBar.layoutParams as LinearLayout.LayoutParams
        params.topMargin = ((animation.animatedValue as Float) * maxMargin).toInt()
        params.bottomMargin = ((animation.animatedValue as Float) * maxMargin).toInt()
        // The params are reassigned so the bar is laid out again with the new margins.
        progressBar.layoutParams = params
    }
}
