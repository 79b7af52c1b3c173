/*
 * Lists saved diaries under a header button and opens the editor for either a new diary or a
 * tapped one, passing itself as the change callback. The editor calls edit when a diary changes,
 * and edit rebuilds every row from storage, so row order follows the order GXDiaryUtils keeps.
 */
package com.xw.scan.efficient.diary

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import java.util.Calendar

/** The start: a button for a new diary above the saved ones. */
class GXDiaryListActivity : Activity(), GXEditDiaryInterface {

    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        list.addHeaderView(Button(this).apply {
            text = "写日记"
            setOnClickListener {
                val now = Calendar.getInstance()
                // Calendar months start at 0, so +1 stores 1 to 12 in the year, month, day layout
                // of time.
                val time = intArrayOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
                GXWriteDiaryActivity.actionStart(this@GXDiaryListActivity, GXWriteRecordBean(0, time), this@GXDiaryListActivity)
            }
        })
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        // The header takes position 0, so position - 1 indexes the stored list, which is re-read
        // to match the rows edit last built.
        list.setOnItemClickListener { _, _, position, _ ->
            GXWriteDiaryActivity.actionStart(this, GXDiaryUtils.getDiaryList()[position - 1], this)
        }
        setContentView(list)
        // Fills the rows at start; the type argument isn't read.
        edit("add")
    }

    override fun edit(type: String) {
        adapter.clear()
        // Each stored diary needs a non-null time with at least three entries, since the month and
        // day are read from indices 1 and 2.
        adapter.addAll(GXDiaryUtils.getDiaryList().map { "${it.time!![1]}月${it.time!![2]}日 ${it.title}" })
    }
}
