// Stand-in for the BGA photo picker (not served): only the members this app calls.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the preview photos from the tapped one, each checked while selected; leaving (done or
 * back) returns the photos still checked with RESULT_OK.
 */
public class BGAPhotoPickerPreviewActivity extends PhotoListActivity {
    private static final String EXTRA_PREVIEW_IMAGES = "EXTRA_PREVIEW_IMAGES";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedImages, ArrayList<String> previewImages, int currentPosition, boolean isFromTakePhoto) {
        Intent intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewImages);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
        return intent;
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return selectedImages(intent);
    }

    @Override
    protected List<String> loadPhotos(Intent intent) {
        ArrayList<String> preview = intent.getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
        if (preview != null) {
            paths.addAll(preview);
        }
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        return selected != null ? new ArrayList<>(selected) : Collections.<String>emptyList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
    }

    @Override
    protected String title() {
        return "预览";
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selected());
        setResult(RESULT_OK, data);
        super.finish();
    }
}
