/*
 * Robolectric tests of the riddle page, GameActivity, driven by view clicks and checked through
 * view state, toasts and the newest dialog. Each test gets a fresh activity from setUp. The
 * AdManager stub reads the ad.switch property, so tests set it per case and tearDown clears it.
 */
package com.lanlevio.agp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlevio.agp.bean.DataBean;
import com.lanlevio.app.R;

import common.app.core.util.JsonDataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the views and the banner exist before a test
        // body runs.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        System.clearProperty("ad.switch");
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /**
     * Clicks, runs queued main-looper work so the toast gets posted, then reads the newest toast's
     * text; if no toast was ever shown it throws NullPointerException.
     */
    private String tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Checks the newest dialog's message, presses its positive button and returns that dialog.
     */
    private static AlertDialog confirm(String message) {
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        return Ui.press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void rightAnswerMovesToNextRiddleWithHighlightsClearedAndLastWrapsToFirst() {
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.flBanner)).getChildCount());
        // Picking option 1 first lets the loop check that a later pick clears it, unless option 1
        // is also the right one.
        text(R.id.tvAns1).performClick();
        int[] options = {R.id.tvAns1, R.id.tvAns2, R.id.tvAns3, R.id.tvAns4};
        // The activity must follow bank order; after the last riddle the title is checked again to
        // see it wrap to the first.
        for (DataBean riddle : JsonDataLoader.loadDataList(activity, "zhizui.json")) {
            assertEquals(riddle.getSubject(), text(R.id.tvTitle).getText().toString());
            // Assumes the options fill tvAns1 to tvAns4 in itemList order.
            TextView right = text(options[riddle.getItemList().indexOf(riddle.getCorrectStr())]);
            right.performClick();
            assertTrue(right.isSelected());
            assertEquals(right == text(R.id.tvAns1), text(R.id.tvAns1).isSelected());
            activity.findViewById(R.id.ivNextBtn).performClick();
            confirm("恭喜您，答对了！点击确定进入下一题");
            assertFalse(right.isSelected());
        }
        assertEquals("一口咬掉牛尾巴（打一字）", text(R.id.tvTitle).getText().toString());
    }

    @Test
    public void submitNeedsAPickAndAWrongPickIsKept() {
        assertEquals("请先通过本关！", tap(R.id.ivNextBtn));
        text(R.id.tvAns1).performClick();
        assertEquals("很遗憾，您打错了，请重新作答！", tap(R.id.ivNextBtn));
        assertTrue(text(R.id.tvAns1).isSelected());
        assertEquals("一口咬掉牛尾巴（打一字）", text(R.id.tvTitle).getText().toString());
    }

    @Test
    public void hintWithAdsOffShowsAnswer() {
        System.setProperty("ad.switch", "0");
        activity.findViewById(R.id.ivTipBtn).performClick();
        confirm("告");
    }

    @Test
    public void hintWithAdsOnShowsAnswerAfterAdThenTheAd() {
        // With ads on, the notice comes first; confirming it shows the answer, and confirming that
        // leaves a newer, separate dialog open, which is the stub's placeholder ad for pos1.
        activity.findViewById(R.id.ivTipBtn).performClick();
        confirm("您需要观看一则广告，才能查看答案提示");
        AlertDialog answer = confirm("告");
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad != answer && ad.isShowing());
        assertEquals("广告 pos1", ((TextView) shadowOf(ad).getView()).getText().toString());
    }

    @Test
    public void backClosesQuizAndMissingBankLoadsNothing() {
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
        // A missing asset gives null, not an empty list.
        assertNull(JsonDataLoader.loadDataList(activity, "missing.json"));
    }
}
