/*
 * Goes through the app's first start. The launcher activity is the splash screen, and confirming
 * the agreement dialog stores first_service as true. The splash then opens MainActivity, whose
 * grid is expected to show five entries in this order. The decor view is drawn into a bitmap of
 * its own size and written out as a PNG; native graphics mode renders it with real pixels.
 */
package com.solsanix.led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.solsanix.led.ui.SplashActivity;
import com.solsanix.led.ui.index.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start command: the launcher activity, the agreement accepted, the home screen,
 * saved as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends PhoneTest {

    @Test
    public void launcherLeadsToTheHomeGrid() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // The agreement is taken to be the last dialog shown.
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.btn_confirm));
        assertTrue(Hawk.get("first_service", false));

        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        RecyclerView grid = main.findViewById(R.id.rv_main);
        List<String> names = new ArrayList<>();
        // Reads the names of the rows that are laid out, in child order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("Front lights", "Rear lights", "Roof lights", "Ambient lights", "More"), names);

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Creates the folder under the working directory when it is missing.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
