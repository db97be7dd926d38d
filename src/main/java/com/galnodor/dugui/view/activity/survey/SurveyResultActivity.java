/*
 * Fetches a submitted survey for a shelf number and survey sequence and renders it read-only. Each
 * question gets a numbered title, followed either by its options as disabled check boxes or by its
 * text answer. init starts the single request and result2View builds all the views; the screen has
 * no input or submit path.
 */
package com.galnodor.dugui.view.activity.survey;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.SurveyEntity;
import com.galnodor.dugui.model.SurveyModel;

/**
 * 查看评价：按货单号 "shelfNo" 和问卷序号 "surveySeq" 取已提交的评价(getSurveyResult)，只读显示：
 * 选择题列出全部选项并勾出已选的，文字题显示回答。
 */
public class SurveyResultActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvSurveyTitle)
    TextView tvSurveyTitle;
    @BindView(R.id.tvSurveyHint)
    TextView tvSurveyHint;
    @BindView(R.id.llSurveyQuestions)
    LinearLayout llSurveyQuestions;

    private String shelfNo;
    private String surveySeq;
    private SurveyEntity.DatasetBean survey;

    public static void start(Context context, String shelfNo, String surveySeq) {
        Intent intent = new Intent(context, SurveyResultActivity.class);
        intent.putExtra("shelfNo", shelfNo);
        intent.putExtra("surveySeq", surveySeq);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_result;
    }

    @Override
    protected void init() {
        initToolbar(lBar);
        setActionBarTitle(getString(R.string.export_survey_result_title));
        shelfNo = getIntent().getStringExtra("shelfNo");
        surveySeq = getIntent().getStringExtra("surveySeq");
        tvSurveyHint.setText(R.string.export_loading);
        // Load errors are only printed, so the hint keeps the loading text. The subscription ends
        // with this activity's lifecycle.
        SurveyModel.getInstance().getSurveyResult(shelfNo, surveySeq)
                .as(autoDisposable(from(this)))
                .subscribe(this::result2View, Throwable::printStackTrace);
    }

    public SurveyEntity.DatasetBean getSurvey() {
        return survey;
    }

    void result2View(SurveyEntity entity) {
        // Cleared before the code check so that a repeated call never stacks a second copy of the
        // questions.
        llSurveyQuestions.removeAllViews();
        if (!"0".equals(entity.getCode())) {
            String message = StringUtil.isEmpty(entity.getMessage()) ? getString(R.string.export_survey_load_fail) : entity.getMessage();
            tvSurveyHint.setText(message);
            Toasts.showErrorShort(this, message);
            return;
        }
        survey = entity.getDataset();
        // The hint stays visible with the empty message; only a successful, non-empty load hides
        // it below.
        if (survey == null || survey.getQuestions() == null || survey.getQuestions().isEmpty()) {
            tvSurveyHint.setText(R.string.export_survey_empty);
            return;
        }
        tvSurveyHint.setVisibility(View.GONE);
        tvSurveyTitle.setText(survey.getSurveyTitle());
        // Numbering starts at 1 and follows the order in which the server returns the questions.
        int index = 1;
        for (SurveyEntity.DatasetBean.QuestionBean question : survey.getQuestions()) {
            TextView tvQuestion = new TextView(this);
            tvQuestion.setText(getString(R.string.export_survey_question, index++, question.getQuestionTitle()));
            tvQuestion.setTextColor(getResources().getColor(R.color.colorTextFF));
            tvQuestion.setTextSize(15);
            // This truncates instead of rounding. At density 2.75, 14 dp gives 38 px of top
            // padding and 19 px below.
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            tvQuestion.setPadding(0, pad, 0, pad / 2);
            llSurveyQuestions.addView(tvQuestion);

            String type = question.getQuestionType();
            // Single and multiple choice are both drawn as check boxes. Each box is checked from
            // its option's flag as returned by the server and is disabled so it cannot be changed.
            if ("1".equals(type) || "2".equals(type)) {
                for (SurveyEntity.DatasetBean.QuestionBean.OptionBean option : question.getOptions()) {
                    CheckBox cb = new CheckBox(this);
                    cb.setText(option.getOptionContent());
                    cb.setChecked(option.isChecked());
                    cb.setEnabled(false);
                    llSurveyQuestions.addView(cb);
                }
            } else {
                // Every other type, including a missing one, shows the stored answer text, or a
                // placeholder when that text is empty.
                TextView tvAnswer = new TextView(this);
                tvAnswer.setText(StringUtil.isEmpty(question.getAnswerContent())
                        ? getString(R.string.export_survey_no_answer) : question.getAnswerContent());
                tvAnswer.setTextColor(getResources().getColor(R.color.colorText66));
                tvAnswer.setTextSize(14);
                llSurveyQuestions.addView(tvAnswer);
            }
        }
    }
}
