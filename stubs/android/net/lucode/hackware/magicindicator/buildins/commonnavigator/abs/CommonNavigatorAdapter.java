// Stands in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator), which
// no registry here serves: gives a CommonNavigator its tab count, tab views and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** null: no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
