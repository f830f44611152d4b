package com.welrara.winemall.myself;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Environment;
import android.util.Base64;
import android.widget.GridView;

import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the Me tab's tests share: coming back to the tab and the photo picker. */
abstract class MeScreens extends BackendCase {

    /** The user comes back to the main screen (it pauses and resumes). */
    static void backTo(Activity main) {
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        idle();
    }

    /**
     * The photo picker that {@code screen} opened: a picture is put where the picker looks, the user
     * taps it (and 完成 when several may be picked), and the picker's answer goes back to the screen.
     */
    static void pickPhoto(Activity screen) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        pick(screen, picker -> {
            GridView grid = picker.findViewById(R.id.photo_grid);
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            if (!picker.isFinishing()) {
                click(picker, R.id.photo_done);
            }
        });
    }
}
