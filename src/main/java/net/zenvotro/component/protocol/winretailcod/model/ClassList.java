/*
 * Gson-mapped response holding product classes, each with a nested list of second-level classes,
 * offered through the shared two-level category and check interfaces. A Classes entry reports its
 * id and name as both level and check values, and returns its second-level entries as a new list
 * on each call. The check state is kept only in memory. The nested types are package-private inner
 * classes, so code outside this package can use them only as IKindLeverOne, ICheck or
 * IKindLeverTwo values.
 */
package net.zenvotro.component.protocol.winretailcod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.impl.ICheck;
import net.zenvotro.winbase.impl.IKindLeverOne;
import net.zenvotro.winbase.impl.IKindLeverTwo;

public class ClassList {

    @Expose
    @SerializedName("list")
    private List<Classes> mClasses;

    public List<Classes> getClasses() {
        return mClasses;
    }

    class Classes implements IKindLeverOne, ICheck {

        @Expose
        @SerializedName("prodClassId")
        private String mProdClassId;

        @Expose
        @SerializedName("prodClassName")
        private String mProdClassName;

        @Expose
        @SerializedName("prodSecondClassList")
        private List<ProdSecondClassList> mProdSecondClassList;

        public String getProdClassId() {
            return mProdClassId;
        }

        public String getProdClassName() {
            return mProdClassName;
        }

        /**
         * Second-level class read from prodSecondClassList. Its id serves as the level code and
         * its name as the level name. It implements only IKindLeverTwo, so it carries no check
         * state of its own.
         */
        class ProdSecondClassList implements IKindLeverTwo{

            @Expose
            @SerializedName("prodSecondClassId")
            private String mProdSecondClassId;

            @Expose
            @SerializedName("prodSecondClassName")
            private String mProdSecondClassName;

            public String getProdSecondClassId() {
                return mProdSecondClassId;
            }

            public String getProdSecondClassName() {
                return mProdSecondClassName;
            }

            @Override
            public String getLeverName() {
                return getProdSecondClassName();
            }

            @Override
            public String getLeverCode() {
                return getProdSecondClassId();
            }
        }
        
        /**
         * mProdSecondClassList is null when the key is absent, and an empty list is returned
         * then. The copy is fresh per call, so callers may change it without
         * touching the parsed data.
         */
        @Override
        public List<IKindLeverTwo> getKindLeverTwo() {
            List<IKindLeverTwo> lInKind = new ArrayList<IKindLeverTwo>();
            if (mProdSecondClassList != null) {
                lInKind.addAll(mProdSecondClassList);
            }
            return lInKind;
        }
        
        @Override
        public String getLeverName() {
            return getProdClassName();
        }

        @Override
        public String getLeverCode() {
            return getProdClassId();
        }

        @Override
        public String getName() {
            return mProdClassName;
        }
        
        @Override
        public String getCode() {
            return mProdClassId;
        }
        
        /**
         * Selection flag changed through setCheckState. It defaults to false, so a freshly parsed
         * entry starts unchecked.
         */
        private boolean mCheckState;
        
        @Override
        public boolean getCheckState() {
            return mCheckState;
        }

        @Override
        public void setCheckState(boolean checkState) {
            mCheckState = checkState;
        }
    }
}
