package com.xw.scan.efficient.diary

import com.google.gson.Gson
import com.xw.scan.efficient.util.gxSp

/** The diaries, kept as one JSON list. */
object GXDiaryUtils {

    fun getDiaryList(): MutableList<GXWriteRecordBean> =
        Gson().fromJson(gxSp().getString("diary_list", "[]"), Array<GXWriteRecordBean>::class.java).toMutableList()

    private fun save(list: List<GXWriteRecordBean>) = gxSp().edit().putString("diary_list", Gson().toJson(list)).apply()

    /** A diary whose id is stored already replaces that one; another is added. */
    fun insertDiary(bean: GXWriteRecordBean) {
        val list = getDiaryList()
        val index = list.indexOfFirst { it.id == bean.id }
        if (index < 0) list.add(bean) else list[index] = bean
        save(list)
    }

    fun deleteDiaryList(bean: GXWriteRecordBean) = save(getDiaryList().filter { it.id != bean.id })
}
