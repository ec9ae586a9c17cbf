// Stand-in for the tab-strip library, which no registry serves: a plain view inflated from the layout.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommonTabLayout extends FrameLayout {
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
