/*
 * A bottom-sheet dialog that asks a random multiplication question before a purchase can go on.
 * The constructor passes a layout to setBotView, and its callback does the setup: it binds the
 * views, colours them for dark or light mode, makes the first question, focuses the input, wires
 * the keyboard action and the apply button to checkAnswer, and then shows the dialog. newQuiz
 * stores the product in mAnswer, and checkAnswer compares the parsed input with it. A wrong answer
 * shows the right result and swaps in a new question; a right answer passes the stored product
 * details to the listener.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingPay;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

import java.util.Locale;

public class DialogPayQuiz extends MyDialogBottom
{
    /**
     * Gets the product details on a correct answer; dismiss nulls it, so a passed quiz after
     * dismissal reaches no one.
     */
    public DialogPayListener mListener;
    public Context mContext;
    public TextView mTitleView;
    public MyLineText mInfoView;
    public TextView mQuizView;
    public ProductDetails mDetails;
    public MyEditText mEditText;
    public MyLineText mApplyView;
    /**
     * Product of the two shown factors, set by newQuiz and compared with the parsed input in
     * checkAnswer.
     */
    public int mAnswer;
    /**
     * Shared by the editor action and the apply button. It is set before a check is posted and
     * cleared after it runs, so further triggers are ignored while one check is still pending.
     */
    public boolean mIsChecking;
    public interface DialogPayListener
    {
        void onQuizPassed(ProductDetails details);
    }

    public DialogPayQuiz(SettingPay activity, ProductDetails details,
                        DialogPayListener listener)
    {
        super(activity);
        mListener = listener;
        mContext = getContext();
        mDetails = details;
        setBotView(R.layout.dialog_pay_quiz, new BotViewListener()
        {
            @Override
            public void onViewCreated(View view)
            {
                // With no view or context the callback returns before binding anything, and show()
                // at its end is never reached.
                if (view == null)
                {
                    return;
                }
                if (mContext == null)
                {
                    return;
                }
                mTitleView = view.findViewById(R.id.title_view);
                mInfoView = view.findViewById(R.id.info_view);
                mQuizView = view.findViewById(R.id.quiz_view);
                mEditText = view.findViewById(R.id.edit_text);
                mApplyView = view.findViewById(R.id.apply_view);
                if (MainApp.isDarkMode)
                {
                    // The negative literals are packed ARGB colour ints.
                    mTitleView.setTextColor(-328966);
                    mInfoView.setTextColor(-328966);
                    mQuizView.setTextColor(-328966);
                    mEditText.setTextColor(-328966);
                    mApplyView.setBackgroundResource(R.drawable.selector_normal_dark);
                    mApplyView.setTextColor(-328966);
                }
                else
                {
                    mTitleView.setTextColor(Color.BLACK);
                    mInfoView.setTextColor(Color.BLACK);
                    mQuizView.setTextColor(Color.BLACK);
                    mEditText.setTextColor(Color.BLACK);
                    mApplyView.setBackgroundResource(R.drawable.selector_normal);
                    mApplyView.setTextColor(-14784824);
                }
                // This must come after mQuizView is bound, because newQuiz returns without setting
                // mAnswer while that view is null.
                newQuiz();
                mEditText.setSelectAllOnFocus(true);
                // Focus is requested once the view is posted, and the keyboard is shown 200 ms
                // later. Both runnables check the fields again because dismiss may have nulled
                // them in between.
                mEditText.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mEditText == null)
                        {
                            return;
                        }
                        mEditText.requestFocus();
                        mEditText.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (mContext == null)
                                {
                                    return;
                                }
                                if (mEditText == null)
                                {
                                    return;
                                }
                                MainUtil.showKeyboard(mContext, mEditText);
                            }
                        }, 200);
                    }
                });
                mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                    @Override
                    public boolean onEditorAction(TextView view, int actionId,
                                                  KeyEvent event)
                    {
                        if (mEditText == null)
                        {
                            // Returning true consumes every editor action, whatever its actionId,
                            // so any action key starts a check.
                            return true;
                        }
                        if (mIsChecking)
                        {
                            return true;
                        }
                        mIsChecking = true;
                        mEditText.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                checkAnswer(DialogPayQuiz.this);
                                mIsChecking = false;
                            }
                        });
                        return true;
                    }
                });
                mApplyView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (mApplyView == null)
                        {
                            return;
                        }
                        if (mIsChecking)
                        {
                            return;
                        }
                        mIsChecking = true;
                        mApplyView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                checkAnswer(DialogPayQuiz.this);
                                mIsChecking = false;
                            }
                        });
                    }
                });
                // The dialog is shown only at the end of the view callback, after every view is
                // bound and wired.
                show();
            }
        });
    }

    public final void newQuiz()
    {
        if (mQuizView == null)
        {
            return;
        }
        // A repeated factor is drawn again only once, so a square can still appear. Example:
        // factors 3 and 7 give mAnswer 21 and the text "3 X 7 = ".
        int num1 = MainUtil.getRandom(2, 9);
        int num2 = MainUtil.getRandom(2, 9);
        if (num1 == num2)
        {
            num2 = MainUtil.getRandom(2, 9);
        }
        mAnswer = num1 * num2;
        mQuizView.setText(num1 + " X " + num2 + " = ");
    }
    /**
     * Static and given the dialog explicitly, so both posted runnables call it the same way
     * through DialogPayQuiz.this.
     */
    public static void checkAnswer(DialogPayQuiz dialog)
    {
        if (dialog.mEditText == null)
        {
            return;
        }
        String userAnswer = MainUtil.getEditText(dialog.mEditText, true);
        // Empty input only shows a toast; the current question and field stay unchanged.
        if (TextUtils.isEmpty(userAnswer))
        {
            MainUtil.showToast(dialog.mContext, R.string.empty);
            return;
        }
        // Example: for "3 X 7 = ", input "21" calls the listener. Input "12" formats the
        // correct_answer string with 21, clears the field and makes a new question.
        if (MainUtil.parseInt(userAnswer) != dialog.mAnswer) // wrong answer
        {
            // A fixed Locale.US keeps the number formatting the same whatever the device locale
            // is.
            Locale loc = Locale.US;
            String msg = String.format(loc, dialog.mContext.getString(R.string.correct_answer), dialog.mAnswer);
            MainUtil.showToast(dialog.mContext, msg, 0);

            dialog.mEditText.setText(null);
            dialog.newQuiz();
        }
        else // right answer
        {
            if (dialog.mListener != null)
            {
                // checkAnswer never dismisses the dialog itself, even on a correct answer.
                dialog.mListener.onQuizPassed(dialog.mDetails);
            }
            return;
        }
    }

    @Override
    public final void dismiss()
    {
        // mContext also serves as a dismissed marker: it is nulled below, so a repeated call stops
        // at the guard after resetting showing.
        showing = false;
        if (mContext == null)
        {
            return;
        }
        if (mInfoView != null)
        {
            // The custom views are released before their references are dropped, then the
            // remaining fields are cleared and the base dismiss runs last.
            mInfoView.release();
            mInfoView = null;
        }
        if (mEditText != null)
        {
            mEditText.release();
            mEditText = null;
        }
        if (mApplyView != null)
        {
            mApplyView.release();
            mApplyView = null;
        }
        mContext = null;
        mListener = null;
        mDetails = null;
        mTitleView = null;
        mQuizView = null;
        super.dismiss();
    }
}
