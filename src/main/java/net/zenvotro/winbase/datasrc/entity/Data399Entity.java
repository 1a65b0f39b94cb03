package net.zenvotro.winbase.datasrc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The 399 reply: the data source's list of items.
 */
public class Data399Entity {
    public List<Data399Item> list = new ArrayList<Data399Item>();
}
