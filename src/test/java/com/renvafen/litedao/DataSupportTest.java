/*
 * Robolectric tests of the LiteDao ORM. Module gives LiteDao a database name, a version and the
 * two bean classes to map. The tests then save beans, query them with where, order and limit,
 * update and delete rows, and switch database files. setUp initialises LiteDao with the module and
 * refreshes it with true, and tearDown refreshes with false. Values always go in as ? arguments,
 * and the where strings use the field names in lower case as column names.
 */
package com.renvafen.litedao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.litedao.parser.LiteDaoModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class DataSupportTest {

    /**
     * dbName is a mutable field so the last test can point LiteDao at another file and back.
     */
    private static class Module implements LiteDaoModule {
        String dbName = "test_baideshi.db";

        @Override
        public String getDbName() {
            return dbName;
        }

        @Override
        public String getDefaultDbName() {
            return "baideshi.db";
        }

        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public List<Class> getClassList() {
            // Only these two bean classes are mapped.
            return new ArrayList<>(Arrays.<Class>asList(GateMachineByBuildingIdAndUserId.class, TUserBuilding.class));
        }
    }

    private final Module module = new Module();

    @Before
    public void setUp() {
        LiteDao.initialize(RuntimeEnvironment.getApplication(), module);
        LiteDao.refreshLiteDao(true);
    }

    @After
    public void tearDown() {
        LiteDao.refreshLiteDao(false);
    }

    /**
     * Builds an unsaved gate in community c1 whose nickname is "东门" plus the id, so rows can be
     * told apart by id, room and position.
     */
    private static GateMachineByBuildingIdAndUserId gate(String id, String roomId, int position) {
        GateMachineByBuildingIdAndUserId gate = new GateMachineByBuildingIdAndUserId();
        gate.setGateMachineId(id);
        gate.setGateMachineNickName("东门" + id);
        gate.setRoomId(roomId);
        gate.setCommunityId("c1");
        gate.setGatePosition(position);
        return gate;
    }

    @Test
    public void savesAndFindsGateMachines() {
        assertTrue(gate("g1", "r1", 1).save());
        DataSupport.saveAll(Arrays.asList(gate("g2", "r1", 0), gate("g3", "r2", 0)));

        List<GateMachineByBuildingIdAndUserId> all = DataSupport.findAll(GateMachineByBuildingIdAndUserId.class);
        assertEquals(3, all.size());
        // Column names are the lower-cased field names, for example gatemachineid.
        GateMachineByBuildingIdAndUserId found = DataSupport.where("gatemachineid = ?", "g1")
                .findFirst(GateMachineByBuildingIdAndUserId.class);
        assertEquals("东门g1", found.getGateMachineNickName());
        assertEquals("r1", found.getRoomId());
        assertEquals(1, found.getGatePosition());

        assertEquals(2, DataSupport.where("roomid = ? and communityid = ?", "r1", "c1")
                .find(GateMachineByBuildingIdAndUserId.class).size());
        // With g1, g2 and g3 saved in that order, findLast over all of c1 gives g3.
        assertEquals("g3", DataSupport.where("communityid = ?", "c1")
                .findLast(GateMachineByBuildingIdAndUserId.class).getGateMachineId());
        // An empty where() matches every row. g1 comes first as the only row with position 1;
        // among the position-0 rows the descending id puts g3 before g2, and limit 2 stops there.
        List<GateMachineByBuildingIdAndUserId> ordered = DataSupport.where()
                .order("gateposition desc, gatemachineid desc").limit(2).find(GateMachineByBuildingIdAndUserId.class);
        assertEquals("g1", ordered.get(0).getGateMachineId());
        assertEquals("g3", ordered.get(1).getGateMachineId());
    }

    @Test
    public void valuesAreBoundAsParametersNotSql() {
        gate("g1", "r1", 0).save();

        // The quote-laden strings are compared literally as values, so nothing matches and
        // deleteAll reports 0 rows.
        assertNull(DataSupport.where("gatemachineid = ?", "x' or '1'='1")
                .findFirst(GateMachineByBuildingIdAndUserId.class));
        assertEquals(0, DataSupport.deleteAll(GateMachineByBuildingIdAndUserId.class, "roomid = ?", "r' or 1=1 --"));

        // Single quotes in the id and room survive the round trip because they are bound values.
        GateMachineByBuildingIdAndUserId quoted = gate("it's", "r'1", 0);
        assertTrue(quoted.save());
        assertEquals("r'1", DataSupport.where("gatemachineid = ?", "it's")
                .findFirst(GateMachineByBuildingIdAndUserId.class).getRoomId());
    }

    @Test
    public void saveOrUpdateKeepsOneRowPerKey() {
        // The first call finds no g1 and inserts it. The second call finds g1 and updates it to
        // room r9 and position 1.
        gate("g1", "r1", 0).saveOrUpdate("gatemachineid = ?", "g1");
        GateMachineByBuildingIdAndUserId changed = gate("g1", "r9", 1);
        changed.saveOrUpdate("gatemachineid = ?", "g1");

        List<GateMachineByBuildingIdAndUserId> all = DataSupport.findAll(GateMachineByBuildingIdAndUserId.class);
        assertEquals(1, all.size());
        assertEquals("r9", all.get(0).getRoomId());

        // The object now stands for that row: a save updates it instead of adding another.
        changed.setRoomId("r8");
        changed.save();
        assertEquals(1, DataSupport.findAll(GateMachineByBuildingIdAndUserId.class).size());
        assertEquals("r8", DataSupport.findAll(GateMachineByBuildingIdAndUserId.class).get(0).getRoomId());

        // After clearSavedState the same object is stored as a new row.
        changed.clearSavedState();
        changed.save();
        assertEquals(2, DataSupport.findAll(GateMachineByBuildingIdAndUserId.class).size());
    }

    @Test
    public void deleteAndUpdateTouchOnlyMatchingRows() {
        DataSupport.saveAll(Arrays.asList(gate("g1", "r1", 0), gate("g2", "r1", 0), gate("g3", "r2", 0)));

        ContentValues values = new ContentValues();
        values.put("gatemachinenickname", "西门");
        // updateAll returns the number of rows changed: only g3 is in r2, so 1.
        assertEquals(1, DataSupport.updateAll(GateMachineByBuildingIdAndUserId.class, values, "roomid = ?", "r2"));
        assertEquals("西门", DataSupport.where("gatemachineid = ?", "g3")
                .findFirst(GateMachineByBuildingIdAndUserId.class).getGateMachineNickName());

        assertEquals(2, DataSupport.deleteAll(GateMachineByBuildingIdAndUserId.class, "roomid = ?", "r1"));
        List<GateMachineByBuildingIdAndUserId> left = DataSupport.findAll(GateMachineByBuildingIdAndUserId.class);
        assertEquals(1, left.size());
        // delete on a bean that was loaded from the table removes its row and returns 1.
        assertEquals(1, left.get(0).delete());
        assertTrue(DataSupport.findAll(GateMachineByBuildingIdAndUserId.class).isEmpty());
        // deleteAll with no condition on an empty table returns 0.
        assertEquals(0, DataSupport.deleteAll(GateMachineByBuildingIdAndUserId.class));
    }

    @Test
    public void ignoredFieldsAreNotStored() {
        TUserBuilding building = new TUserBuilding();
        building.setBuildingId("b1");
        building.setSelected(true);
        building.save();

        Cursor cursor = LiteDao.getDatabase().rawQuery("pragma table_info(tuserbuilding)", null);
        List<String> columns = new ArrayList<>();
        while (cursor.moveToNext()) columns.add(cursor.getString(cursor.getColumnIndex("name")));
        cursor.close();
        assertTrue(columns.contains("buildingid"));
        // isSelected has no column, so the bean read back has false even though true was set
        // before saving.
        assertFalse(columns.contains("isselected"));
        TUserBuilding read = DataSupport.findAll(TUserBuilding.class).get(0);
        assertEquals("b1", read.getBuildingId());
        assertFalse(read.isSelected());
    }

    @Test
    public void refreshOpensTheDatabaseOfTheCurrentUser() {
        gate("g1", "r1", 0).save();
        // After refresh under a different file name, the same query sees none of the rows saved
        // before.
        module.dbName = "13800000000_baideshi.db";
        LiteDao.refreshLiteDao(true);
        assertTrue(DataSupport.findAll(GateMachineByBuildingIdAndUserId.class).isEmpty());

        module.dbName = "test_baideshi.db";
        // Back on the first name, the row saved at the start is found again, so the switch changed
        // files and did not drop data.
        LiteDao.refreshLiteDao(false);
        assertEquals(1, DataSupport.findAll(GateMachineByBuildingIdAndUserId.class).size());
    }
}
