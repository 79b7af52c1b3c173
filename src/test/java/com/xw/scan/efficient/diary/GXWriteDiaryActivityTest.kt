/*
 * Drives the diary editor under Robolectric. Each test starts the editor the way the app does,
 * through actionStart and the start intent it records, with the test class as the callback that
 * logs event names. Helpers pick dialog rows, type text, and read back the shown date, title,
 * weather, feel, background resource and whether the background row is enabled. The tests fix that
 * id 0 means a new, editable diary saved under the stored last id plus one. A saved id opens
 * read-only and is edited or deleted through the save icon's dialog.
 */
package com.xw.scan.efficient.diary

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.xw.scan.efficient.R
import com.xw.scan.efficient.util.getDiaryId
import com.xw.scan.efficient.util.setDiaryId
import kotlinx.android.synthetic.main.activity_write_diary.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class GXWriteDiaryActivityTest : GXEditDiaryInterface {

    private val events = mutableListOf<String>()

    override fun edit(type: String) {
        events.add(type)
    }

    /**
     * Builds the editor from the intent the given activity last asked to start, so actionStart
     * must run first.
     */
    private fun started(from: Activity) =
        Robolectric.buildActivity(GXWriteDiaryActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * The default bean is new: id 0, with a date given as year, month, day.
     */
    private fun open(bean: GXWriteRecordBean = GXWriteRecordBean(0, intArrayOf(2026, 12, 18))) = Robolectric.setupActivity(Activity::class.java).let {
        GXWriteDiaryActivity.actionStart(it, bean, this)
        started(it)
    }

    /**
     * Stores straight through GXDiaryUtils, so stored order is the order of save calls.
     */
    private fun save(id: Int) = GXWriteRecordBean(id, intArrayOf(2026, 3, 4), "t$id", "c$id").also { GXDiaryUtils.insertDiary(it) }

    /** A tap a second after the last one, which the save icon's quick-tap guard lets through. */
    private fun tap(view: View) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // Runs work the click posted to the main thread before the caller reads any state.
        shadowOf(getMainLooper()).idle()
    }

    private fun choose(view: View, item: Int) {
        tap(view)
        // Picks a row in whichever dialog appeared most recently.
        shadowOf(getLatestAlertDialog()).clickOnItem(item)
    }

    private fun GXWriteDiaryActivity.type(title: String, content: String) = apply {
        et_title.setText(title)
        et_content.setText(content)
    }

    /**
     * ll_img being enabled stands for an editable diary.
     */
    private fun GXWriteDiaryActivity.shown() =
        listOf(tv_date, et_title, tv_add_weather, tv_add_feel).map { it.text.toString() } + shadowOf(iv_select.drawable).createdFromResId + ll_img.isEnabled

    @Test
    fun writesANewDiaryUnderTheNextId() {
        // The stored last id is 4, so the new diary must take 5 and land at index 1, after diary
        // 4.
        setDiaryId(save(4).id)
        val a = open()
        choose(a.ll_select_weather, 1)
        choose(a.ll_select_feel, 0)
        choose(a.ll_img, 2)
        // Row 1 gives the second weather, row 0 the first feel and row 2 the third background.
        assertEquals(listOf("12月18日", "title", "多云", "开心", R.mipmap.icon_bg_3, true), a.type("title", "c").shown())
        tap(a.iv_save)
        val d = GXDiaryUtils.getDiaryList()[1]
        assertEquals(listOf(5, 5, "title", "多云", "开心", R.mipmap.icon_bg_3, "add"),
            listOf(d.id, getDiaryId(), d.title, d.getGXWeatherBean()?.name, d.getGXFeelBean()?.name, d.getGXImageBean()?.iconId) + events)
    }

    @Test
    fun saveRefusesAnEmptyTitleThenAnEmptyContent() {
        val a = open()
        tap(a.iv_save)
        assertEquals("请编辑日记标题", getTextOfLatestToast())
        tap(a.type("title", "").iv_save)
        // Neither attempt stores the diary or closes the screen.
        assertEquals(listOf("请编辑日记内容", 0, false), listOf(getTextOfLatestToast(), GXDiaryUtils.getDiaryList().size, a.isFinishing))
    }

    @Test
    fun opensASavedDiaryReadOnlyWithDefaultsForWhatIsMissing() {
        // The weather is set after storing, so only the passed bean carries it. Feel and
        // background are unset, and the screen shows the fourth feel and the first background.
        val a = open(save(3).apply { setGXWeatherBean(GXWeatherBean(R.mipmap.icon_weather_3, "下雨")) })
        assertEquals(listOf("3月4日", "t3", "下雨", "幸福", R.mipmap.icon_bg_1, false), a.shown())
    }

    @Test
    fun editsASavedDiaryUnderItsOwnIdWithoutMovingTheNextId() {
        setDiaryId(save(2).id)
        // Diary 1 is stored after diary 2, so the order is 2 then 1, and it stays so after the
        // edit because insertDiary replaces in place.
        val a = open(save(1))
        // On a saved diary the save icon opens the edit or delete dialog; row 0 unlocks editing.
        choose(a.iv_save, 0)
        tap(a.type("new", "c1").iv_save)
        assertEquals(listOf(2 to "t2", 1 to "new"), GXDiaryUtils.getDiaryList().map { it.id to it.title })
        assertEquals(listOf(2, "add"), listOf(getDiaryId()) + events)
    }

    @Test
    fun deletesASavedDiary() {
        val a = open(save(1))
        choose(a.iv_save, 1)
        // Row 1 deletes the diary, reports "delete" and closes the screen.
        assertEquals(listOf(0, "delete", true), listOf(GXDiaryUtils.getDiaryList().size) + events + a.isFinishing)
    }

    @Test
    fun leavingAsksFirstOnlyWhenBothFieldsAreFilled() {
        val readOnly = open(save(1)).apply { iv_back.performClick() }
        val half = open().type("title", "").apply { iv_back.performClick() }
        val full = open().type("title", "content")
        full.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        full.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Read-only and half-filled diaries close on back; a filled one stays open and asks first.
        assertEquals(listOf(true, true, false), listOf(readOnly, half, full).map { it.isFinishing })
        // Row 0 of the leave dialog closes the screen.
        choose(full.iv_back, 0)
        assertEquals(true, full.isFinishing)
    }

    @Test
    fun theLauncherListsOpensAndRefreshes() {
        val launcher = Robolectric.setupActivity(GXDiaryListActivity::class.java)
        val list = launcher.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Item 0 is the header button, which starts a new diary dated today.
        list.adapter.getView(0, null, list).performClick()
        val now = Calendar.getInstance()
        tap(started(launcher).type("title", "c").iv_save)
        // Saving calls the launcher's edit, which rebuilds the rows; item 1 is the first diary
        // after the header.
        assertEquals("${now.get(Calendar.MONTH) + 1}月${now.get(Calendar.DAY_OF_MONTH)}日 title", list.adapter.getItem(1))
        // Position 1 maps to stored index 0 because of the header offset.
        list.performItemClick(null, 1, 0)
        val read = started(launcher)
        choose(read.iv_save, 1)
        // A count of 1 is the header alone, left after the only diary is deleted.
        assertEquals(listOf(false, 1), listOf(read.et_title.isEnabled, list.adapter.count))
    }
}
