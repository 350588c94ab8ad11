/*
 * Wraps the Universal Image Loader singleton. displayImage loads a URI into an ImageView with a
 * fixed set of options. clearImageCache empties the library's disk cache and deletes the files in
 * a picasso-cache folder under the app's data directory.
 */
package com.welsatix.mingtehui.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;

import java.io.File;

public class ImageLoader {

    protected static com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public static void displayImage(String imageUri, ImageView imageView) {

        // Options are rebuilt on every call: one placeholder shows while loading and another for
        // empty URIs and failures, with memory and disk caching, EXIF orientation and exact-size
        // scaling.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.rut_pic1)
                .showImageForEmptyUri(R.drawable.mr)
                .showImageOnFail(R.drawable.mr)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(false)
                .displayer(new RoundedBitmapDisplayer(20))
                .displayer(new FadeInBitmapDisplayer(100))
                .build();

        imageLoader.displayImage(imageUri, imageView, options);

    }

    public static void clearImageCache() {
        if (!ValidationUtil.isNull(imageLoader)) {
            imageLoader.clearDiskCache();
            File cacheDir = new File("/data/data/" + MainApp.getAppContext().getPackageName() + "/cache/picasso-cache");
            deleteFiles(cacheDir);
        }
    }

    /**
     * Deletes only the direct children; File.delete fails on a non-empty subdirectory, so such a
     * folder and its contents remain.
     */
    private static void deleteFiles(File fileDir) {
        if (fileDir == null || !fileDir.exists() || !fileDir.isDirectory()) return;
        File[] files = fileDir.listFiles();
        for (File file : files) {
            file.delete();
        }
    }
}
