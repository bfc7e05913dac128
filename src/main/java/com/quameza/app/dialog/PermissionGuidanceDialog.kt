/*
 * Shows a guide that lists two permissions, marks which are already granted, and lets the user
 * request the missing ones one at a time. The constructor arrays are index-aligned: mType[i] is
 * described by mTextArr[i], and onCreate reads indices 0 and 1, so both arrays need at least two
 * entries. onCreate logs the still-missing types. The grant button hands the first missing type to
 * RequestPermissionActivity, and its result goes to the optional callback.
 */
package com.quameza.app.dialog

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import app.permission.request.callback.PermissionCallback
import app.analytics.PermissionGuideTracker
import app.permission.PermissionChecker
import app.permission.PermissionType
import cm.logic.component.CMDialog
import com.quameza.app.R
import com.quameza.app.databinding.DialogGuidancePermissionBinding
import com.quameza.app.main.permission.RequestPermissionActivity

class PermissionGuidanceDialog(
    val mActivity: AppCompatActivity,
    @DrawableRes val icMain: Int,
    val mType: Array<PermissionType>,
    val mTextArr: Array<String>,
    val mTypeStr: String,
    val mFrom: String?,
    val callback : PermissionCallback?
) :
    CMDialog(mActivity, R.style.AppDialogTheme) {

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    private lateinit var mBinding: DialogGuidancePermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogGuidancePermissionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setCancelable(true)


        // Granted state is taken once here for the show log; the grant button checks it again on
        // each click.
        val nonGrantedTypeList = arrayListOf<PermissionType>()
        mType.forEach {
            if (!PermissionChecker.isPermissionGranted(mActivity, it)) {
                nonGrantedTypeList.add(it)
            }
        }

        // 日志类
        PermissionGuideTracker.logShow(
            mTypeStr,
            nonGrantedTypeList,
            mFrom
        )

        mBinding.apply {
            ivGuidanceClose.setOnClickListener {
                this@PermissionGuidanceDialog.dismiss()
            }
            ivMain.setImageResource(icMain)

            tvPermission1.text = mTextArr[0]
            // Selected state mirrors whether this permission was granted when the dialog was
            // created.
            tvPermission1.isSelected =
                PermissionChecker.isPermissionGranted(mActivity, mType[0])

            tvPermission2.text = mTextArr[1]
            tvPermission2.isSelected =
                PermissionChecker.isPermissionGranted(mActivity, mType[1])

            // Walks the types in order: a granted type only dismisses and the loop moves on, while
            // the first missing type starts a request and returns, so one click requests at most
            // one permission.
            btGrantNow.setOnClickListener click@{
                mType.forEach {
                    if (!PermissionChecker.isPermissionGranted(mActivity, it)) {
                        PermissionGuideTracker.logApply(
                            mTypeStr,
                            mFrom,
                            it
                        )
                        RequestPermissionActivity.start(mActivity, it, PermissionCallback { isSuccess, grantedList, deniedList ->
                            if (isSuccess) {
                                PermissionGuideTracker.logSuccess(
                                    mTypeStr,
                                    mFrom,
                                    it
                                )
                            }
                            callback?.onResult(isSuccess, grantedList, deniedList)
                        })
                        // Dismisses right after starting the request activity, so the result
                        // arrives after the dialog is gone.
                        this@PermissionGuidanceDialog.dismiss()
                        return@click
                    } else {
                        this@PermissionGuidanceDialog.dismiss()
                    }
                }
            }
        }
    }
}
