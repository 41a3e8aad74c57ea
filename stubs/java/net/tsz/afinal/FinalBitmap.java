package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image loader library (not served by any registry here): loads a URL's image
 * off the main thread and shows it in an ImageView, or the load-fail image when it can't.
 */
public class FinalBitmap {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int loadFailImage;

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public void configLoadfailImage(int resId) {
        loadFailImage = resId;
    }

    public void display(ImageView imageView, String url) {
        display(imageView, url, null);
    }

    public void display(final ImageView imageView, final String url, Bitmap whileLoading) {
        if (whileLoading != null) {
            imageView.setImageBitmap(whileLoading);
        }
        // A recycled row may ask for another image before this one arrives: the last asked wins.
        imageView.setTag(url);
        final int failImage = loadFailImage;
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // shown as the load-fail image below
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> {
                if (!url.equals(imageView.getTag())) {
                    return;
                }
                if (result != null) {
                    imageView.setImageBitmap(result);
                } else if (failImage != 0) {
                    imageView.setImageResource(failImage);
                }
            });
        });
    }
}
