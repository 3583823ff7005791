/*
 * Robolectric tests of the MsgStore singleton: a message row is stored once for everyone, while
 * each user gets a record of it that carries that user's read and deleted marks. Lookups, marks
 * and lists all act on the uid currently set on XYSDKGames. The tests therefore switch that uid,
 * and also the SDK's static context, between steps, saving both before each test and putting them
 * back after it.
 */
package com.solmera.xyplatform.source.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.MsgBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre's store: one message table for all, read and deleted marks per user.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgStoreTest {

    /**
     * The static context and uid as they were before the test, restored in tearDown so that other
     * tests see them unchanged.
     */
    private Context contextBefore;
    private String uidBefore;

    @Before
    public void setUp() {
        contextBefore = XYSDKGames.appXYContext;
        uidBefore = XYSDKGames.getXYUid();
        // The SDK's static context is pointed at the Robolectric application for the length of the
        // test.
        XYSDKGames.appXYContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        XYSDKGames.appXYContext = contextBefore;
        XYSDKGames.setXYUid(uidBefore);
    }

    /**
     * Builds a notice of type 0 whose id appears in its title, url and text, so each field can be
     * tied to its id. The time is a seconds count held as a string.
     */
    private static MsgBean notice(int id, String time) {
        return new MsgBean(id, 0, "title" + id, "http://notice.example/" + id, "text" + id, time);
    }

    @Test
    public void listShowsTheUsersRecordsNewestFirstWithTheirReadAndDeletedMarks() {
        MsgStore store = MsgStore.getInstance();
        // The two times are 100 seconds apart, so the newer notice must be listed first.
        MsgBean older = notice(9101, "1700000000");
        MsgBean newer = notice(9102, "1700000100");
        store.insertMsg(older);
        store.insertMsg(newer);
        store.insertMsgRecord(older, "store-u1");
        store.insertMsgRecord(newer, "store-u1");
        // The second user gets a record only of the older message.
        store.insertMsgRecord(older, "store-u2");

        XYSDKGames.setXYUid("store-u1");
        // Both marks apply to the current uid's records.
        store.markRead(9101);
        store.markDeleted(9102);
        List<MsgBean> list = store.getMsgList();

        // The deleted record is still listed, with its delete flag set.
        assertEquals(2, list.size());
        MsgBean first = list.get(0);
        assertEquals(9102, first.getId());
        assertEquals("title9102", first.getTitle());
        assertEquals("http://notice.example/9102", first.getUrl());
        assertEquals("store-u1", first.getUid());
        assertTrue(first.isDelete());
        // The record that was not marked read keeps type 0, while the one marked read has type 1.
        assertEquals(0, first.getType());
        MsgBean second = list.get(1);
        assertEquals(9101, second.getId());
        assertFalse(second.isDelete());
        assertEquals(1, second.getType());

        // The other user's record of the same message keeps its own marks.
        XYSDKGames.setXYUid("store-u2");
        // With the second uid, only that user's single record is listed, and it carries none of
        // the first user's marks.
        list = store.getMsgList();
        assertEquals(1, list.size());
        assertEquals(9101, list.get(0).getId());
        assertEquals(0, list.get(0).getType());
        assertFalse(list.get(0).isDelete());
    }

    @Test
    public void syncChecksAreGlobalForMessagesAndPerUserForRecords() {
        MsgStore store = MsgStore.getInstance();
        // Seconds read on both sides of the inserts bracket the insert time that the store
        // records.
        long before = System.currentTimeMillis() / 1000;
        store.insertMsg(notice(9201, "1700000200"));
        store.insertMsgRecord(notice(9201, "1700000200"), "store-u3");
        long after = System.currentTimeMillis() / 1000;

        XYSDKGames.setXYUid("store-u4");
        // hasMsg is true for a user who has no record, because messages are global. hasMsgRecord
        // is checked per uid, so it is false here.
        assertTrue(store.hasMsg("9201"));
        assertFalse(store.hasMsgRecord("9201"));
        assertFalse(store.hasMsg("9299"));

        XYSDKGames.setXYUid("store-u3");
        assertTrue(store.hasMsgRecord("9201"));
        // The newest record's insert time is what the next sync asks from.
        Map<String, String> map = store.getMsgUidMap();
        // The map ties each message id to the current uid and also holds a "lastUpdataTime" key,
        // spelled as it stands.
        assertEquals("store-u3", map.get("9201"));
        long last = Long.parseLong(map.get("lastUpdataTime"));
        assertTrue(last >= before && last <= after);
    }
}
