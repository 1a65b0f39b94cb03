/*
 * Minimal tag contract made of a display name plus an identifier string.
 */
package net.zenvotro.winbase.impl;

public interface ITagImpl {
    String getName();

    String getTagId();
}
