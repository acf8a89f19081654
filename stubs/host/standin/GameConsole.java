// Host stand-in: the start. It serves the config with ConfigServer, runs the real UnityPlayerActivity
// under Robolectric and does the engine's game part: each typed line calls a public method of the
// activity, then it prints what a player would see (returns, vibrations, toasts, dialogs, started
// activities, banners). UnitySendMessage and the Android log print themselves on standard output.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/** Run through main (not by surefire): `GameConsole [--config FILE]`, game calls on standard input. */
@RunWith(RobolectricTestRunner.class)
public class GameConsole {
    private ActivityController<UnityPlayerActivity> controller;
    private boolean resumed;
    private int toastsSeen;
    private Dialog dialogSeen;
    private String dialogText = "";
    private final String[] bannersSeen = {"", ""};

    public static void main(String[] args) throws Exception {
        File config = null;
        if (args.length == 2 && args[0].equals("--config")) {
            config = new File(args[1]);
        } else if (args.length != 0) {
            System.err.println("usage: start [--config FILE]");
            System.exit(2);
        }
        System.setProperty("robolectric.logging", "stdout");
        ConfigServer server = config == null ? ConfigServer.start() : ConfigServer.start(config);
        Result result = new JUnitCore().run(GameConsole.class);
        server.stop();
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        ShadowLog.stream = System.out;
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup().windowFocusChanged(true);
        resumed = true;
        step(null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            if (!line.trim().isEmpty()) {
                step(line.trim());
            }
        }
        System.out.println("> quit");
        if (resumed) {
            controller.pause();
        }
        controller.stop().destroy();
        settle();
    }

    /** Runs one typed line, lets the app settle and prints what changed on screen. */
    private void step(String line) {
        System.out.println(line == null ? "> started UnityPlayerActivity" : "$ " + line);
        try {
            if (line != null) {
                command(line);
            }
        } catch (Throwable t) {
            System.out.println("> threw: " + t);
        }
        settle();
        report();
    }

    private void command(String line) throws Throwable {
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        String arg = space < 0 ? null : line.substring(space + 1);
        if (name.equals("tap") && arg != null) {
            View view = find(arg);
            System.out.println(view == null ? "> nothing to tap: " + arg : "> tapped " + arg);
            if (view != null) {
                view.performClick();
            }
        } else if (line.equals("pause") || line.equals("resume")) {
            boolean resume = line.equals("resume");
            if (resume != resumed) {
                (resume ? controller.resume() : controller.pause()).windowFocusChanged(resume);
            }
            resumed = resume;
        } else if (line.equals("rotate")) {
            Configuration config = new Configuration(controller.get().getResources().getConfiguration());
            boolean land = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Only the orientation flips here; a device's rotation also swaps screenWidthDp and
            // screenHeightDp in the new configuration.
            config.orientation = land ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            controller.configurationChange(config);
            System.out.println("> orientation: " + (land ? "portrait" : "landscape"));
        } else {
            call(name, arg);
        }
    }

    /**
     * Calls the activity's public method from a game thread, as the engine does, and runs the main
     * looper meanwhile so that calls waiting for the UI thread finish. Typed text is the one String
     * argument; with no text a method without arguments is preferred, else it gets null.
     */
    private void call(String name, String arg) throws Throwable {
        Method none = null;
        Method text = null;
        for (Method m : UnityPlayerActivity.class.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 0) {
                none = m;
            } else if (m.getName().equals(name) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class) {
                text = m;
            }
        }
        Method method = arg != null ? (text != null ? text : none) : (none != null ? none : text);
        if (method == null) {
            System.out.println("> no public method " + name);
            return;
        }
        Object[] out = new Object[1];
        Throwable[] error = new Throwable[1];
        Thread game = new Thread(() -> {
            try {
                out[0] = method.invoke(controller.get(), method.getParameterCount() == 0 ? new Object[0] : new Object[] {arg});
            } catch (InvocationTargetException e) {
                error[0] = e.getCause();
            } catch (Throwable t) {
                error[0] = t;
            }
        }, "UnityMain");
        game.start();
        while (game.isAlive()) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                System.out.println("> threw: " + e);
            }
            game.join(10);
        }
        if (error[0] != null) {
            throw error[0];
        }
        if (method.getReturnType() != void.class) {
            System.out.println("> returned " + out[0]);
        }
    }

    private void settle() {
        try {
            MainLoop.settle();
        } catch (Throwable t) {
            System.out.println("> threw: " + t);
            settle();
        }
    }

    /** Prints what changed on screen since the last report. */
    private void report() {
        Activity activity = controller.get();
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        if (vibrator.isVibrating()) {
            System.out.println("> vibrated " + vibrator.getMilliseconds() + " ms");
            ShadowVibrator.reset(); // so that the next report tells only a vibration started after it
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("> toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = openDialog();
        String text = dialog == null ? "" : describe(dialog.getWindow().getDecorView());
        if (dialog != dialogSeen || !text.equals(dialogText)) {
            System.out.println(dialog == null ? "> dialog closed" : "> dialog:" + text);
        }
        dialogSeen = dialog;
        dialogText = text;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("> started: " + intent.getAction() + " " + intent.getDataString());
        }
        banner(0, "top", activity.findViewById(R.id.rel_banner_top));
        banner(1, "bottom", activity.findViewById(R.id.rel_banner_bottom));
    }

    private static Dialog openDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /** Container state, then each ad view in it: class, texts and whether it shows. */
    private void banner(int slot, String name, ViewGroup container) {
        StringBuilder line = new StringBuilder(shown(container));
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            line.append(" | ").append(child.getClass().getSimpleName()).append(describe(child))
                    .append(" (").append(shown(child)).append(")");
        }
        if (!line.toString().equals(bannersSeen[slot])) {
            System.out.println("> banner " + name + ": " + line);
        }
        bannersSeen[slot] = line.toString();
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : view.getVisibility() == View.GONE ? "gone" : "hidden";
    }

    private static CharSequence textOf(View view) {
        return view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
    }

    /**
     * The visible texts in a view tree: "text" for text, [text] for buttons and [Class text] for
     * other described views (images, videos).
     */
    private static String describe(View root) {
        StringBuilder out = new StringBuilder();
        for (View v : visible(root, new ArrayList<>())) {
            CharSequence text = textOf(v);
            if (text != null && text.length() > 0) {
                String described = v instanceof TextView ? "" : v.getClass().getSimpleName() + " ";
                boolean button = v instanceof Button || !(v instanceof TextView);
                out.append(button ? " [" + described + text + "]" : " \"" + text + "\"");
            }
        }
        return out.toString();
    }

    private static List<View> visible(View view, List<View> into) {
        if (view.getVisibility() == View.VISIBLE) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                visible(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The first clickable view holding this text in the open dialog, else in the banners. */
    private View find(String text) {
        Dialog dialog = openDialog();
        List<View> views = new ArrayList<>();
        if (dialog != null) {
            visible(dialog.getWindow().getDecorView(), views);
        } else {
            visible(controller.get().findViewById(R.id.rel_banner_top), views);
            visible(controller.get().findViewById(R.id.rel_banner_bottom), views);
        }
        for (View v : views) {
            CharSequence t = textOf(v);
            if (t != null && t.toString().trim().equalsIgnoreCase(text.trim())) {
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                return target.isClickable() ? target : v;
            }
        }
        return null;
    }
}
