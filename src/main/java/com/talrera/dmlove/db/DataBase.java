/*
 * Stores one account's local data in SQLite: the account row, per-peer chat messages, a
 * conversation list, system messages and cached user profiles. loadDefaultDb or loadDataBase opens
 * a database file, and the class keeps one MyOpenHelper and its writable SQLiteDatabase at a time;
 * the query and save methods all work on that shared handle, and most of them first create their
 * table if it is missing. Per-account table names are built from App.my's username, so App.my must
 * be set before those methods run. When the version rises, the inner helper renames every table to
 * a _tmp copy, recreates the account table and copies the shared columns back. For the default
 * file it then moves the file to one named after the stored account, and loadDefaultDb reopens
 * that file through curUsername.
 */
package com.talrera.dmlove.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.Account;
import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.bean.XmppIq;
import com.talrera.lib.utils.ALLog;

import java.io.File;
import java.util.ArrayList;

public class DataBase {
    /**
     * Name of the shared default file; renameDataBase moves it only when the helper was opened
     * with exactly this name.
     */
    private final String DB_NAME = "xdx.db";
    /**
     * Passed to every MyOpenHelper; raising it makes getWritableDatabase run onUpgrade on files
     * made with a lower number.
     */
    private final int version = 4;
    /**
     * Appended to each table name while onUpgrade holds the old rows; for example, xdx_my_account
     * becomes xdx_my_account_tmp until recoverForSpecTable copies it back.
     */
    private final String DATABASE_TMP_SUFIX = "_tmp";

    /**
     * Helper and handle for the one file that is open now; closeDb nulls both, and the two load
     * methods replace them.
     */
    private MyOpenHelper dbhelper;
    private SQLiteDatabase db;

    private final String MY_ACCOUNT = "xdx_my_account";
    /**
     * The chat-history and system-history tables get "_" plus the current account's username
     * appended, so each account has its own table. USER_BASE_INFO has no suffix.
     */
    private final String CHAT_HISTORY_TABLE = "xdx_chat_history_table";
    private final String SYSTEM_HISTORY_TABLE = "xdx_system_history_table";
    private final String USER_BASE_INFO = "xdx_user_base_info_table";
    /**
     * Set by renameDataBase during an upgrade of the default file and read and cleared by
     * loadDefaultDb right after getWritableDatabase returns.
     */
    private String curUsername;

    public void loadDataBase(String username) {
        // closeDb always leaves db null, so the branch below always runs and any earlier file is
        // closed first.
        closeDb();
        if (db == null) {
            // The file is named username + ".db", which is the same name renameDataBase gives the
            // moved default file. getWritableDatabase runs onCreate or onUpgrade as needed.
            dbhelper = new MyOpenHelper(App.ctx, username + ".db", version);
            db = dbhelper.getWritableDatabase();
        }
    }

    public void closeDb() {
        if (db != null) {
            db.close();
        }
        if (dbhelper != null) {
            dbhelper.close();
        }
        dbhelper = null;
        db = null;
    }

    /**
     * Opens xdx.db. If that open upgrades the file and renameDataBase moves it to an account file,
     * curUsername is already set when getWritableDatabase returns. The code then switches to the
     * account file and clears curUsername so a later call does not switch again.
     */
    public void loadDefaultDb() {
        closeDb();
        if (db == null) {
            dbhelper = new MyOpenHelper(App.ctx, DB_NAME, version);
            db = dbhelper.getWritableDatabase();
            if (curUsername != null) {
                loadDataBase(curUsername);
                curUsername = null;
            }
        }
    }

    /**
     * Adds a new row on each call instead of replacing one, and stores an empty password. A null
     * account writes nothing.
     */
    public void saveMyAccount(Account account) {
        if (account != null) {
            ContentValues values = new ContentValues();
            values.put("_username", account.getUsername());
            values.put("_password", ""); // the password is not kept
            long rowId = db.insert(MY_ACCOUNT, "", values);
            if (rowId == -1) {

            } else {

            }
        }
    }

    /**
     * Reads every row of the account table, and later rows overwrite earlier ones, so the result
     * holds the values of the last row returned. An empty username becomes null, so callers only
     * have to test for null. If there are no rows, the Account is returned unfilled.
     */
    public Account loadMyAccount() {
        Account account = new Account();
        Cursor c = null;
        try {
            c = db.rawQuery(" SELECT * FROM " + MY_ACCOUNT, null);
        } catch (Throwable e) {

        }

        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                account.setUsername(c.getString(c.getColumnIndex("_username")));
                account.setPassword(c.getString(c.getColumnIndex("_password")));
            }
        }

        if (c != null)
            try {
                c.close();
            } catch (Exception e) {
            }
        if (account.getUsername() != null && account.getUsername().equals("")) {
            account.setUsername(null);
        }
        return account;
    }

    /**
     * The table for one peer is keyed by both sides; for example, peer "bob" under account "alice"
     * gives table_bob_alice.
     */
    private String chatTableName(String username) {
        return "table_" + username + "_" + App.my.getUsername();
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, so names built from usernames
     * can be used as SQL identifiers; for example, a"b becomes "a""b".
     */
    private String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public void createChatTable(String username) {
        String table = chatTableName(username);
        // isTableExist compares the unquoted name against sqlite_master, where table names are
        // stored without quotes, so only the CREATE statement needs quoting.
        if (!dbhelper.isTableExist(db, table)) {
            // This table has no unique constraint, so each saveChatMessage call adds a row.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quoteIdentifier(table)
                    + " (newsId TEXT,_to TEXT,_from TEXT,type INTEGER,sType INTEGER,chatbody TEXT,time LONG,avatar TEXT,body TEXT,nick TEXT,age TEXT,subject TEXT,url TEXT,reclen TEXT,face TEXT,viplevel TEXT,gif TEXT,future TEXT,trans TEXT,fileId TEXT)");
        }

    }

    public void creatUserChatTable() {
        if (!dbhelper.isTableExist(db, CHAT_HISTORY_TABLE + "_" + App.my.getUsername())) {
            // UNIQUE(username) allows only one conversation row per peer, so inserting a second
            // row for the same peer fails and insertUserMessage returns false.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + CHAT_HISTORY_TABLE + "_"
                    + App.my.getUsername()
                    + " (username TEXT, _id TEXT, _nick TEXT, _status INTEGER, _avatar TEXT,  _time LONG, _content TEXT, _unreadCount INTEGER, _type INTEGER, UNIQUE(username))");
        }
    }

    public void creatSystemMessageTable() {
        if (!dbhelper.isTableExist(db, SYSTEM_HISTORY_TABLE + "_" + App.my.getUsername())) {
            // UNIQUE(_id) makes a second insert of the same message id fail, and saveSystemMessage
            // then returns false.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + SYSTEM_HISTORY_TABLE + "_"
                    + App.my.getUsername()
                    + " (_id TEXT, _to TEXT, _from TEXT, _type INTEGER, _subType TEXT, _subject TEXT, _img TEXT, _body TEXT, _ping TEXT, _result TEXT, " +
                    "_like TEXT, _time INTEGER, _actTime TEXT, _bodyUrls TEXT, _actUrl TEXT, _btnText TEXT, UNIQUE(_id))");
        }
    }

    public void creatUserInfoTable() {
        // One profile table is shared by all accounts. UNIQUE(_id) allows one row per user id.
        if (!dbhelper.isTableExist(db, USER_BASE_INFO)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + USER_BASE_INFO
                    + " (_id LONG, _sex TEXT, _age TEXT, _constellation TEXT, _nick TEXT, _address TEXT, _img TEXT, UNIQUE(_id))");
        }
    }

    /**
     * The numeric id is bound as text, for example 42 becomes "42". When no row matches, an empty
     * User is returned rather than null.
     */
    public User getMyInfo(long uid) {
        creatUserInfoTable();
        String[] params = new String[1];
        Cursor c = null;
        params[0] = uid + "";
        try {

            c = db.rawQuery("select * from " + USER_BASE_INFO + " where _id=?", params);
        } catch (Exception e) {
            ALLog.d(e.toString());
        }
        User user = new User();
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                user.setUsername(c.getLong(c.getColumnIndex("_id")));
                user.setSex(c.getString(c.getColumnIndex("_sex")));
                user.setBirthday(c.getString(c.getColumnIndex("_age")));
                user.setConstellation(c.getString(c.getColumnIndex("_constellation")));
                user.setNick(c.getString(c.getColumnIndex("_nick")));
                user.setCompanyAddr(c.getString(c.getColumnIndex("_address")));
                user.setLargeAvatar(c.getString(c.getColumnIndex("_img")));
            }
        }
        if (null != c) {
            c.close();
        }
        return user;
    }

    /**
     * Inserts only; because _id is unique, saving an id that is already stored fails and returns
     * false. Use updateUserInfo for existing rows.
     */
    public boolean saveUserInfo(User user) {
        boolean isSuc = false;
        creatUserInfoTable();
        ContentValues values = new ContentValues();
        values.put("_id", user.getUsername());
        values.put("_sex", user.getSex());
        values.put("_age", user.getBirthday());
        values.put("_constellation", user.getConstellation());
        values.put("_nick", user.getNick());
        values.put("_address", user.getCompanyAddr());
        values.put("_img", user.getLargeAvatar());
        long result = db.insert(USER_BASE_INFO, "", values);
        if (result == -1) {
            ALLog.e("插入外面的聊天记录失败");
        } else {
            isSuc = true;
        }
        return isSuc;
    }

    /**
     * Matches the row by the user's id and changes every other column. SQLiteDatabase.update
     * returns the number of rows changed, so a result of 0, meaning no row had this id, still
     * yields true.
     */
    public boolean updateUserInfo(User user) {
        creatUserInfoTable();
        String[] params = {user.getUsername() + ""};
        ContentValues values = new ContentValues();
        values.put("_sex", user.getSex());
        values.put("_age", user.getBirthday());
        values.put("_constellation", user.getConstellation());
        values.put("_nick", user.getNick());
        values.put("_address", user.getCompanyAddr());
        values.put("_img", user.getLargeAvatar());
        long result = db.update(USER_BASE_INFO, values, "_id=?", params);
        return result == -1 ? false : true;
    }

    /**
     * userId是否已经添加到本地
     *
     * @param userId
     * @return 添加到本地为true, 不然为false
     */
    public boolean isUserInfoExsits(String userId) {
        boolean isExsits = true;
        Cursor ch = null;
        creatUserInfoTable();
        String[] params = {userId};
        try {
            ch = db.rawQuery("SELECT * FROM " + USER_BASE_INFO + " where _id=?", params);
            // moveToFirst is false when the query returns no row, which is what marks the id as
            // absent.
            if (ch == null || !ch.moveToFirst()) {
                isExsits = false;
            }
        } catch (Throwable e) {
            ch.close();
            return false;
        }
        ch.close();
        return isExsits;
    }

    /**
     * When isOrder is true, rows come newest first by time; otherwise they come in the order
     * SQLite returns them. A row whose Message equals one already in the list, as judged by
     * Message.equals, is skipped, so the list can be shorter than the table.
     */
    public ArrayList<Message> querryChatMessage(String username, boolean isOrder) {
        Cursor c = null;
        createChatTable(username);
        try {
            if (isOrder) {
                c = db.rawQuery("select * from " + quoteIdentifier(chatTableName(username)) + " ORDER BY time DESC", null);
            } else {
                c = db.rawQuery("select * from " + quoteIdentifier(chatTableName(username)), null);
            }
        } catch (Exception e) {
            ALLog.d(e.toString());
        }

        ArrayList<Message> list = new ArrayList<>();
        // If the query threw, c is still null here, and the method returns an empty list.
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                Message m = new Message();
                m.setId(c.getString(c.getColumnIndex("newsId")));
                m.setTo(c.getString(c.getColumnIndex("_to")));
                m.setFrom(c.getString(c.getColumnIndex("_from")));
                m.setType(c.getInt(c.getColumnIndex("type")));
                m.setItemType(c.getInt(c.getColumnIndex("sType")));
                m.setChatbody(c.getString(c.getColumnIndex("chatbody")));
                m.setBody(c.getString(c.getColumnIndex("body")));
                m.setTime(c.getLong(c.getColumnIndex("time")));
                m.setUrl(c.getString(c.getColumnIndex("url")));
                m.setAge(c.getString(c.getColumnIndex("age")));
                m.setAvatar(c.getString(c.getColumnIndex("avatar")));
                m.setNick(c.getString(c.getColumnIndex("nick")));
                m.setSubject(c.getString(c.getColumnIndex("subject")));
                m.setReclen(c.getString(c.getColumnIndex("reclen")));
                m.setFace(c.getString(c.getColumnIndex("face")));
                m.setViplevel(c.getString(c.getColumnIndex("viplevel")));
                m.setGif(c.getString(c.getColumnIndex("gif")));
                m.setFuture(c.getString(c.getColumnIndex("future")));
                m.setTrans(c.getString(c.getColumnIndex("trans")));
                m.setFileId(c.getString(c.getColumnIndex("fileId")));
                if (!list.contains(m)) {
                    list.add(m);
                }
            }
        }
        if (c != null) {
            c.close();
        }

        return list;
    }

    /**
     * The method writes nothing and returns false when m is null or has an empty sender. Otherwise
     * each Message field goes into the column of the same meaning in the peer's table.
     */
    public boolean saveChatMessage(Message m, String username) {
        boolean isSuc = false;
        createChatTable(username);
        if (m != null && !TextUtils.isEmpty(m.getFrom())) {
            ContentValues values = new ContentValues();
            values.put("newsId", m.getId());
            values.put("_to", m.getTo());
            values.put("_from", m.getFrom());
            values.put("type", m.getType());
            values.put("sType", m.getItemType());
            values.put("chatbody", m.getChatbody());
            values.put("body", m.getBody());
            values.put("time", m.getTime());
            values.put("url", m.getUrl());
            values.put("age", m.getAge());
            values.put("avatar", m.getAvatar());
            values.put("nick", m.getNick());
            values.put("subject", m.getSubject());
            values.put("reclen", m.getReclen());
            values.put("face", m.getFace());
            values.put("viplevel", m.getViplevel());
            values.put("gif", m.getGif());
            values.put("future", m.getFuture());
            values.put("trans", m.getTrans());
            values.put("fileId", m.getFileId());
            // The quoted name is passed as the table argument because SQLiteDatabase.insert places
            // it directly into the SQL text.
            long result = db.insert(quoteIdentifier(chatTableName(username)), "", values);
            if (result == -1) {
                ALLog.d("新添未读消息记录失败");
            } else {
                ALLog.d("新添未读消息记录成功");
                isSuc = true;
            }
        }
        return isSuc;
    }

    /**
     * With a null where clause, every row in the peer's table is deleted and the table itself is
     * kept. delete returns a row count, so this branch reports success, including when the table
     * was already empty.
     */
    public boolean deleteAllChatMessage(String username) {
        createChatTable(username);
        long result = db.delete(quoteIdentifier(chatTableName(username)), null, null);
        boolean isSuc;
        if (result != -1) {
            ALLog.d("删除消息记录成功");
            isSuc = true;
        } else {
            ALLog.d("删除消息记录失败");
            isSuc = false;
        }
        return isSuc;
    }

    /**
     * Removes only the peer's row from the conversation list; the peer's message table is left
     * untouched.
     */
    public boolean deleteUserChatMessage(String username) {
        boolean isSuc = true;
        creatUserChatTable();
        String[] ch = {username};
        long result = db.delete(CHAT_HISTORY_TABLE + "_" + App.my.getUsername(), "username=?", ch);
        if (result != -1) {
            ALLog.d("删除消息记录成功");
        } else {
            ALLog.d("删除消息记录失败");
            isSuc = false;
        }
        return isSuc;
    }

    /**
     * Builds one MessageItem per conversation-list row. The username column becomes the item's
     * sender. An exception during reading is dropped, and the rows read before it are still
     * returned.
     */
    public ArrayList<MessageItem> queryUserMessageList() {
        Cursor ch = null;
        creatUserChatTable();
        ArrayList<MessageItem> results = new ArrayList<>();
        try {
            ch = db.rawQuery("SELECT * FROM " + CHAT_HISTORY_TABLE + "_" + App.my.getUsername(), null);
            if (ch != null) {
                while (ch.moveToNext()) {
                    MessageItem enity = new MessageItem();
                    enity.setId(ch.getString(ch.getColumnIndex("_id")));
                    enity.setFrom(ch.getString(ch.getColumnIndex("username")));
                    enity.setStatus(ch.getInt(ch.getColumnIndex("_status")));
                    enity.setTime(ch.getLong(ch.getColumnIndex("_time")));
                    enity.setSamllAvatar(ch.getString(ch.getColumnIndex("_avatar")));
                    enity.setContent(ch.getString(ch.getColumnIndex("_content")));
                    enity.setNick(ch.getString(ch.getColumnIndex("_nick")));
                    enity.setType(ch.getInt(ch.getColumnIndex("_type")));
                    enity.setUnreadCount(ch.getInt(ch.getColumnIndex("_unreadCount")));
                    results.add(enity);
                }
            }
        } catch (Exception e) {

        } finally {
            ch.close();
        }
        return results;
    }

    /**
     * Each MessageItem field maps to its column, with the sender stored as username. Because of
     * UNIQUE(username), this works only for a peer not yet in the list; isUserExsits can check
     * that first.
     */
    public boolean insertUserMessage(MessageItem enity) {
        boolean isSuc;
        creatUserChatTable();
        ContentValues values = new ContentValues();
        values.put("_id", enity.getId());
        values.put("username", enity.getFrom());
        values.put("_status", enity.getStatus());
        values.put("_time", enity.getTime());
        values.put("_avatar", enity.getSamllAvatar());
        values.put("_content", enity.getContent());
        values.put("_nick", enity.getNick());
        values.put("_type", enity.getType());
        values.put("_unreadCount", enity.getUnreadCount());
        long result = db.insert(CHAT_HISTORY_TABLE + "_" + App.my.getUsername(), "", values);
        if (result == -1) {
            ALLog.e("插入外面的聊天记录失败");
            isSuc = false;
        } else {
            isSuc = true;
        }
        return isSuc;
    }

    /**
     * Synchronized on this DataBase, so two callers cannot run their updates at the same moment.
     * The row is found by the sender's username, which stays unchanged while all the other columns
     * are overwritten.
     */
    public synchronized void updateUserMessage(MessageItem enity) {
        String[] ch = {enity.getFrom()};
        ContentValues values = new ContentValues();
        values.put("_id", enity.getId());
        values.put("_status", enity.getStatus());
        values.put("_time", enity.getTime());
        values.put("_avatar", enity.getSamllAvatar());
        values.put("_content", enity.getContent());
        values.put("_nick", enity.getNick());
        values.put("_type", enity.getType());
        values.put("_unreadCount", enity.getUnreadCount());
        db.update(CHAT_HISTORY_TABLE + "_" + App.my.getUsername(), values, "username=?", ch);
    }

    /**
     * Because username is unique, at most one row matches. When none does, the returned
     * MessageItem is new and unfilled rather than null.
     */
    public MessageItem queryLatestUserMessage(String username) {
        MessageItem enity = new MessageItem();
        Cursor ch = null;
        creatUserChatTable();
        String[] ps = {username};
        try {
            ch = db.rawQuery("SELECT * FROM " + CHAT_HISTORY_TABLE + "_" + App.my.getUsername() + " where username=?", ps);
            if (ch != null) {
                while (ch.moveToNext()) {
                    enity.setId(ch.getString(ch.getColumnIndex("_id")));
                    enity.setFrom(ch.getString(ch.getColumnIndex("username")));
                    enity.setStatus(ch.getInt(ch.getColumnIndex("_status")));
                    enity.setTime(ch.getLong(ch.getColumnIndex("_time")));
                    enity.setSamllAvatar(ch.getString(ch.getColumnIndex("_avatar")));
                    enity.setContent(ch.getString(ch.getColumnIndex("_content")));
                    enity.setNick(ch.getString(ch.getColumnIndex("_nick")));
                    enity.setType(ch.getInt(ch.getColumnIndex("_type")));
                    enity.setUnreadCount(ch.getInt(ch.getColumnIndex("_unreadCount")));
                }
            }
        } catch (Exception e) {

        } finally {
            ch.close();
        }
        return enity;
    }

    /**
     * Finds the conversation row by the item's sender. The result is false when the query returns
     * no row or throws.
     */
    public boolean isUserExsits(MessageItem enity) {
        boolean isExsits = true;
        Cursor ch = null;
        creatUserChatTable();
        String[] ps = {enity.getFrom()};
        try {
            ch = db.rawQuery("SELECT * FROM " + CHAT_HISTORY_TABLE + "_" + App.my.getUsername() + " where username=?", ps);
            if (ch == null || !ch.moveToFirst()) {
                isExsits = false;
            }
        } catch (Throwable e) {
            ch.close();
            return false;
        }
        ch.close();
        return isExsits;
    }

    /**
     * When isOrder is true, newest first by _time. _time is read as an int, and _type is read back
     * as text even though it is declared INTEGER, so SQLite converts it to text.
     */
    public ArrayList<XmppIq> querySystemMessageList(boolean isOrder) {
        Cursor ch = null;
        creatSystemMessageTable();
        ArrayList<XmppIq> results = new ArrayList<>();
        try {
            if (isOrder) {
                ch = db.rawQuery("SELECT * FROM " + SYSTEM_HISTORY_TABLE + "_" + App.my.getUsername() + " ORDER BY _time DESC", null);
            } else {
                ch = db.rawQuery("SELECT * FROM " + SYSTEM_HISTORY_TABLE + "_" + App.my.getUsername(), null);
            }
            if (ch != null) {
                while (ch.moveToNext()) {
                    XmppIq enity = new XmppIq();
                    enity.setId(ch.getString(ch.getColumnIndex("_id")));
                    enity.setFrom(ch.getString(ch.getColumnIndex("_from")));
                    enity.setTo(ch.getString(ch.getColumnIndex("_to")));
                    enity.setTime(ch.getInt(ch.getColumnIndex("_time")));
                    enity.setSubType(ch.getString(ch.getColumnIndex("_subType")));
                    enity.setActTime(ch.getString(ch.getColumnIndex("_actTime")));
                    enity.setType(ch.getString(ch.getColumnIndex("_type")));
                    enity.setImg(ch.getString(ch.getColumnIndex("_img")));
                    enity.setLike(ch.getString(ch.getColumnIndex("_like")));
                    enity.setPing(ch.getString(ch.getColumnIndex("_ping")));
                    enity.setBody(ch.getString(ch.getColumnIndex("_body")));
                    enity.setSubject(ch.getString(ch.getColumnIndex("_subject")));
                    enity.setResult(ch.getInt(ch.getColumnIndex("_result")));
                    enity.setBodyUrls(ch.getString(ch.getColumnIndex("_bodyUrls")));
                    enity.setActUrl(ch.getString(ch.getColumnIndex("_actUrl")));
                    enity.setBtnText(ch.getString(ch.getColumnIndex("_btnText")));
                    results.add(enity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != ch) {
                ch.close();
            }
        }
        return results;
    }

    /**
     * Each XmppIq field goes into its own column. Because _id is unique, saving the same id again
     * returns false.
     */
    public boolean saveSystemMessage(XmppIq iq) {
        boolean isSuc;
        creatSystemMessageTable();
        ContentValues values = new ContentValues();
        values.put("_id", iq.getId());
        values.put("_from", iq.getFrom());
        values.put("_to", iq.getTo());
        values.put("_time", iq.getTime());
        values.put("_subType", iq.getSubType());
        values.put("_actTime", iq.getActTime());
        values.put("_img", iq.getImg());
        values.put("_type", iq.getType());
        values.put("_like", iq.getLike());
        values.put("_ping", iq.getPing());
        values.put("_body", iq.getBody());
        values.put("_subject", iq.getSubject());
        values.put("_result", iq.getResult());
        values.put("_bodyUrls", iq.getBodyUrls());
        values.put("_actUrl", iq.getActUrl());
        values.put("_btnText", iq.getBtnText());

        long result = db.insert(SYSTEM_HISTORY_TABLE + "_" + App.my.getUsername(), "", values);
        if (result == -1) {
            ALLog.e("插入系统聊天记录失败");
            isSuc = false;
        } else {
            ALLog.e("插入系统聊天记录成功");
            isSuc = true;
        }
        return isSuc;
    }

    private void deleteOldTables() {
    }


    /**
     * onCreate builds only the account table. Every other table is created later by the DataBase
     * methods, or comes back from the _tmp copies during an upgrade.
     */
    private class MyOpenHelper extends SQLiteOpenHelper {
        private boolean isUpdate = false;
        private int oldVersion = -1;
        private String db_name;

        /**
         * db_name is kept so renameDataBase can tell whether this helper opened the shared default
         * file.
         */
        public MyOpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
            db_name = name;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            String sql = "CREATE TABLE IF NOT EXISTS " + MY_ACCOUNT + " (_username TEXT,_password TEXT)";
            database.execSQL(sql);
        };

        /**
         * The order matters: renameOldTable fills tables and moves the old data aside, onCreate
         * makes a fresh account table, and insertBak copies rows back and may move the file. An
         * exception is printed and not rethrown, so SQLiteOpenHelper still records the new
         * version.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                isUpdate = true;
                this.oldVersion = oldVersion;
                deleteOldTables();
                renameOldTable(db);
                onCreate(db);
                insertBak(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Depends on renameOldTable having filled tables earlier in the same onUpgrade. The file
         * rename comes last, after every table has been restored.
         */
        private void insertBak(SQLiteDatabase db) {
            for (String table : tables) {
                recoverForSpecTable(db, table + DATABASE_TMP_SUFIX, table);
            }
            renameDataBase(db);
        }

        /**
         * Copies only the columns present in both tables. For example, old (a,b,c) and new (b,c,d)
         * give "insert into new (b,c) select b,c from tmp". Then the temporary table is dropped.
         * Tables that onCreate does not rebuild (chat, conversation-list, system-message) have no
         * new table, so the temporary table takes its old name back, rows and all.
         */
        private void recoverForSpecTable(SQLiteDatabase db, String tmp_name, String table_name) {
            // 数据库升级,老表数据恢复
            ArrayList<String> c1 = getColumns(db, tmp_name);
            ArrayList<String> c2 = getColumns(db, table_name);// new table column
            String cols = "";
            // The loop follows the new table's column order and keeps only columns that the old
            // copy also has.
            for (String col : c2) {
                if (c1.contains(col))
                    cols += col + ",";
            }
            // The _tmp table is checked again because a null or missing name in tables gives no
            // copy to restore.
            if (isTableExist(db, tmp_name)) {
                if (c2.isEmpty()) {
                    db.execSQL("alter table " + quoteIdentifier(tmp_name) + " rename to " + quoteIdentifier(table_name));
                    return;
                }
                if (!cols.equals("")) {
                    // Removes the trailing comma, so "b,c," becomes "b,c". If no column is shared,
                    // nothing is copied and the copy is just dropped.
                    String colss = cols.substring(0, cols.length() - 1);
                    db.execSQL("insert into " + quoteIdentifier(table_name) + " (" + colss + ")" + "   select  " + colss + "  from  "
                            + quoteIdentifier(tmp_name));
                }
                db.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(tmp_name));
            }
        }

        /**
         * 获取表的所有字段名
         *
         * @param db
         * @param table_name
         * @return
         */
        private ArrayList<String> getColumns(SQLiteDatabase db, String table_name) {
            // Returns the column names in declaration order, and an empty list for a table that
            // does not exist.
            ArrayList<String> arr = new ArrayList<String>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + quoteIdentifier(table_name) + ")", null);
            if (c.moveToFirst()) {
                do {
                    arr.add(c.getString(1));
                } while (c.moveToNext());
            }
            if (c != null)
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            return arr;
        }

        // Moves the default database file to one named after the stored account
        private void renameDataBase(SQLiteDatabase db) {
            getDefaultDataUsername(db);
            // Only the default xdx.db is moved. A helper opened on an account file keeps its name.
            if (db_name.equals(DB_NAME)) {
                Account account = getDefaultDataUsername(db);
                if (!TextUtils.isEmpty(account.getUsername())) {
                    String fileDir = App.ctx.getDatabasePath(DB_NAME).getParent();
                    File sourseFile = App.ctx.getDatabasePath(DB_NAME);
                    // For example, a stored username "alice" gives alice.db in the same database
                    // directory, which is the file loadDataBase opens for that username.
                    File destFile = new File(fileDir + "/" + account.getUsername() + ".db");
                    sourseFile.renameTo(destFile);
                    // loadDefaultDb reads this right after getWritableDatabase returns, so it can
                    // reopen the data under the new file name.
                    curUsername = account.getUsername();
                }
            }
        }

        /**
         * Works like loadMyAccount but reads from the handle passed in. During onUpgrade the outer
         * db field is still null, because closeDb ran before getWritableDatabase. The last row
         * wins, and an empty username becomes null.
         */
        private Account getDefaultDataUsername(SQLiteDatabase db) {
            Account account = new Account();
            Cursor c = null;
            try {
                c = db.rawQuery(" SELECT * FROM " + MY_ACCOUNT, null);
            } catch (Throwable e) {

            }

            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    account.setUsername(c.getString(c.getColumnIndex("_username")));
                    account.setPassword(c.getString(c.getColumnIndex("_password")));
                }
            }

            if (c != null)
                try {
                    c.close();
                } catch (Exception e) {
                }
            if (account.getUsername() != null && account.getUsername().equals("")) {
                account.setUsername(null);
            }
            return account;
        }

        /**
         * 数据库升级 判断数据库中某一个表名是否存在
         *
         * @param db
         * @param tableName
         * @return
         */
        private boolean isTableExist(SQLiteDatabase db, String tableName) {
            // Counts sqlite_master entries of type table with the trimmed name. A null name
            // returns false without a query, which also skips the null slots that getAllTables can
            // leave.
            boolean isExist = false;
            if (tableName == null) {
                return false;
            }
            Cursor cursor = null;
            try {
                String sql = "select count(*) from Sqlite_master  where type ='table' and name =? ";
                cursor = db.rawQuery(sql, new String[]{tableName.trim()});
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        isExist = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
            return isExist;
        }

        /**
         * Lists the names of tables and views in the main schema, leaving out SQLite's internal
         * sqlite_ names, plus those in the temp schema, sorted by name. Returns null if the query
         * throws.
         */
        private String[] getAllTables(SQLiteDatabase db) {
            String sqlstr = null;
            String table_name[] = null;
            Cursor cursor;
            try {
                sqlstr = "SELECT name FROM sqlite_master " + "WHERE type IN ('table','view') AND name NOT LIKE 'sqlite_%' "
                        + "UNION ALL " + "SELECT name FROM sqlite_temp_master " + "WHERE type IN ('table','view') "
                        + "ORDER BY 1";
                cursor = db.rawQuery(sqlstr, null);
                if (cursor != null) {
                    cursor.moveToPosition(-1); // before the first row, so the loop reads every one
                    // The array is sized to the row count, and empty names are skipped without
                    // moving the index, so their slots stay null at the end of the array.
                    table_name = new String[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        String table = cursor.getString(cursor.getColumnIndex("name"));
                        if (!TextUtils.isEmpty(table)) {
                            table_name[i] = table;
                            i++;
                        }
                    }
                    cursor.close();
                }
            } catch (SQLiteException e) {

            } finally {

            }

            for (String tb : table_name) {
            }
            return table_name;
        }

        /**
         * Set by renameOldTable and read by insertBak within the same onUpgrade call; it lists the
         * original names, without the suffix.
         */
        private String[] tables;

        /**
         * Each existing table is renamed to its name plus _tmp, so onCreate can make fresh tables
         * under the original names while the old rows stay available.
         */
        private void renameOldTable(SQLiteDatabase db) {
            tables = getAllTables(db);
            for (String table : tables) {
                if (isTableExist(db, table)) {
                    db.execSQL("alter table " + quoteIdentifier(table) + " rename to " + quoteIdentifier(table + DATABASE_TMP_SUFIX));
                }
            }
        }

    }

}
