/*
 * Groups productions under an id and optional title in a map keyed by production id. Adding a
 * known id raises the stored entry's count instead of keeping the second object, and reducing
 * lowers it, dropping the entry at zero. Select, unselect and delete only set the stored
 * production's state to 10, 11 or 12. computeProductionTotalScore then sums scores for entries in
 * state 10 with type 1.
 */
package net.zenvotro.component.protocol.datamodle.shoptrolley;

import java.util.HashMap;
import java.util.Iterator;

public class Combo {

    String mId;

    private HashMap<String, Production> mProductions;

    private String mTitle;

    public Combo(String id) {
        mId = id;
        mProductions = new HashMap<String, Production>();
    }

    public Combo(String id, String title) {
        mId = id;
        mTitle = title;
        mProductions = new HashMap<String, Production>();
    }

    public String getComboTitle() {
        return mTitle;
    }

    public boolean containProduction(String productionIdentify) {
        return mProductions == null ? false : mProductions.containsKey(productionIdentify);
    }

    /**
     * Adds each matching entry's score once, ignoring its count: a production with score 5 added
     * three times contributes 5, not 15.
     */
    public int computeProductionTotalScore() {
        int totalscore = 0;
        Iterator<String> iterator = mProductions.keySet().iterator();
        Production production;

        while (iterator.hasNext()) {
            production = mProductions.get(iterator.next());
            // only selected (state 10) productions of type 1 count
            if (production.getProductionState() == 10
                    && production.getProductionType() == 1) {
                totalscore += production.getProductionScore();
            }
        }

        return totalscore;
    }

    /**
     * The first object for an id is stored itself and keeps whatever count it arrives with; a
     * later object with the same id is not stored, and only adds 1 to the stored one's count.
     */
    public void addProduction(Production production) {
        if (!mProductions.containsKey(production.getProductionId())) {
            mProductions.put(production.getProductionId(), production);
        } else {
            Production prd = mProductions.get(production.getProductionId());
            prd.setProductionCount(prd.getProductionCount() + 1);
        }
    }

    /**
     * Ids not in the combo are ignored. A count of 2 drops to 1 and the entry stays; a count of 1
     * drops to 0 and the entry is removed.
     */
    public void reduceProduction(String productionIdentify) {
        if (mProductions.containsKey(productionIdentify)) {
            Production production = mProductions.get(productionIdentify);
            production.setProductionCount(production.getProductionCount() - 1);
            if (production.getProductionCount() <= 0) {
                mProductions.remove(productionIdentify);
            }
        }
    }

    /**
     * Ids not in the combo are ignored; the state is set on the stored object itself, so any other
     * holder of that same object sees the change.
     */
    public void selectProduction(String productionIdentify) {
        if (mProductions.containsKey(productionIdentify)) {
            mProductions.get(productionIdentify).setProductionState(10);
        }
    }

    public void unselectProduction(String productionIdentify) {
        if (mProductions.containsKey(productionIdentify)) {
            mProductions.get(productionIdentify).setProductionState(11);
        }
    }

    public void deleteProduction(String productionIdentify) {
        if (mProductions.containsKey(productionIdentify)) {
            mProductions.get(productionIdentify).setProductionState(12);
        }
    }

    public void clear() {
        if (mProductions != null) {
            mProductions.clear();
        }
    }
}
