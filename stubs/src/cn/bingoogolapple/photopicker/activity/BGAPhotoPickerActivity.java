// Stand-in for the BGA photo picker (not served): only the members this app calls.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks up to maxChooseCount photos among the pictures in the image folder it is given (newest
 * first); done returns them with RESULT_OK, back returns nothing.
 */
public class BGAPhotoPickerActivity extends PhotoListActivity {
    private static final String EXTRA_IMAGE_DIR = "EXTRA_IMAGE_DIR";

    public static Intent newIntent(Context context, File imageDir, int maxChooseCount, ArrayList<String> selectedImages, boolean pauseOnScroll) {
        Intent intent = new Intent(context, BGAPhotoPickerActivity.class);
        intent.putExtra(EXTRA_IMAGE_DIR, imageDir);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        return intent;
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return selectedImages(intent);
    }

    @Override
    protected List<String> loadPhotos(Intent intent) {
        File dir = (File) intent.getSerializableExtra(EXTRA_IMAGE_DIR);
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"))) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        return selected != null ? selected : Collections.<String>emptyList();
    }

    @Override
    protected String title() {
        return "选择图片";
    }
}
