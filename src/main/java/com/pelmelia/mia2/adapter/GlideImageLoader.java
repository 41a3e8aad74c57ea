/*
 * Lets the banner widget load each image by casting the path to a String and handing it to a
 * FinalBitmap loader created from the given context. A non-String path throws ClassCastException.
 */
package com.pelmelia.mia2.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import net.tsz.afinal.FinalBitmap;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        FinalBitmap.create(context).display(imageView, (String)path);
    }
}
