/*
 * Base for ad tests that run the real activity against a served config. Before each test the
 * static AdOrder arrays are emptied and System.out is redirected into a buffer, because the
 * messages to the game are checked as printed text. After each test both are undone and the server
 * is stopped. start writes a config of ID;Sort;UnitID entries to a temporary file, serves it and
 * waits until the parsed order appears. rewarded then drives a rewarded video and checks that the
 * messages arrive in order.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import standin.ConfigServer;
import standin.MainLoop;

/** Starts the activity on a served config of a few entries and hears what the game is told. */
abstract class AdJobBase {
    /**
     * Unit ids placed in the UnitID field of served entries.
     */
    static final String A1 = "ca-app-pub-1234567890123456/1111111111";
    static final String A2 = "ca-app-pub-1234567890123456/2222222222";
    static final String A3 = "ca-app-pub-1234567890123456/3333333333";
    /**
     * Printed lines the game is expected to receive for a rewarded load, success and close.
     */
    static final String LOADED = "UnitySendMessage JavaReceiver.receiveOnRewardLoaded: RewardedLoad";
    static final String SUCCESS = "UnitySendMessage JavaReceiver.receiveOnRewardSuccess: Rewarded Success";
    static final String SUKSES = "UnitySendMessage JavaReceiver.receiveOnRewardClosed: sukses";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    ConfigServer server;

    @Before
    public void resetOrderAndCapture() {
        // Emptied so that the wait in start can tell when the served config has been applied.
        AdOrder.bannerOrder = new String[0];
        AdOrder.interstitialOrder = new String[0];
        AdOrder.rewardOrder = new String[0];
        stdout = System.out;
        // Autoflush, so each println lands in the buffer at once.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // Null when a test never called start.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves entries "ID;Sort;UnitID" with the given delay, starts the activity and settles. */
    UnityPlayerActivity start(String delay, String... entries) throws Exception {
        JSONArray data = new JSONArray();
        for (String entry : entries) {
            // The -1 limit keeps trailing empty fields, so "X;1;" gives an empty UnitID instead of
            // a two-element array.
            String[] p = entry.split(";", -1);
            data.put(new JSONObject().put("ID", p[0]).put("Sort", p[1]).put("UnitID", p[2]));
        }
        JSONObject app = new JSONObject().put("is_tracker", "0").put("id_yandex", "").put("delay", delay)
                .put("id_apk", "1").put("data", data);
        File file = tmp.newFile("config.json");
        // The app's settings sit under the key com.unity3d.player.
        Files.write(file.toPath(), new JSONObject().put("com.unity3d.player", app).toString().getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(file);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The parser always leaves six slots: settle until the served config has been applied.
        long end = System.currentTimeMillis() + 10000;
        do {
            MainLoop.settle();
        } while (AdOrder.bannerOrder.length == 0 && System.currentTimeMillis() < end);
        return activity;
    }

    /** The game asks for and shows a rewarded video of one network; it hears these messages in order. */
    void rewarded(String entry, String... expected) throws Exception {
        UnityPlayerActivity activity = start("0", entry);
        activity.createRewardVideo();
        MainLoop.settle();
        activity.showRewardVideo();
        MainLoop.settle();
        int at = 0;
        for (String message : expected) {
            // Each message is searched from where the previous one was found, which checks the
            // order.
            at = said().indexOf(message, at);
            assertTrue(message + " in order, in: " + said(), at >= 0);
        }
    }

    String said() {
        return out.toString();
    }

    void forget() {
        out.reset();
    }

    static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
