/*
 * Opens ShareActivity once for each type 1 to 3. For each it checks the top bar title and that the
 * grid holds as many items as the matching MemeModel list. It then checks that tapping item 3
 * starts the image preview with the whole list and index 3. Type n reads index n - 1 of both the
 * pictures list and the titles array.
 */
package com.privivik.two.board;

import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.two.board.activity.ShareActivity;
import com.privivik.two.board.entity.MemeModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

/** Job 10: the three galleries show their pictures and open the viewer at the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() {
        TestSupport.ads(false);
    }

    @Test
    public void eachGalleryShowsItsPicturesAndOpensTheViewerAtTheTappedOne() {
        // Order matters: type 1 pairs with getDatas8, type 2 with getDatas5 and type 3 with
        // getDatas6.
        List<List<String>> pictures = Arrays.asList(MemeModel.getDatas8(), MemeModel.getDatas5(), MemeModel.getDatas6());
        String[] titles = {"游戏", "动漫", "风景"};
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("type", type);
            ShareActivity gallery = TestSupport.start(ShareActivity.class, intent);
            RecyclerView grid = gallery.findViewById(R.id.list);
            QMUITopBarLayout topBar = gallery.findViewById(R.id.topbar);
            assertEquals(titles[type - 1], topBar.getTitleView().getText().toString());
            assertEquals(pictures.get(type - 1).size(), grid.getAdapter().getItemCount());

            // Position 3 needs each list to have at least four items with laid-out holders, or
            // findViewHolderForAdapterPosition returns null.
            grid.findViewHolderForAdapterPosition(3).itemView.performClick();
            Intent viewer = nextStarted();

            assertEquals(ImagePreviewActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(pictures.get(type - 1), viewer.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES));
            assertEquals(3, viewer.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
        }
    }
}
