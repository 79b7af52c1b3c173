/*
 * Carries file records between MainRepositoryGX and the UI. Each method wraps its work in
 * launchUI, runs the repository call inside viewModelScope, and passes either the result or the
 * caller's keyEvent to ぎ on one of the u3055 properties. Most methods put a new u3055 into status,
 * id or fileBean before they launch, so readers must fetch the property again after each call.
 */
package com.xw.scan.efficient.vm

import androidx.lifecycle.viewModelScope
import com.xw.scan.efficient.bean.GXSupUpdateBean
import com.xw.scan.efficient.dao.FileDaoBean
import com.xw.scan.efficient.repository.MainRepositoryGX
import com.xw.scan.efficient.vm.base.GXBaseViewModel
import kotlinx.coroutines.launch

import u3044.u3052.u3055

import u3049.u3041.u307f

class GXMainViewModelSup(@JvmField val mainRepository: MainRepositoryGX) : GXBaseViewModel() {

    val data = u3055<GXSupUpdateBean>()
    var fileList = u3055<List<FileDaoBean>>()
    var fileBean = u3055<FileDaoBean>()
    var id = u3055<Long>()
    var status = u3055<String>()

    fun insertFile(
        photoDaoBean: FileDaoBean,
        keyEvent: String,
    ): u307f {
        return launchUI {
            // Both holders are replaced on every insert, so a reference kept from an earlier call
            // does not receive this call's value.
            status = u3055<String>()
            id = u3055<Long>()
            viewModelScope.launch {
                // These events need the new row id; all others only report the event via status.
                when {
                    keyEvent.equals("save_id_insert") ||
                        keyEvent.equals("complate_insert_flod") ||
                        keyEvent.equals("save_tensile_insert") -> {
                        // Only these three events pass on the value that insertFile returns; the
                        // else branch discards it.
                        id.ぎ(mainRepository.insertFile(photoDaoBean))
                    }

                    else -> {
                        mainRepository.insertFile(photoDaoBean)
                        status.ぎ(keyEvent)
                    }
                }
            }
        }
    }

    fun queryFileList(data: String? = null): u307f {
        return launchUI {
            viewModelScope.launch {
                // fileList is not replaced before the query, unlike status, id and fileBean, so
                // the same instance receives each new list.
                fileList.ぎ(mainRepository.getFileList())
            }
        }
    }

    fun updateFile(
        photoDaoBean: FileDaoBean,
        keyEvent: String,
    ): u307f {
        return launchUI {
            status = u3055<String>()
            viewModelScope.launch {
                mainRepository.updateFile(photoDaoBean)
                // status gets keyEvent only after updateFile has returned, so a value here follows
                // the finished update.
                status.ぎ(keyEvent)
            }
        }
    }

    fun deleteFile(
        photoDaoBean: FileDaoBean,
        keyEvent: String,
    ): u307f {
        return launchUI {
            status = u3055<String>()
            viewModelScope.launch {
                mainRepository.deleteFile(photoDaoBean)
                status.ぎ(keyEvent)
            }
        }
    }

    fun queryFile(id: Int): u307f {
        return launchUI {
            // A new holder is created for each query, so calls with different ids do not share
            // one.
            fileBean = u3055<FileDaoBean>()
            viewModelScope.launch {
                fileBean.ぎ(mainRepository.queryFile(id))
            }
        }
    }
}
