package net.zenvotro.winbase.parser;

public interface IParserListener {
    void onResult(int pid, Response response, String userData);
}
