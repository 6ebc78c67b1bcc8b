// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.abs.IPagerNavigator): what a MagicIndicator
// hosts. An implementation is a View; MagicIndicator adds it as its child and forwards the pager's events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /**
     * Called when the navigator has been added to a MagicIndicator: build the views here.
     */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /**
     * The data behind the navigator changed: rebuild.
     */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
