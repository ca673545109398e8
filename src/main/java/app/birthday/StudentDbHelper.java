/*
 * Opens the Student.db SQLite database at schema version 1. It creates student_table, which holds
 * a name and a details text for each birthday, and student_table_pic, which holds an integer id
 * and image bytes.
 */
package app.birthday;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StudentDbHelper extends SQLiteOpenHelper {

    public StudentDbHelper(Context context) {
        super(context, "Student.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table student_table (NAME TEXT,Details TEXT)");
        db.execSQL("create table student_table_pic (ID INTEGER,image BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them empty, so all stored rows are
        // lost.
        db.execSQL("DROP TABLE IF EXISTS student_table");
        db.execSQL("DROP TABLE IF EXISTS student_table_pic");
        onCreate(db);
    }
}
