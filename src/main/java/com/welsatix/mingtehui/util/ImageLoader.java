package com.welsatix.mingtehui.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;

import java.io.File;

public class ImageLoader {

    protected static com.nostra13.universalimageloader.core.f imageLoader = com.nostra13.universalimageloader.core.f.a();

    public static void displayImage(String imageUri, ImageView imageView) {

        d_2 options = new e_2()
                .b(R.drawable.rut_pic1)
                .c(R.drawable.mr)
                .d(R.drawable.mr)
                .b(true)
                .d(true)
                .e(true)
                .a(ImageScaleType.EXACTLY)
                .a(Bitmap.Config.ARGB_8888)
                .a(false)
                .a(new com.nostra13.universalimageloader.core.b.c(20))
                .a(new com.nostra13.universalimageloader.core.b.b(100))
                .d();

        imageLoader.a(imageUri, imageView, options);

    }

    public static void clearImageCache() {
        if (!ValidationUtil.isNull(imageLoader)) {
            imageLoader.h();
            // The path is built from /data/data plus the package name, which points into the app's
            // private cache folder.
            File cacheDir = new File("/data/data/" + MainApp.getAppContext().getPackageName() + "/cache/picasso-cache");
            deleteFiles(cacheDir);
        }
    }

    private static void deleteFiles(File fileDir) {
        // A missing or non-directory path is ignored. Only direct children are deleted, and a
        // non-empty subdirectory stays because File.delete fails on it.
        if (fileDir == null || !fileDir.exists() || !fileDir.isDirectory()) return;
        File[] files = fileDir.listFiles();
        for (File file : files) {
            file.delete();
        }
    }
}
