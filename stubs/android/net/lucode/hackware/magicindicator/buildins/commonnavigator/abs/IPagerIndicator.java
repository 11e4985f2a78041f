// Stands in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), which no
// registry here serves: the mark (a View) that a CommonNavigator draws over its tabs at the page
// position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The tab views, laid out in the indicator's own coordinates. */
    void onTitleViewsProvided(List<View> titleViews);

    /** The pager stands at position + positionOffset (0 to 1 toward the next page). */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
