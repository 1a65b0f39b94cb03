/*
 * Name-and-code pair shared by both levels of the kind hierarchy.
 */
package net.zenvotro.winbase.impl;

public interface IKindLeverBase {
    String getLeverName();

    String getLeverCode();
}
