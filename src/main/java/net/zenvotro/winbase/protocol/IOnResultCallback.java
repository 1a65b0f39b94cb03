package net.zenvotro.winbase.protocol;

import net.zenvotro.winbase.parser.Response;

public interface IOnResultCallback {
    void onProtocolResult(int pid, Response response, String userData);
}
