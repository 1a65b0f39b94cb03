package net.zenvotro.wincrm.frame.common;

import net.zenvotro.component.common.WinResBaseFragment;

/**
 * A child page cited by a composite page that shows its pictures in pages; the composite page
 * tells it which page is current.
 */
public abstract class CitedImageBaseFragment extends WinResBaseFragment {

    public abstract void setCurrent(int page);
}
