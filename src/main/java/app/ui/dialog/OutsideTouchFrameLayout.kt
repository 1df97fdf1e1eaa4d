/*
 * Dialog content container that lets its host handle key events first. It closes the options panel
 * when a press lands outside its bounds.
 */
package app.ui.dialog

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.ContentFrameLayout
import theme.ThemedContext

class OutsideTouchFrameLayout(val host: DialogDelegate, context: ThemedContext) :
    ContentFrameLayout(context, null) {

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // The normal dispatch runs only when the host returns false.
    return host.handleKeyEvent(event) || super.dispatchKeyEvent(event)
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    // Only the initial press is checked, with 5 px of slack. With width 100, a press at x 106
    // closes the panel and consumes the gesture, while x 104 does not.
    if (event.action == MotionEvent.ACTION_DOWN) {
      val x = event.x.toInt()
      val y = event.y.toInt()
      // A touch outside the view's bounds closes the panel.
      if (x < -5 || y < -5 || x > width + 5 || y > height + 5) {
        host.closePanel(host.getPanel(Window.FEATURE_OPTIONS_PANEL), true)
        return true
      }
    }
    return super.onInterceptTouchEvent(event)
  }

  @Suppress("DEPRECATION")
  override fun setBackgroundResource(resourceId: Int) {
    setBackgroundDrawable(AppCompatResources.getDrawable(context, resourceId))
  }

}
