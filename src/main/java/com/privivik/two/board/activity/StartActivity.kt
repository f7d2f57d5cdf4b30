/*
 * Acts as the entry screen and decides when to open LauncherActivity from the result of the
 * privacy dialog. When showPrivacy returns false, it opens it at once. Otherwise it waits for the
 * user's choice in the dialog.
 */
package com.privivik.two.board.activity

import com.privivik.two.board.R
import com.privivik.two.board.base.BaseActivity
import com.privivik.two.board.view.PrivacyDialog
import org.jetbrains.anko.internals.AnkoInternals

class StartActivity:BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        if(!PrivacyDialog.showPrivacy(this,object :
                PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                AnkoInternals.internalStartActivity(this@StartActivity, LauncherActivity::class.java, emptyArray());
                finish()
            }

            // Declining closes this screen without opening LauncherActivity.
            override fun onNegtiveClick() {
               finish()
            }

        })){
            AnkoInternals.internalStartActivity(this, LauncherActivity::class.java, emptyArray());
            finish()
        }
    }


}
