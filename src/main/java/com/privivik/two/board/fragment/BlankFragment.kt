/*
 * Fragment that supplies R.layout.fragment_blank as its layout id and leaves initKotlinWidget with
 * an empty body.
 */
package com.privivik.two.board.fragment

import com.privivik.two.board.R
import com.privivik.two.board.base.BaseFragment

class BlankFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_blank
    }

    override fun initKotlinWidget() {

    }

}
