/*
 * Lets a doctor file a report about a chat order, made of text and uploaded pictures, which is
 * sent through ChatReportViewModel; the screen then switches to a success state. Pictures are
 * chosen with PictureSelectorHelper and uploaded with UploadHelper, and the returned URLs are
 * appended to ChatReportPicAdapter, whose selectedPics feed both the counter and the submitted
 * map. The bottom button's text also acts as the mode flag: while it reads 提交 a click sends the
 * report, and once reportLiveData delivers a non-null result the button is relabelled and a click
 * only closes the screen.
 */
package com.bridavo.doctor.ui.diagnosis

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityChatReportBinding
import com.bridavo.doctor.ui.diagnosis.adapter.ChatReportPicAdapter
import app.core.AppHelper
import app.common.PictureSelectorHelper
import base.shared.app.common.UploadHelper
import app.doctor.core.view.ViewClickUtils
import app.viewmodel.ChatReportViewModel

class ChatReportActivity : BaseVBActivity<ActivityChatReportBinding>() {

    /**
     * Null when the launching intent has no orderId extra; the submission then sends an empty
     * string through orEmpty.
     */
    private val orderId by lazy {
        intent.getStringExtra("orderId")
    }

    private val viewModel: ChatReportViewModel by viewModels()
    private val picAdapter by lazy { ChatReportPicAdapter() }

    companion object {

        /**
         * Does nothing when activity is null, so callers can pass a nullable reference without
         * checking it.
         */
        @JvmStatic
        fun start(activity: Activity?, orderId: String) {
            activity?.run {
                val intent = Intent(activity, ChatReportActivity::class.java)
                intent.putExtra("orderId", orderId)
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        super.initView()

        // Loading is dismissed on every emission, null included, but the success layout and the
        // relabelled button appear only for a non-null result.
        viewModel.reportLiveData.observe(this) {
            dismissLoading()
            it?.run {
                binding.llReportContent.visibility = View.GONE
                binding.clReportPic.visibility = View.GONE
                binding.llReportSuccess.visibility = View.VISIBLE
                binding.titleBarView.setTitle("举报成功")
                binding.tvBtn.text = "返回聊天室"
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        binding.titleBarView.setOnLeftBtnClickListener { finish() }

        binding.etReportContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against a limit of 240 characters, for example 12/240.
                binding.tvReportContentCount.text = "${s?.length}/240"
            }
        })

        binding.rvPic.run {
            layoutManager = GridLayoutManager(this@ChatReportActivity, 3)
            adapter = picAdapter
        }

        // "paizhao" is the placeholder item that opens the picture picker
        picAdapter.setNewData(mutableListOf("paizhao"))

        // Refreshes the picture count, such as 2/3, from selectedPics whenever the adapter reports
        // a full data change.
        picAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                binding.tvPicCount.text = picAdapter.selectedPics.size.toString() + "/3"
            }
        })

        // The placeholder item opens the picker; any other item passes its adapter position and
        // selectedPics to the preview.
        picAdapter.setOnItemClickListener { _, _, position ->
            picAdapter.getItem(position)?.run {
                if ("paizhao" == this) {
                    pickPictures()
                } else {
                    PictureSelectorHelper.previewImages(position, picAdapter.selectedPics)
                }
            }
        }
    }

    override fun onViewClicked() {
        super.onViewClicked()

        ViewClickUtils.setOnClickListeners(binding.tvBtn) {
            // Compares against the submit label; after a successful report the observer in
            // initView sets 返回聊天室, so later clicks go to finish instead of submitting again.
            if (binding.tvBtn.text == "提交") {
                val p = HashMap<String, Any>()
                p["orderId"] = orderId.orEmpty()
                p["doctorId"] = AppHelper.getDoctorId()
                // Blank or whitespace-only content is rejected with a toast before the loading
                // indicator is shown or any request is made.
                if (binding.etReportContent.text.isNullOrBlank()) {
                    ToastUtils.showLong("请输入举报内容")
                    return@setOnClickListeners
                }
                p["content"] = binding.etReportContent.text.toString()
                // The pictures key is left out entirely when no picture was uploaded.
                if (picAdapter.selectedPics.isNotEmpty()) {
                    p["pictures"] = picAdapter.selectedPics
                }
                showLoading()
                viewModel.reportSave(p)
            } else {
                finish()
            }
        }
    }

    private fun pickPictures() {
        // The adapter data includes the placeholder item, so at most 3 pictures can be picked
        PictureSelectorHelper.selectImages(
            4 - picAdapter.data.size,
            false,
            object : PictureSelectorHelper.PictureResultCallback() {
                // Picked files are uploaded before they are shown. On success the returned URLs
                // are appended inside runOnUiThread, because adapter changes must happen on the
                // main thread. On failure only the loading indicator is dismissed, and the list
                // stays unchanged.
                override fun onResult(files: MutableList<String>?) {
                    showLoading("上传图片...")
                    UploadHelper.upload(
                        "doctor_common",
                        files,
                        object : UploadHelper.Callback {
                            override fun onSuccess(fileUrl: List<String>) {
                                dismissLoading()
                                runOnUiThread { picAdapter.addData(fileUrl) }
                            }

                            override fun onFailure() {
                                dismissLoading()
                            }
                        })
                }
            })
    }
}
