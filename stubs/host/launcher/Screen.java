// Part of the launcher stand-in: the Robolectric run that starts the activity and reads the screen.
package launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screen {

    @Test
    public void launch() throws Exception {
        android.app.Application app = Device.install();
        String[] words = System.getProperty("launcher.args", "").split("\\s+");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int i = 0;
        if (words.length > 0 && !words[0].isEmpty() && !words[0].startsWith("--")) {
            String name = words[i++];
            intent = new Intent().setComponent(new ComponentName(app.getPackageName(),
                    name.startsWith(".") ? app.getPackageName() + name : name));
        }
        for (; i + 2 < words.length && "--es".equals(words[i]); i += 3) {
            intent.putExtra(words[i + 1], words[i + 2]);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int n = 0; n < 30; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("Activity: " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
        int titleId = activity.getResources().getIdentifier("tv_title", "id", app.getPackageName());
        View tvTitle = titleId == 0 ? null : activity.findViewById(titleId);
        if (tvTitle instanceof TextView) {
            System.out.println("Title: " + ((TextView) tvTitle).getText());
        }
        System.out.println("Texts:");
        printTexts(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
