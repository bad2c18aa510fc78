/*
 * Hands a Robolectric Activity to the GGame singleton and supplies helpers that run the main
 * looper and read back what each SDK logged. A test calls start(), drives GGame, then idle() or
 * advance() so posted and delayed work runs. It then inspects logs by tag: GameAnalytics for
 * events, AppLovin for loads and AdLog for the library. loader() and ad() let a test make the ad
 * SDK's callbacks itself.
 */
package com.brivozo.ad.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.dalnora.sdk.applovinmax.ApplovinmaxLoader;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A game started the way a game starts GGame. Each test class runs in a JVM of its own, so GGame,
 * a process-wide singleton, is started once per class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    static final String INTERSTITIAL = "level_end";
    static final String REWARDED = "extra_coins";
    static final String BANNER = "home_banner";

    /**
     * The same object for every test of a class, so state from one test carries into the next.
     */
    protected final GGame game = GGame.getInstance();
    protected Activity activity;

    protected void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game.setContext(activity);
        // Runs the work setContext posted, such as building the loader.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void advance(int seconds) {
        // Runs main-looper tasks that fall due within the span, in order, so advance(2) fires a
        // retry delayed by 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The GameAnalytics design events "type:site" reported so far.
     */
    protected static List<String> events() {
        // For example "design event AdClosed:level_end" gives "AdClosed:level_end"; every message
        // is assumed to carry that prefix.
        return logs("GameAnalytics").stream().map(msg -> msg.substring("design event ".length()))
                .collect(Collectors.toList());
    }

    protected static long count(String event) {
        return events().stream().filter(event::equals).count();
    }

    protected static long loads(String adUnitId) {
        // Counts only exact "loadAd " plus unit messages.
        return logs("AppLovin").stream().filter(("loadAd " + adUnitId)::equals).count();
    }

    protected FrameLayout bannerContainer() {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The container is taken to be the decor view's last child; a view added after it would be
        // returned instead.
        return (FrameLayout) decorView.getChildAt(decorView.getChildCount() - 1);
    }

    /**
     * The loader that GGame built, for the callbacks that the ad SDK makes.
     */
    protected ApplovinmaxLoader loader() throws ReflectiveOperationException {
        // Read by its private name, so renaming the field breaks the tests only at run time.
        Field field = GGame.class.getDeclaredField("applovinmaxLoader");
        field.setAccessible(true);
        return (ApplovinmaxLoader) field.get(game);
    }

    protected static MaxAd ad(MaxAdFormat format, String networkName) {
        // Answers only the format and the network name.
        return new MaxAd() {
            @Override
            public MaxAdFormat getFormat() {
                return format;
            }

            @Override
            public String getNetworkName() {
                return networkName;
            }
        };
    }
}
