/*
 * Support for Robolectric tests: it keeps one MdServer per sandbox, signs users in through the
 * app's own Retrofit API, and drives the app's activities. Each activity launched by start is kept
 * in `started`. follow tears down finished activities, passes their results back to the callers
 * recorded in `callers`, and launches the intents the app queued. idle interleaves simulated
 * looper time with short real sleeps so that background network threads can answer. The static
 * finders read the window roots out of WindowManagerGlobal by reflection, collect visible texts,
 * and locate views by exact text or "@id"; tap clicks the nearest clickable ancestor.
 */
package com.priredor.meidianapp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.priredor.meidianapp.mvp.bean.AttachmentBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.model.RetrofitApiService;
import com.priredor.meidianapp.mvp.request.LoginRequest;
import com.priredor.meidianapp.mvp.request.RegisterRequest;
import com.priredor.meidianapp.mvp.request.ReleaseRequest;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.PasswordUtil;

import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.MdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric: the server replacement on this machine, the app's screens started
 * as Android would start them, the main looper run while the network answers, and what the screens show.
 */
public class AppHost {

    /**
     * Taken from the md.port property, defaulting to 18080. Every sandbox uses the same port,
     * which is why ownership has to pass between them.
     */
    public static final int PORT = Integer.parseInt(System.getProperty("md.port", "18080"));
    /**
     * Static per sandbox, because each sandbox loads its own copy of this class.
     */
    private static MdServer server;
    /**
     * The Runnable this sandbox published as "md.server.owner". Comparing it by identity with the
     * published owner tells whether this sandbox still holds the port.
     */
    private static Runnable stopper;

    /**
     * Starts the server replacement once per sandbox. Sandboxes (one per Robolectric configuration, e.g. graphics
     * mode) share the JVM and the port but not classes: the one that asks takes the port over, so its tests can read
     * the server they talk to.
     */
    public static MdServer server() throws Exception {
        // each test has a new application: let DataManager find this one's preferences, as a fresh start would
        DataManager.getInstance().release();
        // System properties are shared by the whole JVM rather than per sandbox class loader, so
        // they are how sandboxes see each other's server.
        Object owner = System.getProperties().get("md.server.owner");
        // Restarts when this sandbox has no server yet or another sandbox has taken over. For
        // example, A starts, then B takes the port, then A's next call sees owner != stopper and
        // starts again.
        if (server == null || owner != stopper) {
            // Running the previous owner's stopper frees the port before the new start.
            if (owner instanceof Runnable) {
                ((Runnable) owner).run();
            }
            // A fresh server is built from the md.seed file (default stubs/server/seed.json), so
            // every takeover begins again from the seed data.
            server = MdServer.fromSeed(new File(System.getProperty("md.seed", "stubs/server/seed.json"))).start(PORT);
            MdServer started = server;
            // Bound to this server instance, so another sandbox running it stops exactly this one.
            stopper = started::stop;
            System.getProperties().put("md.server.owner", stopper);
        }
        return server;
    }

    /**
     * Registers this phone with the password (its SMS code read off the server) and logs it in through the app's own
     * network stack, leaving the app as LoginPresenter leaves it after a password login.
     */
    public static User signIn(String phone, String password) throws Exception {
        // DES-encrypted and then hex-encoded, the same form the tests compare against the stored
        // users' password field.
        String encoded = PasswordUtil.toHexString(PasswordUtil.EncodeDES(password));
        RetrofitApiService api = RetrofitApi.getInstance();
        // Asking for an SMS code first makes the server record a code in smsCodes, which register
        // then reads back. blockingFirst waits for each reply.
        api.sendMsg(RequestBody.create(MediaType.parse("application/json"), "{\"mobilePhone\":\"" + phone + "\"}")).blockingFirst();
        api.register(new RegisterRequest(phone, server().smsCodes.get(phone), encoded, "")).blockingFirst();
        return logIn(phone, password);
    }

    /** Logs a registered phone in again (another user's turn), leaving the prefs as signIn does. */
    public static User logIn(String phone, String password) throws Exception {
        String encoded = PasswordUtil.toHexString(PasswordUtil.EncodeDES(password));
        RetrofitApiService api = RetrofitApi.getInstance();
        DataResult<LoginRespon> login = api.Login(new LoginRequest(phone, encoded)).blockingFirst();
        // These keys are what the tests later read as the logged-in state: login_token for the
        // server's tokens map, and user_info for the JSON of the user.
        DataManager.getInstance().setPrefEntry("login_token", login.getData().getAccess_token());
        DataManager.getInstance().setPrefEntry("token_type", login.getData().getToken_type());
        DataManager.getInstance().setIntegerPre("user_id", login.getData().getUserInfo().getUserId());
        DataManager.getInstance().setPrefEntry("user_info", JSON.toJSONString(login.getData().getUserInfo()));
        DataManager.getInstance().setBooleanPre("first_release", login.getData().getUserInfo().isPostedFirstMoment());
        return login.getData().getUserInfo();
    }

    /** A JSON request body, as the app's presenters send them. */
    public static RequestBody body(JSONObject j) {
        return RequestBody.create(MediaType.parse("application/json"), j.toString());
    }

    /** A public post by the signed-in user with these attachments (infoType 1 pictures, 2 a video, 3 text only). */
    public static void post(int infoType, String text, String... files) {
        ReleaseRequest r = new ReleaseRequest();
        // A random UUID with its dashes removed: 32 hex characters per post.
        r.setMomentGuid(UUID.randomUUID().toString().replace("-", ""));
        r.setMomentText(text);
        r.setInfoType(infoType);
        r.setShowType(1);
        List<AttachmentBean> attachments = new ArrayList<>();
        for (String f : files) {
            // Every attachment carries the post's infoType, so a single post never mixes pictures
            // with a video.
            attachments.add(new AttachmentBean(infoType, f));
        }
        r.setAppMommentAttachmentList(attachments);
        DataResult<String> d = RetrofitApi.getInstance().releasePost(r).blockingFirst();
        // A refused post fails the calling test, with the server's message as the reason.
        assertTrue(d.getMessage(), d.isSuccess());
    }

    /** The server's newest row in this table. */
    public static JSONObject last(String table) throws Exception {
        // The last element is the newest row. An empty table makes the index −1, so the get
        // throws.
        return (JSONObject) server().table(table).get(server().table(table).size() - 1);
    }

    /**
     * Controllers in the order they were started. Entries are never removed, so top and follow
     * skip the ones that are finishing or destroyed.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * A new test's host. The click guards (ButterKnife's, reopened by a post to the main looper, and DoubleUtils')
     * are static: one left closed by the test before would swallow this test's taps, so they start open.
     */
    public AppHost() {
        try {
            // The field is read by reflection and set to true, reopening the click guard.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field last = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Half of Long.MIN_VALUE makes "now − lastClickTime" hugely positive without
            // overflowing. With MIN_VALUE itself, any positive now minus it would wrap around to a
            // negative number.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A missing guard field means the classpath has changed, so setup fails loudly.
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible, so it
        // is on screen before the test touches it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The app from its launcher, logged in and past the first run: the home screen. */
    public HomeActivity home() throws Exception {
        // With first_start false the consent popup is skipped.
        DataManager.getInstance().setBooleanPre("first_start", false);
        start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // Gives WelcomeActivity's network call time to answer and queue the next screen before
        // follow launches it.
        idle(2500);
        Activity next = follow();
        assertEquals(HomeActivity.class, next.getClass());
        idle(500);
        return (HomeActivity) next;
    }

    /** Runs the main looper for the given simulated time, giving background network calls real time to answer. */
    public void idle(long millis) throws InterruptedException {
        // Runs in 50 ms slices. For 2500 that is 50 slices, each advancing the looper clock 50 ms
        // and sleeping 15 real ms: about 750 ms of wall time for the network threads.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
        // A final idle runs whatever became due, including tasks posted by the last callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the activities that finished, starts each one the app asked for since; returns the last started, or null. */
    public Activity follow() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
            // Only activities that are finishing and not yet destroyed are handled, so a second
            // follow never destroys the same one twice.
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
                back(c.get());
            }
        }
        Activity last = null;
        // Captured after the teardown and before any launch, so every intent of this round gets
        // the same caller: the topmost live activity.
        Activity caller = top();
        // Robolectric hands the started intents back newest first: start them in the order the app did.
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Inserting at index 0 reverses the newest-first queue back into launch order.
            intents.add(0, next);
        }
        for (Intent intent : intents) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                last = start(cls, intent);
                // Remembered so that back can deliver the result when this activity closes.
                callers.put(last, caller);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return last;
    }

    /**
     * Maps each activity launched by follow to the top activity at launch time. back consumes each
     * entry once.
     */
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();

    /** As Android does when a screen closes: its caller gets the result it asked for, then resumes. */
    private void back(Activity closed) {
        // remove, so a closed activity hands its result back only once.
        Activity caller = callers.remove(closed);
        // No caller, or one that is itself closing: there is no one to return to.
        if (caller == null || caller.isFinishing()) {
            return;
        }
        try {
            // The result code and data come from the closed activity's shadow, so whatever it set
            // with setResult reaches its caller's onActivityResult.
            shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result to hand back
        }
        for (ActivityController<? extends Activity> c : started) {
            if (c.get() == caller) {
                // Pause and then resume the caller, so its onResume runs again as it would on
                // returning to the foreground.
                c.pause().resume();
            }
        }
    }

    /** The current top activity: the last one started that isn't finishing. */
    public Activity top() {
        // Scans from newest to oldest and returns null when every activity is finishing or
        // destroyed.
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** The root views of every window on screen (the activities' and the popups'), bottom to top. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            // The private mViews list holds the root view of each window in the order the windows
            // were added, which puts the topmost last.
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list = new ArrayList<>();
            for (View v : (List<View>) views.get(instance)) {
                // Windows that are hidden or detached are dropped.
                if (v.isShown()) {
                    list.add(v);
                }
            }
            return list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible texts of the windows of this activity (its own and its popups'), one "id: text" a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            Context c = root.getContext();
            // Unwraps wrapper contexts, such as a popup's themed context, until an Activity or a
            // non-wrapper base is reached. The decor-view check also catches the activity's own
            // root.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == activity || root == activity.getWindow().getDecorView()) {
                collect(root, out);
            }
        }
        return out.toString();
    }

    /** The visible texts under one view, one "id: text" a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        // TextViews with empty text are skipped, which keeps blank fields out of the output.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            // A view with no id prints as ": text". An id with no resource entry prints as its
            // number.
            if (v.getId() != View.NO_ID) {
                try {
                    id = v.getResources().getResourceEntryName(v.getId());
                } catch (Resources.NotFoundException e) {
                    id = String.valueOf(v.getId());
                }
            }
            out.append(id).append(": ").append(((TextView) v).getText()).append('\n');
        }
        // Depth-first in child order, so the lines follow the layout tree.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Finds a shown view under this one showing exactly this text ("@name": with this id), or null. */
    public static View viewWithText(View root, String text) {
        return find(root, text);
    }

    /** Finds a shown view showing exactly this text ("@name": with this id), in the topmost window that has one. */
    public static View viewWithText(String text) {
        List<View> roots = windows();
        // Searches from the top window down, so a popup wins over the screen beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that shows this text, in the topmost window that has one. */
    public static View row(String text) {
        return row(null, text);
    }

    /** The list row under this view (or in the topmost window, for null) that shows this text. */
    public static View row(View under, String text) {
        View row = under == null ? viewWithText(text) : viewWithText(under, text);
        // Climbs until the parent is a RecyclerView. The text has to be shown inside a list row
        // for this walk to end on a row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        // contentEquals compares the displayed CharSequence, spans included, as plain characters.
        // Partial matches don't count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // An "@name" is resolved as an id in the app's package. The text match comes first, so a
        // view whose text is literally "@name" also matches.
        if (text.startsWith("@") && v.getId() != View.NO_ID && v.getId() == v.getResources().getIdentifier(text.substring(1), "id", v.getContext().getPackageName())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // The first match in depth-first order wins.
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps a view: the view itself, or the nearest clickable parent. */
    public void tap(View v) throws InterruptedException {
        View target = v;
        // Climbs until it reaches a clickable view or a parent that is not a View. If nothing is
        // clickable, the root itself gets the click.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        // 300 ms lets the work posted by the click handler run.
        idle(300);
    }

    /** Binds FileDownloader's download service to the app, as Android does from the library's manifest. */
    public static void bindFileDownloader() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // setupService creates the service and calls onBind directly, giving the binder a real
        // bind would return.
        IBinder binder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(intent);
        // From now on, a bindService with this intent connects to that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** A gallery folder of n small pictures, each a little different, for the picker stand-in (md.pictures). */
    public static File pictures(int n) throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        for (int i = 0; i < n; i++) {
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            // In TYPE_INT_RGB, 0x10000 is the lowest red bit. Picture i gets red value i+1 in its
            // corner pixel (i=0 → 1, i=2 → 3), so no two files are identical.
            image.setRGB(0, 0, 0x10000 * (i + 1));
            ImageIO.write(image, "png", new File(dir, i + ".png"));
        }
        return dir;
    }

    /** Draws the topmost window into a PNG. */
    public static void png(File file) throws Exception {
        List<View> roots = windows();
        // The last root is the topmost window. With no windows the index is −1 and the get throws.
        View root = roots.get(roots.size() - 1);
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid-out root still gets a
        // 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
