/*
 * Compound view of three numbered steps, inflated from widget_auth_steps, that marks reached steps
 * by giving their number a green round background and their label green text. The starting step
 * comes from the currentStep XML attribute, and setCurrentStep can change it later.
 */
package com.galnodor.bem.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnodor.bem.R;

/**
 * Describe: 实名的步骤
 */
public class LoginAuthStepView extends LinearLayout {

    private TextView tvIndex1,tvStep1,tvIndex2,tvStep2,tvIndex3,tvStep3;
    private ImageView ivIndivator2,ivIndivator3;
    private Context mContex;
    private Integer mCurrentStep;

    public LoginAuthStepView(Context context) {
        this(context, null);
    }

    public LoginAuthStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs exactly once per instance.
     */
    public LoginAuthStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
         mContex = context;
        View view = inflate(context, R.layout.widget_auth_steps, this);
        tvIndex1 = view.findViewById(R.id.index1);
        tvStep1 = view.findViewById(R.id.tv1);
        ivIndivator2 = view.findViewById(R.id.ivIndicator2);
        tvIndex2 = view.findViewById(R.id.index2);
        tvStep2 = view.findViewById(R.id.tv2);
        ivIndivator3 = view.findViewById(R.id.ivIndicator3);
        tvIndex3 = view.findViewById(R.id.index3);
        tvStep3 = view.findViewById(R.id.tv3);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginAuthStepView);
        // Reads the currentStep attribute as the starting step. It is 0 when the
        // attribute is missing, so only the first step is highlighted.
        Integer step = typedArray.getInteger(R.styleable.LoginAuthStepView_currentStep, 0);
        // The step value has already been read out, so the TypedArray can be released before the
        // step is applied.
        typedArray.recycle();
        setCurrentStep(step);
    }

    /**
     * 设置当前步骤
     * @param step
     */
    public void setCurrentStep(Integer step){
        mCurrentStep = step;
        // The first step is always marked, whatever the value.
        tvIndex1.setBackground(mContex.getResources().getDrawable(R.drawable.shap_round_prim_green));
        tvStep1.setTextColor(mContex.getResources().getColor(R.color.colorPrimaryGreen));
        // Step 0 marks only the first step, 1 also marks the second, and 2 or more marks all
        // three; for example, step 1 greens index1, tv1, index2 and tv2. A null step throws on
        // unboxing here. Colours are only ever added, so calling again with a lower step leaves
        // the higher steps green.
        if(mCurrentStep>=1){
            tvIndex2.setBackground(mContex.getResources().getDrawable(R.drawable.shap_round_prim_green));
            tvStep2.setTextColor(mContex.getResources().getColor(R.color.colorPrimaryGreen));
        }
        if(mCurrentStep>=2){
            tvIndex3.setBackground(mContex.getResources().getDrawable(R.drawable.shap_round_prim_green));
            tvStep3.setTextColor(mContex.getResources().getColor(R.color.colorPrimaryGreen));
        }
   }

}
