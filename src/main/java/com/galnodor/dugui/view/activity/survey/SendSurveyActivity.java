/*
 * Loads one survey for a shelf number and survey sequence, builds its questions as views at
 * runtime, collects the answers and posts them back. Control goes from init to loadSurvey to
 * survey2View, which builds one block per question through addQuestion. Choice answers are
 * recorded straight into the option beans by the widgets' listeners, while text answers are read
 * later from the EditTexts kept in textAnswers. submitSurvey walks the same question list in order
 * to build the request, and submit2View either closes the screen with RESULT_OK or re-enables the
 * button.
 */
package com.galnodor.dugui.view.activity.survey;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseBean;
import com.solvedor.config.UserSpf;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.QuestionResultDto;
import com.galnodor.dugui.entity.SurveyEntity;
import com.galnodor.dugui.model.SurveyModel;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 交易评价：按货单号 "shelfNo" 和问卷序号 "surveySeq" 取问卷(getSurveyQuestion)，
 * 单选题(questionType "1")、多选题("2")选选项，文字题("3")填写；选择题都要作答才能提交(submitSurvey)。
 */
public class SendSurveyActivity extends BaseActivity {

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
    @BindView(R.id.btnSurveySubmit)
    Button btnSurveySubmit;

    private String shelfNo;
    private String surveySeq;
    /**
     * Null until a survey with at least one question has loaded; while it is null, submitSurvey
     * returns without doing anything.
     */
    private SurveyEntity.DatasetBean survey;
    /**
     * Keyed by object identity, so each question bean maps to its own box even if two beans
     * compare equal. It is cleared on every survey2View.
     */
    private final Map<SurveyEntity.DatasetBean.QuestionBean, EditText> textAnswers = new IdentityHashMap<>();

    public static void start(Context context, String shelfNo, String surveySeq) {
        Intent intent = new Intent(context, SendSurveyActivity.class);
        intent.putExtra("shelfNo", shelfNo);
        intent.putExtra("surveySeq", surveySeq);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_survey;
    }

    @Override
    protected void init() {
        initToolbar(lBar);
        setActionBarTitle(getString(R.string.export_survey_title));
        shelfNo = getIntent().getStringExtra("shelfNo");
        surveySeq = getIntent().getStringExtra("surveySeq");
        // Stays disabled until survey2View has built a non-empty survey, so nothing can be
        // submitted from the loading state.
        btnSurveySubmit.setEnabled(false);
        loadSurvey();
    }

    public SurveyEntity.DatasetBean getSurvey() {
        return survey;
    }

    private void loadSurvey() {
        tvSurveyHint.setVisibility(View.VISIBLE);
        tvSurveyHint.setText(R.string.export_loading);
        // Failures are only printed, so the hint keeps showing the loading text. The subscription
        // ends with this activity's lifecycle.
        SurveyModel.getInstance().getSurveyQuestion(shelfNo, surveySeq)
                .as(autoDisposable(from(this)))
                .subscribe(this::survey2View, Throwable::printStackTrace);
    }

    void survey2View(SurveyEntity entity) {
        // Old views and text boxes are dropped before the result code is checked, so a reload
        // never leaves stale questions behind, even when it fails.
        llSurveyQuestions.removeAllViews();
        textAnswers.clear();
        if (!"0".equals(entity.getCode())) {
            String message = StringUtil.isEmpty(entity.getMessage()) ? getString(R.string.export_survey_load_fail) : entity.getMessage();
            tvSurveyHint.setText(message);
            Toasts.showErrorShort(this, message);
            return;
        }
        survey = entity.getDataset();
        // A dataset without questions counts as no survey; survey is reset so that submitSurvey
        // stays inert.
        if (survey == null || survey.getQuestions() == null || survey.getQuestions().isEmpty()) {
            survey = null;
            tvSurveyHint.setText(R.string.export_survey_empty);
            return;
        }
        tvSurveyHint.setVisibility(View.GONE);
        tvSurveyTitle.setText(survey.getSurveyTitle());
        int index = 1;
        for (SurveyEntity.DatasetBean.QuestionBean question : survey.getQuestions()) {
            addQuestion(index++, question);
        }
        btnSurveySubmit.setEnabled(true);
    }

    private void addQuestion(int index, SurveyEntity.DatasetBean.QuestionBean question) {
        TextView tvQuestion = new TextView(this);
        tvQuestion.setText(getString(R.string.export_survey_question, index, question.getQuestionTitle()));
        tvQuestion.setTextColor(getResources().getColor(R.color.colorTextFF));
        tvQuestion.setTextSize(15);
        tvQuestion.setPadding(0, dp(14), 0, dp(6));
        llSurveyQuestions.addView(tvQuestion);

        ArrayList<SurveyEntity.DatasetBean.QuestionBean.OptionBean> options = question.getOptions();
        String type = question.getQuestionType();
        if ("1".equals(type)) {
            RadioGroup group = new RadioGroup(this);
            group.setOrientation(RadioGroup.VERTICAL);
            for (SurveyEntity.DatasetBean.QuestionBean.OptionBean option : options) {
                // Flags are reset because submitSurvey reads the choices from the beans, not from
                // the widgets. Without this, a flag already set on a bean would be sent even
                // though no button shows it checked.
                option.setChecked(false);
                RadioButton rb = new RadioButton(this);
                // RadioGroup tracks the checked button by id, so each button gets a unique one.
                // Checking another button unchecks the previous one, whose listener clears that
                // option's flag, so at most one option stays flagged.
                rb.setId(View.generateViewId());
                rb.setText(option.getOptionContent());
                rb.setOnCheckedChangeListener((buttonView, isChecked) -> option.setChecked(isChecked));
                group.addView(rb);
            }
            llSurveyQuestions.addView(group);
        } else if ("2".equals(type)) {
            // Multiple choice: the check boxes go straight into the outer layout, and each one
            // flips only its own option's flag.
            for (SurveyEntity.DatasetBean.QuestionBean.OptionBean option : options) {
                option.setChecked(false);
                CheckBox cb = new CheckBox(this);
                cb.setText(option.getOptionContent());
                cb.setOnCheckedChangeListener((buttonView, isChecked) -> option.setChecked(isChecked));
                llSurveyQuestions.addView(cb);
            }
        } else {
            // Any type other than "1" or "2", including a missing type, gets a free-text box that
            // is remembered in textAnswers for submitSurvey.
            EditText et = new EditText(this);
            et.setHint(R.string.export_survey_text_hint);
            et.setMinLines(3);
            llSurveyQuestions.addView(et);
            textAnswers.put(question, et);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 14 dp at density 2.75 gives 38.5 + 0.5 = 39.0,
        // which is cast to 39.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @OnClick(R.id.btnSurveySubmit)
    public void click(View view) {
        // The binding routes only the submit button here, so this check just guards against other
        // callers.
        if (view.getId() == R.id.btnSurveySubmit) {
            submitSurvey();
        }
    }

    private void submitSurvey() {
        if (survey == null) {
            return;
        }
        QuestionResultDto dto = new QuestionResultDto();
        // The sequence and shelf number from the server win; the intent extras are used only when
        // the loaded survey leaves them empty.
        dto.setSurveySeq(StringUtil.isEmpty(survey.getSurveySeq()) ? surveySeq : survey.getSurveySeq());
        dto.setShelfNo(StringUtil.isEmpty(survey.getShelfNo()) ? shelfNo : survey.getShelfNo());
        dto.setMbrId(UserSpf.getMbrId());
        dto.setMbrPhone(UserSpf.getMbrPhone());
        ArrayList<QuestionResultDto.AnswerBean> answers = new ArrayList<>();
        int index = 1;
        for (SurveyEntity.DatasetBean.QuestionBean question : survey.getQuestions()) {
            QuestionResultDto.AnswerBean answer = new QuestionResultDto.AnswerBean();
            answer.setQuestionSeq(question.getQuestionSeq());
            String type = question.getQuestionType();
            // A choice answer becomes the checked options' sequence numbers, joined by commas in
            // option order. For example, options with sequence 2 and 4 checked give "2,4".
            if ("1".equals(type) || "2".equals(type)) {
                StringBuilder seqs = new StringBuilder();
                for (SurveyEntity.DatasetBean.QuestionBean.OptionBean option : question.getOptions()) {
                    if (option.isChecked()) {
                        if (seqs.length() > 0) seqs.append(',');
                        seqs.append(option.getOptionSeq());
                    }
                }
                // An unanswered choice question stops the whole submit with a warning that names
                // its 1-based number. Nothing is sent and the button stays enabled.
                if (seqs.length() == 0) {
                    Toasts.showWarningShort(this, getString(R.string.export_survey_answer_required, index));
                    return;
                }
                answer.setOptionSeqs(seqs.toString());
            } else {
                EditText et = textAnswers.get(question);
                // Text answers are trimmed and may be empty; a question with no stored box sends
                // an empty string.
                answer.setAnswerContent(et == null ? "" : et.getText().toString().trim());
            }
            answers.add(answer);
            // Counts every question, text ones included, so the number in the warning matches the
            // number shown on screen.
            index++;
        }
        dto.setAnswers(answers);

        // Disabled before the request so repeated taps cannot send duplicates; only the failure
        // branch of submit2View turns it back on.
        btnSurveySubmit.setEnabled(false);
        SurveyModel.getInstance().submitSurvey(dto)
                .as(autoDisposable(from(this)))
                .subscribe(new RxApiSubscriber<BaseBean>(this, BaseBean.class, getString(R.string.export_survey_submitting), true) {
                    @Override
                    public void _onNext(BaseBean baseBean) {
                        submit2View(baseBean);
                    }
                });
    }

    void submit2View(BaseBean baseBean) {
        // On success the screen closes with RESULT_OK. Any other code keeps the answers on screen
        // so the user can submit again.
        if ("0".equals(baseBean.getCode())) {
            Toasts.showSuccessShort(this, getString(R.string.export_survey_success));
            setResult(RESULT_OK);
            finish();
        } else {
            btnSurveySubmit.setEnabled(true);
            Toasts.showErrorShort(this, StringUtil.isEmpty(baseBean.getMessage()) ? getString(R.string.export_survey_fail) : baseBean.getMessage());
        }
    }
}
