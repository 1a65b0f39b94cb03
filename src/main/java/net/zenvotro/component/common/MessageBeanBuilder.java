/*
 * Carries order and chat new-message flags, their counts and an optional tag for
 * MallLocalizeUtil.sendMessage. Instances come only from the nested Builder, whose chained setters
 * start at false, 0 and null.
 */
package net.zenvotro.component.common;

public class MessageBeanBuilder {
    public boolean order;
    public int cntNew;
    public boolean im;
    public int imNew;
    public String tag;

    /**
     * Copies the builder's values, so changing the builder later does not affect messages already
     * built.
     */
    private MessageBeanBuilder(Builder builder) {
        order = builder.mOrder;
        cntNew = builder.mCntNew;
        im = builder.mIm;
        imNew = builder.mImNew;
        tag = builder.mTag;
    }

    public static class Builder {
        private boolean mOrder;
        private int mCntNew;
        private boolean mIm;
        private int mImNew;
        private String mTag;

        public Builder setOrder(boolean order) {
            mOrder = order;
            return this;
        }

        public Builder setCntNew(int cntNew) {
            mCntNew = cntNew;
            return this;
        }

        public Builder setIm(boolean im) {
            mIm = im;
            return this;
        }

        public Builder setImNew(int imNew) {
            mImNew = imNew;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /**
         * Each call returns a new message, so one Builder can produce several messages as its
         * values change.
         */
        public MessageBeanBuilder build() {
            return new MessageBeanBuilder(this);
        }
    }
}
