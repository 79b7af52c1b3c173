/*
 * Exercises GXMainViewModelSup against a real SQLite repository in the Robolectric app, reading
 * results from its LiveData after each call.
 */
package com.xw.scan.efficient.vm

import android.os.Looper
import com.xw.scan.efficient.dao.FileDaoBean
import com.xw.scan.efficient.repository.MainRepositoryGX
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GXMainViewModelSupTest {

    /**
     * Lazy, so the repository and its database open inside the running test.
     */
    private val vm by lazy { GXMainViewModelSup(MainRepositoryGX(RuntimeEnvironment.getApplication())) }

    private fun <T> run(job: GXMainViewModelSup.() -> Any, result: GXMainViewModelSup.() -> T): T {
        vm.job()
        // Idling the main looper lets the coroutines the view model launched finish and post
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idle()
        return vm.result()
    }

    @Test
    fun insertGivesTheRowIdForItsThreeEventsAndTheEventForOthers() {
        val events = listOf("save_id_insert", "complate_insert_flod", "save_tensile_insert", "other")
        val reported = events.map { run({ insertFile(FileDaoBean(name = it), it) }) { id.value to status.value } }
        // The three named events report row ids 1, 2 and 3 from autoincrement, and leave status
        // null.
        assertEquals(listOf(1L to null, 2L to null, 3L to null, null to "other"), reported)
    }

    @Test
    fun listsQueriesUpdatesAndDeletesRecords() {
        val a = FileDaoBean(1, "a", "/a")
        val c = FileDaoBean(2, "c", "/c")
        // Both inserts ignore a's id, so rows 1 and 2 both hold a's name and path. The update then
        // turns row 2 into c.
        run({ insertFile(a, "x"); insertFile(a, "x") }) {}
        assertEquals("update", run({ updateFile(c, "update") }) { status.value })
        assertEquals(c, run({ queryFile(2) }) { fileBean.value })
        assertEquals(listOf(a, c), run({ queryFileList() }) { fileList.value })
        assertEquals("delete", run({ deleteFile(a, "delete") }) { status.value })
        // Deleting by a's id 1 leaves only c.
        assertEquals(listOf(c), run({ queryFileList() }) { fileList.value })
    }
}
