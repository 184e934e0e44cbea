package cn.xz.basiclib;

import android.support.v4.view.ViewPager;
import android.view.View;

/*
 * ViewPager 滑动时的卡片缩放效果
 */
public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page,float position) {
        // Scale shrinks linearly with distance from the centre, from 1 down to 0.85; for example,
        // position 0.5 gives 0.925.
        if (Math.abs(position) <= 1) {
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // Nudges the page about 2 px toward the centre page.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2) ;
            }
            page.setScaleY(scaleFactor);
        } else {
            // Pages more than one page to either side are held at the minimum scale.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
