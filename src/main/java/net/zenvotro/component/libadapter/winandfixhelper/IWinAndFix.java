package net.zenvotro.component.libadapter.winandfixhelper;

/**
 * A hot-fix module: init, then load the patches.
 */
public interface IWinAndFix {
    void init();

    void load();
}
