/*
 * Shows a diary entry screen that either creates a new entry or displays an existing one read-only
 * until the user picks edit. actionStart must run first: it puts the entry and an optional
 * callback in companion fields, which the started activity then reads. initData uses the entry's
 * id to choose new or existing mode, numbering a new entry or filling and locking the views for an
 * existing one. initView wires the save/edit icon, the background, weather and mood pickers, and
 * the back icon. Saving writes the views back into the shared entry, inserts it via GXDiaryUtils
 * and calls the callback with "add"; deleting calls it with "delete".
 */
package com.xw.scan.efficient.diary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.xw.scan.efficient.R
import com.xw.scan.efficient.ui.base.GXBaseActivity
import com.xw.scan.efficient.util.GXObjectUtils
import com.xw.scan.efficient.util.GXRxUtils
import com.xw.scan.efficient.util.GXStatusBarUtil
import com.xw.scan.efficient.util.getDiaryId
import com.xw.scan.efficient.util.setDiaryId
import kotlinx.android.synthetic.main.activity_write_diary.*

class GXWriteDiaryActivity : GXBaseActivity(){

    // Current picks from the dialogs, or the loaded entry's values; while null, the matching
    // toSelect method leaves its placeholder view unchanged.
    var mGXWeatherBean : GXWeatherBean? = null
    var mGXFeelBean : GXFeelBean? = null
    var mGXImageBean : GXImageBean? = null

    // Id written into the entry on save: the entry's own id when it already exists, or a newly
    // numbered one computed in initData.
    private var diaryId = 0
    private var title: String? = ""
    private var content: String? = ""
    /**
     * 0-年 1 -月 2-日
     */
    private var time : IntArray? = null

    companion object {

        /**
         * Companion fields carry the entry into the activity; an id of 0 marks a new entry, and
         * any other id marks an existing one.
         */
        var diaryBeanGX : GXWriteRecordBean? = null
        /**
         * Called with "add" after a save and "delete" after a delete.
         */
        var GXEditDiaryInterface: GXEditDiaryInterface? = null

        /**
         * 新建 详情
         * GXEditDiaryInterface 编辑后调用对象
         */
        fun actionStart(activity: Activity, diaryBeanGX: GXWriteRecordBean, gxedi: GXEditDiaryInterface? =null) {
            this.diaryBeanGX = diaryBeanGX
            this.GXEditDiaryInterface = gxedi
            activity.startActivity(Intent(activity, GXWriteDiaryActivity::class.java))

        }
    }

    // Stays false until onEdit sets it; together with a nonzero id it makes the save icon open the
    // edit/delete dialog and makes exit skip the confirmation.
    private var isEdit = false

    override fun initView(savedInstanceState: Bundle?) {

        val layout : RelativeLayout = findViewById(R.id.rl_write_top)
        GXStatusBarUtil.setPaddingSmart(this, layout)
        GXStatusBarUtil.darkMode(this, true)

        iv_back.setOnClickListener {
            toDialog()
        }

        GXRxUtils.doubleClick(iv_save, object : GXRxUtils.OnEvent {
            override fun onEventClick() {
                // Example: an existing entry with id 5, not yet unlocked, opens the dialog; a new
                // entry (id 0), or one unlocked by onEdit, goes through validation and saving.
                if(diaryBeanGX?.id != 0 && !isEdit){
                    //显示删除
                    val deleteRecordGXDialog = GXEditDiaryDialog(this@GXWriteDiaryActivity)
                    deleteRecordGXDialog.setOnSelectClickListener(object : GXEditDiaryDialog.OnSelectClickListener{
                        override fun onEdit() {
                            // Switching to the save icon and re-enabling the inputs means the next
                            // tap on this icon validates and saves instead of reopening this
                            // dialog.
                            isEdit = true
                            iv_save.setImageResource(R.mipmap.icon_diary_save)

                            et_title.isEnabled = true
                            et_content.isEnabled = true

                            ll_img.isEnabled = true
                            ll_select_weather.isEnabled = true
                            ll_select_feel.isEnabled = true
                        }

                        override fun onDelete() {
                            if(diaryBeanGX != null)
                                // The entry is deleted and the callback notified before the screen
                                // closes.
                                GXDiaryUtils.deleteDiaryList(diaryBeanGX!!)
                            GXEditDiaryInterface?.edit("delete")
                            finish()
                        }
                    })
                    deleteRecordGXDialog.show()
                }else{
                    when{
                        // Title is checked before content; toAddDiary runs only when both are
                        // non-empty.
                        GXObjectUtils.isEmpty(et_title.text.toString()) -> Toast.makeText(this@GXWriteDiaryActivity, "请编辑日记标题", Toast.LENGTH_SHORT).show()
                        GXObjectUtils.isEmpty(et_content.text.toString()) -> Toast.makeText(this@GXWriteDiaryActivity, "请编辑日记内容", Toast.LENGTH_SHORT).show()
                        else -> toAddDiary()
                    }
                }
            }
        })

        ll_img.setOnClickListener {
            val selectBGDialog = SelectBGDialogGX(this)
            selectBGDialog.setOnSelectClickListener(object : SelectBGDialogGX.OnSelectClickListener {
                override fun select(beanGX: GXImageBean) {
                    // The pick is shown at once but reaches the entry only when toAddDiary runs.
                    mGXImageBean = beanGX
                    toSelectBg()
                }
            })
            selectBGDialog.show()
        }

        //天气
        ll_select_weather.setOnClickListener {
            val addWeatherDialogGX = AddWeatherDialogGX(this)
            addWeatherDialogGX.setOnSelectClickListener(object : AddWeatherDialogGX.OnSelectClickListener {
                override fun select(beanGX: GXWeatherBean) {
                    mGXWeatherBean = beanGX
                    toSelectWeather()
                }
            })
            addWeatherDialogGX.show()
        }

        //心情
        ll_select_feel.setOnClickListener {
            val addFeelDialogGX = AddFeelDialogGX(this)
            addFeelDialogGX.setOnSelectClickListener(object : AddFeelDialogGX.OnSelectClickListener {
                override fun select(beanGX: GXFeelBean) {
                    mGXFeelBean = beanGX
                    toSelectFeel()
                }
            })
            addFeelDialogGX.show()
        }
    }

    private fun toAddDiary() {

        // Only a new diary stores its id, so the next new diary is numbered from it.
        if(diaryBeanGX?.id == 0)
            setDiaryId(diaryId)

        diaryBeanGX?.id = diaryId
        diaryBeanGX?.time = time
        diaryBeanGX?.title = et_title.text.toString()
        diaryBeanGX?.content = et_content.text.toString()
        diaryBeanGX?.setGXWeatherBean(mGXWeatherBean)
        diaryBeanGX?.setGXFeelBean(mGXFeelBean)
        diaryBeanGX?.setGXImageBean(mGXImageBean)

        if(diaryBeanGX != null)
            // The same object is passed whether it is new or edited.
            GXDiaryUtils.insertDiary(diaryBeanGX!!)

        GXEditDiaryInterface?.edit("add")

        finish()
    }

    /**
     *退出
     */
    private fun toDialog(){
        // A locked existing entry closes at once. While creating or editing, the screen closes
        // without asking if the title or content is empty, and asks for confirmation only when
        // both are filled.
        if(diaryBeanGX?.id != 0 && !isEdit){
            finish()
        }else{
            when{
                GXObjectUtils.isEmpty(et_title.text.toString()) -> finish()
                GXObjectUtils.isEmpty(et_content.text.toString()) -> finish()
                else -> {
                    val diaryOutDialogGX = DiaryOutDialogGX(this)
                    diaryOutDialogGX.setOnSelectClickListener(object : DiaryOutDialogGX.OnSelectClickListener {
                        override fun out() {
                            finish()
                        }
                    })
                    diaryOutDialogGX.show()
                }
            }
        }
    }

    override fun initData() {

        if(diaryBeanGX?.id == 0){
            iv_save.setImageResource(R.mipmap.icon_diary_save)
            // Example: an empty diary list gives id 1 whatever counter is saved; otherwise the
            // saved counter 4 gives 5.
            diaryId = if (GXDiaryUtils.getDiaryList().size == 0){
                1
            } else {
                getDiaryId()+1
            }
            time = diaryBeanGX?.time
        } else {
            iv_save.setImageResource(R.mipmap.icon_diary_edit)
            diaryId = diaryBeanGX?.id?:0
            time = diaryBeanGX?.time
            title = diaryBeanGX?.title
            content = diaryBeanGX?.content

            // Fallbacks fill in when the stored entry has no weather, mood or background, so the
            // views always show a choice; these fallbacks are saved too if the user edits and
            // saves.
            mGXWeatherBean = diaryBeanGX?.getGXWeatherBean()?:GXWeatherBean(R.mipmap.icon_weather_1, "晴天")
            mGXFeelBean = diaryBeanGX?.getGXFeelBean()?:GXFeelBean(R.mipmap.icon_feel_4, "幸福")
            mGXImageBean = diaryBeanGX?.getGXImageBean()?:GXImageBean(R.mipmap.icon_bg_1)

            et_title.setText(title)
            et_content.setText(content)

            toSelectWeather()
            toSelectFeel()
            toSelectBg()

            // Inputs stay locked until onEdit re-enables them.
            et_title.isEnabled = false
            et_content.isEnabled = false

            ll_img.isEnabled = false
            ll_select_weather.isEnabled = false
            ll_select_feel.isEnabled = false
        }

        // Index 1 is the month and 2 the day, so {2024, 3, 9} shows "3月9日"; time must be non-null
        // in both branches for this line.
        tv_date.text = time!![1].toString()+"月"+time!![2]+"日"
    }

    /**
     * 设置天气
     */
    private fun toSelectWeather(){

        if(mGXWeatherBean == null){
            return
        }

        // Replaces the placeholder styling with the highlighted background, the chosen icon and
        // name, and the accent colour.
        ll_select_weather.setBackgroundResource(R.drawable.shape_blue_15)
        iv_add_weather.setImageResource(mGXWeatherBean!!.iconId)
        tv_add_weather.text = mGXWeatherBean!!.name
        tv_add_weather.setTextColor(resources.getColor(R.color.colorAccent))
    }

    /**
     * 设置心情
     */
    private fun toSelectFeel(){

        if(mGXFeelBean == null){
            return
        }

        ll_select_feel.setBackgroundResource(R.drawable.shape_blue_15)
        iv_add_feel.setImageResource(mGXFeelBean!!.iconId)
        tv_add_feel.text = mGXFeelBean!!.name
        tv_add_feel.setTextColor(resources.getColor(R.color.colorAccent))
    }

    /**
     * 修改背景
     */
    private fun toSelectBg(){

        if(mGXImageBean == null){
            return
        }

        // The placeholder background and the default view give way to the chosen image.
        ll_img.setBackgroundResource(0)
        ll_default.visibility = View.GONE
        iv_select.visibility = View.VISIBLE
        iv_select.setImageResource(mGXImageBean!!.iconId)
    }

    // The layout whose views the synthetic imports reference.
    override fun setLayoutId(): Int = R.layout.activity_write_diary

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes through the same exit check as the back icon, and stops there.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toDialog()
            return true
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event)
    }
}
