/*
 * Runs a collage editor that builds a puzzle layout from the launching intent's image paths and
 * layout numbers, then fills the puzzle view with those images. show() starts the activity, and
 * init() reads the extras and sets up the view. Photos load only after the view has been posted
 * to, and buttons and the seek bar then change that same view. Saving asks for storage permission
 * first, then draws the view into a bitmap on a worker thread, writes it to a file and closes the
 * activity.
 */
package com.privivik.two.board.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privivik.two.board.App
import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.util.ImageUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.squareup.picasso.Target
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzlePiece
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.PuzzleView
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout
import kotlinx.android.synthetic.main.activity_splicing_template_next.*
import org.jetbrains.anko.internals.AnkoInternals
import java.io.File
import java.io.FileOutputStream

class SplicingTemplateNextActivity:AdActivity() {

    /**
     * Built in init() from the three integer extras; initView() and loadPhoto() read it, so it
     * must be set before either runs.
     */
    private lateinit var puzzleLayout: PuzzleLayout
    /**
     * Set only when the intent holds at least two paths, because init() returns before anything
     * reads it otherwise.
     */
    private lateinit var imagePaths : ArrayList<String>
    private var deviceWidth = 0
    private val targets = ArrayList<Target>()



    companion object{

        // Extra key written by show() and read back by init(); both must use the same constant.
        private const val paramsPath = "imgs"

        private const val paramsType = "paramsType"

        @JvmStatic
        fun show(context: Context?, imgs: ArrayList<String>,type:Int,pieceSize:Int,themeId:Int) {
            if (context != null) {
                AnkoInternals.internalStartActivity(
                    context,
                    SplicingTemplateNextActivity::class.java,
                    arrayOf(
                        paramsPath to imgs,
                        "mtype" to type,
                        "piece_size" to pieceSize,
                        "theme_id" to themeId
                    )
                )
            }
        }

    }
    override fun getContentViewId(): Int {
        return R.layout.activity_splicing_template_next
    }

    override fun init() {
        topBar.setTitle("模板拼图") .setTextColor(Color.WHITE)
        topBar.addLeftBackImageButton().apply {
            setColorFilter(Color.WHITE)
            setOnClickListener { finish() }
        }
        topBar.updateBottomSeparatorColor(Color.TRANSPARENT)
        val paths = intent.getStringArrayListExtra(paramsPath)
        // Closing before puzzleLayout is set keeps initView() and its posted loadPhoto() from ever
        // running with uninitialized fields.
        if (paths == null || paths.size < 2) {
            finish()
            return
        }
        imagePaths = paths
        deviceWidth = resources.displayMetrics.widthPixels
        // Each missing extra falls back to 0 before it is passed to PuzzleUtils.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(intent.getIntExtra("mtype",0),intent.getIntExtra("piece_size",0),intent.getIntExtra("theme_id",0))
        initView()

        // The save button goes through the permission request; save() is only ever called from its
        // granted callback.
        topBar.addRightImageButton(R.mipmap.ic_picture_editor_save,R.id.top_bar_right_image).setOnClickListener {
            getPermission()
        }
    }

    private fun initView() {
        puzzle_view.puzzleLayout = puzzleLayout
        puzzle_view.isTouchEnable = true
        puzzle_view.setNeedDrawLine(false)
        puzzle_view.setNeedDrawOuterLine(false)
        // Also the seek bar's starting position, because that bar reads lineSize back a few lines
        // below.
        puzzle_view.lineSize = 4
        puzzle_view.lineColor = Color.BLACK
        puzzle_view.selectedLineColor = Color.BLACK
        puzzle_view.handleBarColor = Color.BLACK
        puzzle_view.setAnimateDuration(300)

        puzzle_view.setOnPieceSelectedListener(object:PuzzleView.OnPieceSelectedListener{
            override fun onPieceSelected(puzzlePiece: PuzzlePiece?, position: Int) {

            }
        })

        // Piece padding is applied only to straight layouts; other layout types keep the view's
        // own padding.
        if (puzzleLayout is StraightPuzzleLayout) {
            puzzle_view.setPiecePadding(10f)
        }

        // Queued on the view's message queue, so loading starts after init() returns rather than
        // during setup.
        puzzle_view.post { loadPhoto() }

        degree_seek_bar.setCurrentDegrees(puzzle_view.lineSize)

        // Bounds the values onScroll passes to lineSize to 0..30.
        degree_seek_bar.setDegreeRange(0, 30)

        degree_seek_bar.setScrollingListener(object:DegreeSeekBar.ScrollingListener{
            override fun onScrollStart() {
            }

            override fun onScroll(currentDegrees: Int) {
                puzzle_view.lineSize = currentDegrees
            }

            override fun onScrollEnd() {
            }

        })
    }

    private fun loadPhoto() {
        val pieces = ArrayList<Bitmap>()
        // Loads min(images, areas) pictures: 3 images for 4 areas loads 3, and 6 images for 4
        // areas loads only the first 4.
        val areaCount = if (imagePaths.size > puzzleLayout.areaCount) puzzleLayout.areaCount else imagePaths.size
        for (i in 0 until areaCount) {
            Glide.with(mActivity).asBitmap().load(imagePaths[i]).into(object:CustomTarget<Bitmap>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Results are appended in the order the loads finish, so piece order can
                    // differ from path order; nothing reaches the view until every requested load
                    // has arrived.
                    pieces.add(resource)
                    if (pieces.size == areaCount) {
                        // Fewer images than areas: repeat the loaded images to fill every area
                        if (imagePaths.size < puzzleLayout.areaCount) {
                            // Cycles through the loaded bitmaps by index modulo: with 2 images and
                            // 3 areas the areas get bitmaps 0, 1, 0.
                            for (i in 0 until puzzleLayout.areaCount) {
                                puzzle_view.addPiece(pieces[i% areaCount])
                            }
                        } else{
                            puzzle_view.addPieces(pieces)
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })



        }
    }

    /**
     * Picks the action by comparing the clicked view with each button; any other view does
     * nothing.
     */
    fun onItemBtnClick(v: View) {
        if (v == btn_rotate) {
            puzzle_view.rotate(90f)
        } else if (v == btn_flip_horizontal) {
            puzzle_view.flipHorizontally()
        } else if (v == btn_flip_vertical) {
            puzzle_view.flipVertically()
        } else if (v == btn_border) {
            // Flips border drawing, then shows the width seek bar only while borders are drawn;
            // INVISIBLE keeps its layout space.
            puzzle_view.setNeedDrawLine(!puzzle_view.isNeedDrawLine)
            degree_seek_bar.visibility = if (puzzle_view.isNeedDrawLine) View.VISIBLE else View.INVISIBLE
        }
    }


    private fun save(){
        try{


            // Drops the selection handles and redraws so the handles are not captured in the
            // snapshot.
            puzzle_view.clearHandling()
            puzzle_view.invalidate()
            showLoading("")
            Thread(Runnable {
                try {
                    // The snapshot matches the view's current pixel size. The bitmap and the stream
                    // belong to this thread, which closes and recycles them.
                    val bitmap = Bitmap.createBitmap(puzzle_view.width, puzzle_view.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    puzzle_view.draw(canvas)
                    // Saved under the app's image directory with a name from ImageUtils; the data
                    // is JPEG at quality 100.
                    val file = File(App.getContext().imgPath, ImageUtils.getPngName())
                    val fos = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()
                    bitmap.recycle()
                    // Registers the new file with the system album so galleries can find it.
                    ImageUtils.refreshSystemAlbum(this,file.absolutePath)
                    // Loading and toasts are UI work, so they run back on the main thread; the
                    // activity closes only after a successful save.
                    this.runOnUiThread {
                        hideLoading()
                        Toast.makeText(this,"保存成功~",Toast.LENGTH_SHORT).show()
                        finish()
                    }
                } catch (e: Exception) {
                    // A failure on this thread is reported on the UI thread, as the catch below does.
                    e.printStackTrace()
                    this.runOnUiThread {
                        hideLoading()
                        Toast.makeText(this,"保存失败！",Toast.LENGTH_SHORT).show()
                    }
                }
            }).start()
        }catch (e : Exception){
            e.printStackTrace()
            Toast.makeText(this,"保存失败！",Toast.LENGTH_SHORT).show()
        }
    }

    private fun getPermission(){
        XXPermissions.with(mActivity)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object :OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // save() runs only when every requested permission was granted; a partial
                    // grant shows a toast instead.
                    if(all){
                        save()
                    }else{
                        Toast.makeText(this@SplicingTemplateNextActivity,"无法访问本地存储！",Toast.LENGTH_SHORT).show()
                    }

                }

            })
    }
}
