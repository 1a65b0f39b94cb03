/*
 * Empty shared base for the shelf screens; it adds nothing to WinResBaseFragment.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.shelf;

import net.zenvotro.component.common.WinResBaseFragment;

public class RbShelfBaseFragment extends WinResBaseFragment {

}
