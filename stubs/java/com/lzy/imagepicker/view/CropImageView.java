// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker, not served by any registry): only
// the crop frame shapes are used (as an ImagePicker setting); this stand-in has no crop view.
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
