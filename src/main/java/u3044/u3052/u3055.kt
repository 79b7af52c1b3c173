package u3044.u3052

import androidx.lifecycle.MutableLiveData

/** The holder GXMainViewModelSup puts its results in: ぎ(value) sets the value its observers see. */
open class u3055<T> : MutableLiveData<T>() {
    fun ぎ(value: T?) {
        setValue(value)
    }
}
