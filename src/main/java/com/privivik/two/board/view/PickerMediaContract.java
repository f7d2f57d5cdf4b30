/*
 * Bridges the Activity Result API and the picker screen. createIntent packs the parameter and its
 * preselected models into the intent, and parseResult unpacks the models that come back. The
 * request code is held in an instance field between the two calls. Each result therefore carries
 * the code of the latest launch through this contract instance.
 */
package com.privivik.two.board.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privivik.two.board.activity.PickerMediaActivity;
import com.privivik.two.board.entity.MediaModel;
import com.privivik.two.board.entity.PickerMediaParameter;
import com.privivik.two.board.entity.PickerMediaResutl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Opens PickerMediaActivity with a PickerMediaParameter and turns its answer into a
 * PickerMediaResutl carrying the request code of the launch.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    /**
     * The parameter's parcel leaves out the request code, so it is kept here for parseResult.
     */
    private int requestCode = PickerMediaParameter.DEFAULT_REQUEST_CODE;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        requestCode = input.getRequestCode();
        Intent intent = new Intent(context, PickerMediaActivity.class);
        intent.putExtra(PickerMediaParameter.PICKER_MEDIA, input);
        // The preselected models travel as a separate parcelable list extra beside the parameter
        // itself.
        intent.putParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA_DATA, input.getPickerData());
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PickerMediaResutl parseResult(int resultCode, @Nullable Intent intent) {
        // A result is returned even on cancel or a null intent. That way the caller still learns
        // which request ended, with no models added.
        PickerMediaResutl result = new PickerMediaResutl(requestCode);
        if (resultCode == PickerMediaParameter.RESULT_OK && intent != null) {
            // The picker answers with a Serializable list under the same key the parameter went
            // out under. The unchecked cast relies on that list being an ArrayList of MediaModel.
            Serializable data = intent.getSerializableExtra(PickerMediaParameter.PICKER_MEDIA);
            if (data != null) {
                result.addData((ArrayList<MediaModel>) data);
            }
        }
        return result;
    }
}
