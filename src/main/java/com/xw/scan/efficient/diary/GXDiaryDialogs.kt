/*
 * Builds the diary screen's pick-one dialogs on one base. Each subclass passes its row labels and
 * turns the tapped index back into a listener call. The weather, feel and background dialogs label
 * their rows from the same fixed lists they index, so a row's position always matches its bean.
 */
package com.xw.scan.efficient.diary

import android.app.AlertDialog
import android.content.Context
import com.xw.scan.efficient.R

/**
 * Order matters here: the tapped row index picks the bean, so reordering changes what each row
 * returns.
 */
private val WEATHERS = listOf(
    GXWeatherBean(R.mipmap.icon_weather_1, "晴天"), GXWeatherBean(R.mipmap.icon_weather_2, "多云"),
    GXWeatherBean(R.mipmap.icon_weather_3, "下雨"), GXWeatherBean(R.mipmap.icon_weather_4, "下雪")
)
private val FEELS = listOf(
    GXFeelBean(R.mipmap.icon_feel_1, "开心"), GXFeelBean(R.mipmap.icon_feel_2, "平静"),
    GXFeelBean(R.mipmap.icon_feel_3, "难过"), GXFeelBean(R.mipmap.icon_feel_4, "幸福")
)
/**
 * Backgrounds carry no names, so SelectBGDialogGX labels their rows by position.
 */
private val BGS = listOf(GXImageBean(R.mipmap.icon_bg_1), GXImageBean(R.mipmap.icon_bg_2), GXImageBean(R.mipmap.icon_bg_3))

/** The diary screen's dialogs: each a plain AlertDialog list that hands the tapped row to choose. */
abstract class GXListDialog<L>(private val context: Context, private val rows: List<String>, private val title: String? = null) {

    // Null until set; choose uses safe calls, so a tap with no listener set is dropped.
    protected var listener: L? = null

    fun setOnSelectClickListener(listener: L) {
        this.listener = listener
    }

    abstract fun choose(which: Int)

    fun show() {
        // setItems passes the tapped row index and closes the dialog, so choose runs once per
        // show.
        AlertDialog.Builder(context).setTitle(title).setItems(rows.toTypedArray()) { _, which -> choose(which) }.show()
    }
}

class GXEditDiaryDialog(context: Context) : GXListDialog<GXEditDiaryDialog.OnSelectClickListener>(context, listOf("编辑", "删除")) {

    interface OnSelectClickListener {
        fun onEdit()
        fun onDelete()
    }

    override fun choose(which: Int) {
        // Any index other than 0 counts as delete; the list has just two rows.
        if (which == 0) listener?.onEdit() else listener?.onDelete()
    }
}

class AddWeatherDialogGX(context: Context) : GXListDialog<AddWeatherDialogGX.OnSelectClickListener>(context, WEATHERS.map { it.name }) {

    interface OnSelectClickListener {
        fun select(beanGX: GXWeatherBean)
    }

    override fun choose(which: Int) {
        listener?.select(WEATHERS[which])
    }
}

class AddFeelDialogGX(context: Context) : GXListDialog<AddFeelDialogGX.OnSelectClickListener>(context, FEELS.map { it.name }) {

    interface OnSelectClickListener {
        fun select(beanGX: GXFeelBean)
    }

    override fun choose(which: Int) {
        listener?.select(FEELS[which])
    }
}

/**
 * Labels count from 1, so BGS index 0 is shown as the first background.
 */
class SelectBGDialogGX(context: Context) : GXListDialog<SelectBGDialogGX.OnSelectClickListener>(context, BGS.indices.map { "背景${it + 1}" }) {

    interface OnSelectClickListener {
        fun select(beanGX: GXImageBean)
    }

    override fun choose(which: Int) {
        listener?.select(BGS[which])
    }
}

class DiaryOutDialogGX(context: Context) : GXListDialog<DiaryOutDialogGX.OnSelectClickListener>(context, listOf("退出", "取消"), "日记还未保存，确定退出吗？") {

    interface OnSelectClickListener {
        fun out()
    }

    override fun choose(which: Int) {
        // Only row 0 calls out; any other row just closes the dialog.
        if (which == 0) listener?.out()
    }
}
