/*
 * Plain data shapes that Gson writes to JSON and fills from JSON. Update, feedback and translation
 * answers arrive inside GXSupBaseResponse; image answers arrive bare.
 */
package com.xw.scan.efficient.bean

/** The answer of the update, feedback and translation calls. */
class GXSupBaseResponse<T>(val code: Int, val message: String, val data: T)

class GXSupUpdateRequest(val version: String?)

class GXSupUpdateBean(val latestVersion: String, val update: Boolean)

class GXSupFeedbackBean(val content: String?)

class TranslationResponse(val from: String, val to: String, val sumSrc: String, val sumDst: String)

class GXStretchRestoreResponse(val image: String?)

class RedWineResponse(val wineName: String?)

class BusinessLicenseResponse(val words: Map<String, String>?)
