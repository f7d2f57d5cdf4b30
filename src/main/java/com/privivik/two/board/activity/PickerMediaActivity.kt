/*
 * Lets the user check pictures, videos, or audio files from local storage in a four-column grid
 * and returns the checked items to the caller. init reads the picker parameter from the intent (or
 * falls back to defaults), derives the title word, and builds the adapter with any preselected
 * items. It then requests storage permission. Once permission is granted, loadData picks the
 * MediaUtils loader for the type, and each loader's callback fills the adapter and toggles the
 * empty view. The fields set in init (parameter, title, adapter) are used later by every message
 * and by nextStep, so init must run before anything else.
 */
package com.privivik.two.board.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.adapter.PickerMediaAdapter
import com.privivik.two.board.entity.MediaModel
import com.privivik.two.board.entity.PickerMediaParameter
import com.privivik.two.board.util.MediaUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.io.Serializable

/**
 * 媒体选择
 */
class PickerMediaActivity : AdActivity() {

    /**
     * Supplies type, min, and max. It comes from the intent, or from the default constructor when
     * the intent has none.
     */
    private lateinit var pickerMediaParameter: PickerMediaParameter
    /**
     * This noun ("图片", "视频", or "音频") is spliced into the top bar, every tip, and the empty-view
     * texts.
     */
    private lateinit var title: String
    private lateinit var adapter: PickerMediaAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_picker_media
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar)
            .addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })

        findViewById<QMUITopBarLayout>(R.id.topBar)
            .addRightTextButton("确定", R.id.qmui_dialog_edit_right_icon).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    nextStep()
                }
            })

        // This local shadows the field. A missing extra is replaced by a default-constructed
        // parameter before the field is assigned, so the field is never left uninitialised.
        var pickerMediaParameter: PickerMediaParameter? =
            intent.getParcelableExtra(PickerMediaParameter.PICKER_MEDIA)
        if (pickerMediaParameter == null) {
            pickerMediaParameter = PickerMediaParameter()
        }
        this.pickerMediaParameter = pickerMediaParameter

        // 1：图片，2：视频，其他：音频
        title = when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> {
                "图片"
            }
            PickerMediaParameter.TYPE_VIDEO -> {
                "视频"
            }
            else -> {
                "音频"
            }
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("选择$title")
        // Items passed in under PICKER_MEDIA_DATA are given to the adapter as preselected. When
        // the list is null or empty, the two-argument constructor is used instead.
        val pickerMedias: ArrayList<MediaModel>? = intent.getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA_DATA)
        adapter = if (pickerMedias == null || pickerMedias.isEmpty()) {
            PickerMediaAdapter(arrayListOf<MediaModel>(), pickerMediaParameter.max)
        } else {
            PickerMediaAdapter(
                arrayListOf<MediaModel>(),
                pickerMediaParameter.max,
                pickerMedias
            )
        }
        adapter.setListener(object : PickerMediaAdapter.Listener {
            override fun maxPickerPrompt() {
                val parameter = this@PickerMediaActivity.pickerMediaParameter
                // Pictures take the measure word "张" and all other types take "个". For example,
                // with max 9 and type picture the tip reads "最多9张图片".
                val unit = if (parameter.type == PickerMediaParameter.TYPE_PICTURE) { "张" } else { "个" }
                showNormalTip(findViewById(R.id.topBar),"最多${parameter.max}$unit$title")
            }

        })

        // Change animations are turned off so that rebinding an item, for instance when its
        // checked state changes, does not cross-fade.
        findViewById<RecyclerView>(R.id.recycler_picker_media).also {
            it.layoutManager = GridLayoutManager(this, 4)
            it.adapter = adapter
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // onGranted with all set to false means only part of the request was granted. That case is
        // treated the same as a denial.
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        loadData()
                    } else {
                        noPermission()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    noPermission()
                }
            })
    }

    /**
     * Shows the empty view with a button that opens the system permission page. Loading resumes
     * only through turnSystemPermissionBack.
     */
    private fun noPermission() {
        findViewById<QMUIEmptyView>(R.id.empty_picker_media)
            .show(false, "未授予访问存储权限，无法访问本地$title！", "", "去授权",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        XXPermissions.startPermissionActivity(
                            this@PickerMediaActivity,
                            arrayOf(Permission.MANAGE_EXTERNAL_STORAGE)
                        )
                    }
                })
    }

    /**
     * Re-checks the storage permission. If it is granted, the loading message is shown and data is
     * loaded; otherwise the no-permission view stays as it is.
     */
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(
                true,
                "正在加载...",
                null,
                null,
                null
            )
            loadData()
        }
    }

    /**
     * Uses the same type mapping as the title, so any type other than picture or video loads
     * audio.
     */
    private fun loadData() {
        when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> {
                loadPic()
            }
            PickerMediaParameter.TYPE_VIDEO -> {
                loadVideo()
            }
            else -> {
                loadAudio()
            }
        }
    }

    private fun loadPic() {
        MediaUtils.loadPictures(this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(models: ArrayList<MediaModel>) {
                    // The adapter's list is replaced with the loaded models, and the empty or grid
                    // view is then updated from the new count.
                    adapter.setNewInstance(models)
                    isEmpty()
                }
            })
    }

    private fun loadVideo() {
        MediaUtils.loadVideos(this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(models: ArrayList<MediaModel>) {
                    adapter.setNewInstance(models)
                    isEmpty()
                }
            })
    }

    private fun loadAudio() {
        MediaUtils.loadAudios(this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(models: ArrayList<MediaModel>) {
                    adapter.setNewInstance(models)
                    isEmpty()
                }
            })
    }

    /**
     * Despite its name this returns nothing. It hides the empty view and shows the grid when there
     * are items, and otherwise shows the "暂无" message.
     */
    private fun isEmpty() {
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(false, "暂无$title", null, null, null)
        }
    }

    /**
     * The upper limit is enforced by the adapter through maxPickerPrompt, so only emptiness and
     * the minimum are checked here. For example, with min 3 and two items checked, the tip is
     * "最少3张图片" and the screen stays open.
     */
    private fun nextStep(){
        if (adapter.getCheckModels().isEmpty()) {
            showNormalTip(findViewById(R.id.topBar), "请选择$title")
            return
        }
        val size: Int = adapter.getCheckModels().size
        if (size < pickerMediaParameter.min) {
            val unit = if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) { "张" } else { "个" }
            showNormalTip(findViewById(R.id.topBar),"最少${pickerMediaParameter.min}$unit$title")
            return
        }
        val intent = Intent()
        // The checked list is returned under PICKER_MEDIA, the same key used to read the parameter
        // in. It is cast to Serializable, and the result code is PickerMediaParameter.RESULT_OK.
        intent.putExtra(PickerMediaParameter.PICKER_MEDIA, adapter.getCheckModels() as Serializable)
        setResult(PickerMediaParameter.RESULT_OK, intent)
        finish()
    }
}
