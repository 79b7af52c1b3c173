/*
 * Wraps the network service in suspend calls that return DDResultDataSup results. Each method
 * builds a fresh GXRetrofitClient(1), gets its service, makes one request and maps the reply.
 * Update and feedback each come as a pair: a wrapper runs the raw request inside safeApiCall, and
 * the raw request checks for code 200. Translation counts code 0 as success, and the last three
 * calls return the service result as Success with no status check.
 */
package com.xw.scan.efficient.repository.datasource

import com.xw.scan.efficient.api.GXRetrofitClient
import com.xw.scan.efficient.bean.BusinessLicenseResponse
import com.xw.scan.efficient.bean.GXStretchRestoreResponse
import com.xw.scan.efficient.bean.GXSupFeedbackBean
import com.xw.scan.efficient.bean.GXSupUpdateBean
import com.xw.scan.efficient.bean.GXSupUpdateRequest
import com.xw.scan.efficient.bean.RedWineResponse
import com.xw.scan.efficient.bean.TranslationResponse
import com.xw.scan.efficient.bean.base.DDResultDataSup
import com.xw.scan.efficient.util.GXObjectUtils
import com.xw.scan.efficient.util.safeApiCall

import java.io.IOException
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

class RemoteDataSourceGX {

    /**
     * Runs updateStatu inside safeApiCall; updateStatu itself has no try or catch.
     */
    suspend fun getUpdateStatu(body: GXSupUpdateRequest): DDResultDataSup<GXSupUpdateBean> {
        return safeApiCall {
            updateStatu(body)
        }
    }

    suspend fun updateStatu(request: GXSupUpdateRequest): DDResultDataSup<GXSupUpdateBean> {
        val service = GXRetrofitClient(1).getService()
        val response = service.getUpdate(request)
        // Only code 200 yields Success carrying response.data. Any other code becomes an Error
        // holding an IOException built from the server message, so code 500 with message "x" gives
        // "Failed to x".
        return if (response.code == 200) {
            DDResultDataSup.Success(response.data)
        } else {
            DDResultDataSup.Error(IOException("Failed to ${response.message}"))
        }
    }

    suspend fun feedback(bean: GXSupFeedbackBean): DDResultDataSup<String> {
        return safeApiCall {
            requestFeedback(bean)
        }
    }

    suspend fun requestFeedback(bean: GXSupFeedbackBean): DDResultDataSup<String> {
        val service = GXRetrofitClient(1).getService()
        val response = service.getFeedResult(bean)
        if (response.code == 200) {
            return DDResultDataSup.Success(response.data)
        } else {
            return DDResultDataSup.Error(IOException("Failed to get feedback${response.message}"))
        }
    }

    suspend fun getTranslation(
        param: String,
        head: HashMap<String, RequestBody>,
        body: MultipartBody.Part
    ): DDResultDataSup<TranslationResponse> {
        val service = GXRetrofitClient(1).getService()
        val response = service.getTranslation(param, head, body)
        // Success needs both code 0 and non-empty data. Code 0 with empty data gives the fixed
        // "failed to translation" message, and any other code passes the server message on as
        // ErrorMessage.
        if (response.code == 0) {
            if (!GXObjectUtils.isEmpty(response.data)) {
                return DDResultDataSup.Success(response.data)
            } else {
                return DDResultDataSup.ErrorMessage("failed to translation")
            }
        } else {
            return DDResultDataSup.ErrorMessage(response.message)
        }
    }

    suspend fun stretchRestore(param: String,head : HashMap<String, String>): DDResultDataSup<GXStretchRestoreResponse> {
       val service = GXRetrofitClient(1).getService()
       val result =  service.stretchRestore(param,head)
       // The result is wrapped as Success whatever it holds, and nothing here catches an exception
       // thrown by the service call.
       return DDResultDataSup.Success(result)
    }

    suspend fun redWine(param : String,head : HashMap<String, String>): DDResultDataSup<RedWineResponse> {
        val service = GXRetrofitClient(1).getService()
        val result =  service.redWine(param,head)
        return DDResultDataSup.Success(result)
    }

    suspend fun businessLicense(param : String,head : HashMap<String, String>): DDResultDataSup<BusinessLicenseResponse> {
        val service = GXRetrofitClient(1).getService()
        val result =  service.businessLicense(param,head)
        return DDResultDataSup.Success(result)
    }



}
