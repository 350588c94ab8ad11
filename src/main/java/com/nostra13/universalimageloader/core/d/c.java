package com.nostra13.universalimageloader.core.d;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.f;

/**
 * Calls j() on the loader when scrolling stops. During a touch scroll or a fling it calls i(), but
 * only if the matching flag is set. Every event is then forwarded to customListener when one is
 * given.
 */
public class c implements OnScrollListener {
   private f a;
   private final boolean b;
   private final boolean c;
   private final OnScrollListener d;

   public c(f imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
      this(imageLoader, pauseOnScroll, pauseOnFling, (OnScrollListener)null);
   }

   public c(f imageLoader, boolean pauseOnScroll, boolean pauseOnFling, OnScrollListener customListener) {
      this.a = imageLoader;
      this.b = pauseOnScroll;
      this.c = pauseOnFling;
      this.d = customListener;
   }

   public void onScrollStateChanged(AbsListView view, int scrollState) {
      switch(scrollState) {
      // 0, 1 and 2 are AbsListView's IDLE, TOUCH_SCROLL and FLING states.
      case 0:
         this.a.j();
         break;
      case 1:
         if(this.b) {
            this.a.i();
         }
         break;
      case 2:
         if(this.c) {
            this.a.i();
         }
      }

      if(this.d != null) {
         this.d.onScrollStateChanged(view, scrollState);
      }

   }

   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(this.d != null) {
         this.d.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }

   }
}
