package net.zenvotro.component.libadapter.nimhelper.entiy;

import java.io.Serializable;

/**
 * What a chat is about, sent along with it.
 */
public class ChatProtocolEntity implements Serializable {
}
