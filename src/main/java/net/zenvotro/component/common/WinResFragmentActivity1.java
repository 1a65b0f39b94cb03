package net.zenvotro.component.common;

/**
 * A second host of the same kind, for web content pages, so that one can be open over another
 * host.
 */
public class WinResFragmentActivity1 extends WinResFragmentActivity {
}
