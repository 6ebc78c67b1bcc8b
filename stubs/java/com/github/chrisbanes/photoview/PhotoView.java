// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview.PhotoView): an ImageView showing its whole picture
// centred in the view.
package com.github.chrisbanes.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Unlike the real PhotoView, this stub has no pinch, double-tap or drag zoom.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
