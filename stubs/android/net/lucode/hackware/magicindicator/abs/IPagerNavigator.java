// Stands in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), which no
// registry here serves: what a MagicIndicator shows and feeds the ViewPager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the tabs from the adapter (count and titles may have changed). */
    void notifyDataSetChanged();
}
