package com.privivik.two.board.ad;

import com.privivik.two.board.base.BaseFragment;

/**
 * Base of the pages that show a full-screen video before an action: showVideoAd, then
 * fragmentAdClose.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * Same gate as AdActivity.showVideoAd, on the hosting activity.
     */
    protected void showVideoAd() {
        AdActivity.runAfterVideoAd(requireActivity(), this::fragmentAdClose);
    }

    /**
     * What the page does once the video is over; subclasses override it.
     */
    protected void fragmentAdClose() {
    }
}
