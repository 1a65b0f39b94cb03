package net.zenvotro.winsqlitedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.wincrm.frame.common.task.DbUtils;
import net.zenvotro.wincrm.frame.common.task.WinPhotoInfoDbManager;
import net.zenvotro.wincrm.frame.common.task.WinPhotoInfoEntity;
import net.zenvotro.winsqlitedb.utils.UtilsSecret;
import net.zenvotro.winsqlitedb.utils.UtilsTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WinSqliteDBTest {

    public static class GrownRecord {
        public String name;
        public int count;
    }

    private static WinPhotoInfoEntity photo(String name, String order, String time) {
        WinPhotoInfoEntity photo = new WinPhotoInfoEntity();
        photo.photoName = name;
        photo.orderId = order;
        photo.photoTime = time;
        return photo;
    }

    @Test
    public void photoIsSavedQueriedUpdatedAndDeleted() {
        WinBase.setApplication(RuntimeEnvironment.getApplication());
        WinPhotoInfoDbManager manager = new WinPhotoInfoDbManager();

        assertTrue(manager.addPhotoInfo(photo("a.jpg", "order'1", "20240101120000")));
        assertTrue(manager.addPhotoInfo(photo("b.jpg", "order'1", "20240101110000")));
        assertTrue(manager.addPhotoInfo(photo("c.jpg", "order2", "20240101130000")));

        assertEquals(2, manager.queryOrderPhoto("order'1").size());
        List<WinPhotoInfoEntity> oldestFirst = manager.queryAndPagePhoto(0, 5);
        WinPhotoInfoEntity first = oldestFirst.get(0);
        assertEquals("b.jpg", first.photoName);
        assertTrue(first._id > 0);

        first.cameraType = "1";
        assertEquals(1, new DbUtils<WinPhotoInfoEntity>().update(first));
        assertEquals("1", manager.queryAndPagePhoto(0, 1).get(0).cameraType);

        manager.deletePhoto("a.jpg");
        List<WinPhotoInfoEntity> left = manager.queryAllPhoto(true);
        assertEquals(2, left.size());
        assertEquals("order2", left.get(1).orderId);
    }

    @Test
    public void tableMadeBeforeAFieldWasAddedGainsItsColumn() {
        WinBase.setApplication(RuntimeEnvironment.getApplication());
        DataBaseManager.getInstance().getDataBase().execSQL("CREATE TABLE " + UtilsTable.getTableName(GrownRecord.class)
                + " (" + UtilsSecret.encrypt("name") + " TEXT)");
        DataBaseManager.getInstance().releaseDataBase();
        GrownRecord grown = new GrownRecord();
        grown.name = "n";
        grown.count = 7;
        DbUtils<GrownRecord> db = new DbUtils<GrownRecord>();

        assertTrue(db.save(grown) > 0);
        assertEquals(7, db.query(grown, null).get(0).count);
    }

    public static class HeldRecord {
        public String name;
        public Object held;
    }

    @Test
    public void aFieldThatCannotBeSerializedFailsTheSaveInsteadOfStoringNothing() {
        WinBase.setApplication(RuntimeEnvironment.getApplication());
        HeldRecord record = new HeldRecord();
        record.name = "n";
        record.held = new Object();
        DbUtils<HeldRecord> db = new DbUtils<HeldRecord>();
        assertEquals(DbUtils.DB_OPRATION_ERROR, db.save(record));
    }
}
