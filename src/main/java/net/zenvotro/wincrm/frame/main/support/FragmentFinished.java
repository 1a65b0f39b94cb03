package net.zenvotro.wincrm.frame.main.support;

/**
 * A fragment hosted by the start screen reports that it is done.
 */
public interface FragmentFinished {
    void onFragmentFinished(Class<?> fromFragment, Object... data);
}
