/*
 * onCreate reads the limit, mode and preselected paths from the intent, builds the grid, and fills
 * imageList through loadImages, which runs again once storage access is granted. Taps go to
 * clickImage, which edits selectedList and then either returns at once in single mode or refreshes
 * the done label and the grid. ImageAdapter draws each cell from imageList and ticks it when its
 * path is in selectedList, so these two lists are the state the grid and the result share.
 * returnResult sends selectedList back and closes the screen.
 */
package com.welrara.applibrary.base.photopick;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welrara.winemall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 选择照片：列出手机里的图片（最新的在前），单选时点一张即返回，多选时勾选后点"完成"返回。
 * 启动参数见 PhotoPickerIntent；返回 RESULT_OK，选中的路径在 EXTRA_RESULT（"select_result"）里。
 * "show_camera" 和 "image_config" 不起作用：这里只列出已有的图片。
 */
public class PhotoPickerActivity extends AppCompatActivity {

    /** 最多选择多少张（int，默认 9） */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** 选择模式（int，MODE_SINGLE / MODE_MULTI，默认多选） */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /** 已选的图片路径（ArrayList<String>），进来时已勾选 */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";
    /** 返回的图片路径（ArrayList<String>） */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * SelectModel's numbers 0 and 1 map to these two constants.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int DEFAULT_MAX_COUNT = 9;
    /**
     * Request code matched in onRequestPermissionsResult to tell this storage request apart.
     */
    private static final int REQUEST_STORAGE = 1;

    private int maxCount;
    private int selectMode;
    private ArrayList<String> selectedList;
    private final List<String> imageList = new ArrayList<>();

    private TextView done;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);

        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_MAX_COUNT);
        selectMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> defaultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // Copied, so ticking and unticking leave the caller's intent list untouched; a missing
        // extra starts with nothing selected.
        selectedList = defaultList == null ? new ArrayList<>() : new ArrayList<>(defaultList);

        done = findViewById(R.id.photo_done);
        GridView grid = findViewById(R.id.photo_grid);
        grid.setEmptyView(findViewById(R.id.photo_empty));
        findViewById(R.id.photo_back).setOnClickListener(v -> finish());
        done.setOnClickListener(v -> returnResult());
        // A single pick returns on the tap itself, so there is nothing to confirm.
        done.setVisibility(selectMode == MODE_MULTI ? View.VISIBLE : View.GONE);
        updateDoneText();

        // The adapter must exist before loadImages runs, because loadImages ends by notifying it.
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        // The grid position indexes imageList, the same list the adapter draws from.
        grid.setOnItemClickListener((parent, view, position, id) -> clickImage(imageList.get(position)));

        // Lists what it can at once; without the storage permission it asks for it and lists again once
        // granted.
        loadImages();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult with REQUEST_STORAGE.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is asked for, so the first result decides; a refusal leaves the list
        // as loadImages first built it.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void clickImage(String path) {
        // Single mode keeps just the tapped path and returns it straight away.
        if (selectMode == MODE_SINGLE) {
            selectedList.clear();
            selectedList.add(path);
            returnResult();
            return;
        }
        // Multi mode toggles. A ticked path is removed even at the limit, but a new one is refused
        // once the list holds maxCount: with the default of 9, a tenth pick only shows a toast.
        if (selectedList.contains(path)) {
            selectedList.remove(path);
        } else if (selectedList.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedList.add(path);
        }
        updateDoneText();
        // Redraws the grid so the tick boxes follow selectedList.
        adapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        // Shows plain "完成" when nothing is ticked, otherwise the count over the limit; three picks
        // out of 9 give "完成(3/9)".
        done.setText(selectedList.isEmpty() ? "完成" : "完成(" + selectedList.size() + "/" + maxCount + ")");
    }

    private void returnResult() {
        Intent data = new Intent();
        // Sent even when empty, as when done is tapped with nothing ticked.
        data.putStringArrayListExtra(EXTRA_RESULT, selectedList);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The device's images from MediaStore, newest first; when that gives none, the image files under
     * the public Pictures folder.
     */
    private void loadImages() {
        // Cleared first, so the reload after the permission grant does not list paths twice.
        imageList.clear();
        try {
            // Asks only for the file path column, so column 0 below is that path; DATE_ADDED DESC
            // puts the newest first.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        imageList.add(path);
                    }
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            // No storage permission yet: the list is filled again once it is granted.
        }
        // The folder scan runs only when MediaStore gave no paths, whether from missing
        // permission, no rows or a null cursor.
        if (imageList.isEmpty()) {
            List<File> files = new ArrayList<>();
            findImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
            // Sorts by modification time, largest first: files changed at 200 and 100 ms come out
            // as 200, then 100.
            Collections.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            for (File file : files) {
                imageList.add(file.getAbsolutePath());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void findImageFiles(File dir, List<File> files) {
        // listFiles gives null for a missing or unreadable folder, which ends that branch of the
        // depth-first walk.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                findImageFiles(child, files);
            } else if (isImage(child.getName())) {
                files.add(child);
            }
        }
    }

    private boolean isImage(String name) {
        // Locale.US keeps the lowering independent of the device language, so "IMG.JPG" matches
        // ".jpg".
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".webp") || lower.endsWith(".bmp");
    }

    /**
     * Square cells of three columns: the picture, and in multi mode a tick box in the top right corner.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                float density = getResources().getDisplayMetrics().density;
                // Cell height is a third of the screen width after 4 dp of spacing: 1080 px at
                // density 3 gives (1080 - 12) / 3 = 356 px.
                int size = (getResources().getDisplayMetrics().widthPixels - (int) (4 * density)) / 3;
                FrameLayout cell = new FrameLayout(PhotoPickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                holder = new ViewHolder();
                holder.image = new ImageView(PhotoPickerActivity.this);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.check = new CheckBox(PhotoPickerActivity.this);
                // The cell takes the tap; the box only shows the state.
                holder.check.setClickable(false);
                holder.check.setFocusable(false);
                // Set only when a cell is built; this is enough because selectMode does not change
                // while the screen is open.
                holder.check.setVisibility(selectMode == MODE_MULTI ? View.VISIBLE : View.GONE);
                cell.addView(holder.check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
                cell.setTag(holder);
                convertView = cell;
            } else {
                // A reused cell brings back its holder through the tag set above.
                holder = (ViewHolder) convertView.getTag();
            }
            String path = imageList.get(position);
            Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(holder.image);
            // Set on every bind, because a reused cell may still show the tick of another path.
            holder.check.setChecked(selectedList.contains(path));
            return convertView;
        }
    }

    /**
     * The views of one cell, kept in its tag so that reuse skips building them again.
     */
    private static class ViewHolder {
        ImageView image;
        CheckBox check;
    }
}
