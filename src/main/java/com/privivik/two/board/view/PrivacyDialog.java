/*
 * Asks the user to accept the user agreement and privacy policy, and records acceptance in shared
 * preferences. showPrivacy reads that flag and builds and shows the dialog only while acceptance
 * is unrecorded. The dialog cannot be cancelled, so it closes through its two buttons, each of
 * which reports to the constructor's listener before dismissing. Two tappable titles in the
 * message, and two separate text views, open the same two documents through
 * PrivacyActivity.showRule.
 */
package com.privivik.two.board.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.privivik.two.board.R;
import com.privivik.two.board.activity.PrivacyActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class PrivacyDialog extends Dialog {

    private QMUIAlphaImageButton negtiveBn;
    private QMUIAlphaImageButton positiveBn;
    private TextView messageTv;
    private TextView tv_privacy;
    private TextView tv_userrule;

    public OnClickBottomListener onClickBottomListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps are blocked, so the user must answer through one of the
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(v -> {
            // Acceptance is stored before the callback runs, so a callback that calls showPrivacy
            // again gets false and no second dialog.
            SharedPreferences sp = getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
            sp.edit().putBoolean("first", false).apply();
            onClickBottomListener.onPositiveClick();
            dismiss();
        });
        // Declining stores nothing, so the next showPrivacy call shows the dialog again. Both
        // handlers call the listener without a null check, so the constructor's callback must be
        // non-null.
        negtiveBn.setOnClickListener(v -> {
            onClickBottomListener.onNegtiveClick();
            dismiss();
        });
    }

    private void refreshView() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan userClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
            }
        };
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
            }
        };

        // These offsets count into the text above: 9 to 13 are the four characters inside 《用户协议》
        // and 16 to 20 those inside 《隐私政策》. Changing the text means recounting them. The user
        // agreement goes with the first title and the privacy policy with the second.
        ssb.setSpan(userClickSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacyClickSpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set here and again after the color spans are added, so the final setText
        // shows the links and colors together.
        messageTv.setText(ssb);

        ForegroundColorSpan privacySpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This range needs its own span object: setting one span instance again moves it rather
        // than adding a copy.
        ssb.setSpan(privacySpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // titles would not react to taps.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(ssb);
    }

    /**
     * The first show() runs onCreate, which has already built the text, so this rebuilds the same
     * spans once more; later shows rebuild them each time.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        messageTv = findViewById(R.id.message);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_userrule = findViewById(R.id.tv_userrule);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan userClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
            }
        };
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
            }
        };
        // These text views open the same documents as the spans, with the policy on tv_privacy and
        // the agreement on tv_userrule.
        tv_privacy.setOnClickListener(v -> PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy));
        tv_userrule.setOnClickListener(v -> PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement));

        ssb.setSpan(userClickSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacyClickSpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(ssb);

        ForegroundColorSpan privacySpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacySpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(ssb);
    }

    public PrivacyDialog(Context context, OnClickBottomListener callback) {
        super(context, R.style.CustomDialog);
        this.onClickBottomListener = callback;
    }

    /**
     * Returns true when the dialog was shown, meaning the "first" flag is missing or still true.
     * Once the user has accepted, it returns false and shows nothing.
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener clickListener) {
        SharedPreferences sp = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean first = sp.getBoolean("first", true);
        if (first) {
            PrivacyDialog privacyDialog = new PrivacyDialog(context, clickListener);
            privacyDialog.show();
        }
        return first;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
