package com.nostra13.universalimageloader.core.c;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.b.e;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds the view through a WeakReference, so a pending load does not keep it alive. Once the view
 * is collected, sizes are 0, d() returns null and both setters return false.
 */
public abstract class d implements a {
   public static final String a = "Can\'t set a drawable into view. You should call ImageLoader on UI thread for it.";
   public static final String b = "Can\'t set a bitmap into view. You should call ImageLoader on UI thread for it.";
   protected Reference<View> c;
   protected boolean d;

   public d(View view) {
      this(view, true);
   }

   public d(View view, boolean checkActualViewSize) {
      if(view == null) {
         throw new IllegalArgumentException("view must not be null");
      } else {
         this.c = new WeakReference(view);
         this.d = checkActualViewSize;
      }
   }

   public int a() {
      int width = 0;
      View view = (View)this.c.get();
      if(view != null) {
         ViewGroup.LayoutParams params = view.getLayoutParams();
         // -2 is WRAP_CONTENT. The measured width is used only when d is set and the width is not
         // wrap-content. If that still gives 0 or less, params.width is returned as is, so -1 or
         // -2 can come back.
         if(this.d && params != null && params.width != -2) {
            width = view.getWidth();
         }

         if(width <= 0 && params != null) {
            width = params.width;
         }
      }

      return width;
   }

   public int b() {
      int height = 0;
      View view = (View)this.c.get();
      if(view != null) {
         ViewGroup.LayoutParams params = view.getLayoutParams();
         if(this.d && params != null && params.height != -2) {
            height = view.getHeight();
         }

         if(height <= 0 && params != null) {
            height = params.height;
         }
      }

      return height;
   }

   public ViewScaleType c() {
      return ViewScaleType.CROP;
   }

   public View d() {
      return (View)this.c.get();
   }

   public boolean e() {
      return this.c.get() == null;
   }

   public int f() {
      View view = (View)this.c.get();
      // Falls back to this wrapper's own hash once the view is collected, so the value can change
      // over time.
      return view == null?super.hashCode():view.hashCode();
   }

   public boolean a(Drawable drawable) {
      // Views may only be touched on the main thread. From any other thread nothing is set and
      // false is returned.
      if(Looper.myLooper() == Looper.getMainLooper()) {
         View view = (View)this.c.get();
         if(view != null) {
            this.a(drawable, view);
            return true;
         }
      } else {
         e.c("Can\'t set a drawable into view. You should call ImageLoader on UI thread for it.");
      }

      return false;
   }

   protected abstract void a(Drawable drawable, View view);

   public boolean a(Bitmap bitmap) {
      if(Looper.myLooper() == Looper.getMainLooper()) {
         View view = (View)this.c.get();
         if(view != null) {
            this.a(bitmap, view);
            return true;
         }
      } else {
         e.c("Can\'t set a bitmap into view. You should call ImageLoader on UI thread for it.");
      }

      return false;
   }

   protected abstract void a(Bitmap bitmap, View view);
}
