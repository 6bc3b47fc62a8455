/*
 * Drives the app under Robolectric from a plain-text script, one step per line, against a
 * hand-kept stack of activity controllers. After every step, follow starts what the app asked to
 * start, grants permission requests, pops finished activities and hands their results down. Each
 * shown window is then drawn once and any new toast is printed. stack and requestCodes are
 * parallel lists that must grow and shrink together. windows, find and dump only see the top
 * activity's windows. Camera pictures, speech results, microphone files, media durations and video
 * completion, which the host lacks, are produced here.
 */
package com.branelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.branelia.activity.RecognizeSpeechActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start of the app on this host: runs the steps of the file named by -Dsteps (see README).
 * Named so that a plain "mvn test" does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = AppDriver.Microphone.class)
public class AppDriver {
    /**
     * Activity controllers in start order; the last one is the top, resumed screen. Entry i lines
     * up with requestCodes entry i.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The request code each activity was started with, or -1 for a plain start. When an activity
     * finishes, this decides whether its caller gets a result.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    private Application app;
    private StubServer server;
    /**
     * The last permission request already granted. getLastRequestedPermission keeps returning the
     * same request, so this lets follow answer each one only once.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * The last toast printed, so a toast is printed only on the step where it first appears.
     */
    private android.widget.Toast lastToast;
    /** Holds a started service as a binding would, so that unbinding does not end it. */
    private static final android.content.ServiceConnection STARTED = new android.content.ServiceConnection() {
        @Override
        public void onServiceConnected(android.content.ComponentName name, android.os.IBinder service) {
        }

        @Override
        public void onServiceDisconnected(android.content.ComponentName name) {
        }
    };
    /**
     * Grows by one per started service, giving each onStartCommand a distinct start id: 1, 2, 3
     * and so on.
     */
    private int startId;

    @Test
    public void run() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The device's player: every sound the app opens lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            System.out.println("  player opens " + ReflectionHelpers.getField(source, "dataSource"));
            // The arguments are a duration of 1000 ms and a preparation delay of 0, so prepare
            // completes without waiting.
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        try {
            // The steps file defaults to run/launch.steps when the property is unset. All lines
            // are read before the first step runs.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("steps", "run/launch.steps")))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    // Split into at most three parts: the verb, the first word, and the rest of
                    // the line unsplit. This keeps texts with spaces whole in w[2].
                    step(line.split("\\s+", 3));
                    // Activity starts, finishes and permission prompts caused by the step are
                    // settled before the screen is drawn and the next line runs.
                    follow();
                    // A frame, as a device's screen draws one: some views make their parts only when drawn.
                    for (View root : windows()) {
                        frame(root);
                    }
                    android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
                    if (toast != null && toast != lastToast) {
                        lastToast = toast;
                        System.out.println("  toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
                    }
                } catch (Throwable t) {
                    // A failing step is printed and the script goes on. The server is stopped only
                    // after the last line, or if reading the file fails.
                    t.printStackTrace(System.out);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void step(String[] w) throws Exception {
        // arg is null when the line has only a verb. Steps that need it then throw, and run
        // catches the exception.
        String arg = w.length > 1 ? w[1] : null;
        switch (w[0]) {
            case "start":
                // With no class name, the package's launcher intent is used; with one, that class
                // in the app's package is started.
                Intent intent = arg == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                        : new Intent().setClassName(app, arg);
                // A request code of -1 is a plain start, so no result is delivered when this
                // activity finishes.
                launch(intent, -1);
                break;
            case "broadcast":
                Intent b = new Intent(arg);
                // Each KEY=VALUE in the rest of the line becomes an extra. Whole numbers are put
                // as int, bytes:TEXT as the UTF-8 bytes of TEXT, and everything else as a string.
                // For example, "broadcast ACTION n=5 msg=hi" puts int 5 and string "hi".
                for (String kv : w.length > 2 ? w[2].split("\\s+") : new String[0]) {
                    String[] p = kv.split("=", 2);
                    if (p[1].matches("-?\\d+")) {
                        b.putExtra(p[0], Integer.parseInt(p[1]));
                    } else if (p[1].startsWith("bytes:")) {
                        // substring(6) drops the six characters of "bytes:".
                        b.putExtra(p[0], p[1].substring(6).getBytes("UTF-8"));
                    } else {
                        b.putExtra(p[0], p[1]);
                    }
                }
                app.sendBroadcast(b);
                idle(0);
                break;
            case "click":
                // A clickable span whose text equals arg is used only when no view carries that
                // name, and then the step ends.
                if (clickWord(arg)) {
                    break;
                }
                // A number after NAME, unless a view is named NAME and the number: the n-th view of that name.
                String whole = w.length > 2 ? arg + " " + w[2] : arg;
                // For "click Item 2", if no view is named "Item 2", nth is true and the second
                // view named "Item" is clicked. If such a view exists, it is matched whole as the
                // first one.
                boolean nth = w.length > 2 && w[2].matches("\\d+") && named(whole).isEmpty();
                // When not counting, id names and descriptions are matched against arg, while
                // TextView text is matched against whole or arg.
                View v = find(arg, nth ? arg : whole, nth ? Integer.parseInt(w[2]) : 1);
                // A label inside a clickable row: the finger lands on the row.
                for (View row = v; !v.isClickable() && row.getParent() instanceof View
                        && !(row.getParent() instanceof AdapterView); ) {
                    // Climbs from the matched view through its parents. It stops at the first
                    // clickable parent, or at a parent that is not a View or is an AdapterView,
                    // whose rows are clicked through pick. If no parent is clickable, v stays the
                    // view found.
                    row = (View) row.getParent();
                    if (row.isClickable()) {
                        v = row;
                    }
                }
                if (!v.isEnabled()) {
                    System.out.println("  click " + describe(v) + " -> refused: disabled");
                    break;
                }
                // performClick returns false when no click listener ran; in that case a tap is
                // sent as touch events instead.
                boolean clicked = v.performClick();
                if (!clicked) {
                    // A view that follows touches rather than clicks: a finger down and up on it.
                    touch(v, 0, 0, 1, 0);
                }
                System.out.println("  click " + describe(v) + " -> " + (clicked ? "clicked" : "touched"));
                break;
            case "swipe":
                // A finger from the middle of the view toward its edge: down, moves, up.
                View s = find(arg, arg, 1);
                // The direction becomes a unit vector: right (1,0), left (-1,0), down (0,1), up
                // (0,-1). Only one part is ever nonzero, so dx == dy only for an unknown word.
                int dx = w[2].equals("right") ? 1 : w[2].equals("left") ? -1 : 0, dy = w[2].equals("down") ? 1 : w[2].equals("up") ? -1 : 0;
                if (dx == dy) {
                    throw new IllegalArgumentException("swipe NAME left, right, up or down");
                }
                // Ten steps toward the edge, half the view's size away. For example, a 400-px-wide
                // view swiped left ends 200 px left of its middle.
                touch(s, dx * s.getWidth() / 2f, dy * s.getHeight() / 2f, 10, 0);
                System.out.println("  swipe " + describe(s) + " " + w[2]);
                break;
            case "hold":
                // A finger down on the middle of the view, held MS, and up.
                View held = find(arg, arg, 1);
                // One step, so there are no moves; w[2] is the hold time in ms.
                touch(held, 0, 0, 1, Long.parseLong(w[2]));
                System.out.println("  hold " + describe(held) + " " + w[2] + " ms");
                break;
            // Only the first {code:N}'s number is asked of the server, and replaceAll puts that
            // code at every placeholder. For example, "type field a{code:123}" types "a" followed
            // by the code sent to 123. With no text the field is set empty, and a view that is not
            // an EditText makes the cast throw.
            case "type":
                // {code:PHONE} stands for the verification code the server sent to PHONE.
                java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\{code:(\\d+)\\}").matcher(w.length > 2 ? w[2] : "");
                ((EditText) find(arg, arg, 1)).setText(code.find() ? code.replaceAll(String.valueOf(server.codeFor(code.group(1)))) : w.length > 2 ? w[2] : "");
                break;
            // onEditorAction is called directly, so the field's editor action listener runs as if
            // the key were pressed.
            case "ime":
                // The keyboard's search key on the field NAME.
                ((TextView) find(arg, arg, 1)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                break;
            case "pick":
                // w[2] is the item position, or the page index for a pager.
                pick(find(arg, arg, 1), Integer.parseInt(w[2]));
                break;
            case "back":
                // The back key pressed and let go, on the dialog in front or else the top activity.
                Dialog d = ShadowDialog.getLatestDialog();
                // A dialog gets the keys only while it is still showing. Down then up are sent, so
                // handlers acting on key up see a whole press.
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (d != null && d.isShowing()) {
                        d.dispatchKeyEvent(key);
                    } else {
                        top().dispatchKeyEvent(key);
                    }
                }
                break;
            case "wait":
                idle(Long.parseLong(arg));
                break;
            case "complete":
                // The device's player reaches the end of each shown video.
                for (View root : windows()) {
                    // Each shown VideoView in each window gets its completion listener called.
                    completeVideos(root);
                }
                break;
            case "say":
                // The rest of the line from w[1], with w[1] and w[2] joined by one space, is the
                // recognized text.
                say(line(w, 1));
                break;
            case "dump":
                // Prints the top activity, then each window's shown view tree in the order find
                // counts views.
                System.out.println("  activity " + (stack.isEmpty() ? "none" : top().getClass().getName()));
                for (View root : windows()) {
                    System.out.println("  window " + root.getClass().getSimpleName());
                    dump(root, "    ");
                }
                break;
            case "shot":
                List<View> roots = windows();
                try (FileOutputStream out = new FileOutputStream(arg)) {
                    // The last listed window is drawn and written as a PNG at quality 100. With no
                    // shown window, get(-1) throws.
                    frame(roots.get(roots.size() - 1)).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  wrote " + arg);
                break;
            default:
                // The verb is reported and skipped; follow and the drawing in run still happen
                // afterwards.
                System.out.println("  unknown step");
        }
    }

    /** The window root drawn into a picture of its size. */
    private static Bitmap frame(View root) {
        // Sizes are at least 1 because createBitmap rejects a width or height of 0, which a window
        // not yet laid out has.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        return bmp;
    }

    /** Taps the clickable word (a span of a shown text) that is exactly word, if no view is named so. */
    private boolean clickWord(String word) throws Exception {
        // A view carrying this name takes precedence, so the click step looks it up by name
        // instead.
        if (!named(word).isEmpty()) {
            return false;
        }
        List<View> roots = windows();
        // Windows are tried in list order, and the first matching span wins.
        for (View root : roots) {
            if (clickWord(root, word)) {
                return true;
            }
        }
        return false;
    }

    private static boolean clickWord(View v, String word) {
        // Hidden subtrees are skipped whole.
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned t = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : t.getSpans(0, t.length(), android.text.style.ClickableSpan.class)) {
                // The span's text is trimmed before comparing, so a span over " Terms " matches
                // "Terms".
                if (t.subSequence(t.getSpanStart(span), t.getSpanEnd(span)).toString().trim().equals(word)) {
                    System.out.println("  click word \"" + word + "\"");
                    // onClick is called directly on the TextView holding the span, without any
                    // touch events.
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickWord(((ViewGroup) v).getChildAt(i), word)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void completeVideos(View v) {
        // Only shown VideoViews are completed. Each listener gets null as its MediaPlayer
        // argument.
        if (v instanceof android.widget.VideoView && v.isShown()) {
            android.media.MediaPlayer.OnCompletionListener l = shadowOf((android.widget.VideoView) v).getOnCompletionListener();
            System.out.println("  video " + shadowOf((android.widget.VideoView) v).getVideoPath() + " completes");
            if (l != null) {
                l.onCompletion(null);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                completeVideos(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * Joins w[from] onward with single spaces. For from=1 and w = {say, hello, there you}, it
     * gives "hello there you".
     */
    private static String line(String[] w, int from) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < w.length; i++) {
            sb.append(i > from ? " " : "").append(w[i]);
        }
        return sb.toString();
    }

    private void launch(Intent intent, int requestCode) {
        // An implicit intent is resolved to the activity the package manager picks. If none
        // matches, a picture request made for a result is answered by givePicture; otherwise the
        // start is skipped.
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo handler = app.getPackageManager().resolveActivity(intent, 0);
            if (handler == null && requestCode >= 0 && givePicture(intent)) {
                return;
            } else if (handler == null) {
                System.out.println("  no activity here handles " + intent);
                return;
            }
            intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("  " + intent.getComponent().getClassName() + " is not in the build");
            return;
        }
        // Searching from the top, the nearest instance of the class is reused when the intent
        // carries CLEAR_TOP or the class is declared singleTask.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls && ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TASK)) {
                // As Android would: the activities above it go; it gets the intent, or is made anew.
                while (stack.size() > i + 1) {
                    System.out.println("  clears " + top().getClass().getName());
                    // Activities above it are destroyed top first, and no results reach those
                    // below. requestCodes is trimmed in step so both lists stay the same length.
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    requestCodes.remove(requestCodes.size() - 1);
                }
                int mode = launchMode(intent);
                // With singleTask, singleTop or FLAG_ACTIVITY_SINGLE_TOP, the instance is kept: it
                // gets onNewIntent, is resumed, and nothing new is pushed.
                if (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP
                        || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    System.out.println("  brings back " + cls.getName());
                    stack.get(i).newIntent(intent).resume();
                    return;
                }
                System.out.println("  clears " + cls.getName());
                // Otherwise the old instance is destroyed, and a fresh one is built below and
                // pushed on top.
                stack.remove(i).pause().stop().destroy();
                requestCodes.remove(i);
                break;
            }
        }
        // The activity underneath is paused only, not stopped.
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.pause();
        }
        System.out.println("  starts " + cls.getName());
        // setup runs create, start, postCreate, resume and visible, so the new activity is in
        // front before follow looks at the stack again.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requestCodes.add(requestCode);
    }

    /**
     * The device's camera or gallery, which this host lacks: a picture asked for (the camera's
     * ACTION_IMAGE_CAPTURE, or ACTION_GET_CONTENT of images) is a 64x48 JPEG written to the
     * camera's EXTRA_OUTPUT file (else the cache), handed back to the top activity.
     */
    private boolean givePicture(Intent intent) {
        // Only image capture, or GET_CONTENT with an image/ type, is answered here. String.valueOf
        // turns a null type into "null", so the prefix test fails instead of throwing.
        if (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())
                && !(Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && String.valueOf(intent.getType()).startsWith("image/"))) {
            return false;
        }
        android.net.Uri output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The path part of EXTRA_OUTPUT is written as a local file. Without it, the picture goes
        // to picture.jpg in the app cache, replaced on each request.
        java.io.File file = output != null ? new java.io.File(output.getPath()) : new java.io.File(app.getCacheDir(), "picture.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF4CAF50);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            // A write failure ends the step through run's catch.
            throw new IllegalStateException(e);
        }
        System.out.println("  the camera gives a picture, " + file);
        // receiveResult delivers RESULT_OK with the file URI as data to the top activity, for its
        // earlier request with this intent. No activity is pushed.
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        return true;
    }

    private int launchMode(Intent intent) {
        try {
            // The launchMode declared for the component. An unknown component counts as
            // LAUNCH_MULTIPLE.
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** Starts what the app started, and takes down what it finished, until nothing changes. */
    private void follow() throws Exception {
        // Work queued by the step runs before the started-activity and service queues are read.
        idle(0);
        // Repeats until a pass changes nothing, because each start or finish can queue more work.
        // Each pass takes at most one started activity and one started service.
        for (boolean changed = true; changed; ) {
            changed = false;
            ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            if (next != null) {
                launch(next.intent, next.requestCode);
                changed = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            // Queued services without a component are taken off the queue and not started.
            if (service != null && service.getComponent() != null) {
                startService(service);
                changed = true;
            }
            if (!stack.isEmpty()) {
                // The user allows what the top activity asks for.
                ShadowActivity.PermissionsRequest ask = shadowOf(top()).getLastRequestedPermission();
                // Only the top activity's requests are answered.
                if (ask != null && ask != answered) {
                    answered = ask;
                    // All zeros: PERMISSION_GRANTED is 0, so every requested permission reads as
                    // granted.
                    int[] results = new int[ask.requestedPermissions.length];
                    shadowOf(app).grantPermissions(ask.requestedPermissions);
                    System.out.println("  allows " + java.util.Arrays.toString(ask.requestedPermissions));
                    top().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
                    changed = true;
                }
            }
            // Scanned top first, so a finished top is handled before the activity under it.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    System.out.println("  finished " + a.getClass().getName());
                    ActivityController<? extends Activity> c = stack.remove(i);
                    int requestCode = requestCodes.remove(i);
                    // An activity that is already destroyed is only taken out of the lists.
                    if (!a.isDestroyed()) {
                        c.pause().stop().destroy();
                    }
                    // Only when the removed activity was the top (i now equals the new size) is
                    // the one under it resumed. It also gets a result if the finished activity was
                    // started for one. A finished activity in the middle just leaves the lists.
                    if (i > 0 && i == stack.size()) {
                        Activity caller = stack.get(i - 1).get();
                        if (requestCode >= 0) {
                            // Passes the finished activity's result code and result intent,
                            // matched to the caller's request by its intent.
                            shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        }
                        stack.get(i - 1).resume();
                    }
                    changed = true;
                }
            }
            // Lets what the pass triggered run before the next pass reads the queues.
            idle(0);
        }
    }

    /**
     * Starts the service as Android does: the one instance that binds are given too (made now if none runs),
     * kept while started even when no screen binds it.
     */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        try {
            // A service class not on the classpath is reported and skipped.
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("  service " + name + " is not in the build");
            return;
        }
        idle(0); // a bind just asked for makes its instance first
        // Reaches Robolectric's internal bound-services records by reflection, so a started
        // service and its binders share one instance. The field and class names must match the
        // Robolectric in use, or the reflection throws and the step fails.
        Object bound = field(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
        java.util.Map<android.content.ComponentName, Object> records = (java.util.Map<android.content.ComponentName, Object>) field(bound, "records");
        Object record = records.get(intent.getComponent());
        // With no record yet, one is built and its create method run, then stored under the
        // component so that later binds find it.
        if (record == null) {
            Class<?> cls = Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord");
            java.lang.reflect.Constructor<?> make = cls.getDeclaredConstructor(android.content.ComponentName.class);
            make.setAccessible(true);
            record = make.newInstance(intent.getComponent());
            Method create = cls.getDeclaredMethod("create");
            create.setAccessible(true);
            create.invoke(record);
            records.put(intent.getComponent(), record);
        }
        // Started: it stays when the last screen unbinds.
        ((java.util.Set<android.content.ServiceConnection>) field(record, "connections")).add(STARTED);
        ((android.app.Service) field(record, "service")).onStartCommand(intent, 0, ++startId);
        System.out.println("  service " + name);
    }

    /**
     * Reads a field declared on the object's own class only; inherited fields are not searched.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * A handler on the main looper; it posts frame and gives frame access to the main message
     * queue.
     */
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * A device's frame: while a task posts itself again at once (a Gallery's fling, until its time
     * is up), the clock moves 16 ms between its runs, as a device's does while it draws.
     */
    private final Runnable frame = new Runnable() {
        // The callbacks found due on the previous run, and the clock time of that run.
        private List<Runnable> due = new ArrayList<>();
        private long at;

        @Override
        public void run() {
            List<Runnable> now = new ArrayList<>();
            // Walks the main queue's linked message list from its head, stopping at the first
            // message not yet due. Messages whose handler class is nested in Choreographer are
            // left out, so drawing alone does not count as pending work.
            for (android.os.Message m = ReflectionHelpers.getField(main.getLooper().getQueue(), "mMessages");
                    m != null && m.getWhen() <= android.os.SystemClock.uptimeMillis(); m = ReflectionHelpers.getField(m, "next")) {
                if (m.getCallback() != null && m.getTarget().getClass().getEnclosingClass() != android.view.Choreographer.class) {
                    now.add(m.getCallback());
                }
            }
            // The clock is advanced 16 ms only when it has not moved since the last run and a
            // callback due then is due again. For example, a runnable that reposts itself at time
            // 1000 finds the clock at 1016 on the next run.
            if (android.os.SystemClock.uptimeMillis() == at && !java.util.Collections.disjoint(now, due)) {
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
            }
            due = now;
            at = android.os.SystemClock.uptimeMillis();
            // Reposts itself while any counted callback is due, and stops once none is.
            if (!now.isEmpty()) {
                main.post(this);
            }
        }
    };

    private void idle(long ms) {
        // Removing before posting keeps exactly one frame task queued.
        main.removeCallbacks(frame);
        main.post(frame);
        TestSupport.settle(ms);
    }

    private Activity top() {
        // Throws IndexOutOfBoundsException on an empty stack.
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Reads every root view the window manager holds by reflection: activity windows, dialogs and
     * any other added windows.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> out = new ArrayList<>();
        for (View v : (List<View>) views.get(instance)) {
            // Only the top screen's windows: not those of screens below it or gone.
            android.content.Context c = v.getContext();
            // Unwraps context wrappers down to an activity, if there is one behind the view.
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            boolean below = false;
            // Decor views of activities under the top are excluded even while shown, because those
            // activities are only paused.
            for (int i = 0; i < stack.size() - 1; i++) {
                below |= stack.get(i).get().getWindow().getDecorView() == v;
            }
            // Keeps shown roots that are not under the top and whose activity, if any, is alive
            // and is the top. Roots whose context leads to no activity pass as well.
            if (v.isShown() && !below && !(c instanceof Activity && (((Activity) c).isDestroyed()
                    || (!stack.isEmpty() && c != top())))) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * The n-th (from 1) shown view whose id name, text (or text) or content description is name, counted as
     * dump lists them, in the topmost window that has one.
     */
    private View find(String name, String text, int n) throws Exception {
        List<View> roots = windows();
        // Windows are searched from the last listed back. A window with some matches but fewer
        // than n throws rather than looking further. For example, n=3 with two matches there gives
        // "only 2 shown views".
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), name, text, found);
            if (found.size() >= n) {
                return found.get(n - 1);
            } else if (!found.isEmpty()) {
                // The message counts only the window that had matches.
                throw new IllegalArgumentException("only " + found.size() + " shown views " + name);
            }
        }
        throw new IllegalArgumentException("no shown view " + name);
    }

    /** The shown views of every window whose id name, text or content description is name. */
    private List<View> named(String name) throws Exception {
        // All windows are searched, not only the first one with matches.
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            find(root, name, name, found);
        }
        return found;
    }

    private void find(View v, String name, String text, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        // A view matches when name equals its id entry name or content description, or when it is
        // a TextView whose text equals text or name. contentEquals compares characters only, so
        // styled text matches too. Matches are collected parent before children, the order dump
        // prints them.
        if (name.equals(idName(v)) || name.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())
                || (v instanceof TextView
                && (text.contentEquals(((TextView) v).getText()) || name.contentEquals(((TextView) v).getText())))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), name, text, found);
            }
        }
    }

    /**
     * A finger down on the middle of v, moves by (dx, dy) in the given number of steps, and up after
     * hold ms (the clock and the wall clock both move hold ms; what is left runs after the finger is up).
     */
    private static void touch(View v, float dx, float dy, int steps, long hold) throws InterruptedException {
        // The middle of v in window coordinates, which the root's dispatchTouchEvent expects. For
        // example, a 100x40 view at (10, 200) is touched at (60, 220).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves are 20 ms apart in event time, at i/steps of the way. With 10 steps the last move
        // reaches 9/10, and only the up event reaches (dx, dy).
        for (int i = 1; i < steps; i++) {
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i,
                    android.view.MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, 0));
        }
        // Both clocks move hold ms: the app's follows the real one in steps of at most 20 ms.
        for (long start = System.currentTimeMillis(), ran = 0; ran < hold; ) {
            // Sleeps in slices of at most 20 ms and idles the main looper by the real time passed,
            // capped at hold. The app's clock therefore ends exactly hold ms later.
            Thread.sleep(Math.min(20, hold - ran));
            long now = Math.min(hold, System.currentTimeMillis() - start);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - ran));
            ran = now;
        }
        // The up event is timed after the last move, plus 30 ms and the hold.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * steps + 30 + hold,
                android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private void pick(View list, int position) {
        // A pull-to-refresh wrapper is unwrapped to the list inside it.
        if (list instanceof com.handmark.pulltorefresh.library.PullToRefreshBase) {
            list = ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) list).getRefreshableView();
        }
        if (list instanceof android.support.v4.view.ViewPager) {
            ((android.support.v4.view.ViewPager) list).setCurrentItem(position);
            // For a pager, position is the page index to show.
            System.out.println("  page " + position);
        } else if (list instanceof RecyclerView) {
            // Only laid-out holders are found. For others the holder is null, and reading itemView
            // ends the step with an exception.
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            System.out.println("  pick -> " + h.itemView.performClick());
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            // Children are indexed from the first visible position. For example, position 12 with
            // position 10 first visible is child 2.
            if (av.getChildAt(position - av.getFirstVisiblePosition()) == null) {
                // An item not laid out: brought into view first, as a finger scrolling there would.
                av.setSelection(position);
                // Lets the list lay out the selected row before it is looked up again.
                idle(0);
            }
            View item = av.getChildAt(position - av.getFirstVisiblePosition());
            if (item != null && item.hasOnClickListeners()) {
                // A row that takes its own clicks.
                System.out.println("  pick row -> " + item.performClick());
                return;
            }
            // The row view (null if still not laid out) and the adapter's item id go to the
            // item-click path a tap on a row takes. The printed value tells whether a listener
            // handled it.
            System.out.println("  pick -> " + av.performItemClick(item, position, av.getItemIdAtPosition(position)));
        }
    }

    /**
     * Hands a recognition result to the top activity as the speech engine's answer, after writing
     * the recording the engine would have made (half a second of silent 16 kHz 16-bit PCM) to the
     * file the app set with setRecordFile.
     */
    private void say(String result) throws Exception {
        if (top() instanceof RecognizeSpeechActivity) {
            // recordFile is a private field of the activity, read by reflection; null means no
            // file was asked for.
            Field recordFile = RecognizeSpeechActivity.class.getDeclaredField("recordFile");
            recordFile.setAccessible(true);
            Object path = recordFile.get(top());
            if (path != null) {
                File file = new File(path.toString());
                file.getParentFile().mkdirs();
                // 16000 zero bytes of raw PCM with no header: 16000 samples/s × 2 bytes × 0.5 s.
                Files.write(file.toPath(), new byte[16000]);
                System.out.println("  records " + file);
            }
        }
        Intent data = new Intent();
        ArrayList<String> results = new ArrayList<>();
        results.add(result);
        // The extra key RecognizerIntent.EXTRA_RESULTS stands for, holding one result.
        data.putStringArrayListExtra("android.speech.extra.RESULTS", results);
        // Searches the class and its superclasses, private methods included, for a two-argument
        // onRecognizeResult. The first one found is called with RESULT_OK.
        for (Class<?> c = top().getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals("onRecognizeResult") && m.getParameterCount() == 2) {
                    m.setAccessible(true);
                    m.invoke(top(), Activity.RESULT_OK, data);
                    return;
                }
            }
        }
        System.out.println("  the top activity takes no recognition result");
    }

    /**
     * The device's microphone, which this host lacks: when a recorder stops, the file given to
     * setOutputFile holds what it would have recorded, AMR-NB silence (the "#!AMR\n" header and a
     * NO_DATA frame for each 20 ms the recorder ran on the app's clock, SystemClock).
     */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder.class)
    public static class Microphone extends org.robolectric.shadows.ShadowMediaRecorder {
        /**
         * The app's clock at start; stop uses it to size the file.
         */
        private long started;

        @Override
        @org.robolectric.annotation.Implementation
        protected void start() {
            super.start();
            started = android.os.SystemClock.uptimeMillis();
        }

        @Override
        @org.robolectric.annotation.Implementation
        protected void stop() {
            super.stop();
            // Six header bytes plus one frame byte per whole 20 ms. For example, 1050 ms of
            // recording gives 52 frames and 58 bytes, and the log line reports 1040 ms.
            byte[] amr = new byte[6 + (int) ((android.os.SystemClock.uptimeMillis() - started) / 20)];
            java.util.Arrays.fill(amr, (byte) 0x7C);
            // The header overwrites the first six filled bytes.
            System.arraycopy("#!AMR\n".getBytes(), 0, amr, 0, 6);
            try {
                Files.write(Paths.get(getOutputPath()), amr);
            } catch (java.io.IOException e) {
                // A write failure surfaces in the app's call to stop.
                throw new IllegalStateException(e);
            }
            System.out.println("  records " + getOutputPath() + ", " + (amr.length - 6) * 20 + " ms");
        }
    }

    private String idName(View v) {
        // Views with no id, and ids with no resource entry, give the empty string.
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Prints one line per shown view, indented two spaces per level; hidden subtrees are left out.
     */
    private void dump(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (!id.isEmpty()) {
            sb.append(" #").append(id);
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Shows the text, or the hint when the text is empty.
            sb.append(" \"").append(t.getText().length() > 0 ? t.getText() : t.getHint() == null ? "" : t.getHint()).append('"');
        }
        if (v instanceof Checkable) {
            sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        }
        // The content description is printed only when it differs from a TextView's text, so plain
        // labels are not printed twice.
        if (v.getContentDescription() != null && !(v instanceof TextView && v.getContentDescription().toString().contentEquals(((TextView) v).getText()))) {
            sb.append(" desc \"").append(v.getContentDescription()).append('"');
        }
        if (!v.isEnabled()) {
            sb.append(" (disabled)");
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * The class name, plus the quoted text for TextViews, used in click and swipe log lines.
     */
    private static String describe(View v) {
        return v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }
}
