/*
 * Checks how RemoteDataSourceGX turns server answers into results, with client type 1 pointed at a
 * MockWebServer that has one reply queued per call. Update and feedback count only code 200 as
 * Success. They report other codes as an Error whose message appends the server text to a fixed
 * prefix. Translation needs code 0 and data. The image calls wrap whatever body arrives.
 */
package com.xw.scan.efficient.repository.datasource

import com.xw.scan.efficient.bean.GXSupFeedbackBean
import com.xw.scan.efficient.bean.GXSupUpdateRequest
import com.xw.scan.efficient.bean.base.DDResultDataSup.Error
import com.xw.scan.efficient.bean.base.DDResultDataSup.ErrorMessage
import com.xw.scan.efficient.bean.base.DDResultDataSup.Success
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceGXTest {

    /**
     * Set when the test instance is built, before any client reads gx.url.1.
     */
    private val server = MockWebServer().also { System.setProperty("gx.url.1", it.url("/").toString()) }

    /** An empty body answers HTTP 500. */
    private fun <T> call(body: String, block: suspend RemoteDataSourceGX.() -> T): T {
        server.enqueue(if (body.isEmpty()) MockResponse().setResponseCode(500) else MockResponse().setBody(body))
        // Each call uses a fresh data source and blocks until the suspend call returns.
        return runBlocking { RemoteDataSourceGX().block() }
    }

    /**
     * Valid only for Error results; any other result throws ClassCastException and fails the test.
     */
    private fun message(result: Any) = (result as Error).exception.message

    @Test
    fun updateCheckSucceedsOnlyOn200AndCatchesAFailedRequest() {
        assertEquals(true, (call("""{"code":200,"data":{"update":true}}""") { getUpdateStatu(GXSupUpdateRequest("1.0")) } as Success).data.update)
        assertEquals("Failed to old", message(call("""{"code":400,"message":"old"}""") { getUpdateStatu(GXSupUpdateRequest(null)) }))
        // Retrofit throws HttpException for a non-2xx status, and the failure comes back as Error
        // carrying that exception.
        assertEquals("HTTP 500 Server Error", message(call("") { getUpdateStatu(GXSupUpdateRequest("1.0")) }))
    }

    @Test
    fun feedbackSucceedsOnlyOn200() {
        assertEquals(Success("ok"), call("""{"code":200,"data":"ok"}""") { feedback(GXSupFeedbackBean("good")) })
        // The prefix and the server message are joined with no space between them.
        assertEquals("Failed to get feedbackempty", message(call("""{"code":400,"message":"empty"}""") { feedback(GXSupFeedbackBean("")) }))
    }

    @Test
    fun translationNeedsCode0AndData() {
        val image = MultipartBody.Part.createFormData("image", "p.png", RequestBody.create(null, "hi"))
        val translate = { body: String -> call(body) { getTranslation("t", hashMapOf("from" to RequestBody.create(null, "en")), image) } }
        assertEquals("你好", (translate("""{"code":0,"data":{"sumDst":"你好"}}""") as Success).data.sumDst)
        // Code 0 with no data gives a fixed ErrorMessage, not a Success holding null.
        assertEquals(ErrorMessage("failed to translation"), translate("""{"code":0}"""))
        // A non-zero code passes the server message through as an ErrorMessage.
        assertEquals(ErrorMessage("no to"), translate("""{"code":1,"message":"no to"}"""))
    }

    @Test
    fun imageRecognitionsWrapTheWholeResponse() {
        val form = hashMapOf("image" to "aGk=")
        assertEquals("aGk=", (call("""{"image":"aGk="}""") { stretchRestore("t", form) } as Success).data.image)
        assertEquals("hi", (call("""{"wineName":"hi"}""") { redWine("t", form) } as Success).data.wineName)
        assertEquals(mapOf("name" to "hi"), (call("""{"words":{"name":"hi"}}""") { businessLicense("t", form) } as Success).data.words)
    }
}
