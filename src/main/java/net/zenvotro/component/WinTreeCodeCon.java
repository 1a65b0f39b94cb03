package net.zenvotro.component;

/**
 * Treecodes the app jumps to by name.
 */
public class WinTreeCodeCon {
    /** The sales rep's "deal on behalf" page (winretailsr); the seller app's tree has no such node. */
    public static final String TREE_CODE_SR_STEAD_DEAL = "SR_STEAD_DEAL";
}
