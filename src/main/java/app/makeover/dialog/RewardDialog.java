/*
 * Offers a grid of reward stickers that the user earns by watching a rewarded video, which the
 * RewardManager singleton loads and shows. Load and playback states arrive through
 * updateRewardState, which sets the notice text and the reward button. Clicks on the reward button
 * show the video, retry a failed load or report a failure, and then notify the callback.
 * watchCount rises with each video shown. Once it passes maxWatchCount, the next show() starts a
 * countdown that blocks the button until it finishes and resets the count. The reward list is kept
 * across recreation, and the host activity then serves as the callback.
 */
package app.makeover.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.makeover.beauty.MakeupYouFace.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Sticker;
import app.sticker.StickerAdapter;
import app.makeover.ui.base.BaseDialogFragment;
import app.util.RewardManager;

public class RewardDialog
        extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Comes from the constructor or, after recreation, from the host activity. dismiss() and the
     * reward button use it with no null check, so it must be set first.
     */
    RewardCallback callback;
    /**
     * Starts as an empty list so that onSaveInstanceState can copy it even if setRewards is never
     * called.
     */
    List<Sticker> rewards = new ArrayList<>();
    StickerAdapter rewardAdapter;
    private GridView rewardGrid;
    private Button cancelButton;
    private TextView notifyText;
    private Button rewardButton;
    private CountDownTimer countDownTimer;
    private Activity activity;
    /**
     * Videos shown since the last cooldown ended. Only the countdown's onFinish resets it to 0.
     */
    private int watchCount = 0;
    /**
     * Stays -1 until the first updateRewardState call that matches a case.
     */
    private int rewardState = -1;
    /**
     * The checks use '>', so three videos play before clicks are refused: counts 0, 1 and 2 each
     * pass, and 3 is blocked.
     */
    private int maxWatchCount = 2;
    /**
     * Reloads tried after a load failure. The '<= 2' test allows three, for counts 0, 1 and 2, and
     * a READY state resets it.
     */
    private int retryCount = 0;
    /**
     * Seconds left in the cooldown, rewritten on each countdown tick. Any value above 0 blocks the
     * reward button.
     */
    private long waitSeconds = 0;

    public RewardDialog() {
    }

    public RewardDialog(final Activity activity, RewardCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Cancels the timer first so that no later tick writes to the button. It also starts loading
     * the next video if none is ready. The framework dismiss runs only while the fragment is
     * attached, but the callback is told in every case.
     */
    @Override
    public void dismiss() {
        Log.d(APP_TAG, "dismiss2---");
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }

        if (!RewardManager.getInstance().isVideoLoaded()) {
            RewardManager.getInstance().loadVideo();
        }
        callback.onClosed();
        if (isAdded()) {
            super.dismiss();
        }
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    /**
     * Always builds a new adapter, but binds it only if the grid exists. Otherwise onCreateView
     * builds its own adapter from the stored list.
     */
    public void setRewards(List<Sticker> rewards) {

        this.rewards = rewards;
        rewardAdapter = new StickerAdapter(activity, this.rewards);
        if (rewardGrid != null && rewardAdapter != null) {
            rewardGrid.setAdapter(rewardAdapter);
        }
    }

    // state: 0 load failed, 1 loading, 2 ready, 3 failed, 4 rewarded, 5 show failed
    public void updateRewardState(int state) {
        Log.d("TAG", "switchVideoLoaded:flag " + (state));
        if(rewardButton==null){
            return;
        }
        rewardButton.setText(R.string.makeovers_get_rewards);
        rewardButton.setVisibility(View.VISIBLE);
        switch (state) {
            case RewardManager.STATE_REWARDED:
                // The rewarded, failed and show-failed cases hide the button, so the user can only
                // cancel.
                rewardState = RewardManager.STATE_REWARDED;
                notifyText.setText(R.string.makeovers_rewarded_text);
                rewardButton.setText(R.string.makeovers_rewarded_btn);
                rewardButton.setVisibility(View.GONE);
                break;
            case RewardManager.STATE_READY:
                rewardState = RewardManager.STATE_READY;
                // A ready video restores the full quota of reloads for a later failure.
                setRetryCount(0);
                notifyText.setText(R.string.makeovers_tut_rewards);
                if(waitSeconds<=0) {
                    rewardButton.setText(R.string.makeovers_get_rewards);
                }
                rewardButton.setVisibility(View.VISIBLE);
                break;
            case RewardManager.STATE_LOADING:
                rewardState = RewardManager.STATE_LOADING;
                notifyText.setText(R.string.makeovers_tut_rewards);
                rewardButton.setText(R.string.makeovers_loading_rewards);
                rewardButton.setVisibility(View.VISIBLE);
                break;
            case RewardManager.STATE_LOAD_FAILED:
                rewardState = RewardManager.STATE_LOAD_FAILED;
                notifyText.setText(R.string.makeovers_reload_rewards_text);
                if(waitSeconds<=0) {
                    rewardButton.setText(R.string.makeovers_reload_failed_rewards);
                }
                rewardButton.setVisibility(View.VISIBLE);
                break;
            case RewardManager.STATE_FAILED:
                rewardState = RewardManager.STATE_FAILED;
                notifyText.setText(R.string.makeovers_failed_rewards);
                rewardButton.setText(R.string.makeovers_load_failed_rewards);
                rewardButton.setVisibility(View.GONE);
                break;
            case RewardManager.STATE_SHOW_FAILED:
                rewardState = RewardManager.STATE_SHOW_FAILED;
                notifyText.setText(R.string.makeovers_tut_rewards);
                rewardButton.setText(R.string.makeovers_get_rewards);
                rewardButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            case R.id.app_toolbar_back:
                dismiss();
                break;
            case R.id.cancel_video_reward_btn:
                dismiss();
                break;
            case R.id.get_reward_btn:

                try {
                    // During a cooldown this returns before onRewardRequested is called, so the
                    // callback hears only about clicks outside the cooldown.
                    if (waitSeconds > 0) {

                        Toast.makeText(activity,
                            activity.getResources().getString(R.string.makeovers_wait_to_rewards, waitSeconds), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (RewardManager.getInstance().isVideoLoaded()) {
                        // The watch limit is checked again here, because a dialog that was not
                        // shown again since passing the limit has no countdown running.
                        if (watchCount > maxWatchCount||(waitSeconds > 0)) {
                            Toast.makeText(activity,
                                activity.getResources().getString(R.string.makeovers_wait_to_rewards,waitSeconds), Toast.LENGTH_LONG).show();
                        }else{
                            watchCount++;
                            RewardManager.getInstance().showVideo();
                        }
                    } else {
                        // A failed load is reloaded while retries remain. Once they run out, or in
                        // any other state, the user is told the reward failed.
                        if (rewardState == RewardManager.STATE_LOAD_FAILED && retryCount <= 2) {
                            retryCount++;
                            RewardManager.getInstance().reloadVideo();
                        } else {
                            // While a load is still running the button stays visible, so the user
                            // can click again once it finishes.
                            if (rewardState != RewardManager.STATE_LOADING) {
                                updateRewardState(RewardManager.STATE_SHOW_FAILED);
                            }
                            Toast.makeText(activity, R.string.makeovers_failed_rewards, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every path except the cooldown return, including when an exception
                // was caught above.
                callback.onRewardRequested();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A dialog that the system rebuilt, after a rotation, takes its rewards from the saved
        // state and reports to its host.
        activity = getActivity();
        if (savedInstanceState != null) {
            // The list was saved as an ArrayList, so this cast matches what onSaveInstanceState
            // wrote.
            rewards = (List<Sticker>) savedInstanceState.getSerializable("rewards");
            // After recreation the host activity must implement RewardCallback, or this cast
            // throws.
            callback = (RewardCallback) activity;
        }
        setStyle(STYLE_NORMAL, R.style.DialogRewardTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies into an ArrayList so that a Serializable type is written whatever List type
        // setRewards was given.
        outState.putSerializable("rewards", new ArrayList<>(rewards));
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.makeovers_reward_sticker_dialog, parent, false);

        rewardGrid = view.findViewById(R.id.grid_reward_sticker);
        rewardGrid.setClickable(false);
        notifyText = view.findViewById(R.id.text_reward_notify);
        cancelButton = view.findViewById(R.id.cancel_video_reward_btn);
        rewardButton = view.findViewById(R.id.get_reward_btn);


        // Rebinding here covers lists set before the view existed and lists restored from saved
        // state.
        rewardAdapter = new StickerAdapter(activity, rewards);
        if (rewardGrid != null && rewardAdapter != null) {
            rewardGrid.setAdapter(rewardAdapter);
        }
        cancelButton.setOnClickListener(this);
        rewardButton.setOnClickListener(this);
        setupToolbar(activity, view, R.string.makeovers_get_rewards, 0, this);
        // With no video ready a load is started. Otherwise the ready state is applied at once,
        // because the view now exists to receive it.
        if (!RewardManager.getInstance().isVideoLoaded()) {
            RewardManager.getInstance().loadVideo();
        } else {
            updateRewardState(RewardManager.STATE_READY);
        }
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Log.d("TAG", "countDownTimer  start: "+ (watchCount));
        // Cooldown once the watch limit has been exceeded
        if (watchCount > maxWatchCount) {
            long time;
            // A countdown left unfinished by dismiss() resumes from its remaining seconds; for
            // example, 12 gives a 12000 ms timer. A fresh cooldown lasts 32 seconds.
            if (waitSeconds > 0) {
                time = waitSeconds * 1000;
            } else {
                time = 32000L;
            }
            countDownTimer = new CountDownTimer(time, 1000L) {
                @Override
                public void onFinish() {
                    // Clearing both counters lets the next click go through to the video checks
                    // again.
                    watchCount = 0;
                    waitSeconds = 0;
                    if (RewardManager.getInstance().isVideoLoaded()) {
                        updateRewardState(RewardManager.STATE_READY);
                    } else {
                        updateRewardState(RewardManager.STATE_LOAD_FAILED);
                    }
                    Log.d("TAG", "countDownTimer  onFinish: ");
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds the remaining time down to whole seconds, so 4700 ms shows 4.
                    waitSeconds = millisUntilFinished / 1000;
                    String btnText = activity.getResources().getString(R.string.makeovers_wait_btn_text_rewards, waitSeconds);
                    rewardButton.setText(btnText);
                    Log.d("TAG", "countDownTimer  onTick: "+ (waitSeconds));
                }
            };
            countDownTimer.start();
        }
        // show() creates the view later, so the READY update below may reach updateRewardState
        // before the view exists and be dropped. onCreateView applies READY itself in that case.
        super.show(manager, tag);
        if (RewardManager.getInstance().isVideoLoaded()) {
            updateRewardState(RewardManager.STATE_READY);
        }
    }

    /**
     * onClosed fires on every call to this class's dismiss(). onRewardRequested fires after
     * reward-button clicks made outside a cooldown.
     */
    public interface RewardCallback {

        void onClosed();

        void onRewardRequested();
    }
}
