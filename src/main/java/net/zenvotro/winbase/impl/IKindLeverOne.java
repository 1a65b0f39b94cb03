/*
 * Top level of a two-level kind tree, listing its IKindLeverTwo children.
 */
package net.zenvotro.winbase.impl;

import java.util.List;

public interface IKindLeverOne extends IKindLeverBase {
    List<IKindLeverTwo> getKindLeverTwo();

}
