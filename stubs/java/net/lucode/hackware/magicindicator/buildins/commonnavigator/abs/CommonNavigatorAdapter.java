// Stand-in for MagicIndicator 1.x
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter): gives CommonNavigator
// its titles and its indicator (null for none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
