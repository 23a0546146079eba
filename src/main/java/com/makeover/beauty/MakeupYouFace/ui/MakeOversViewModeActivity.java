package com.makeover.beauty.MakeupYouFace.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.makeover.beauty.MakeupYouFace.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.constants.AppConstants;
import app.dialog.DeleteConfirmDialog;
import app.dialog.FilePropertiesDialog;
import app.sticker.ImagePagerAdapter;

/**
 * Pages through the images of the external Pictures folder, with Edit, Delete and Properties for
 * the shown one.
 */
public class MakeOversViewModeActivity extends Activity implements View.OnClickListener {
    /**
     * Matched in lower case against the end of the name, so "A.JPG" counts.
     */
    private static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".jpeg", ".webp", ".gif", ".bmp"};

    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    private final ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeovers_view_mode);
        // listFiles gives null when the folder is missing or cannot be read, which leaves the list
        // empty.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // Files sort by path name, so pages follow file-name order within the folder.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && isImage(file.getName())) {
                    imagePaths.add(AppConstants.FILE_PREFIX + file.getAbsolutePath());
                }
            }
        }
        viewPager = findViewById(R.id.view_pager);
        adapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(adapter);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_properties).setOnClickListener(this);
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) return true;
        }
        return false;
    }

    private File currentFile() {
        return new File(imagePaths.get(viewPager.getCurrentItem()).substring(AppConstants.FILE_PREFIX.length()));
    }

    @Override
    public void onClick(View view) {
        // An empty list has no current page, so every button is ignored.
        if (imagePaths.isEmpty()) return;
        int id = view.getId();
        if (id == R.id.btn_edit) {
            startActivity(new Intent(this, MakeOversCreativeActivity.class).setData(Uri.fromFile(currentFile())));
        } else if (id == R.id.btn_delete) {
            new DeleteConfirmDialog(this).show(getFragmentManager(), "delete");
        } else if (id == R.id.btn_properties) {
            new FilePropertiesDialog(this, currentFile()).show(getFragmentManager(), "properties");
        }
    }

    /**
     * Deletes the shown file and drops its page.
     */
    public void onDeleteConfirmed() {
        int position = viewPager.getCurrentItem();
        // If the delete fails, the list and the pages stay as they are.
        if (currentFile().delete()) {
            imagePaths.remove(position);
            // The adapter keeps its pages, so it is set again to drop the deleted one.
            viewPager.setAdapter(adapter);
            // The position is clamped to the new last page. Deleting index 1 of 3 keeps index 1,
            // which now holds the next photo; deleting index 2 of 3 moves to index 1.
            viewPager.setCurrentItem(Math.min(position, imagePaths.size() - 1));
        }
    }
}
