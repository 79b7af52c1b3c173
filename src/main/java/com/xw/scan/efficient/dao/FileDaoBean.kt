package com.xw.scan.efficient.dao

/** A saved scanned file. */
data class FileDaoBean(var id: Int = 0, var name: String = "", var path: String = "")
