package net.zenvotro.component.protocol.datamodle.shoptrolley;

/**
 * One product in the shop trolley.
 */
public class Production {
    private String mProductionId;
    private int mProductionState;
    private int mProductionType;
    private int mProductionScore;
    private int mProductionCount;

    public Production() {
    }

    /** A copy, so that a merged view can count without changing the stored entry. */
    Production(Production other) {
        mProductionId = other.mProductionId;
        mProductionState = other.mProductionState;
        mProductionType = other.mProductionType;
        mProductionScore = other.mProductionScore;
        mProductionCount = other.mProductionCount;
    }

    public String getProductionId() {
        return mProductionId;
    }

    public int getProductionState() {
        return mProductionState;
    }

    public void setProductionState(int productionState) {
        mProductionState = productionState;
    }

    public int getProductionType() {
        return mProductionType;
    }

    public int getProductionScore() {
        return mProductionScore;
    }

    public int getProductionCount() {
        return mProductionCount;
    }

    public void setProductionCount(int productionCount) {
        mProductionCount = productionCount;
    }
}
