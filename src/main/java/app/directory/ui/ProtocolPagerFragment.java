/*
 * Builds a pager with two tabs: position 0 shows the "Emergency" protocol list and position 1 the
 * "Non-Emergency" list. The header bar gets one button per tab, in the same order.
 */
package app.directory.ui;

import java.util.HashMap;

import androidx.fragment.app.Fragment;
import org.prilenex.heartnow.R;
import org.prilenex.heartnow.ui.core.PRHeaderButtonBar;

public final class ProtocolPagerFragment
  extends BaseTabFragment
{
  public static final ProtocolPagerFactory FACTORY = new ProtocolPagerFactory();
  public HashMap viewCache;
  
  @Override
  public Fragment createTab(int position)
  {
    // Any position other than 0 or 1 returns null. Keep this mapping in step with the two header
    // buttons added below.
    if (position == 0) {
      return ProtocolListFragment.Companion.newInstance("Emergency");
    }
    if (position == 1) {
      return ProtocolListFragment.Companion.newInstance("Non-Emergency");
    }
    return null;
  }
  
  @Override
  public void clearCache()
  {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  @Override
  public void setupHeaderButtons(PRHeaderButtonBar bar)
  {
    if (bar != null) {
      // Buttons are added in tab order, emergency first, so they line up with positions 0 and 1 in
      // createTab.
      bar.addButton(R.string.protocol_tab_emergency, -1);
    }
    if (bar != null) {
      bar.addButton(R.string.protocol_tab_non_emergency, -1);
    }
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clears the cache after the superclass tears down the view. A null cache is skipped.
    clearCache();
  }
  
  public static final class ProtocolPagerFactory
  {
    public final ProtocolPagerFragment create()
    {
      return new ProtocolPagerFragment();
    }
  }
}
