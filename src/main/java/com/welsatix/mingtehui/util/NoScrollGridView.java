/*
 * GridView that measures at its full content height instead of a bounded, scrollable one.
 */
package com.welsatix.mingtehui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//继承GridView，重写onMeasure，使高度按内容完全展开


public class NoScrollGridView extends GridView {


    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits MeasureSpec's 30-bit size field, and
        // AT_MOST lets the grid take all the height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
