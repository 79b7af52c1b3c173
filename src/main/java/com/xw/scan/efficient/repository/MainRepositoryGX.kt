/*
 * Keeps scanned-file records in one SQLite table and offers insert, list, lookup, update and
 * delete on it. Every method runs at once on the database opened when the repository is built;
 * query is the shared reader and returns rows ordered by id.
 */
package com.xw.scan.efficient.repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.xw.scan.efficient.dao.FileDaoBean

class MainRepositoryGX(context: Context) {

    private val db = object : SQLiteOpenHelper(context, "gx_file.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE file (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }.writableDatabase

    /**
     * The id is left out, so inserts get an autoincrement id and updates never change a row's id.
     */
    private fun values(bean: FileDaoBean) = ContentValues().apply {
        put("name", bean.name)
        put("path", bean.path)
    }

    private fun query(selection: String?, args: Array<String>?): List<FileDaoBean> =
        db.query("file", null, selection, args, null, null, "id").use { c ->
            List(c.count) {
                // The cursor starts before the first row, so each moveToNext lands on the next of
                // count rows. Columns 0 to 2 are id, name and path, in table order.
                c.moveToNext()
                FileDaoBean(c.getInt(0), c.getString(1), c.getString(2))
            }
        }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    fun insertFile(bean: FileDaoBean): Long = db.insert("file", null, values(bean))

    fun getFileList(): List<FileDaoBean> = query(null, null)

    fun queryFile(id: Int): FileDaoBean? = query("id = ?", arrayOf(id.toString())).firstOrNull()

    /**
     * Returns how many rows changed: 0 when no row has that id.
     */
    fun updateFile(bean: FileDaoBean) = db.update("file", values(bean), "id = ?", arrayOf(bean.id.toString()))

    fun deleteFile(bean: FileDaoBean) = db.delete("file", "id = ?", arrayOf(bean.id.toString()))
}
