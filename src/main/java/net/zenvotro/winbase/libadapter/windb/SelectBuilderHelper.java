package net.zenvotro.winbase.libadapter.windb;

/**
 * The parts of one select, update or delete. Selection and order-by name columns through
 * IWinDB.encrypt; values go in the select args, one per "?".
 */
public class SelectBuilderHelper {

    private boolean mDistinct;
    private String[] mColumns;
    private String mSelection;
    private String[] mSelectArgs;
    private String mGroupBy;
    private String mHaving;
    private String mOrderBy;
    private String mLimit;

    private SelectBuilderHelper(Builder builder) {
        mSelection = builder.mSelection;
        mSelectArgs = builder.mSelectArgs;
        mOrderBy = builder.mOrderBy;
        mLimit = builder.mLimit;
    }

    public boolean getDistinct() {
        return mDistinct;
    }

    public String[] getColumns() {
        return mColumns;
    }

    public String getSelection() {
        return mSelection;
    }

    public String[] getSelectArgs() {
        return mSelectArgs;
    }

    public String getGroupBy() {
        return mGroupBy;
    }

    public String getHaving() {
        return mHaving;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public String getLimit() {
        return mLimit;
    }

    public static class Builder {
        private String mSelection;
        private String[] mSelectArgs;
        private String mOrderBy;
        private String mLimit;

        public Builder setSelection(String selection) {
            mSelection = selection;
            return this;
        }

        public Builder setSelectArgs(String[] selectArgs) {
            mSelectArgs = selectArgs;
            return this;
        }

        public Builder setOrderBy(String orderBy) {
            mOrderBy = orderBy;
            return this;
        }

        /**
         * SQLite's limit clause as text, e.g. "0,10" (offset, count).
         */
        public Builder setLimit(String limit) {
            mLimit = limit;
            return this;
        }

        public SelectBuilderHelper build() {
            return new SelectBuilderHelper(this);
        }
    }
}
