/*
 * Creates or edits one patient card holder and lists that holder's visit cards. The "type" extra
 * picks the mode: 0 adds a new holder, and any other value edits the PatCard passed as "card",
 * loading its visit cards when CARD_EXISTS is "1". Saving checks the form and then sends an add or
 * edit request. A successful add builds patCard from the form and sets mType to 1, so later saves
 * edit instead. Changes are broadcast through EventBus, a received JZCardChangeEvent reloads the
 * card list, and a confirmed delete closes the screen on success.
 */
package com.nj.childhospital.ui.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.AddpatinfoBean;
import com.nj.childhospital.bean.AddpatinfoParam;
import com.nj.childhospital.bean.DelpatinfoBean;
import com.nj.childhospital.bean.DelpatinfoParam;
import com.nj.childhospital.bean.EditpatinfoBean;
import com.nj.childhospital.bean.EditpatinfoParam;
import com.nj.childhospital.bean.GetpatylcardBean;
import com.nj.childhospital.bean.GetpatylcardParam;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HDialogUtils;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.model.JZCardChangeEvent;
import com.nj.childhospital.model.PatCardChangeEvent;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CardEditActivity extends CHBaseActivity implements View.OnClickListener {
    PatCard patCard;
    CellLeftRightEdit v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    CellLeftRightEdit v_cell4;
    CellLeftRightEdit v_cell5;
    CellLeftRightEdit v_cell6;
    CellLeftRightEdit v_cell7;
    View v_addcard;
    ListView jzcardlist;
    JZCardAdapter jzCardAdapter;
    Button btn_del_card;
    /**
     * 0 means add mode. bindView uses it to hide the delete button, and it becomes 1 after a
     * successful add.
     */
    int mType=0;
    @Override
    public void bindView() {
        super.bindView();
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell2.setOnClickListener(this);
        v_cell3 = findView(R.id.v_cell3);
        v_cell3.setOnClickListener(this);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);
        v_cell5.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        v_cell6 = findView(R.id.v_cell6);
        v_cell7 = findView(R.id.v_cell7);
        v_addcard = findView(R.id.v_addcard);
        v_addcard.setOnClickListener(this);

        // The form is filled only when an existing holder was passed in, and in that case the
        // keyboard is kept hidden on entry.
        if (null != patCard) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            v_cell1.setValue(patCard.PAT_NAME);
            v_cell2.setValue(patCard.SEX);
            v_cell3.setValue(patCard.BIRTHDAY);
            v_cell4.setValue(patCard.GUARDIAN_NAME);
            v_cell5.setValue(patCard.MOBILE_NO);
            v_cell6.setValue(patCard.ADDRESS);
            v_cell7.setValue(patCard.SFZ_NO);
        }

        jzcardlist = findView(R.id.jzcardlist);
        jzCardAdapter = new JZCardAdapter(CardEditActivity.this);
        jzcardlist.setAdapter(jzCardAdapter);
        // Opens the tapped visit card's detail together with the holder's name. Rows come only
        // from netJZCard, which needs a non-null patCard.
        jzcardlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                JZCard item = jzCardAdapter.getItem(position);
                Intent intent = new Intent(CardEditActivity.this,JZCardInfoActivity.class);
                intent.putExtra("jzcard",item);
                intent.putExtra("name",patCard.PAT_NAME);
                startActivity(intent);
            }
        });
        btn_del_card = findView(R.id.btn_del_card);
        btn_del_card.setOnClickListener(this);
        // The button is hidden only in add mode. Changing mType after a successful add doesn't
        // show it again.
        if(mType==0){
            btn_del_card.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.equals(v_cell2)) {
            // The dialog's preselected index is 0 unless the cell holds 女, e.g. a value of 女
            // preselects 1. The chosen index then picks the label from ch_sex_choice.
            int checkedItem = 0;
            if ("女".equals(v_cell2.getValue())) {
                checkedItem = 1;
            }
            HDialogUtils.showSexDialog(CardEditActivity.this, checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String[] sexs = getResources().getStringArray(R.array.ch_sex_choice);
                    v_cell2.setValue(sexs[which]);
                    dialog.dismiss();
                }
            });
        } else if (v.equals(v_cell3)) {
            HDialogUtils.showDateDialog(CardEditActivity.this, new HDialogUtils.OnDateClickListener() {
                @Override
                public void onDateSet(final String date) {
                    // A date is stored only if HUtils.isBeforeTodayDate accepts it. Otherwise the
                    // previous birthday stays and a toast is shown.
                    if (HUtils.isBeforeTodayDate(date)) {
                        v_cell3.setValue(date);
                    } else {
                        Toast.makeText(getBaseContext(), "选择日期不能大于当日", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (v.equals(v_addcard)) {
            // Visit cards need a saved holder, so a new holder must be saved first to get patCard
            // and its PAT_ID.
            if (null == patCard) {
                Toast.makeText(CardEditActivity.this, "请先保存持卡人信息", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(CardEditActivity.this, JZCardAddActivity.class);
                intent.putExtra("patCard", patCard);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.btn_del_card){
            // Deletion runs only from the positive button. The negative button has no listener and
            // just closes the dialog.
            new AlertDialog.Builder(CardEditActivity.this).setTitle("警告").setMessage("是否确认删除此持卡人？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteCard();
                }
            }).setNegativeButton("取消", null).create().show();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive JZCardChangeEvent while the screen exists. It is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mType = getIntent().getIntExtra("type", 0);
        // mType and patCard are read before setContentView, and bindView uses both to fill the
        // form and decide on the delete button.
        patCard = getIntent().getParcelableExtra("card");
        setContentView(R.layout.ch_card_add);
        if (mType == 0) {
            setTitles("添加持卡人");
        } else {
            setTitles("持卡人信息");
            // Visit cards are fetched here only when CARD_EXISTS is "1". Otherwise the list stays
            // empty until a JZCardChangeEvent arrives.
            if ("1".equals(patCard.CARD_EXISTS)) {
                netJZCard();
            }
        }
        setRightView("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netsaveCard();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 保存卡信息
     */
    private void netsaveCard() {
        // Checks run in form order and stop at the first problem, each with its own toast: name,
        // sex, birthday, phone (empty first, then HUtils.checkPhone), and ID number. Guardian and
        // address may be left empty.
        if (TextUtils.isEmpty(v_cell1.getValue())) {
            Toast.makeText(this, R.string.ch_hint_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(v_cell2.getValue())) {
            Toast.makeText(this, R.string.ch_hint_sex, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(v_cell3.getValue())) {
            Toast.makeText(this, R.string.ch_hint_birthday, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(v_cell5.getValue())) {
            Toast.makeText(this, R.string.ch_hint_phone, Toast.LENGTH_SHORT).show();
            return;
        } else if (!HUtils.checkPhone(v_cell5.getValue())) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(v_cell7.getValue())) {
            Toast.makeText(this, R.string.ch_hint_idcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // mType decides between add and edit. The edit branch needs patCard's PAT_ID.
        if (mType == 0) {
            AddpatinfoParam param = AddpatinfoParam.build(getBaseContext(), v_cell1.getValue(), v_cell2.getValue(), v_cell3.getValue(), v_cell4.getValue(), v_cell5.getValue(), v_cell6.getValue(), v_cell7.getValue());
            XMLRequest request = new XMLRequest.Builder().param(param).clazz(AddpatinfoBean.class).callback(new UICallBack<AddpatinfoBean>(this) {
                @Override
                public void uiSucess(AddpatinfoBean response) {
                    // Only PAT_ID is read from the response. The rest of the holder is copied from
                    // the form, and this patCard is what adding cards, listing cards and deleting
                    // use afterwards.
                    patCard = new PatCard();
                    patCard.PAT_ID = response.root.body.PAT_ID;
                    patCard.PAT_NAME = v_cell1.getValue();
                    patCard.SEX = v_cell2.getValue();
                    patCard.BIRTHDAY = v_cell3.getValue();
                    patCard.GUARDIAN_NAME = v_cell4.getValue();
                    patCard.MOBILE_NO = v_cell5.getValue();
                    patCard.ADDRESS = v_cell6.getValue();
                    patCard.SFZ_NO = v_cell7.getValue();
                    Toast.makeText(getBaseContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new ValidNumEvent());
                    EventBus.getDefault().post(new PatCardChangeEvent());
                    // After this switch, the next save sends an edit for the returned PAT_ID
                    // instead of a second add.
                    setTitles("编辑持卡人");
                    mType = 1;
                }
            }).build();
            addRequest(request);
        } else {
            EditpatinfoParam param = EditpatinfoParam.build(getBaseContext(), patCard.PAT_ID, v_cell1.getValue(), v_cell2.getValue(), v_cell3.getValue(), v_cell4.getValue(), v_cell5.getValue(), v_cell6.getValue(), v_cell7.getValue());
            XMLRequest request = new XMLRequest.Builder().param(param).clazz(EditpatinfoBean.class).callback(new UICallBack<EditpatinfoBean>(this) {
                @Override
                public void uiSucess(EditpatinfoBean response) {
                    // 添加就诊卡、删除持卡人时用到的信息
                    patCard.PAT_NAME = v_cell1.getValue();
                    patCard.MOBILE_NO = v_cell5.getValue();
                    patCard.SFZ_NO = v_cell7.getValue();
                    Toast.makeText(getBaseContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    // Unlike add and delete, an edit posts only PatCardChangeEvent and no
                    // ValidNumEvent.
                    EventBus.getDefault().post(new PatCardChangeEvent());
                }
            }).build();
            addRequest(request);
        }
    }

    /**
     * EventBus calls this on the registered instance whenever a JZCardChangeEvent is posted, and
     * the visit-card list is fetched again.
     */
    public void onEvent(JZCardChangeEvent event) {
        netJZCard();
    }

    /**
     * 获取就诊卡信息
     */
    private void netJZCard() {
        // patCard can be null when no holder was passed in or saved yet. In that case only a toast
        // is shown and no request is made.
        if (null == patCard) {
            Toast.makeText(getBaseContext(), "持卡人信息没啦", Toast.LENGTH_SHORT).show();
        } else {
            GetpatylcardParam param = GetpatylcardParam.build(getBaseContext(), patCard.PAT_ID);
            XMLRequest request = new XMLRequest.Builder().param(param).clazz(GetpatylcardBean.class).callback(new UICallBack<GetpatylcardBean>(this) {
                @Override
                public void uiSucess(GetpatylcardBean response) {
                    List<JZCard> list = response.root.body.list;
                    // The list is replaced rather than merged, and
                    // HUtils.setListViewHeightBasedOnChildren is called only after the adapter has
                    // been notified.
                    jzCardAdapter.getDatas().clear();
                    jzCardAdapter.getDatas().addAll(list);
                    jzCardAdapter.notifyDataSetChanged();
                    HUtils.setListViewHeightBasedOnChildren(jzcardlist);
                }

                @Override
                public void uiError(final String message) {
                    // Keeps the base handler's error behaviour and also empties the visit-card
                    // list so old cards aren't shown.
                    super.uiError(message);
                    jzCardAdapter.getDatas().clear();
                    jzCardAdapter.notifyDataSetChanged();
                }
            }).build();
            addRequest(request);
        }
    }

    /**
     * 删除持卡人
     */
    private void deleteCard() {
        if (null == patCard) {
            Toast.makeText(getBaseContext(), "持卡人信息没啦", Toast.LENGTH_SHORT).show();
        } else {
            // PAT_ID, SFZ_NO and MOBILE_NO are taken from the local patCard, so values copied back
            // by an earlier successful edit are the ones sent.
            DelpatinfoParam param = DelpatinfoParam.build(getBaseContext(), patCard.PAT_ID, patCard.SFZ_NO, patCard.MOBILE_NO);
            XMLRequest request = new XMLRequest.Builder().param(param).clazz(DelpatinfoBean.class).callback(new UICallBack<DelpatinfoBean>(this) {
                @Override
                public void uiSucess(DelpatinfoBean response) {
                    // Posts the same two events as a successful add, then closes this screen.
                    EventBus.getDefault().post(new PatCardChangeEvent());
                    EventBus.getDefault().post(new ValidNumEvent());
                    finish();
                }
            }).build();
            addRequest(request);
        }
    }
}
