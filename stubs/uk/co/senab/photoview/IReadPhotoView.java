package uk.co.senab.photoview;

/**
 * Stands for the reader's modified PhotoView fork IPhotoView, which adds the touch and gesture
 * listener setters of ReadPhotoViewAttacher to the served PhotoView 1.2.4 IPhotoView.
 */
public interface IReadPhotoView extends IPhotoView {
    void setOnPhotoTouchListener(ReadPhotoViewAttacher.OnPhotoTouchListener listener);

    ReadPhotoViewAttacher.OnPhotoTouchListener getOnPhotoTouchListener();

    void setOnPhotoGestureListener(ReadPhotoViewAttacher.OnPhotoGestureListener listener);

    ReadPhotoViewAttacher.OnPhotoGestureListener getOnPhotoGestureListener();
}
