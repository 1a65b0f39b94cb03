/*
 * Second-level kind entry, declaring nothing beyond the inherited name and code.
 */
package net.zenvotro.winbase.impl;

public interface IKindLeverTwo extends IKindLeverBase {

}
