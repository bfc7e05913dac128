/*
 * Runs a single permission request. The request method stores the permissions and the callback,
 * onCreate launches the request, and the result callback reports the answers and then removes the
 * fragment.
 */
package com.quameza.app.utils

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * A fragment without a view that asks for runtime permissions and removes itself with the answer.
 */
class StoragePermissionFragment : Fragment() {

    private var permissions = emptyArray<String>()
    private var onResult: (Map<String, Boolean>) -> Unit = {}
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onResult(it)
        removeThis()
    }

    /**
     * Call this before the fragment is added, because onCreate launches whatever array is stored
     * at that point. If it is not called first, the empty default array is launched.
     */
    fun request(permissions: Array<String>, onResult: (Map<String, Boolean>) -> Unit) {
        this.permissions = permissions
        this.onResult = onResult
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher.launch(permissions)
    }

    private fun removeThis(){
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

}
