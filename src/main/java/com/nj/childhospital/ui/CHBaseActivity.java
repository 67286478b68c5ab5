/*
 * Base activity that ties network requests to the screen's lifetime and wires up the shared
 * navigation bar. Requests queued by addRequest are tagged with the class's simple name and
 * cancelled in onDestroy, while addRequestApp uses the application tag so that its requests
 * survive it. setContentView hooks the left button to back navigation and then calls bindView, so
 * subclasses find their views there. The bar helpers do nothing when the layout lacks the matching
 * view.
 */
package com.nj.childhospital.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.net.XMLRequest;

public class CHBaseActivity extends FragmentActivity {
    /**
     * Every instance of one activity class shares this tag, so destroying one of them also cancels
     * the other's pending requests.
     */
    public String TAG = getClass().getSimpleName();

    public void addRequest(XMLRequest request){
        OkHttps.getInstance().addRequestForm(TAG,request);
    }
    public void addRequestApp(XMLRequest request){
        OkHttps.getInstance().addRequestForm("application",request);
    }


    @Override
    protected void onDestroy() {
        // Pending requests with this tag are dropped before the activity is torn down.
        OkHttps.getInstance().cancle(TAG);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and cached in the static HConstant.IMEI; later activities skip the lookup.
        if(TextUtils.isEmpty(HConstant.IMEI)){
            HConstant.IMEI = HUtils.getIMEI(getBaseContext());
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setLeftView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bindView();
    }

    public void bindView(){

    }

    public void setTitles(int resid){
        setTitles(getString(resid));

    }
    public void setTitles(String text){
        TextView title = (TextView) findViewById(R.id.navi_title);
        if(title!=null){
            title.setText(text);
        }

    }

    public TextView getLeftView(){
        return (TextView) findViewById(R.id.navi_left);
    }

    public void setLeftView(View.OnClickListener listener){
        TextView left = (TextView) findViewById(R.id.navi_left);
        if(left!=null){
            left.setOnClickListener(listener);
        }

    }
    public void setRightView(int drawableId,View.OnClickListener listener){
        TextView right = (TextView) findViewById(R.id.navi_right);
        if(right!=null){
            right.setVisibility(View.VISIBLE);
            right.setCompoundDrawablesWithIntrinsicBounds(drawableId,0,0,0);
            // The label follows the icon: the home icon reads "首页", and any other icon reads "添加".
            right.setText(drawableId == R.drawable.ch_navi_home_n ? "首页" : "添加");
            right.setOnClickListener(listener);
        }

    }

    public void setRightView(String label,View.OnClickListener listener){
        TextView right = (TextView) findViewById(R.id.navi_right);
        if(right!=null){
            right.setVisibility(View.VISIBLE);
            right.setText(label);
            right.setOnClickListener(listener);
        }

    }

    public void setRightHome(){
        setRightView(R.drawable.ch_navi_home_n, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(),CHMainActivity.class);
                // CLEAR_TOP finishes every activity above an existing main activity in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    protected <E extends View> E findView(int id) {
        // Unchecked cast; a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (E) findViewById(id);
    }
}
