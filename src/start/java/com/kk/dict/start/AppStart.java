/*
 * Runs the app end to end in Robolectric. It first sets the faked external storage state and free
 * space, then launches the package's launcher intent. After that it alternates between letting
 * time pass and printing the top screen. Its own list of activity controllers stands in for a real
 * task: launch pauses the current top and pushes a set-up activity, while settle pushes any
 * activity started in the meantime, pops finished ones and resumes a newly uncovered top. Each
 * step acts on the top activity and is followed by a settle and a print. Once the list is empty,
 * the remaining steps are skipped.
 */
package com.kk.dict.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: runs the manifest's launcher activity under Robolectric (the host) on a device
 * with an sdcard, lets the splash finish, then follows the steps given in -Dstart.steps. Each
 * screen reached is printed (activity name, texts of the visible views, the last toast) and drawn
 * to target/start-NN-Activity.png. Not a test: the README's start command runs it.
 *
 * -Dstart.sdcard=mounted (default) | missing | full
 * -Dstart.steps="click:view_id;type:view_id:text;tap:shown text;longclick:view_id;back;
 *                open:ActivityName:key=value,key=value" (separated by ";")
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String PACKAGE = "com.kk.dict.riddle";
    private static final long BLOCK_SIZE = 4096;

    /**
     * The last element is the foreground activity; each controller here has been set up and not
     * yet destroyed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Counts printed screens, giving each PNG a rising number.
     */
    private int screenCount;
    /**
     * How many toasts have already been reported, so that only a toast shown since the last print
     * is printed.
     */
    private int toastCount;

    @Test
    public void start() throws Exception {
        String sdcard = System.getProperty("start.sdcard", "mounted");
        // Any value other than "missing" reports the storage as mounted, so "full" differs from
        // "mounted" only in free space.
        ShadowEnvironment.setExternalStorageState("missing".equals(sdcard) ? Environment.MEDIA_REMOVED
                : Environment.MEDIA_MOUNTED);
        // Of 524288 blocks, 1024 are free when "full" and 262144, half of them, otherwise.
        long freeBlocks = "full".equals(sdcard) ? 1024 : 262144;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 524288, (int) freeBlocks,
                (int) freeBlocks);

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(PACKAGE);
        launch(launcher);
        // Printed once right after launch and again after 3 seconds, to show where the splash led.
        print();
        settle(3000);
        print();
        String steps = System.getProperty("start.steps", "");
        // The empty default splits into one empty string, which the trim check skips.
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty() && !stack.isEmpty()) {
                System.out.println("> " + step.trim());
                // A limit of 3 keeps colons in the last field. "type:search_edit:a:b" gives type,
                // search_edit and "a:b", and "open:Name:k=1,s=x" keeps "k=1,s=x" whole.
                run(step.trim().split(":", 3));
                settle(800);
                print();
            }
        }
    }

    private void run(String[] step) throws Exception {
        Activity activity = top();
        switch (step[0]) {
            case "click":
                find(activity, step[1]).performClick();
                break;
            case "longclick":
                find(activity, step[1]).performLongClick();
                break;
            case "type":
                ((TextView) find(activity, step[1])).setText(step[2]);
                break;
            case "tap":
                // Searches only shown views, depth first from the window's root, and clicks the
                // first exact text match.
                View view = findText(activity.getWindow().getDecorView(), step[1]);
                if (view == null) {
                    throw new IllegalArgumentException("No shown view with the text " + step[1]);
                }
                view.performClick();
                break;
            case "back":
                // A finishing activity is not removed here; the next settle pops it and resumes
                // the one below.
                activity.onBackPressed();
                break;
            case "open":
                // Every open step names a class in the com.kk.dict.activity package.
                Intent intent = new Intent().setClassName(PACKAGE, "com.kk.dict.activity." + step[1]);
                if (step.length > 2) {
                    for (String extra : step[2].split(",")) {
                        String[] pair = extra.split("=", 2);
                        // Whole numbers become int extras and anything else a String: "id=12" puts
                        // int 12 and "id=a12" puts the string "a12".
                        if (pair[1].matches("-?\\d+")) {
                            intent.putExtra(pair[0], Integer.parseInt(pair[1]));
                        } else {
                            intent.putExtra(pair[0], pair[1]);
                        }
                    }
                }
                // Pushed at once, not through settle's queue of started intents.
                launch(intent);
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step[0]);
        }
    }

    private View find(Activity activity, String idName) {
        // The name is resolved in the app package, so step ids are written as in the app's R.id.
        int id = activity.getResources().getIdentifier(idName, "id", PACKAGE);
        View view = activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("No view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private View findText(View view, String text) {
        // A hidden view hides its whole subtree, so text inside it never matches.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            // The old top is paused, not stopped, before the new activity covers it.
            stack.get(stack.size() - 1).pause();
        }
        // The intent must name an explicit component; its class is loaded by name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume, so it is already the
        // resumed top when pushed.
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the main thread and the background work run, then follows started and finished screens. */
    private void settle(long millis) throws Exception {
        // The deadline is in nanoseconds: 800 ms gives 800,000,000 ns added to the current time.
        long end = System.nanoTime() + millis * 1000000L;
        while (System.nanoTime() < end) {
            // The real sleep gives background threads time to work, while idleFor advances the
            // main looper 20 ms and runs what has come due, including results those threads have
            // posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent started;
            // Drains every activity started since the last pass, in order.
            while ((started = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity()) != null) {
                // An intent without a component cannot be built into an activity here, so it is
                // only printed.
                if (started.getComponent() == null) {
                    System.out.println("Handed to the system: " + started);
                } else {
                    launch(started);
                }
            }
            // The top is captured after new launches, so a newly pushed top, already resumed by
            // setup, is not resumed again.
            Activity before = stack.isEmpty() ? null : top();
            // Walking backwards keeps removals from shifting the indexes that are still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                }
            }
            // Resumes only when popping finished activities uncovered a different top.
            if (!stack.isEmpty() && top() != before) {
                stack.get(stack.size() - 1).resume();
            }
        }
    }

    private void print() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== The app has closed");
            return;
        }
        Activity activity = top();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        printTexts(activity.getWindow().getDecorView());
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1, since a bitmap cannot be made with a zero size before
        // the view has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The third screen, if it is MainActivity, is written to target/start-03-MainActivity.png.
        File png = new File("target", String.format("start-%02d-%s.png", ++screenCount, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn to " + png.getPath());
    }

    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Only text views with non-empty text are printed, each tagged with its class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
