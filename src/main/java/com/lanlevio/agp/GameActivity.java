/*
 * Runs a four-option quiz screen: onCreate loads a question list from the bundled zhizui.json,
 * points all six buttons at the shared onClick, and shows the question at index. Tapping an option
 * highlights it and stores its text in outAnswer. The next button compares outAnswer with
 * answerStr and, on a match, moves index to the next question and redraws. The tip button shows
 * answerStr at once, or when the ad switch is 1 starts an ad load, and a type 1 AdLoadEvent on the
 * main thread then shows it. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.lanlevio.agp;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.agp.bean.DataBean;
import com.lanlevio.agp.event.AdLoadEvent;
import com.lanlevio.app.R;
import com.blankj.utilcode.util.ToastUtils;

import common.app.core.ad.AdManager;
import common.app.core.util.DialogCallback;
import common.app.core.util.DialogUtils;
import common.app.core.util.JsonDataLoader;
import common.app.core.util.WindowUtils;
import common.view.style.StyleHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题页面，展示题目、选项、答案提示等
 */
public class GameActivity extends AppCompatActivity implements View.OnClickListener {

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Question list loaded once in onCreate and never reloaded; index and answerStr both refer to
     * it.
     */
    private List<DataBean> datas;

    private FrameLayout flBanner;

    /**
     * Current question position, changed only after a correct answer and wrapped with modulo, so
     * with 3 questions it goes 0, 1, 2, 0.
     */
    private int index = 0;

    private TextView tvTitle, tvAns1, tvAns2, tvAns3, tvAns4;
    private ImageView ivTipBtn, ivNextBtn;
    private List<String> itemList;
    private String answerStr = "";
    /**
     * Text of the option tapped last, null until the first tap and set back to null after a
     * correct answer, so checkAnswer refuses until a new option is chosen.
     */
    private String outAnswer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WindowUtils.setupWindow(this);
        StyleHelper.applyStyle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deng_mi);
        // 事件总线注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        // 广告容器
        flBanner = findViewById(R.id.flBanner);
        // 初始化控件
        tvTitle = findViewById(R.id.tvTitle);
        tvAns1 = findViewById(R.id.tvAns1);
        tvAns2 = findViewById(R.id.tvAns2);
        tvAns3 = findViewById(R.id.tvAns3);
        tvAns4 = findViewById(R.id.tvAns4);
        ivTipBtn = findViewById(R.id.ivTipBtn);
        ivNextBtn = findViewById(R.id.ivNextBtn);

        // 获取本地题库
        // The list may come back null or empty. showQuestion then returns without filling the
        // views, and answerStr stays "".
        datas = JsonDataLoader.loadDataList(getApplicationContext(), "zhizui.json");
        // 结果提示按钮事件
        ivTipBtn.setOnClickListener(this);
        ivNextBtn.setOnClickListener(this);
        tvAns1.setOnClickListener(this);
        tvAns2.setOnClickListener(this);
        tvAns3.setOnClickListener(this);
        tvAns4.setOnClickListener(this);

        // 展示题目
        showQuestion();

        // The banner is requested after the first question is drawn, into the flBanner container
        // looked up above.
        AdManager.getInstance().loadBanner(this, flBanner);
    }

    private void showQuestion() {
        if (datas == null || datas.isEmpty()) return;
        // Called from onCreate with index 0 and again after each correct answer.
        DataBean dataBean = datas.get(index);
        // answerStr is compared by text equality with the chosen option in checkAnswer, so it must
        // match one of the item strings exactly.
        answerStr = dataBean.getCorrectStr();
        tvTitle.setText(dataBean.getSubject());
        itemList = dataBean.getItemList();
        // Only the first four items are shown, so each entry needs at least four options or get
        // throws IndexOutOfBoundsException.
        tvAns1.setText(itemList.get(0));
        tvAns2.setText(itemList.get(1));
        tvAns3.setText(itemList.get(2));
        tvAns4.setText(itemList.get(3));
    }

    private void showTip() {
        // With the switch at 1, confirming only starts an ad load; the answer dialog comes later
        // from onAdLoadEvent, and cancelling does nothing.
        if (AdManager.getInstance().getAdSwitch() == 1) {
            DialogUtils.showMessageDialog(this, "您需要观看一则广告，才能查看答案提示", new DialogCallback() {
                @Override
                public void onConfirm() {
                    AdManager.getInstance().loadAd(GameActivity.this, "game-act");
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // With ads off, or any switch value other than 1, the answer text itself is the dialog
            // message, shown with no callback.
            DialogUtils.showMessageDialog(this, answerStr, null);
        }

    }

    @Override
    public void onClick(View v) {
        // highlight is 1-based and selectAnswer is 0-based. For example, tvAns3 gives highlight(3)
        // and selectAnswer(2) for itemList index 2.
        switch (v.getId()) {
            case R.id.tvAns1:
                highlight(1);
                selectAnswer(0);
                break;
            case R.id.tvAns2:
                highlight(2);
                selectAnswer(1);
                break;
            case R.id.tvAns3:
                highlight(3);
                selectAnswer(2);
                break;
            case R.id.tvAns4:
                highlight(4);
                selectAnswer(3);
                break;
            case R.id.ivNextBtn:
                checkAnswer();
                break;
            case R.id.ivTipBtn:
                showTip();
                break;
        }
    }

    private void selectAnswer(int position) {
        if (itemList != null && !itemList.isEmpty()) {
            // The choice is only recorded here and compared when the next button is pressed, so
            // the last tap before that wins.
            outAnswer = itemList.get(position);
        }
    }

    private void checkAnswer() {
        // Null or empty means no option was tapped since the current question was shown.
        if (outAnswer == null || outAnswer.isEmpty()) {
            ToastUtils.showLong("请先通过本关！");
            return;
        }
        if (outAnswer.equals(answerStr)) {
            DialogUtils.showMessageDialog(this, "恭喜您，答对了！点击确定进入下一题", new DialogCallback() {
                @Override
                public void onConfirm() {
                    outAnswer = null;
                    // Wraps to the first question after the last; with 10 questions, index 9
                    // becomes 0.
                    index = (index + 1) % datas.size();
                    // Clears every highlight so the new question starts with no option shown as
                    // selected.
                    tvAns1.setSelected(false);
                    tvAns2.setSelected(false);
                    tvAns3.setSelected(false);
                    tvAns4.setSelected(false);
                    showQuestion();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // A wrong answer keeps the question and outAnswer, so pressing next again repeats this
            // toast until another option is tapped.
            ToastUtils.showLong("很遗憾，您打错了，请重新作答！");
        }

    }

    /**
     * Marks exactly one option as selected for values 1 to 4; any other value leaves the selection
     * as it was.
     */
    private void highlight(int option) {
        if (option == 1) {
            tvAns1.setSelected(true);
            tvAns2.setSelected(false);
            tvAns3.setSelected(false);
            tvAns4.setSelected(false);
        }
        if (option == 2) {
            tvAns1.setSelected(false);
            tvAns2.setSelected(true);
            tvAns3.setSelected(false);
            tvAns4.setSelected(false);
        }
        if (option == 3) {
            tvAns1.setSelected(false);
            tvAns2.setSelected(false);
            tvAns3.setSelected(true);
            tvAns4.setSelected(false);
        }
        if (option == 4) {
            tvAns1.setSelected(false);
            tvAns2.setSelected(false);
            tvAns3.setSelected(false);
            tvAns4.setSelected(true);
        }
    }

    /**
     * 广告加载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoadEvent(AdLoadEvent event){
        // 只处理类型为1的事件
        if (event.getAdTypeValue() != 1)
            return;
        // The answer dialog is shown first, and confirming it then shows the ad at position pos1.
        DialogUtils.showMessageDialog(this, answerStr, new DialogCallback() {
            @Override
            public void onConfirm() {
                AdManager.getInstance().showAd(GameActivity.this, "pos1");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销事件总线
        EventBus.getDefault().unregister(this);
    }
}
