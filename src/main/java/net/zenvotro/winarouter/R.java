package net.zenvotro.winarouter;

public final class R {
}
