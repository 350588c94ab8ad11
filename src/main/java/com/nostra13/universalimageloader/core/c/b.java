package com.nostra13.universalimageloader.core.c;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.b.e;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

/**
 * When the base class reports no positive size, this falls back to the ImageView's mMaxWidth or
 * mMaxHeight, read by reflection.
 */
public class b extends d {
   public b(ImageView imageView) {
      super(imageView);
   }

   public b(ImageView imageView, boolean checkActualViewSize) {
      super(imageView, checkActualViewSize);
   }

   public int a() {
      int width = super.a();
      if(width <= 0) {
         ImageView imageView = (ImageView)this.c.get();
         if(imageView != null) {
            width = a(imageView, "mMaxWidth");
         }
      }

      return width;
   }

   public int b() {
      int height = super.b();
      if(height <= 0) {
         ImageView imageView = (ImageView)this.c.get();
         if(imageView != null) {
            height = a(imageView, "mMaxHeight");
         }
      }

      return height;
   }

   public ViewScaleType c() {
      ImageView imageView = (ImageView)this.c.get();
      // Takes the scale type from the view while it is alive. Otherwise it uses the base class's
      // CROP.
      return imageView != null?ViewScaleType.fromImageView(imageView):super.c();
   }

   public View d() {
      return this.g();
   }

   public ImageView g() {
      return (ImageView)super.d();
   }

   protected void a(Drawable drawable, View view) {
      ((ImageView)view).setImageDrawable(drawable);
      if(drawable instanceof AnimationDrawable) {
         ((AnimationDrawable)drawable).start();
      }

   }

   protected void a(Bitmap bitmap, View view) {
      ((ImageView)view).setImageBitmap(bitmap);
   }

   private static int a(Object object, String fieldName) {
      try {
         Field ex = ImageView.class.getDeclaredField(fieldName);
         ex.setAccessible(true);
         int fieldValue = ((Integer)ex.get(object)).intValue();
         // Only a value above 0 and below Integer.MAX_VALUE counts. Anything else, or a reflection
         // failure, returns 0.
         if(fieldValue > 0 && fieldValue < 2147483647) {
            return fieldValue;
         }
      } catch (Exception exception) {
         e.a(exception);
      }

      return 0;
   }
}
