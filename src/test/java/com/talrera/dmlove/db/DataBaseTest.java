/*
 * Exercises DataBase both through the instance App opens at start, App.dataBase, and through fresh
 * DataBase objects that reopen the same files with loadDefaultDb, so each test checks what reached
 * storage rather than memory. Chat messages and conversation rows are filed under the signed-in
 * user held in App.my, which is set before anything is saved. The last test rewinds the stored
 * schema version with raw SQLite so the next open runs the upgrade path.
 */
package com.talrera.dmlove.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.Account;
import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The store App opens at start: the signed-in account survives a reopen, chat messages and the
 * conversation list are kept per peer for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

    @Test
    public void accountSurvivesReopen() {
        Account account = new Account();
        account.setUsername("10000000001");
        account.setPassword("secret");
        App.dataBase.saveMyAccount(account);

        // A second DataBase reads the same files, so the account has to have been written to
        // storage, not just held in memory.
        DataBase reopened = new DataBase();
        reopened.loadDefaultDb();
        Account loaded = reopened.loadMyAccount();

        assertEquals("10000000001", loaded.getUsername());
        assertEquals("", loaded.getPassword()); // the password is not kept
    }

    @Test
    public void chatMessagesAndConversationRowArePerPeer() {
        // Messages and conversation rows belong to the signed-in user, so the user is set before
        // saving.
        App.my.setUsername(10000000001L);
        Message m = new Message();
        m.setId("m1");
        m.setFrom("10000000002");
        m.setTo("10000000001");
        m.setType(0);
        m.setBody("hello");
        m.setTime(1700000000L);
        // The second argument is the peer the message is filed under; the queries below look it up
        // by the same peer.
        App.dataBase.saveChatMessage(m, "10000000002");

        MessageItem row = new MessageItem();
        row.setFrom("10000000002");
        row.setContent("hello");
        row.setType(2);
        row.setUnreadCount(1);
        App.dataBase.insertUserMessage(row);

        ArrayList<Message> history = App.dataBase.querryChatMessage("10000000002", true);
        assertEquals(1, history.size());
        assertEquals("hello", history.get(0).getBody());
        assertEquals(1700000000L, history.get(0).getTime());
        // A peer with no messages yields an empty list rather than null.
        assertEquals(0, App.dataBase.querryChatMessage("10000000003", true).size());
        ArrayList<MessageItem> rows = App.dataBase.queryUserMessageList();
        assertEquals(1, rows.size());
        assertEquals("10000000002", rows.get(0).getFrom());
        // The unread count saved with the row comes back unchanged.
        assertEquals(1, rows.get(0).getUnreadCount());
    }

    @Test
    public void userInfoKeepsItsAvatarOnSaveAndUpdate() {
        User user = new User();
        user.setUsername(10000000002L);
        user.setLargeAvatar("a1");
        App.dataBase.saveUserInfo(user);
        assertEquals("a1", App.dataBase.getMyInfo(10000000002L).getLargeAvatar());
        user.setLargeAvatar("a2");
        // updateUserInfo with the same username overwrites the stored avatar; getMyInfo reads the
        // row back by username.
        App.dataBase.updateUserInfo(user);
        assertEquals("a2", App.dataBase.getMyInfo(10000000002L).getLargeAvatar());
    }

    @Test
    public void upgradeFromAnOlderVersionKeepsAccountAndMessages() {
        App.my.setUsername(10000000001L);
        Account account = new Account();
        account.setUsername("10000000001");
        App.dataBase.saveMyAccount(account);
        Message m = new Message();
        m.setId("m1");
        m.setFrom("10000000002");
        m.setBody("hello");
        App.dataBase.saveChatMessage(m, "10000000002");
        MessageItem row = new MessageItem();
        row.setFrom("10000000002");
        App.dataBase.insertUserMessage(row);
        // The database is closed first so its file can be opened directly and its version
        // rewritten.
        App.dataBase.closeDb();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(App.ctx.getDatabasePath("xdx.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Setting the version back to 3 makes the next loadDefaultDb see an older schema and run
        // its upgrade from version 3.
        old.setVersion(3);
        old.close();

        DataBase upgraded = new DataBase();
        upgraded.loadDefaultDb();

        // After the upgrade the data is kept in a file named after the signed-in user,
        // 10000000001.db.
        assertTrue(App.ctx.getDatabasePath("10000000001.db").exists());
        assertEquals("10000000001", upgraded.loadMyAccount().getUsername());
        // The message and the conversation row written before the upgrade are read from the
        // upgraded store.
        assertEquals("hello", upgraded.querryChatMessage("10000000002", true).get(0).getBody());
        assertEquals(1, upgraded.queryUserMessageList().size());
    }
}
