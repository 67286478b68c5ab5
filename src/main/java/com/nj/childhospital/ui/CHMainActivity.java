/*
 * Home screen: a login header, an eight-tile feature grid and a hospital title that turns into a
 * dropdown when more than one hospital is known. onCreate reads the user from the launching
 * intent's extras; a real user id shows the logged-in header and calls syncUser, whose success
 * stores the reply and calls netValidNum to put badge counts on the first two tiles. netHospitals
 * first draws the hospitals cached in preferences, then refreshes them from the network and draws
 * again. Tile clicks are gated by the login state and by the current hospital's FUN_ENABLED flags.
 * Any ValidNumEvent posted on EventBus triggers another count refresh; the activity registers in
 * onCreate and unregisters in onDestroy.
 */
package com.nj.childhospital.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetHospitalParam;
import com.nj.childhospital.bean.GetValidNumBean;
import com.nj.childhospital.bean.GetValidNumParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.bean.GetreistermynjParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.ImageLoaderFactory;
import com.nj.childhospital.model.UserData;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.actual.ActualMainActivity;
import com.nj.childhospital.ui.card.CardMainActivity;
import com.nj.childhospital.ui.guide.GuideMainActivtiy;
import com.nj.childhospital.ui.hospitalized.HosMainActivity;
import com.nj.childhospital.ui.news.NewsMainActivity;
import com.nj.childhospital.ui.order.OrderMainActivity;
import com.nj.childhospital.ui.pay.PayMainAcitivty;
import com.nj.childhospital.ui.person.PersonCenterActivity;
import com.nj.childhospital.ui.report.RecordMainActivtiy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CHMainActivity extends CHBaseActivity {

    TextView txtName;
    TextView txtPhone;
    /**
     * Child 0 holds the login prompt and child 1 the name and phone header, as chosen in onCreate
     * and in syncUser's error path.
     */
    ViewSwitcher viewSwitcher;

    GridView gridview;
    UserData userData;
    GridAdapter adapter;
    TextView txt_title;
    
    /**
     * Stays null unless initViewHospital got more than one hospital, which is why onBackPressed
     * checks for null; each such call builds a new popup and replaces this reference.
     */
    ListPopupWindow listPopupWindow;

    /**
     * onCreate calls gridview.setAdapter right after setContentView, so these lookups must already
     * have run by then or the grid is still null.
     */
    @Override
    public void bindView() {
        super.bindView();
        txtName = findView(R.id.txt_name);
        txtPhone = findView(R.id.txt_phone);
        viewSwitcher = findView(R.id.viewSwitcher);
        gridview = findView(R.id.gridview);
        gridview.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Positions follow the tile order built in GridAdapter, so reordering tiles means changing
     * this switch too. Tiles 0, 2, 3 and 5 need a login plus function flags "1", "2", "3" and "4";
     * tiles 1 and 4 need only a login; tiles 6 and 7 open for anyone.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            Intent intent = new Intent();
            Class<?> cls = null;

            switch (position) {
                case 0:
                    cls = OrderMainActivity.class;
                    // The || short-circuits, so a logged-out user gets only the login toast and
                    // the hospital check never runs.
                    if (hasNoLogin() || hasFunUnEnable("1")) {
                        return;
                    }
                    break;

                case 1:
                    cls = CardMainActivity.class;
                    if (hasNoLogin()) {
                        return;
                    }
                    break;

                case 2:
                    cls = PayMainAcitivty.class;
                    if (hasNoLogin() || hasFunUnEnable("2")) {
                        return;
                    }
                    break;

                case 3:
                    cls = HosMainActivity.class;
                    if (hasNoLogin() || hasFunUnEnable("3")) {
                        return;
                    }
                    break;
                case 4:
                    cls = RecordMainActivtiy.class;
                    if (hasNoLogin()) {
                        return;
                    }
                    break;

                case 5:
                    cls = ActualMainActivity.class;
                    if (hasNoLogin() || hasFunUnEnable("4")) {
                        return;
                    }
                    break;
                case 6:
                    cls = GuideMainActivtiy.class;
                    break;
                case 7:
                    cls = NewsMainActivity.class;
                    break;

                // Any other position leaves cls null, so the check below starts nothing.
                default:
                    break;
            }

            if (cls != null) {
                intent.setClass(CHMainActivity.this, cls);
                startActivity(intent);
            }

        }
    };

    /**
     * Returns true when nobody is logged in, after showing a toast, so callers simply return early
     * on true.
     */
    private boolean hasNoLogin() {
        boolean haslogin = HPrefenceHelp.userHasLogin(getBaseContext());

        if (!haslogin) {
            Toast.makeText(getBaseContext(), "请先点击登录", Toast.LENGTH_SHORT).show();
        }
        return !haslogin;

    }

    // An empty FUN_ENABLED list means every function is enabled
    private boolean hasFunUnEnable(String flag) {

        Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
        // No stored current hospital counts as disabled, so gated tiles stay closed until one is
        // chosen.
        if (hospital == null) {
            Toast.makeText(getBaseContext(), "没有医院数据", Toast.LENGTH_SHORT).show();
            return true;
        }

        // The check is a substring search: with FUN_ENABLED "1,3", flag "2" shows the toast and
        // returns true, while flag "3" returns false and the tile opens.
        String funenable = hospital.FUN_ENABLED;
        if (!TextUtils.isEmpty(funenable) && !funenable.contains(flag)) {
            Toast.makeText(getBaseContext(), "该医院暂未开通此功能！", Toast.LENGTH_SHORT)
                    .show();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_activity_chmain);
        EventBus.getDefault().register(this);
        // The HTTP client is set up before netHospitals and syncUser queue their requests further
        // down.
        OkHttps.init(getApplicationContext());

        adapter = new GridAdapter();
        gridview.setAdapter(adapter);

        ImageLoaderFactory.initConfig(getApplicationContext());

        // With no extras at all, userData stays empty, preferences are left as they are and the
        // header keeps its layout default.
        Bundle bundle = getIntent().getExtras();
        userData = new UserData();
        if (bundle != null) {

            String userid = bundle.getString("userid");

            // An empty id or "0000" is treated as logged out: the login prompt is shown and stored
            // user data is cleared.
            if (TextUtils.isEmpty(userid) || "0000".equals(userid)) {
                viewSwitcher.setDisplayedChild(0);
                HPrefenceHelp.clearUserData(getBaseContext());
            }
            else {
                userData.UserId = bundle.getString("userid");
                userData.SFZ_NO = bundle.getString("idcard");
                userData.PAT_NAME = bundle.getString("name");
                userData.MOBILE_NO = bundle.getString("phone");

                // The header is filled at once from the extras, before syncUser's reply arrives.
                viewSwitcher.setDisplayedChild(1);
                txtName.setText(userData.PAT_NAME);
                txtPhone.setText(userData.MOBILE_NO);

                syncUser();// 同步
            }
        }

        findView(R.id.v_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityHelper.startToWDNJLogin(CHMainActivity.this);
            }
        });

        findView(R.id.v_haslogin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CHMainActivity.this,
                        PersonCenterActivity.class);
                startActivity(intent);
            }
        });

        // Runs last, after the click listeners are set, and needs no login.
        netHospitals();
    }

    @Override
    public void onBackPressed() {
        
        // A back press first closes an open hospital dropdown and only otherwise leaves the
        // screen.
        if(listPopupWindow != null && listPopupWindow.isShowing()){
            listPopupWindow.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate; without it the default bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus finds this method by its name and delivers on the main thread, so the
     * request can be queued directly.
     */
    public void onEventMainThread(ValidNumEvent event) {
        netValidNum();
    }

    /**
     * Sends the user's id, phone, name and id number with an empty third field. On success the
     * reply is stored and the header is set again from userData, not from the reply, and then the
     * badge counts are requested; on error the header falls back to the login prompt.
     */
    private void syncUser() {
        XMLRequest request = new XMLRequest.Builder<GetreistermynjBean>()
                .param(GetreistermynjParam.build(userData.UserId,
                        userData.MOBILE_NO, "", userData.PAT_NAME,
                        userData.SFZ_NO))
                .clazz(GetreistermynjBean.class)
                .callback(
                        new UICallBack<GetreistermynjBean>(this) {
                            @Override
                            public void uiSucess(GetreistermynjBean response) {
                                HPrefenceHelp.saveUserData(CHMainActivity.this,
                                        response);
                                txtName.setText(userData.PAT_NAME);
                                txtPhone.setText(userData.MOBILE_NO);
                                netValidNum();
                            }

                            @Override
                            public void uiError(String error) {
                                super.uiError(error);
                                viewSwitcher.setDisplayedChild(0);
                            }
                        }.show("同步个人信息中...")).build();
        addRequest(request);
    }

    private void netHospitals() {
        // Draws the cached list first so the title has text before the network answers; the
        // success handler draws again with the fresh list.
        initViewHospital(HPrefenceHelp.getHospitals(getBaseContext()));
        XMLRequest request = new XMLRequest.Builder<GetHospitalBean>()
                .param(GetHospitalParam.build(getBaseContext(), "", ""))
                .clazz(GetHospitalBean.class)
                .callback(
                        new UICallBack<GetHospitalBean>(this) {
                            @Override
                            public void uiSucess(GetHospitalBean response) {
                                HPrefenceHelp
                                        .saveHospatial(getBaseContext(), response);
                                initViewHospital(response.root.body.list);
                            }
                        }.hide()).build();

        addRequest(request);
    }

    private void netValidNum() {
        // Requests the badge counts for the two tiles that show them, built with hide() like
        // netHospitals, unlike syncUser which passes a message to show().
        XMLRequest request = new XMLRequest.Builder<GetValidNumBean>()
                .param(GetValidNumParam.build(getBaseContext(), "1"))
                .clazz(GetValidNumBean.class)
                .callback(
                        new UICallBack<GetValidNumBean>(this) {
                            @Override
                            public void uiSucess(GetValidNumBean response) {
                                // The counts arrive as strings and are parsed to int; for example
                                // NUM_YYGH "3" and NUM_CARD "0" give a red 3 on the booking tile
                                // and no badge on the card tile.
                                int NUM_YYGH = Integer
                                        .parseInt(response.root.body.NUM_YYGH);
                                int NUM_CARD = Integer
                                        .parseInt(response.root.body.NUM_CARD);

                                // With the eight tiles built in GridAdapter this always passes;
                                // index 0 is the booking tile and index 1 the card tile.
                                if (adapter.getCount() > 2) {
                                    adapter.datas.get(0).setValidnum(NUM_YYGH);
                                    adapter.datas.get(1).setValidnum(NUM_CARD);
                                }
                                // Redraws the grid so ViewHolder.setData shows or hides each
                                // badge.
                                adapter.notifyDataSetChanged();
                            }
                        }.hide()).build();
        addRequest(request);
    }
    
    /**
     * An empty list returns at once and leaves the title as it was.
     */
    private void initViewHospital(List<Hospital> hospitals) {

        if(hospitals.isEmpty()){
            return;
        }
        txt_title = (TextView) findViewById(R.id.navi_title);

        // Only a list of two or more gets the down arrow and a dropdown; one hospital gets no
        // arrow and no popup.
        if (hospitals.size() > 1) {
            txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ch_navi_ic_down, 0);

            initPopWindow(hospitals);
        }
        else {
            txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The title names the hospital stored as current in preferences, not an entry of the list
        // passed in; with none stored it asks the user to choose.
        Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
        if (hospital != null) {
            txt_title.setText(hospital.HOS_NAME);
        }
        else {
            txt_title.setText("请选择医院");
        }

    }

    private void initPopWindow(List<Hospital> hospitals) {
        // Modal, so a touch outside closes the popup rather than going to the views beneath it.
        listPopupWindow = new ListPopupWindow(
                getBaseContext());
        listPopupWindow.setModal(true);
        txt_title.setClickable(true);

        txt_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                }
                else {
                    // Width and height are read on each click, when layout has run and the sizes
                    // are real; read while building the popup during onCreate they could still be
                    // zero.
                    listPopupWindow.setWidth(getWindow().getDecorView().getWidth());// 固定窗口宽度
                    listPopupWindow.setHeight(findView(R.id.layout_body).getMeasuredHeight());// 固定窗口高度
                    listPopupWindow.show();
                    // The up arrow marks the open state; the dismiss listener below turns it back
                    // to the down arrow on any close, by item click, outside touch or back press.
                    txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ch_navi_ic_up, 0);
                    // Single choice mode makes the list track one checked row, which
                    // HosPopAdapter.getView reads to highlight it.
                    listPopupWindow.getListView().setChoiceMode(
                            ListView.CHOICE_MODE_SINGLE);
                    listPopupWindow.getListView().setDivider(
                            getResources().getDrawable(
                                    R.drawable.ch_cell_divider_pad));
                    // Preselects the row stored as the current hospital's position in preferences.
                    listPopupWindow.setSelection(HPrefenceHelp
                            .getHospatialPosition(getBaseContext()));
                }
            }
        });

        HosPopAdapter adapter = new HosPopAdapter(hospitals,
                listPopupWindow);
        View view = findViewById(R.id.navi_layout);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                // The choice is saved as the current hospital id, which hasFunUnEnable and
                // initViewHospital read back later; the grid and badge counts are not refreshed
                // here.
                Hospital info = (Hospital) parent.getAdapter().getItem(position);
                txt_title.setText(info.HOS_NAME);

                // 切换医院，更改偏好设置
                HPrefenceHelp.saveCurHospatialId(getBaseContext(), info.HOS_ID);

            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ch_navi_ic_down, 0);
            }
        });
    }

    /**
     * Lists hospital names in the dropdown and highlights the row the list view has checked; it
     * holds the popup to reach that list view.
     */
    class HosPopAdapter extends BaseAdapter {
        List<Hospital> datas = new ArrayList<Hospital>();
        ListPopupWindow listPopupWindow;

        /**
         * The passed list replaces the empty default, so the adapter shows the caller's list as
         * given.
         */
        public HosPopAdapter(List<Hospital> datas, ListPopupWindow listPopupWindow) {
            this.datas = datas;
            this.listPopupWindow = listPopupWindow;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Hospital getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Recycles rows by keeping the TextView in the view's tag, so each row is inflated
            // only once.
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext())
                        .inflate(R.layout.ch_view_popselect_item, null);
                textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(textView);
            }
            else {
                textView = (TextView) convertView.getTag();
            }

            textView.setText(getItem(position).HOS_NAME);

            // Both branches set a colour because a recycled row may still carry the previous row's
            // highlight.
            if (listPopupWindow.getListView().isItemChecked(position)) {
                textView.setBackgroundColor(getResources().getColor(
                        R.color.ch_common_color));
            }
            else {
                textView.setBackgroundColor(Color.WHITE);
            }
            return convertView;
        }
    }

    /**
     * Holds the eight fixed tiles in the order the click switch expects; each starts with a count
     * of 0, so no badge shows until netValidNum sets one.
     */
    class GridAdapter extends BaseAdapter {

        List<GridItem> datas;

        public GridAdapter() {
            datas = new ArrayList<CHMainActivity.GridItem>();
            datas.add(new GridItem( R.drawable.ch_menu_yuyueguahao,
                    R.string.ch_yuyueguahao,
                     R.string.ch_yuyueguahao_tip, 0));
            datas.add(new GridItem(
                    R.drawable.ch_menu_wodekahao, R.string.ch_wodekahao,
                    R.string.ch_wodekahao_tip, 0));
            datas.add(new GridItem(
                    R.drawable.ch_menu_zaixianzhifu,
                    R.string.ch_zaixianzhifu,
                     R.string.ch_zaixianzhifu_tip, 0));
            datas.add(new GridItem(
                    R.drawable.ch_menu_zhuyuan, R.string.ch_zhuyuan,
                    R.string.ch_zhuyuan_tip, 0));
            datas.add(new GridItem(
                    R.drawable.ch_menu_jiluchaxun,
                    R.string.ch_jiluchaxun, R.string.ch_jiluchaxun_tip,
                    0));
            datas.add(new GridItem(
                    R.drawable.ch_menu_shishijiaohao,
                    R.string.ch_shishijiaohao,
                    R.string.ch_shishijiaohao_tip, 0));
            datas.add(new GridItem(
                    R.drawable.ch_menu_daoyifuwu, R.string.ch_daoyifuwu,
                    R.string.ch_daoyifuwu_tip, 0));
            datas.add(new GridItem(
                    R.drawable.ch_menu_xinxigonggao,
                    R.string.ch_gengduo, R.string.ch_gengduo_tip, 0));
        }

        public List<GridItem> getDatas() {
            return datas;
        }

        /**
         * A null entry would be drawn empty by ViewHolder.setData and could not be clicked.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItem(position) == null ? false : super
                    .isEnabled(position);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public GridItem getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The holder kept in the tag saves repeating the four view lookups each time a cell is
            // reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(CHMainActivity.this).inflate(
                        R.layout.ch_main_griditem, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.setData(getItem(position));
            return convertView;
        }

        /**
         * Caches the four child views of one grid cell for setData.
         */
        class ViewHolder {
            ImageView imageIcon;
            TextView txtTitle;
            TextView txtTip;
            TextView txt_count;

            ViewHolder(View view) {
                imageIcon = (ImageView) view.findViewById(R.id.image_icon);
                txtTitle = (TextView) view.findViewById(R.id.txt_title);
                txtTip = (TextView) view.findViewById(R.id.txt_tip);
                txt_count = (TextView) view.findViewById(R.id.txt_count);
            }

            public void setData(GridItem item) {
                if (item != null) {
                    imageIcon.setImageResource(item.drawid);
                    txtTitle.setText(item.nameres);
                    txtTip.setText(item.nametip);

                    // A count of 0 hides the badge; any other value shows it as text, so a
                    // negative count would also show.
                    if (item.validnum == 0) {
                        txt_count.setVisibility(View.GONE);
                    } else {
                        txt_count.setVisibility(View.VISIBLE);
                        txt_count.setText(String.valueOf(item.validnum));

                        // The badge colour depends on the tile's icon resource: red for the
                        // booking tile, green for the card tile.
                        if (item.drawid == R.drawable.ch_menu_yuyueguahao) {
                            txt_count
                                    .setBackgroundResource(R.drawable.ch_circle_red);
                        } else if (item.drawid == R.drawable.ch_menu_wodekahao) {
                            txt_count
                                    .setBackgroundResource(R.drawable.ch_circle_green);
                        }
                    }
                }

            }
        }
    }

    /**
     * One grid tile: icon, title and tip resource ids plus a badge count that netValidNum changes
     * through setValidnum.
     */
    class GridItem {
        public int drawid;
        public int nameres;
        public int nametip;
        public int validnum;

        public GridItem( int drawid, int nameres, int nametip,
                int validnum) {
            this.drawid = drawid;
            this.nameres = nameres;
            this.nametip = nametip;
            this.validnum = validnum;
        }
        
        public void setValidnum(int validnum) {
            this.validnum = validnum;
        }

    }

}
