/*
 * Data types for diary entries and their pickers, plus the callback an editor uses to report a
 * change. The record keeps weather, feel and background private behind get and set pairs. Gson
 * writes and reads those private fields along with the rest when GXDiaryUtils stores the list.
 */
package com.xw.scan.efficient.diary

data class GXWeatherBean(val iconId: Int, val name: String)

data class GXFeelBean(val iconId: Int, val name: String)

data class GXImageBean(val iconId: Int)

interface GXEditDiaryInterface {
    fun edit(type: String)
}

/**
 * A diary. time: 0-年 1-月 2-日
 */
class GXWriteRecordBean(var id: Int = 0, var time: IntArray? = null, var title: String? = null, var content: String? = null) {

    private var weather: GXWeatherBean? = null
    private var feel: GXFeelBean? = null
    private var image: GXImageBean? = null

    fun getGXWeatherBean() = weather

    fun setGXWeatherBean(bean: GXWeatherBean?) {
        weather = bean
    }

    fun getGXFeelBean() = feel

    fun setGXFeelBean(bean: GXFeelBean?) {
        feel = bean
    }

    fun getGXImageBean() = image

    fun setGXImageBean(bean: GXImageBean?) {
        image = bean
    }
}
