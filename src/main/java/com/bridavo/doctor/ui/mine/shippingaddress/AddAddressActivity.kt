/*
 * Collects a recipient name, phone, area and street address, then either creates a new shipping
 * address or edits or deletes the one passed in under the "AddressListBean" extra. initData fills
 * the form and shows the delete button only when that extra is present. The save click checks the
 * fields in order, builds a parameter map and calls update or add on the view model, depending on
 * whether the extra exists. initView observes the add, update and delete results; a non-null
 * result posts BusEvent 25 and closes the screen, and MyAddressListActivity answers that code by
 * reloading its first page.
 */
package com.bridavo.doctor.ui.mine.shippingaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.bridavo.doctor.bean.address.AddressListBean
import com.bridavo.doctor.bean.main.AddressBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityAddAdressBinding
import com.bridavo.doctor.widget.AddressBottomDialog
import app.core.viewmodel.mine.address.AddressViewModel
import app.doctor.core.view.ViewClickUtils
import app.core.dialog.AlertDialogHelper
import app.core.ui.BusEvent
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import org.greenrobot.eventbus.EventBus

/**
 * 添加、编辑地址页面
 */
class AddAddressActivity : BaseVmActivity<ActivityAddAdressBinding, AddressViewModel>() {
    /**
     * Null means add mode; a non-null bean switches the title, delete button, prefill and save
     * call to edit mode, and being lazy it reads the intent only on first use.
     */
    private val addressBean: AddressListBean? by lazy { intent.getExtras()?.getParcelable("AddressListBean") }
    /**
     * Holds province, city and area in that order, since save reads indexes 0 to 2; the area
     * dialog replaces it whole, and edit mode seeds it from the bean.
     */
    private var selectAreasList = mutableListOf<AddressBean>()

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityAddAdressBinding.inflate(layoutInflater)

    override fun initView() {
        // All three results are handled alike: the loading spinner shown before the request is
        // dismissed, and a null result leaves the screen open so the user can try again.
        viewModel.addResult.observe(this) { onAddResult(it) }
        viewModel.deleteResult.observe(this) { onDeleteResult(it) }
        viewModel.updateResult.observe(this) { onUpdateResult(it) }
    }


    private fun onAddResult(result: Any?) {
        dismissLoading()
        result?.let {
            // Code 25 makes the list screen reset to page 1 and reload, so the change shows once
            // this screen closes.
            EventBus.getDefault().post(BusEvent(25))
            finish()
        }
    }

    private fun onDeleteResult(result: Any?) {
        dismissLoading()
        result?.let {
            EventBus.getDefault().post(BusEvent(25))
            finish()
        }
    }

    private fun onUpdateResult(result: Any?) {
        dismissLoading()
        result?.let {
            EventBus.getDefault().post(BusEvent(25))
            finish()
        }
    }

    override fun onViewClicked() {
        super.onViewClicked()
        // One listener serves both views and dispatches on which view was clicked.
        ViewClickUtils.setOnClickListeners(binding.tvSelectArea, binding.tvSave) {
            when (it) {
                binding.tvSelectArea -> {
                    onTvSelectAreaClick()
                }
                binding.tvSave -> {//保存
                    onTvSaveClick()
                }
            }
        }
    }

    private fun onTvSelectAreaClick() {
        val dialog = AddressBottomDialog(this)
        dialog.setOnResultListener { list ->
            val builder = StringBuilder()
            // The chosen list replaces any levels seeded in edit mode, so save sends the new
            // codes; the label is the names each followed by a space, e.g. "A B C ".
            selectAreasList = list
            for (bean in list) {
                builder.append(bean.name).append(" ")
            }
            binding.tvSelectArea.setText(builder.toString())
        }
        dialog.show()
    }

    /**
     * Checks run as name, phone present, phone format, area label, detail address; the first
     * failure shows a toast and returns before any request, and the area check looks at the label
     * text rather than selectAreasList.
     */
    private fun onTvSaveClick() {
        binding.apply {
            val name = etName.text
            if (name.isNullOrBlank()) {
                ToastUtils.showShort("请输入收货人名字")
                return

            }
            val phone = etPhone.text
            if (phone.isNullOrBlank()) {
                ToastUtils.showShort("请输入手机号码")
                return

            }

            if (!RegexUtils.isMobileExact(phone)) {
                ToastUtils.showShort("请输入正确的手机号码")
                return
            }
            val selectArea = tvSelectArea.text
            if (selectArea.isNullOrBlank()) {
                ToastUtils.showShort("请选择地区")
                return
            }

            val detailAddress = etDetailAddress.text
            if (detailAddress.isNullOrBlank()) {
                ToastUtils.showShort("请输入详细地址")
                return
            }
            val map = hashMapOf<String, Any>()
            map["name"] = name.toString()
            map["phone"] = phone.toString()
            // Level keys are added only for entries that exist, so a one-entry list sends province
            // and provinceCode and leaves out the city and area keys.
            if (selectAreasList.size > 0) {
                map["province"] = selectAreasList[0].name.toString()
                map["provinceCode"] = selectAreasList[0].code.toString()
            }
            if (selectAreasList.size > 1) {
                map["city"] = selectAreasList[1].name.toString()
                map["cityCode"] = selectAreasList[1].code.toString()
            }

            if (selectAreasList.size > 2) {
                map["area"] = selectAreasList[2].name.toString()
                map["areaCode"] = selectAreasList[2].code.toString()
            }

            map["address"] = detailAddress.toString()
            // isDefault goes out as 1 or 0, matching how initData reads it back with isDefault ==
            // 1.
            map["isDefault"] = if (switchBtn.isChecked) 1 else 0
            // In edit mode the id is added as an Int when the bean has one, and update is called
            // instead of add.
            addressBean?.let {
                it.id?.let { id -> map["id"] = id.toInt() }
                showLoading()
                viewModel.update(map)
            } ?: run {
                showLoading()
                viewModel.add(map)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.apply {
            titleBarView.setOnLeftBtnClickListener { finish() }
            // Only in edit mode are the title, delete button and form fields set here.
            addressBean?.let {
                titleBarView.setTitle("编辑收货地址")
                titleBarView.getRightButton().apply {
                    visibility = View.VISIBLE
                    text = "删除"
                    setTextColor(ColorUtils.getColor(R.color.mainColor))
                    setOnClickListener { _ ->
                        //删除地址
                        showDeleteConfirm(it)
                    }
                }
                ViewClickUtils.setText(etName, it.name)
                ViewClickUtils.setText(etPhone, it.phone)
                // The label is the province plus a space, then city, a space and area.
                tvSelectArea.text = "${it.province?.plus(" ")}${it.city} ${it.area}"
                ViewClickUtils.setText(etDetailAddress, it.address)
                switchBtn.isChecked = it.isDefault == 1
                // Seeding all three levels lets a save without reopening the dialog resend the
                // existing names and codes.
                selectAreasList.add(AddressBean(it.province, it.provinceCode))
                selectAreasList.add(AddressBean(it.city, it.cityCode))
                selectAreasList.add(AddressBean(it.area, it.areaCode))
            }
        }
    }

    private fun deleteAddress(bean:AddressListBean){
        showLoading()
        viewModel.delete(bean.id)

    }

    /**
     * Deletion runs only after the user confirms, and its result comes back through
     * onDeleteResult.
     */
    private fun showDeleteConfirm(bean:AddressListBean) {
        AlertDialogHelper.create(this, true)
            .setMessage("确实要删除该地址吗？")
            .setConfirmText("删除")
            .setOnConfirmListener {
                deleteAddress(bean)
            }.show()
    }


}
