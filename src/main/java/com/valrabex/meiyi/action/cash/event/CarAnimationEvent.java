/*
 * Carries a single ImageView reference, set by the constructor and replaceable through the setter.
 */
package com.valrabex.meiyi.action.cash.event;

import android.widget.ImageView;

public class CarAnimationEvent {

    private ImageView mImageView;

    public CarAnimationEvent(ImageView imageView){
        mImageView = imageView;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }

}
