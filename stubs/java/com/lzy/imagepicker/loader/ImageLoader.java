// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker, not served by any registry): the
// image loader the picker's grid uses to show a picture file in an ImageView.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
