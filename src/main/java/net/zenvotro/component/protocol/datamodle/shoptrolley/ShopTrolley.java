/*
 * Keeps one shared trolley that maps a set key to a map of productions keyed by production id.
 * addProduction stores a production under its set with its count reset to 1. reduceProduction
 * removes it and drops the set once the set is empty. The compute methods and the getProductions
 * overloads walk every set. getProductions merges one id found in several sets into a single copy
 * whose count is the number of those sets, then filters by state and type.
 */
package net.zenvotro.component.protocol.datamodle.shoptrolley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ShopTrolley {
    /**
     * Created on the first getInstance call and then reused; the private constructor leaves
     * getInstance as the only way to obtain a trolley.
     */
    private static ShopTrolley sInstance;

    /**
     * The outer key is the set and the inner key the production id; the same production id may sit
     * in several sets at once.
     */
    private HashMap<String, HashMap<String, Production>> mProductions = new HashMap<String, HashMap<String, Production>>();

    public static ShopTrolley getInstance() {
        if (sInstance == null) {
            sInstance = new ShopTrolley();
        }

        return sInstance;
    }

    private ShopTrolley() {

    }

    /**
     * Changes the caller's object by setting its count to 1 before storing it. Adding the same id
     * to the same set again replaces the stored object instead of raising a count, so within one
     * set each id is held once.
     */
    public void addProduction(String set, Production production) {
        production.setProductionCount(1);

        if (mProductions.containsKey(set)) {
            HashMap<String, Production> productionHM = mProductions.get(set);
            productionHM.put(production.getProductionId(), production);
        } else {
            HashMap<String, Production> productionHM = new HashMap<String, Production>();
            productionHM.put(production.getProductionId(), production);
            mProductions.put(set, productionHM);
        }
    }

    /**
     * Removes the id outright whatever its count; an unknown set or id leaves the map unchanged.
     * Removing the last id of a set also removes the set, which lowers getPackageNum.
     */
    public void reduceProduction(String set, String productionIdentify) {
        if (mProductions.containsKey(set)) {
            HashMap<String, Production> productionHM = mProductions.get(set);
            productionHM.remove(productionIdentify);
            if (productionHM.size() == 0) {
                mProductions.remove(set);
            }
        }
    }

    public void selectProduction(String productionIdentify) {

    }

    public void unselectProduction(String productionIdentify) {

    }

    public void deleteProduction(String productionIdentify) {

    }

    /**
     * Walks every set, so a production with score 5 held in two sets, in state 10 with type 1,
     * adds 10 to the total.
     */
    public int computeProductionTotalScore() {
        int totalscore = 0;
        Iterator<String> iterator = mProductions.keySet().iterator();
        HashMap<String, Production> productionHM;
        Production production;
        Iterator<String> it;

        while (iterator.hasNext()) {
            productionHM = mProductions.get(iterator.next());
            it = productionHM.keySet().iterator();
            while (it.hasNext()) {
                production = productionHM.get(it.next());
                // only selected (state 10) productions of type 1 count
                if (production.getProductionState() == 10
                        && production.getProductionType() == 1) {
                    totalscore += production.getProductionScore();
                }
            }
        }

        return totalscore;
    }

    /**
     * Since addProduction sets each stored count to 1, this normally equals the number of matching
     * set entries: one production held in three sets gives 3.
     */
    public int computeProductionTotalCount() {
        int totalcount = 0;
        Iterator<String> iterator = mProductions.keySet().iterator();
        HashMap<String, Production> productionHM;
        Production production;
        Iterator<String> it;

        while (iterator.hasNext()) {
            productionHM = mProductions.get(iterator.next());
            it = productionHM.keySet().iterator();
            while (it.hasNext()) {
                production = productionHM.get(it.next());
                if (production.getProductionState() == 10
                        && production.getProductionType() == 1) {
                    totalcount += production.getProductionCount();
                }
            }
        }

        return totalcount;
    }

    /**
     * Builds one new Production per id through its copy constructor, with its count set to the
     * number of sets holding that id: an id in sets A and B yields one entry of count 2. State and
     * type are read from the first stored object met for that id, in HashMap iteration order, and
     * only entries in state 10 with type 1 are returned.
     */
    public ArrayList<Production> getProductions() {
        ArrayList<Production> productions = new ArrayList<Production>();
        HashMap<String, Production> productionHashMap = new HashMap<String, Production>();

        HashMap<String, Production> productionHM;
        Production production;
        Iterator<String> iterator = mProductions.keySet().iterator();
        Iterator<String> it;

        while (iterator.hasNext()) {
            productionHM = mProductions.get(iterator.next());
            it = productionHM.keySet().iterator();
            while (it.hasNext()) {
                production = productionHM.get(it.next());
                if (productionHashMap.containsKey(production.getProductionId())) {
                    Production merged = productionHashMap.get(production.getProductionId());
                    merged.setProductionCount(merged.getProductionCount() + 1);
                } else {
                    Production copy = new Production(production);
                    copy.setProductionCount(1);
                    productionHashMap.put(production.getProductionId(), copy);
                }
            }
        }

        iterator = productionHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            production = productionHashMap.get(iterator.next());
            if (production.getProductionState() == 10
                    && production.getProductionType() == 1) {
                productions.add(production);
            }
        }

        return productions;
    }

    /**
     * Merges ids across sets the same way as getProductions(), but filters on the given state and
     * type, so getProductions(10, 1) returns the same selection.
     */
    public ArrayList<Production> getProductions(int productionState, int productionType) {
        ArrayList<Production> productions = new ArrayList<Production>();
        HashMap<String, Production> productionHashMap = new HashMap<String, Production>();

        HashMap<String, Production> productionHM;
        Production production;
        Iterator<String> iterator = mProductions.keySet().iterator();
        Iterator<String> it;

        while (iterator.hasNext()) {
            productionHM = mProductions.get(iterator.next());
            it = productionHM.keySet().iterator();
            while (it.hasNext()) {
                production = productionHM.get(it.next());
                if (productionHashMap.containsKey(production.getProductionId())) {
                    Production merged = productionHashMap.get(production.getProductionId());
                    merged.setProductionCount(merged.getProductionCount() + 1);
                } else {
                    Production copy = new Production(production);
                    copy.setProductionCount(1);
                    productionHashMap.put(production.getProductionId(), copy);
                }
            }
        }

        iterator = productionHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            production = productionHashMap.get(iterator.next());
            if (production.getProductionState() == productionState
                    && production.getProductionType() == productionType) {
                productions.add(production);
            }
        }

        return productions;
    }

    /**
     * True only when the id is in that exact set; the same id held under another set does not
     * count.
     */
    public boolean containProduct(String set, String productId) {
        boolean bContainProduct = false;
        if (mProductions.containsKey(set)) {
            HashMap<String, Production> productionHM = mProductions.get(set);
            if (productionHM.containsKey(productId)) {
                bContainProduct = true;
            }
        }
        return bContainProduct;
    }

    /**
     * Counts the set keys in the outer map, not the productions inside them.
     */
    public int getPackageNum() {
        return mProductions.size();
    }

    /**
     * Matches on score alone, ignoring state, type and count, and stops at the first match in any
     * set; an empty trolley returns false.
     */
    public boolean containSpecialPackage(int score) {
        boolean bContainPackage = false;
        HashMap<String, Production> productionHM;
        Iterator<String> iterator = mProductions.keySet().iterator();
        Iterator<String> it;
        outter: while (iterator.hasNext()) {
            productionHM = mProductions.get(iterator.next());
            it = productionHM.keySet().iterator();
            while (it.hasNext()) {
                Production production = productionHM.get(it.next());
                if (production.getProductionScore() == score) {
                    bContainPackage = true;
                    break outter;
                }
            }
        }
        return bContainPackage;
    }
    
    /**
     * Returns the live map, so changes made through it skip the count reset in addProduction and
     * the empty-set removal in reduceProduction.
     */
    public HashMap<String, HashMap<String, Production>> getProductionHashMap() {
        return mProductions;
    }

    /**
     * Empties each inner map before the outer one, so a caller still holding an inner map obtained
     * from getProductionHashMap sees it emptied as well.
     */
    public void clear() {
        if (mProductions != null) {
            Iterator iterator = mProductions.keySet().iterator();
            HashMap<String, Production> productionHM;

            while (iterator.hasNext()) {
                productionHM = mProductions.get(iterator.next());
                productionHM.clear();
            }
            mProductions.clear();
        }
    }
}
