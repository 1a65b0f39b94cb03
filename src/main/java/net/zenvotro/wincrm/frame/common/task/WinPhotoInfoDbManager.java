/*
 * Saves, deletes and queries photo records through a DbUtils instance created for each manager.
 * Filters and ordering name columns from WinPhotoInfoDbColumns, passed through winDB.encrypt, and
 * bind their values as selection arguments. Each call receives a new, empty WinPhotoInfoEntity
 * along with its selection.
 */
package net.zenvotro.wincrm.frame.common.task;

import java.util.List;

import net.zenvotro.winbase.libadapter.windb.IWinDB;
import net.zenvotro.winbase.libadapter.windb.SelectBuilderHelper;
import net.zenvotro.winbase.libadapter.windb.WinDbHelper;

public class WinPhotoInfoDbManager {
    private DbUtils mDb;

    public WinPhotoInfoDbManager() {
        mDb = new DbUtils<WinPhotoInfoEntity>();
    }

    public boolean addPhotoInfo(WinPhotoInfoEntity entity) {
        if (entity == null) {
            return false;
        }

        // A save result above -1 counts as success; a null entity returns false without touching
        // the database.
        long result = mDb.save(entity);
        if (result > -1) {
            return true;
        }
        return false;
    }

    /**
     * Passes a null selection and returns 0 however many rows were deleted.
     */
    public long deleteAllPhoto(){
        WinPhotoInfoEntity entity = new WinPhotoInfoEntity();
        mDb.deleteAll(entity, null);
        return 0L;
    }

     public long deletePhoto(String photoName) {
         WinPhotoInfoEntity entity = new WinPhotoInfoEntity();
         IWinDB winDB = WinDbHelper.getWinDB();
         // photoName is bound as an argument, so every row with that name is removed; the return
         // value is 0 whatever was deleted.
         mDb.delete(entity, new SelectBuilderHelper.Builder()
                 .setSelection(winDB.encrypt(WinPhotoInfoDbColumns.PHOTONAME) + "=?")
                 .setSelectArgs(new String[] { photoName }).build());
         return 0L;
    }


    /**
     * Returns all photos, or only the first ten when queryAll is false.
    **/
    public List<WinPhotoInfoEntity> queryAllPhoto(boolean queryAll) {
         WinPhotoInfoEntity entity = new WinPhotoInfoEntity();
         SelectBuilderHelper build = null;

         if (queryAll){
             build = new SelectBuilderHelper.Builder().build();
         } else {
             build = new SelectBuilderHelper.Builder().setLimit(" 0,10 ").build();
         }
         return mDb.query(entity, build);
    }

    /**
     * Results are ordered oldest photoTime first. The pair goes into the limit clause as
     * "offset,count", and initData passes (0, PAGE_SIZE) to get the first five rows.
     */
    public List<WinPhotoInfoEntity> queryAndPagePhoto(int start, int end) {
        WinPhotoInfoEntity entity = new WinPhotoInfoEntity();
        IWinDB winDB = WinDbHelper.getWinDB();
        // end is a row count, not an end index: (10, 5) builds " 10,5 ", which selects the 11th to
        // 15th oldest photos.
        SelectBuilderHelper build = new SelectBuilderHelper.Builder().
                setLimit(" " + start + "," + end + " ").
                setOrderBy(winDB.encrypt(WinPhotoInfoDbColumns.PHOTOTIME) + " asc ").
                build();
        return mDb.query(entity, build);
    }

    public List<WinPhotoInfoEntity> queryOrderPhoto(String orderId) {
        WinPhotoInfoEntity entity = new WinPhotoInfoEntity();
        IWinDB winDB = WinDbHelper.getWinDB();
        // Returns every photo of one order; no order clause is set.
        List<WinPhotoInfoEntity> sql = mDb.query(entity, new SelectBuilderHelper.Builder()
                .setSelection(winDB.encrypt(WinPhotoInfoDbColumns.ORDERID) + "=?")
                .setSelectArgs(new String[] {orderId}).build());
        return sql;
    }
}
