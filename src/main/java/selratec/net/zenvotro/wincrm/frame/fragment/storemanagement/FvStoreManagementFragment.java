package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

/**
 * The store management screen under the name WinRetailHelper.storeManagement() builds: the store
 * home.
 */
public class FvStoreManagementFragment extends StoreManageHomeFragment {
}
