/*
 * A screen for adding or editing one family member's profile: member type, gender, nickname,
 * birthday, height, weight, and an optional exercise level. onCreate has the MembersModel start
 * loading member types, sets row labels and hints, fills the form from the "bundleData" extra when
 * one is passed, and then wires the click handlers. Pickers, dialogs and sheets write each choice
 * into its row as bold text. saveMember reads those texts back, stripping the CM/KG suffixes and
 * matching type descriptions, to build a FamilyMemberEntity for the model. When the model emits a
 * saved member, the activity returns it to the caller and finishes.
 */
package com.zenvetia.yiyunguess.evaluation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.ActionSheetDialog
import com.zenvetia.calligraphy.utils.ClickGuard
import com.zenvetia.calligraphy.utils.DateUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.DimenUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityAddMembersBinding
import com.zenvetia.yiyunguess.app_yiyun_native.ArrayIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

/**
 * 亲友成员
 */
class AddMembersActivity : BaseActivity() {
    /**
     * Rebuilt from the form on every save that passes verifyData, then handed to the model's add
     * or update call.
     */
    private var newMember: FamilyMemberEntity? = null
    /**
     * Scoped to this activity through ViewModelProvider, so one instance serves the member type
     * list and the save result for the whole screen.
     */
    val membersModel: MembersModel by lazy {
        ViewModelProvider(this).get(MembersModel::class.java)
    }
    /**
     * The member being edited, read from the "bundleData" extra; null means add mode. The add/edit
     * branches in bindMemberInfo and saveMember all key on whether this is null.
     */
    private val memberInfo: FamilyMemberEntity? by lazy {
        intent.extras?.getParcelable("bundleData")
    }
    /**
     * Read from "bundleDataExt" and false when extras are missing; it decides whether the exercise
     * row is shown, validated and saved.
     */
    private val showSport: Boolean by lazy {
        intent.extras?.getBoolean("bundleDataExt") ?: false
    }

    private lateinit var mViewBinding: ActivityAddMembersBinding
    /**
     * The binding must be inflated and set before the other steps, because every one of them reads
     * mViewBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityAddMembersBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        Tracker.track("addfamilymembers_page", "addfamilymembers_page")
        loadMemberTypes()
        setupLabels()
        bindMemberInfo()
        setupListeners()
    }

    /**
     * Wraps the text in bold markup so filled rows look distinct from hints. Reading the field's
     * text with toString drops the styling, which is why verifyData and saveMember can compare
     * plain strings.
     */
    private fun boldText(strSource: String): Spanned {
        return Html.fromHtml("<b>${strSource}</b>")
    }

    private fun setupListeners() {
        mViewBinding.nickName.infoContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The nickname is bold while it holds text and regular when empty, so an empty field
            // shows its hint in the normal weight.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if ((p0?.length ?: 0) > 0) {
                    mViewBinding.nickName.infoContent.typeface = Typeface.DEFAULT_BOLD
                } else {
                    mViewBinding.nickName.infoContent.typeface = Typeface.DEFAULT
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // Enlarges the back button's touch area by 20dp, converted to pixels.
        mViewBinding.personInfoBack.let { DimenUtils.setTouchPadding(it, DimenUtils.dpToPx(20).toInt()) }

        mViewBinding.personInfoBack.setOnClickListener { finish() }
        // On each picker row, both the content field and its arrow open the same picker.
        mViewBinding.height.infoContent.setOnClickListener { showHeightDialog(it) } //height
        mViewBinding.height.moreInfo.setOnClickListener { showHeightDialog(it) } //height
        mViewBinding.weight.infoContent.setOnClickListener { showWeightDialog(it) } //weight
        mViewBinding.weight.moreInfo.setOnClickListener { showWeightDialog(it) } //weight
        mViewBinding.memberInfo.moreInfo.setOnClickListener { showMemberTypeSheet() } //成员
        mViewBinding.memberInfo.infoContent.setOnClickListener { showMemberTypeSheet() } //成员
        mViewBinding.gender.infoContent.setOnClickListener { showGenderSheet() } // 性别
        mViewBinding.gender.moreInfo.setOnClickListener { showGenderSheet() } // 性别
        mViewBinding.movement.moreInfo.setOnClickListener { showSportSheet() } //运动量
        mViewBinding.movement.infoContent.setOnClickListener { showSportSheet() } //运动量
        mViewBinding.saveBtn.setOnClickListener {
            saveMember()
        }
        // Emits after an add or update. Null values are ignored, and a non-null member is returned
        // under "bundleData" with RESULT_OK to the caller that started this screen with request
        // code 1000.
        membersModel.getMemberInfo().observe(this) {
            it?.let { info ->
                val rs = Intent()
                val bundle = Bundle()
                bundle.putParcelable("bundleData", info)
                rs.putExtras(bundle)
                setResult(RESULT_OK, rs)
                finish()
            }

        }
        // Only the birthday content field opens the date picker.
        mViewBinding.birthday.infoContent.setOnClickListener { showBirthdayPicker(it) }
    }

    /**
     * Built on first show. The initial value is the edited member's height truncated to an int, or
     * 160. For example, 172.6 starts the dialog at "172". The callback also truncates, so a picked
     * 175.0 is shown as "175CM". The second callback value is not used.
     */
    private val heightDialog: HealthySettingDialog by lazy {
        val height = memberInfo?.height?.toInt() ?: 160
        val heightDialog = HealthySettingDialog(this, { value1, value2 ->
            mViewBinding.height.infoContent.setText(boldText("${value1.toInt()}CM"))
        }, height.toString())
        heightDialog.updateItems("USER_HEIGHT")
        heightDialog
    }

    /**
     * Starts at the edited member's weight, or 50.0. The callback keeps the value's own text form,
     * so 62.5 is shown as "62.5KG"; saveMember strips "KG" to parse it back.
     */
    private val weightDialog: HealthySettingDialog by lazy {
        val weight: Number = memberInfo?.weight ?: 50.0
        val weightDialog = HealthySettingDialog(this, { value1, value2 ->
            mViewBinding.weight.infoContent.setText(boldText("${value1}KG"))
        }, weight.toString())
        weightDialog.updateItems("WEIGHT")
        weightDialog
    }

    /**
     * Opens on 1 January 1990 (Calendar months start at 0), with selection limited to the range
     * from 1 January 1900 to now. setType shows only year, month and day. If DateUtils.formatDate
     * returns null, the field keeps its old text.
     */
    private fun showBirthdayPicker(v: View) {
        AndroidUtils.hideKeyboard(this, mViewBinding.birthday.infoContent)
        val date = Calendar.getInstance()
        date.set(1990, 0, 1)
        val startDate = Calendar.getInstance()
        startDate.set(1900,0,1)
        TimePickerBuilder(this) { date, v ->
            var result = DateUtils.formatDate(date)
            result?.let {
                mViewBinding.birthday.infoContent.setText(boldText(it))
            }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(getString(StringResourceIds.cancel))
            .setSubmitText(getString(StringResourceIds.confirm))
            .setDate(date)
            .setRangDate(startDate, Calendar.getInstance())
            .isCenterLabel(false)
            .build()
            .show()

    }

    /**
     * These are the labels shown in the exercise sheet, in the same order as the index stored in
     * sportIndex.
     */
    private val sportLevel: Array<String> by lazy {
        resources.getStringArray(ArrayIds.sport_level)
    }
    /**
     * A 1-based exercise level. It stays 0 until a choice is made, and it is not refilled from the
     * edited member.
     */
    private var sportIndex: Int = 0
    private fun showSportSheet() {
        ActionSheetDialog.ActionSheetBuilder(this)
            .setTitle(getString(StringResourceIds.cancel))
            .setItems(sportLevel)
            .setCancelable2(true)
            .setListener(object : ActionSheetDialog.ActionSheetListener {
                override fun onDismiss() {

                }
                override fun onItemClick(itemPosition: Int) {
                    // Position is 0-based and the stored level is 1-based, so the third item
                    // (position 2) stores 3.
                    sportIndex = itemPosition + 1
                    mViewBinding.movement.infoContent.setText(sportLevel[itemPosition])
                }
            }).build().show()
    }

    /**
     * The sheet lists the descriptions of the currently loaded types. If the types have not
     * arrived yet, the item list is null.
     */
    private fun showMemberTypeSheet() {
        val types = membersModel.getMemberTypes().value
        val ss = types?.let {
            it.map { item ->
                item.des
            }.toTypedArray()
        }
        ActionSheetDialog.ActionSheetBuilder(this)
            .setTitle(getString(StringResourceIds.cancel))
            .setItemsList(ss)
            .setListener(object : ActionSheetDialog.ActionSheetListener {
                override fun onItemClick(itemPosition: Int) {
                    // Reads the type at the tapped position from the same LiveData the items came
                    // from. saveMember later maps the shown description back to a code by text,
                    // taking the first type whose description matches.
                    val item = membersModel.getMemberTypes().value?.get(itemPosition)
                    mViewBinding.memberInfo.infoContent.setText(boldText(item?.des ?: ""))
                    onDismiss()
                }

                override fun onDismiss() {

                }
            }).build().show()
    }

    private fun showGenderSheet() {
        ActionSheetDialog.ActionSheetBuilder(this)
            .setTitle(getString(StringResourceIds.cancel))
            .setItemsVarargs(getString(StringResourceIds.birthday_divination_woman), getString(StringResourceIds.birthday_divination_man))
            .setCancelable2(true)
            .setListener(object : ActionSheetDialog.ActionSheetListener {
                // Position 0 is woman and any other position is man. saveMember maps the text back
                // the same way: the woman string gives 0 and anything else gives 1.
                override fun onItemClick(index: Int) {
                    mViewBinding.gender.infoContent.setText(boldText(
                        if (index == 0) {
                            getString(StringResourceIds.birthday_divination_woman)
                        } else {
                            getString(StringResourceIds.birthday_divination_man)
                        }
                    ))
                }

                override fun onDismiss() {

                }
            }).build().show()
    }

    /**
     * Passes the tapped view to ClickGuard, then shows the shared weight dialog that is built
     * once.
     */
    private fun showWeightDialog(it: View) {
        ClickGuard.guard(it)
        weightDialog.show()
    }

    private fun showHeightDialog(it: View) {
        ClickGuard.guard(it)
        heightDialog.show()
    }

    private fun loadMemberTypes() {
        membersModel.loadMemberTypeList()
    }

    /**
     * Edit mode fills every row from the passed member. Add mode only sets the title, the button
     * text and which rows are not focusable.
     */
    private fun bindMemberInfo() {
        val info = memberInfo
        if (info != null) { // 编辑
            mViewBinding.personInfoTitle.text = getString(StringResourceIds.al_add_member_info)
            // The type row is set whenever the type list arrives, matched by code. A null
            // memberType is treated as 0, and no match leaves the row empty.
            membersModel.getMemberTypes().observe(this) { its ->
                val types = its.firstOrNull { it.code == (memberInfo?.memberType ?: 0) }
                mViewBinding.memberInfo.infoContent.setText(boldText("${types?.des ?: ""}"))
            }
            // A null gender leaves the row empty for the user to pick.
            info.gender?.let { gender ->
                mViewBinding.gender.infoContent.setText(
                    boldText(if (gender == 0) getString(StringResourceIds.birthday_divination_woman) else getString(StringResourceIds.birthday_divination_man)))
            }
            mViewBinding.nickName.infoContent.setText(boldText("${info.name ?: ""}"))
            info.birth?.let { birthday ->
                mViewBinding.birthday.infoContent.setText(boldText(DateUtils.getDateByTimeStamp(birthday)))
            }
            // A height of 172.9 is shown as "172CM". A null height clears the row, so validation
            // asks for a value.
            info.height?.let { height ->
                mViewBinding.height.infoContent.visibility = View.VISIBLE
                mViewBinding.height.infoContent.setText(boldText(("${height.toInt()}CM")))
            } ?: run { mViewBinding.height.infoContent.setText("") }
            info.weight?.let { weight ->
                mViewBinding.weight.infoContent.visibility = View.VISIBLE
                mViewBinding.weight.infoContent.setText(boldText(("${weight}KG")))
            } ?: run { mViewBinding.weight.infoContent.setText("") }
            mViewBinding.saveBtn.text = getString(StringResourceIds.al_add_member_modify_info)
            // Non-focusable rows never open a keyboard, but their click listeners still open the
            // pickers. The nickname stays editable unless it is the self entry.
            mViewBinding.height.infoContent.isFocusable = false
            mViewBinding.weight.infoContent.isFocusable = false
            mViewBinding.memberInfo.infoContent.isFocusable = false
            mViewBinding.gender.infoContent.isFocusable = false
            mViewBinding.birthday.infoContent.isFocusable = false
            mViewBinding.movement.infoContent.isFocusable = false
            mViewBinding.nickName.infoContent.isEnabled = info.name != getString(StringResourceIds.al_my_selft)
            // The self entry hides the type row and shows a grey 16sp nickname. verifyData also
            // skips the type check for it, and saveMember keeps its original memberType.
            if (info.name == getString(StringResourceIds.al_my_selft)) {
                // 选择类型
                mViewBinding.memberInfo.root.visibility = View.GONE
                // 输入昵称
                mViewBinding.nickName.moreInfo.visibility = View.INVISIBLE
                mViewBinding.nickName.infoContent.setTextSize(16f)
                mViewBinding.nickName.infoContent.setTextColor(Color.parseColor("#999999"))
            }
            mViewBinding.tips.visibility = View.GONE
        } else { // 新增
            mViewBinding.personInfoTitle.text = getString(StringResourceIds.al_add_member)
            mViewBinding.saveBtn.text = getString(StringResourceIds.al_add_member_complete)
            mViewBinding.memberInfo.infoContent.isFocusable = false
            mViewBinding.gender.infoContent.isFocusable = false
            mViewBinding.height.infoContent.isFocusable = false
            mViewBinding.weight.infoContent.isFocusable = false
            mViewBinding.movement.infoContent.isFocusable = false

            mViewBinding.tips.visibility = View.GONE
        }
    }

    /**
     * Sets the label of each form row, then the placeholder text for each input.
     */
    private fun setupLabels() {
        //表格 label set
        mViewBinding.memberInfo.infoName.setText(resources.getString(StringResourceIds.add_members_member))//成员
        mViewBinding.gender.infoName.setText(resources.getString(StringResourceIds.add_members_gender)) //性别
        mViewBinding.nickName.infoName.setText(resources.getString(StringResourceIds.add_members_nickname)) //昵称
        mViewBinding.birthday.infoName.setText(resources.getString(StringResourceIds.add_members_birthday)) //生日
        mViewBinding.height.infoName.setText(resources.getString(StringResourceIds.add_members_height)) //身高
        mViewBinding.weight.infoName.setText(resources.getString(StringResourceIds.add_members_weight)) //体重
        mViewBinding.movement.infoName.setText(resources.getString(StringResourceIds.add_members_sport)) //运动量

        //表格 inputView set
        val taostStr = SpannableString(getString(StringResourceIds.usercenter_please_select))
        val editHintStr = SpannableString(getString(StringResourceIds.al_please_input))
        // One 14dp span is applied to both hint strings. Each view then receives its own
        // SpannableString copy of one of them.
        val ass = AbsoluteSizeSpan(14, true)
        taostStr.setSpan(ass, 0, taostStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        editHintStr.setSpan(ass, 0, editHintStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.memberInfo.infoContent.hint = SpannableString(taostStr)
        mViewBinding.gender.infoContent.hint = SpannableString(taostStr)
        mViewBinding.nickName.infoContent.hint = SpannableString(editHintStr)
        mViewBinding.birthday.infoContent.hint = SpannableString(taostStr)
        // Makes the birthday field not focusable in touch mode, so a tap opens the date picker
        // instead of a keyboard.
        mViewBinding.birthday.infoContent.isFocusableInTouchMode = false
        mViewBinding.height.infoContent.hint = SpannableString(taostStr)
        mViewBinding.weight.infoContent.hint = SpannableString(taostStr)
        mViewBinding.movement.infoContent.hint = SpannableString(taostStr)

        // Shows the exercise row only when showSport is true.
        mViewBinding.movement.root.visibility = if (showSport) View.VISIBLE else View.GONE
    }

    /**
     * Checks run in order. The first failure shows its toast and returns false, so the user sees
     * one message at a time.
     */
    private fun verifyData(): Boolean {
        // An empty type is accepted only for the self entry, whose type row is hidden.
        val infoChanged = mViewBinding.memberInfo.infoContent.text.toString().trim().isEmpty()
        if (infoChanged) {
            if (memberInfo?.name != getString(StringResourceIds.al_my_selft)) {
                ToastUtils.showToast(this, getString(StringResourceIds.al_add_member_select_identity))
                return false
            }
        }
        if (mViewBinding.gender.infoContent.text.isEmpty()) {
            ToastUtils.showToast(this, getString(StringResourceIds.al_add_member_select_sex))
            return false
        }
        if (mViewBinding.nickName.infoContent.text.toString().trim().isEmpty()) {
            ToastUtils.showToast(this, getString(StringResourceIds.al_add_member_select_nickname))
            return false
        }
        // The limit applies after trimming, so "  Anna  " counts as 4 characters and passes, while
        // 9 characters fail.
        if (mViewBinding.nickName.infoContent.text.toString().trim().length > 8) {
            ToastUtils.showToast(this, getString(StringResourceIds.al_add_member_nickname_tips))
            return false
        }
        if (mViewBinding.birthday.infoContent.text.isEmpty()) {
            ToastUtils.showToast(this, getString(StringResourceIds.al_add_member_select_birthday))
            return false
        }
        if (mViewBinding.height.infoContent.text.isEmpty()) {
            ToastUtils.showToast(this, getString(StringResourceIds.al_add_member_select_height))
            return false
        }
        if (mViewBinding.weight.infoContent.text.isEmpty()) {
            ToastUtils.showToast(this, getString(StringResourceIds.al_add_member_select_weight))
            return false
        }
        // The exercise level is required only when its row is shown.
        if (showSport && mViewBinding.movement.infoContent.text.isEmpty()) {
            ToastUtils.showToast(this, getString(StringResourceIds.al_add_member_select_sport_amount))
            return false
        }
        return true
    }

    private fun saveMember() {
        if (!verifyData()) return
        // The id comes from the edited member and is null in add mode. The model uses addMember or
        // updateMember depending on memberInfo.
        newMember = FamilyMemberEntity()
        newMember!!.id = memberInfo?.id
        // Apart from the self entry, the code is looked up by matching the shown description. No
        // match gives a null type.
        newMember!!.memberType = if (memberInfo?.name == getString(StringResourceIds.al_my_selft)) {
            memberInfo?.memberType
        } else {
            membersModel.getMemberTypes().value?.firstOrNull { it.des == mViewBinding.memberInfo.infoContent.text.toString() }?.code
        }
        newMember!!.gender = if (mViewBinding.gender.infoContent.text.toString() == getString(StringResourceIds.birthday_divination_woman)) 0 else 1
        newMember!!.name = mViewBinding.nickName.infoContent.text.toString().trim()
        // The birthday is sent as its displayed text.
        newMember!!.updateBirthDay = mViewBinding.birthday.infoContent.text.toString()
        // Strips the suffix the dialogs added: "175CM" becomes 175.0 and "62.5KG" becomes 62.5.
        newMember!!.height = mViewBinding.height.infoContent.text?.let { it.toString().removeSuffix("CM").toFloat() }
        newMember!!.weight = mViewBinding.weight.infoContent.text?.let { it.toString().removeSuffix("KG").toFloat() }
        if (showSport) {
            newMember!!.sport = sportIndex
        }
        if (memberInfo == null) {
            membersModel.addMember(newMember!!)
        } else {
            membersModel.updateMember(newMember!!)
        }
    }

    companion object {
        /**
         * Passing no entity opens add mode. The saved member comes back in onActivityResult under
         * request code 1000 with the "bundleData" key.
         */
        fun start(mContext: Activity, entity: FamilyMemberEntity? = null, showSport: Boolean? = false) {
            val intent = Intent(mContext, AddMembersActivity::class.java)
            intent.putExtra("bundleData", entity)
            intent.putExtra("bundleDataExt", showSport)
            mContext.startActivityForResult(intent, 1000)
        }
    }
}
