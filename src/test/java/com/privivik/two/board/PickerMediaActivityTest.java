/*
 * Robolectric tests for the media picker, run against a fake media store. A content provider
 * registered under the MediaStore authority answers image queries with the paths in store, which
 * addPictures fills with small real JPG files. Each test builds the launch intent with
 * PickerMediaContract as a caller would and waits for the grid to bind one item per stored path.
 * It then taps items, presses the confirm icon and reads either the tip dialog or the result that
 * the same contract parses. The store and contract are per test instance, so nothing carries
 * between tests.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.two.board.activity.PickerMediaActivity;
import com.privivik.two.board.entity.MediaModel;
import com.privivik.two.board.entity.PickerMediaParameter;
import com.privivik.two.board.entity.PickerMediaResutl;
import com.privivik.two.board.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Job 20: the media picker over a media store the test fills. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerMediaActivityTest {

    /** Paths the media store lists, newest first. */
    private final List<String> store = new ArrayList<>();
    /**
     * Used both to build the launch intent and to parse the activity's result, so the round trip
     * matches what callers see.
     */
    private final PickerMediaContract contract = new PickerMediaContract();

    @Before
    public void registerMediaStore() {
        TestSupport.ads(false);
        // Registered under the real MediaStore authority so the picker's own resolver queries land
        // here.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // MatrixCursor.addRow needs one value per column, so the one-value rows below fit
                // only a query that projects a single column. Selection and sort order are
                // ignored, so rows come in store order.
                MatrixCursor cursor = new MatrixCursor(projection);
                // Only the external images Uri gets rows; any other query gets an empty cursor
                // with the requested columns.
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    for (String path : store) {
                        cursor.addRow(new Object[]{path});
                    }
                }
                return cursor;
            }

            // The picker only reads
            @Override
            public String getType(Uri uri) { return null; }

            @Override
            public Uri insert(Uri uri, ContentValues values) { return null; }

            @Override
            public int delete(Uri uri, String selection, String[] args) { return 0; }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /** Puts small JPGs into the media store. */
    private void addPictures(int count) throws IOException {
        // One 8 by 8 green bitmap is compressed into every file, so each entry decodes as a real
        // image.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        for (int i = 0; i < count; i++) {
            // createTempFile gives each file a unique name, so count files mean count distinct
            // paths.
            File file = File.createTempFile("media", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            store.add(file.getAbsolutePath());
        }
    }

    /** Opens the picker with the intent the contract builds and waits for the grid. */
    private PickerMediaActivity open(PickerMediaParameter parameter) {
        PickerMediaActivity picker = TestSupport.start(PickerMediaActivity.class,
                contract.createIntent(RuntimeEnvironment.getApplication(), parameter));
        RecyclerView grid = picker.findViewById(R.id.recycler_picker_media);
        // Waiting until the child count equals the store size means every position is bound and
        // item() can find its view holder.
        TestSupport.waitFor(() -> grid.getChildCount() == store.size() && grid.isShown());
        return picker;
    }

    private static View item(PickerMediaActivity picker, int position) {
        // findViewHolderForAdapterPosition returns null for an unbound position, so callers rely
        // on open having waited for the whole grid.
        return ((RecyclerView) picker.findViewById(R.id.recycler_picker_media))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(PickerMediaActivity picker, int position) {
        item(picker, position).performClick();
        // Idling runs what the click posted, so the check box and any tip are current before the
        // test looks.
        TestSupport.idle();
    }

    private static boolean checked(PickerMediaActivity picker, int position) {
        return ((CheckBox) item(picker, position).findViewById(R.id.cb_item)).isChecked();
    }

    private static void confirm(PickerMediaActivity picker) {
        // Clicks the confirm icon by its QMUI id, then idles so a finish or a tip dialog has
        // already happened.
        picker.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        TestSupport.idle();
    }

    /** Whether a text is shown anywhere under the view. */
    private static boolean shows(View view, String text) {
        // Depth-first search: a match needs a visible TextView whose whole text is equal, so
        // hidden views and partial matches do not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean tipShows(String text) {
        // Checks only the most recent dialog, and only while it is still showing, so a tip
        // dismissed earlier cannot satisfy a later check.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void aTappedPictureComesBackThroughTheContract() throws IOException {
        addPictures(3);
        // As PictureEditorActivity asks: one picture, request code 1
        PickerMediaActivity picker = open(new PickerMediaParameter().picture().min(1).requestCode(1));
        assertEquals("选择图片",
                ((QMUITopBarLayout) picker.findViewById(R.id.topBar)).getTitleView().getText().toString());

        // Position 1 is the second stored path, so the result must carry store.get(1), showing
        // that positions follow row order.
        tap(picker, 1);
        assertTrue(checked(picker, 1));
        confirm(picker);

        assertTrue(picker.isFinishing());
        assertEquals(PickerMediaParameter.RESULT_OK, shadowOf(picker).getResultCode());
        PickerMediaResutl result = contract.parseResult(shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertTrue(result.isPicker());
        // The request code set on the parameter comes back unchanged through the result intent.
        assertEquals(1, result.getRequestCode());
        assertEquals(1, result.getResultData().size());
        MediaModel picked = result.getResultData().get(0);
        // The picked model's path is the stored absolute path itself.
        assertEquals(store.get(1), picked.getPath());
        assertEquals(0, picked.getFlag());
    }

    @Test
    public void singleChoiceReplacesAndASecondTapUnchecks() throws IOException {
        addPictures(2);
        PickerMediaActivity picker = open(new PickerMediaParameter().picture());

        // In single choice, a tap on another item moves the check instead of adding a second one.
        tap(picker, 0);
        tap(picker, 1);
        assertFalse(checked(picker, 0));
        assertTrue(checked(picker, 1));

        // Tapping the checked item again clears it and leaves nothing picked, so confirm shows a
        // tip instead of closing.
        tap(picker, 1);
        assertFalse(checked(picker, 1));
        confirm(picker);
        assertTrue(tipShows("请选择图片"));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theMaximumRefusesAPickAndTheMinimumHoldsTheConfirm() throws IOException {
        addPictures(3);
        PickerMediaActivity picker = open(new PickerMediaParameter().picture().min(2).max(2));

        // With a minimum and maximum of 2, one pick fails the confirm with the minimum tip.
        tap(picker, 0);
        confirm(picker);
        assertTrue(tipShows("最少2张图片"));
        assertFalse(picker.isFinishing());

        tap(picker, 1);
        // The third pick would exceed the maximum, so it is refused with a tip and stays
        // unchecked.
        tap(picker, 2);
        assertTrue(tipShows("最多2张图片"));
        assertFalse(checked(picker, 2));

        confirm(picker);
        assertTrue(picker.isFinishing());
        List<MediaModel> picked = contract.parseResult(shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent()).getResultData();
        // Results come back in position order, matching the first two stored paths.
        assertEquals(store.subList(0, 2), List.of(picked.get(0).getPath(), picked.get(1).getPath()));
    }

    @Test
    public void anEmptyStoreSaysSo() {
        // Started directly, because open() waits for a shown grid, which an empty store never
        // gives.
        PickerMediaActivity picker = TestSupport.start(PickerMediaActivity.class,
                contract.createIntent(RuntimeEnvironment.getApplication(), new PickerMediaParameter().picture()));
        View empty = picker.findViewById(R.id.empty_picker_media);
        // Waits until the empty view shows its text, then checks that the grid is hidden.
        TestSupport.waitFor(() -> shows(empty, "暂无图片"));
        assertFalse(picker.findViewById(R.id.recycler_picker_media).isShown());
    }
}
