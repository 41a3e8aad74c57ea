/*
 * Keeps decoded bitmaps by URL in an LRU cache whose limit is counted in bytes, so Volley's
 * ImageLoader can reuse a bitmap instead of fetching it again.
 */
package com.pelmelia.mia2.util.http;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image cache in memory, up to an eighth of the VM's memory.
 */
public class MyImageCache implements ImageLoader.ImageCache {
    private LruCache<String, Bitmap> mCache;

    public MyImageCache() {
        // maxMemory is given in bytes; for example, a 256 MB heap gives a 32 MB cache.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The size is bytes per row times rows, the same unit as the limit. Once the limit
                // is passed, the least recently used bitmaps are dropped.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
