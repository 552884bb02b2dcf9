/*
 * Loads an image from a URL into an ImageView asynchronously through Picasso's shared instance.
 */
package com.syrorix.formulaonecompetition.utils

import android.content.Context
import android.widget.ImageView

import com.squareup.picasso.Picasso

class ImageLoader {
    fun loadImage(context : Context, urlImage : String, imageView : ImageView) {
        Picasso.get().load(urlImage).into(imageView);
    }
}
