/*
 * Tests the reward-video dialog opened by the rewards button and found under the "reward" tag.
 * MobileAds.fillForTest set to true lets the video load and pay out. Left false, the tests see the
 * failure path. rewardOnce runs one successful round and closes the dialog, and the cooldown test
 * repeats it three times. Countdown checks move the main looper's clock with idleFor, so no real
 * time passes.
 */
package app.makeover.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.google.android.gms.ads.MobileAds;
import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class RewardDialogTest extends EditorBase {

    private String button() {
        return text("reward", R.id.get_reward_btn);
    }

    /**
     * Expects a fresh "Get rewards" state, collects one reward and closes through the cancel
     * button, leaving the editor ready for another round.
     */
    private void rewardOnce() {
        click(R.id.btn_rewards);
        assertEquals("Get rewards", button());
        press("reward", R.id.get_reward_btn);
        assertEquals("Stickers unlocked. Enjoy!", text("reward", R.id.text_reward_notify));
        press("reward", R.id.cancel_video_reward_btn);
    }

    /** A watched video unlocks the reward stickers into the sticker list. */
    @Test
    public void watchedVideoUnlocksStickers() throws Exception {
        // Lets the video load succeed; EditorBase clears the flag after the test.
        MobileAds.fillForTest = true;
        open(png("r.png", 40, 30, 0xFF0000FF), false);
        rewardOnce();
        click(R.id.btn_sticker);
        // Six sticker items after unlocking, against three in the locked editor of
        // StickerDialogTest.
        assertEquals(6, ((GridView) view("sticker", R.id.grid_sticker)).getAdapter().getCount());
    }

    /** Rotated while open, the rebuilt dialog still shows the video's states. */
    @Test
    public void rewardsAfterRotation() throws Exception {
        MobileAds.fillForTest = true;
        open(png("r.png", 40, 30, 0xFF0000FF), false);
        click(R.id.btn_rewards);
        rotate();
        press("reward", R.id.get_reward_btn);
        assertEquals("Stickers unlocked. Enjoy!", text("reward", R.id.text_reward_notify));
    }

    /** A failed load offers three reloads, then says it failed; a new editor offers them again. */
    @Test
    public void failedLoadOffersThreeReloads() throws Exception {
        File file = png("r.png", 40, 30, 0xFF0000FF);
        // Two rounds, each on a new editor, show that the reload allowance starts again with each
        // editor.
        for (int round = 0; round < 2; round++) {
            open(file, false);
            click(R.id.btn_rewards);
            // Three presses on the reload button each keep the failure message; after the third,
            // the final message replaces it and the button is hidden.
            for (int reload = 0; reload < 3; reload++) {
                assertEquals("The video could not be loaded. Tap to try again.", text("reward", R.id.text_reward_notify));
                assertEquals("Reload video", button());
                press("reward", R.id.get_reward_btn);
            }
            assertEquals("No video is available right now. Please try again later.", text("reward", R.id.text_reward_notify));
            assertEquals(View.GONE, view("reward", R.id.get_reward_btn).getVisibility());
        }
    }

    /** After three videos the dialog asks to wait, counts 32 s down, then offers videos again. */
    @Test
    public void cooldownAfterThreeVideos() throws Exception {
        MobileAds.fillForTest = true;
        open(png("r.png", 40, 30, 0xFF0000FF), false);
        // The third reward starts the cooldown.
        for (int i = 0; i < 3; i++) {
            rewardOnce();
        }
        click(R.id.btn_rewards);
        // One second of looper time shows 31 s left, so the wait is 32 s long.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Wait 31 s", button());
        press("reward", R.id.get_reward_btn);
        // A press during the wait only shows a toast and does not start a video.
        assertEquals("Please wait 31 seconds before the next video.", ShadowToast.getTextOfLatestToast());
        // Ten more seconds: 31 − 10 = 21 s left.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Wait 21 s", button());
        // 21 more seconds completes the 32 s, and the button offers videos again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("Get rewards", button());
        press("reward", R.id.get_reward_btn);
        assertEquals("Stickers unlocked. Enjoy!", text("reward", R.id.text_reward_notify));
    }
}
