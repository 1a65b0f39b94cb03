package selratec.net.zenvotro.wincrm.frame.db;

/**
 * One keyword of the shelf search history as the local database keeps it (one row per search;
 * tag groups the rows of one history list).
 */
public class RbHistory {
    public long _id;
    public String key;
    public String tag;
}
