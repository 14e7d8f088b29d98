/*
 * Schema helpers over an open SQLiteDatabase: probe whether a table or column exists, add a
 * column, and drop every user table. Each method catches its own exceptions and prints the stack
 * trace, so callers get false or a silent no-op instead of an error. Cursors are closed in finally
 * blocks.
 */
package com.talrera.common.utils.app.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DbUtils {
	//检查某一个列是否存在
    public static boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {  
        boolean result = false ;  
        Cursor cursor = null ;  
          
        try{  
            //只取列信息，不取数据行
            cursor = db.rawQuery( "SELECT * FROM " + tableName + " LIMIT 0", null );  
                          
            result = null != cursor && -1 != cursor.getColumnIndex(columnName) ;  
                          
        }catch (Exception e){  
        	e.printStackTrace();
        }  
        finally{  
            if(null != cursor && !cursor.isClosed()){  
                cursor.close() ;  
            }  
        }  
        	  
        return result ;  
    }  
	
    //添加某个列
    public static void addTableColums(SQLiteDatabase db, String tableName, String columnName, String datType) {
		try {
			// A failure, such as adding a column that already exists, is caught below, so
			// checkColumnExists is the way to tell beforehand whether this will do anything.
			db.execSQL(" ALTER TABLE "+tableName+" ADD COLUMN "+columnName+" "+datType);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	//判断表是否存在，表名为null时返回false
    public static boolean isTableExist(SQLiteDatabase db,String tableName){
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			String sql = "SELECT count(*) FROM Sqlite_master  WHERE type ='table' AND name = ?";
			// The name is trimmed before matching, so " user " finds the table "user".
			cursor = db.rawQuery(sql, new String[]{tableName.trim()});
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
            if(null != cursor && !cursor.isClosed()){
                cursor.close() ;  
            }
		}
         return result;
	}
	
    //删除所有的表
    public static void dropDb(SQLiteDatabase db){
		Cursor cursor=null;
		try {
			//内部表一般都是sqlite开头的数据
			String sql="SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'";
			cursor=db.rawQuery(sql, null);
			if(cursor!=null){
				while(cursor.moveToNext()){
					String tableName=cursor.getString(0);
					String sqlDrop="DROP TABLE "+tableName;
					db.execSQL(sqlDrop);
				}
			}
		} catch (Exception e) {
				e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
    }
   
}
