// Stands in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), which no
// registry here serves: a tab of a CommonNavigator, told as its page is selected and as pages scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (still the selected tab) to 1 (left behind). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 (not selected) to 1 (the selected tab). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
