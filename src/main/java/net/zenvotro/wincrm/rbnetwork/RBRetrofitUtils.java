package net.zenvotro.wincrm.rbnetwork;

import net.zenvotro.wincrm.api.RetrofitUtils;

/**
 * The RB transport's services: the same as RetrofitUtils gives.
 */
public class RBRetrofitUtils extends RetrofitUtils {
}
