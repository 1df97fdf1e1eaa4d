// Stand-in for PhotoView's PhotoViewAttacher: pinch-zoom and drag on an ImageView through its image matrix.
package zoom;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinches scale and drags move the view's image matrix; unlike PhotoView, which keeps zoom between
 * a minimum and maximum scale, this stub never limits scale.
 */
public final class ImageViewAttacher extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float lastX;
    private float lastY;

    public ImageViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.detector = new ScaleGestureDetector(imageView.getContext(), this);
        imageView.setOnTouchListener((view, event) -> onTouch(event));
    }

    private boolean onTouch(MotionEvent event) {
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !detector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            apply();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        apply();
        return true;
    }

    private void apply() {
        imageView.setImageMatrix(matrix);
    }
}
