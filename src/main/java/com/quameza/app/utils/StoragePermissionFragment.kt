package com.quameza.app.utils

import androidx.fragment.app.Fragment

class StoragePermissionFragment : Fragment() {

    private fun removeThis(){
        // Allowing state loss keeps this from throwing after the state is saved, though the
        // removal may then be lost.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

}
